/*
 * Handles taps on the payment options screen, where the constructor's option code picks one of
 * eleven behaviours: a confirm-abort dialog, an add-card dialog, an info page, a panel reset, or a
 * UPI app launch. Each UPI branch reads and writes state on the owning PaymentMoreOptions
 * activity. That state is mainly placeholderText, which holds the chosen app label or an empty
 * string for none, and the separatorView visibility. The label is shown in priceText and passed
 * with enterUPIEdit and the appointment id to activity.startUpiPayment. New instances of this
 * listener are created inside the dialogs, for example with code 3 for the learn-more link.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.AppDetails
import com.braintreepayments.cardform.view.CardForm
import com.google.android.material.card.MaterialCardView

import java.util.Locale

/**
 * Click handler for the payment options screen; [option] selects which action runs.
 */
class PaymentOptionClickListener(

    val activity: PaymentMoreOptions, val option: Int
) : View.OnClickListener {
    /**
     * Dispatches only on the option fixed at construction; the clicked view v is never read, so
     * one instance behaves the same whichever view it is attached to.
     */
    override fun onClick(v: View?) {

        // Codes 0 to 9 have explicit branches; any other value, such as 10 or -1, falls to the
        // Paytm branch at the end.
        when (option) {
            0 -> {
                // Option 0 builds a fresh dialog on each click, so repeated taps create separate
                // Dialog instances rather than reusing one.
                val dialogQuesScreen = Dialog(activity)
                // The dialog_ques_screen layout and the window sizes are handed to the helper
                // calls, and the bottom sheet animation style is assigned to the windowAnimations
                // of the object the outer call returns.
                ch.qos.logback.core.subst.c.c(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    dialogQuesScreen,
                    ch.qos.logback.core.subst.c.b(
                        0, R.layout.dialog_ques_screen, dialogQuesScreen, dialogQuesScreen.window
                    )
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                dialogQuesScreen.setCancelable(true)

                val yesBtn = dialogQuesScreen.findViewById<AppCompatTextView>(R.id.yes_btn)
                val noBtn = dialogQuesScreen.findViewById<AppCompatTextView>(R.id.no_btn)
                // The views are looked up before show(), which relies on the layout already being
                // attached to the dialog by the calls above; findViewById would otherwise return
                // null and the text assignments would fail.
                val question1 = dialogQuesScreen.findViewById<AppCompatTextView>(R.id.question1)
                // uppercase uses the device's default locale, so the casing of the warning follows
                // the user's language settings.
                question1.text =
                    "Payment Under Process. If you click back it will get aborted".uppercase(
                        Locale.getDefault()
                    )
                noBtn.setOnClickListener(DismissDialogClickListener(dialogQuesScreen, 9))
                noBtn.text = "Abort"
                yesBtn.text = "Proceed Payment"
                // The buttons carry numeric action codes that DismissDialogClickListener and
                // PaymentOptionsClickListener interpret; the dialog and, for the latter, the
                // activity are passed in so those listeners can act on them.
                yesBtn.setOnClickListener(DismissDialogClickListener(dialogQuesScreen, 10))
                noBtn.setOnClickListener(
                    PaymentOptionsClickListener(
                        dialogQuesScreen, activity, 0
                    )
                )

                // Any exception from show(), such as a BadTokenException when the activity window
                // is gone, is printed and swallowed, so the click ends without a dialog instead of
                // crashing.
                try {
                    dialogQuesScreen.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                // Options 1, 2, 4, 8, 9 and the fallback all follow the same three-level check,
                // differing only in the package field, the label written to placeholderText, and
                // the toast texts.
                val admin = activity.bhimPackage

                // Installation is checked first and readiness second; failing either clears
                // placeholderText and shows a toast, so no app stays selected after a failed tap.
                if (activity.isPackageInstalled(admin)) {
                    if (activity.isUpiAppAvailable(admin)) {
                        // An app is already selected: switch to this one; otherwise toggle the UPI section
                        if (activity.placeholderText != "") {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "Bhim"
                            activity.binding.priceText.text = activity.placeholderText
                            // Because placeholderText is already non-empty here, this path always
                            // restarts the payment with the new label. A second tap on the same
                            // app therefore repeats the payment rather than collapsing the
                            // section.
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        } else if (activity.binding.separatorView.visibility == View.VISIBLE) {
                            // This collapse branch is reached only when placeholderText is empty
                            // while the separator is visible, for example after option 7 has
                            // cleared the selection without hiding the separator.
                            activity.binding.separatorView.visibility = View.GONE
                            activity.placeholderText = ""
                        } else {
                            // Starting state example: placeholderText "" and separatorView GONE
                            // lead here. The separator is shown, placeholderText becomes "Bhim",
                            // priceText displays it, and startUpiPayment is called with "Bhim".
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "Bhim"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        }
                    } else {
                        // The app is installed but not reported as usable for UPI, so the
                        // selection is dropped before the toast is shown.
                        activity.placeholderText = ""

                        PaymentMoreOptions.showCustomToast(
                            Toast(activity), "BHIM UPI is not ready yet", activity
                        )
                    }
                } else {
                    // Clearing here means a later option 5 tap would call startUpiPayment with an
                    // empty label.
                    activity.placeholderText = ""
                    PaymentMoreOptions.showCustomToast(
                        Toast(activity), "BHIM UPI App is not install in your phone", activity
                    )
                }
            }

            2 -> {
                // This branch mirrors option 1 for the Amazon Pay package, storing "AmazonPay" as
                // the label.
                val admin = activity.amazonPayPackage

                if (activity.isPackageInstalled(admin)) {
                    if (activity.isUpiAppAvailable(admin)) {
                        if (activity.placeholderText != "") {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "AmazonPay"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        } else if (activity.binding.separatorView.visibility == View.VISIBLE) {
                            activity.binding.separatorView.visibility = View.GONE
                            activity.placeholderText = ""
                        } else {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "AmazonPay"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        }
                    } else {
                        activity.placeholderText = ""

                        PaymentMoreOptions.showCustomToast(
                            Toast(activity), "AmazonPay UPI is not ready yet", activity
                        )
                    }
                } else {
                    activity.placeholderText = ""
                    PaymentMoreOptions.showCustomToast(
                        Toast(activity), "AmazonPay UPI App is not install in your phone", activity
                    )
                }
            }

            3 -> {
                // Opens AppDetails with App_Content set to "rbi_rules". This same branch also runs
                // for the learn-more link in the add-card dialog.
                activity.startActivity(
                    Intent(
                        activity, AppDetails::class.java
                    ).putExtra("App_Content", "rbi_rules")
                )
                // Passing 0 for both animations disables the enter and exit transition for this
                // screen change.
                activity.overridePendingTransition(0, 0)
            }

            4 -> {
                // This branch mirrors option 1 for the CRED package; the stored label is
                // "CREDPay".
                val admin = activity.credPackage

                if (activity.isPackageInstalled(admin)) {
                    if (activity.isUpiAppAvailable(admin)) {
                        if (activity.placeholderText != "") {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "CREDPay"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        } else if (activity.binding.separatorView.visibility == View.VISIBLE) {
                            activity.binding.separatorView.visibility = View.GONE
                            activity.placeholderText = ""
                        } else {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "CREDPay"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        }
                    } else {
                        activity.placeholderText = ""

                        PaymentMoreOptions.showCustomToast(
                            Toast(activity), "CRED UPI is not ready yet", activity
                        )
                    }
                } else {
                    activity.placeholderText = ""
                    PaymentMoreOptions.showCustomToast(
                        Toast(activity), "CRED App is not install in your phone", activity
                    )
                }
            }

            5 -> {
                // Option 5 performs no install or readiness check and uses whatever
                // placeholderText currently holds, which may be empty if no app was chosen or the
                // last attempt failed.
                activity.startUpiPayment(
                    activity.placeholderText, activity.binding.enterUPIEdit, activity.appointmentId
                        .toInt()
                )
            }

            6 -> {
                // The card dialog is prepared with the same helper pattern as option 0, but with
                // the add-cards layout.
                val dialogAddCards = Dialog(activity)
                ch.qos.logback.core.subst.c.c(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    dialogAddCards,
                    ch.qos.logback.core.subst.c.b(
                        0, R.layout.dialog_add_cards_screen, dialogAddCards, dialogAddCards.window
                    )
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                dialogAddCards.setCancelable(true)
                // Here the dialog is shown before its views are looked up. Unlike option 0, show()
                // is not wrapped, so a failure to show propagates out of onClick.
                dialogAddCards.show()
                val saveFuture = dialogAddCards.findViewById<AppCompatCheckBox>(R.id.saveCardFuture)
                val saveCardLearnMoreBtn =
                    dialogAddCards.findViewById<AppCompatTextView>(R.id.saveCardLearnMore)
                // The learn-more text reuses this class with code 3, so it opens the same rules
                // page as the option 3 button.
                saveCardLearnMoreBtn.setOnClickListener(
                    PaymentOptionClickListener(
                        activity, 3
                    )
                )
                val closeDialogAddCards =
                    dialogAddCards.findViewById<AppCompatImageView>(R.id.closeDialog)
                val cardForm = dialogAddCards.findViewById<CardForm>(R.id.card_form)
                val saveCardAction = dialogAddCards.findViewById<MaterialCardView>(R.id.saveBar)
                // Code 8 is the action DismissDialogClickListener runs for the close icon; its
                // meaning lives in that class.
                closeDialogAddCards.setOnClickListener(
                    DismissDialogClickListener(
                        dialogAddCards, 8
                    )
                )
                // The form is configured before setup(activity), which builds it from the current
                // configuration.
                cardForm.cardRequired(true)
                    .expirationRequired(true)
                    .cvvRequired(true)
                    .cardholderName(CardForm.FIELD_REQUIRED)
                    .mobileNumberExplanation("SMS is required on this number")
                cardForm.setup(activity)
                // Combining number class with the password variation gives a numeric keypad and
                // masks the CVV digits as they are typed.
                cardForm.cvvEditText.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                // The save bar's listener receives the form, the save-for-future checkbox, the
                // activity, the dialog and code 7, so it can read the entered card and the
                // checkbox state and act on the dialog.
                saveCardAction.setOnClickListener(
                    androidx.media3.ui.s(
                        cardForm, saveFuture, activity, dialogAddCards, 7
                    )
                )

            }

            7 -> {
                // Option 7 flips middleContainer between GONE and VISIBLE. Any state other than
                // GONE, including INVISIBLE, is treated as visible and becomes GONE.
                if (activity.binding.middleContainer.visibility == View.GONE) {
                    activity.binding.middleContainer.visibility = View.VISIBLE
                } else {
                    activity.binding.middleContainer.visibility = View.GONE
                }
                // Resetting the selection and unchecking hintText and agreeLabel makes the next
                // UPI tap start from the empty-label path. The casts throw ClassCastException if
                // those bound views are not AppCompatCheckBox.
                activity.placeholderText = ""
                (activity.binding.hintText as AppCompatCheckBox).isChecked = false
                (activity.binding.agreeLabel as AppCompatCheckBox).isChecked = false
            }

            8 -> {
                // This branch mirrors option 1 for the PhonePe package, with "PhonePe" as the
                // label.
                val admin = activity.phonePePackage

                if (activity.isPackageInstalled(admin)) {
                    if (activity.isUpiAppAvailable(admin)) {
                        if (activity.placeholderText != "") {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "PhonePe"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        } else if (activity.binding.separatorView.visibility == View.VISIBLE) {
                            activity.binding.separatorView.visibility = View.GONE
                            activity.placeholderText = ""
                        } else {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "PhonePe"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        }
                    } else {
                        activity.placeholderText = ""

                        PaymentMoreOptions.showCustomToast(
                            Toast(activity), "PhonePe UPI is not ready yet", activity
                        )
                    }
                } else {
                    activity.placeholderText = ""
                    PaymentMoreOptions.showCustomToast(
                        Toast(activity), "PhonePe UPI App is not install in your phone", activity
                    )
                }
            }

            9 -> {
                // This branch mirrors option 1 for the Google Pay package, with "GPay" as the
                // label.
                val admin = activity.gPayPackage

                if (activity.isPackageInstalled(admin)) {
                    if (activity.isUpiAppAvailable(admin)) {
                        if (activity.placeholderText != "") {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "GPay"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        } else if (activity.binding.separatorView.visibility == View.VISIBLE) {
                            activity.binding.separatorView.visibility = View.GONE
                            activity.placeholderText = ""
                        } else {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "GPay"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        }
                    } else {
                        activity.placeholderText = ""

                        PaymentMoreOptions.showCustomToast(
                            Toast(activity), "GPay UPI is not ready yet", activity
                        )
                    }
                } else {
                    activity.placeholderText = ""
                    PaymentMoreOptions.showCustomToast(
                        Toast(activity), "GPay UPI App is not install in your phone", activity
                    )
                }
            }

            else -> {

                // The fallback handles Paytm with the same logic as option 1, so an unexpected
                // option code silently acts as a Paytm tap.
                val admin = activity.payTmPackage

                if (activity.isPackageInstalled(admin)) {
                    if (activity.isUpiAppAvailable(admin)) {
                        if (activity.placeholderText != "") {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "PayTm"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        } else if (activity.binding.separatorView.visibility == View.VISIBLE) {
                            activity.binding.separatorView.visibility = View.GONE
                            activity.placeholderText = ""
                        } else {
                            activity.binding.separatorView.visibility = View.VISIBLE
                            activity.placeholderText = "PayTm"
                            activity.binding.priceText.text = activity.placeholderText
                            activity.startUpiPayment(
                                activity.placeholderText,
                                activity.binding.enterUPIEdit,
                                activity.appointmentId.toInt()
                            )
                        }
                    } else {
                        activity.placeholderText = ""

                        PaymentMoreOptions.showCustomToast(
                            Toast(activity), "Paytm UPI is not ready yet", activity
                        )
                    }
                } else {
                    activity.placeholderText = ""
                    PaymentMoreOptions.showCustomToast(
                        Toast(activity), "Paytm UPI App is not install in your phone", activity
                    )
                }
            }
        }

    }

}
