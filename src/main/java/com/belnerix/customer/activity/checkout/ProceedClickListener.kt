/*
 * Checks a checkout when the proceed control is clicked, before an order is placed. A payment
 * method id must be present first, and then the totals pick a path: both zero forces the Free
 * method, a non-negative grand total requires firstChip, secondChip, thirdChip and chip to be
 * checked, and a negative one is refused. On the first two paths, a user whose New_AppLogin flag
 * is false is sent to LoginActivity. A logged-in user must meet whichever HIV and cytology
 * consents the activity requires before dialog is dismissed and validateAndPlaceOrder runs.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.login.LoginActivity
import com.google.android.material.chip.Chip

class ProceedClickListener(
    private val activity: CheckoutActivity,
    private val chip: Chip,
    private val errorText: AppCompatTextView,
    private val dialog: Dialog,
    private val firstChip: Chip,
    private val secondChip: Chip,
    private val thirdChip: Chip
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A null or empty id ends the click here, before totals or chips are read, so no chip is
        // checked and the chosen method is left alone.
        val paymentId = activity.paymentMethodId
        if (paymentId.isNullOrEmpty()) {
            c.j(
                activity,
                R.string.please_select_payment_method,
                "getString(...)",
                c.d(errorText, View.VISIBLE, activity),
                activity
            )
            return
        }

        // Both totals must be exactly zero; subTotal 0 with grandTotal 50 falls to the next
        // branch. This path never looks at the step chips.
        if (activity.subTotal == 0 && activity.grandTotal == 0) {
            chip.isChecked = true
            // Replaces whatever method was selected with id "4" and key "Free" before login and
            // consent are checked, so these values stay set even if the click is then blocked.
            activity.paymentMethodId = "4"
            activity.paymentMethodKey = "Free"

            errorText.visibility = View.GONE

            // appPreferences is unwrapped with !!, so a null preferences object throws here
            // instead of redirecting.
            if (!activity.appPreferences!!.getBool("New_AppLogin")) {
                errorText.visibility = View.VISIBLE
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("screen", "checkout")
                activity.startActivity(intent)
                // finish() follows startActivity, so this checkout instance is closed rather than
                // left under LoginActivity; overridePendingTransition(0, 0) drops the transition
                // animation.
                activity.finish()
                activity.overridePendingTransition(0, 0)
                c.j(activity, R.string.please_login_the_account, "getString(...)", Toast(activity), activity)
            } else {
                // HIV consent is read from saveCardCheckBox and cytology consent from
                // termsCheckBox. E.g. HIV required and checked, with cytology not required, places
                // the order. HIV required but unchecked gives the HIV message, even when cytology
                // is also unmet. Only cytology required needs just termsCheckBox.
                if (activity.isCytologyConsentRequired || activity.isHivConsentRequired) {
                    if (activity.isHivConsentRequired && activity.activityCheckoutScreenBinding.saveCardCheckBox.isChecked) {
                        if (activity.isCytologyConsentRequired) {
                            if (activity.activityCheckoutScreenBinding.termsCheckBox.isChecked) {
                                if (dialog.isShowing) dialog.dismiss()
                                activity.validateAndPlaceOrder()
                            } else {
                                c.j(
                                    activity,
                                    R.string.please_accept_the_cytology_consent_form,
                                    "getString(...)",
                                    c.d(errorText, View.VISIBLE, activity),
                                    activity
                                )
                            }
                        } else {
                            if (dialog.isShowing) dialog.dismiss()
                            activity.validateAndPlaceOrder()
                        }
                    } else if (activity.isHivConsentRequired) {
                        c.j(
                            activity,
                            R.string.please_accept_the_hiv_consent_form,
                            "getString(...)",
                            c.d(errorText, View.VISIBLE, activity),
                            activity
                        )
                    } else if (activity.isCytologyConsentRequired) {
                        if (activity.activityCheckoutScreenBinding.termsCheckBox.isChecked) {
                            if (dialog.isShowing) dialog.dismiss()
                            activity.validateAndPlaceOrder()
                        } else {
                            c.j(
                                activity,
                                R.string.please_accept_the_cytology_consent_form,
                                "getString(...)",
                                c.d(errorText, View.VISIBLE, activity),
                                activity
                            )
                        }
                    } else {
                        errorText.visibility = View.VISIBLE
                    }
                } else {
                    // No consent is required, so the order is placed at once.
                    if (dialog.isShowing) dialog.dismiss()
                    activity.validateAndPlaceOrder()
                }
            }
        } else if (activity.grandTotal >= 0) {
            // chip is checked before the completion test and stays checked even if the test fails,
            // so the outcome in practice hinges on firstChip, secondChip and thirdChip.
            chip.isChecked = true
            if (firstChip.isChecked && secondChip.isChecked &&
                thirdChip.isChecked && chip.isChecked
            ) {
                errorText.visibility = View.GONE

                // From here the login redirect, consent rules and order placement match the
                // zero-total path, but the payment method is left as the user chose it.
                if (!activity.appPreferences!!.getBool("New_AppLogin")) {
                    errorText.visibility = View.VISIBLE
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("screen", "checkout")
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                    c.j(activity, R.string.please_login_the_account, "getString(...)", Toast(activity), activity)
                } else {
                    if (activity.isCytologyConsentRequired || activity.isHivConsentRequired) {
                        if (activity.isHivConsentRequired && activity.activityCheckoutScreenBinding.saveCardCheckBox.isChecked) {
                            if (activity.isCytologyConsentRequired) {
                                if (activity.activityCheckoutScreenBinding.termsCheckBox.isChecked) {
                                    if (dialog.isShowing) dialog.dismiss()
                                    activity.validateAndPlaceOrder()
                                } else {
                                    c.j(
                                        activity,
                                        R.string.please_accept_the_cytology_consent_form,
                                        "getString(...)",
                                        c.d(errorText, View.VISIBLE, activity),
                                        activity
                                    )
                                }
                            } else {
                                if (dialog.isShowing) dialog.dismiss()
                                activity.validateAndPlaceOrder()
                            }
                        } else if (activity.isHivConsentRequired) {
                            c.j(
                                activity,
                                R.string.please_accept_the_hiv_consent_form,
                                "getString(...)",
                                c.d(errorText, View.VISIBLE, activity),
                                activity
                            )
                        } else if (activity.isCytologyConsentRequired) {
                            if (activity.activityCheckoutScreenBinding.termsCheckBox.isChecked) {
                                if (dialog.isShowing) dialog.dismiss()
                                activity.validateAndPlaceOrder()
                            } else {
                                c.j(
                                    activity,
                                    R.string.please_accept_the_cytology_consent_form,
                                    "getString(...)",
                                    c.d(errorText, View.VISIBLE, activity),
                                    activity
                                )
                            }
                        } else {
                            errorText.visibility = View.VISIBLE
                        }
                    } else {
                        if (dialog.isShowing) dialog.dismiss()
                        activity.validateAndPlaceOrder()
                    }
                }
            } else {
                // At least one step chip is unchecked, so no order is placed and the toast asks
                // for the previous step.
                errorText.visibility = View.VISIBLE
                CheckoutActivity.showCustomToast(Toast(activity), "Please complete the previous step to proceed", activity)
            }
        } else {
            // Reached for a negative grandTotal.
            errorText.visibility = View.VISIBLE
            // A negative total never reaches the login or consent checks.
            CheckoutActivity.showCustomToast(Toast(activity), "Negative value is not allowed to proceed appointment", activity)
        }
    }
}
