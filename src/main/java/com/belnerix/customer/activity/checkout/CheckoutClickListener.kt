/*
 * Handles taps on the checkout screen, where the integer action fixed at construction picks the
 * behaviour and the clicked view itself is ignored. Every branch works on the shared
 * CheckoutActivity: some change its state (walletAmount, tipAmount, membership fields, coupon
 * preferences) and then call refreshCartData to recompute the cart, others open a bottom dialog,
 * and others start another activity. Login state is read from the "New_AppLogin" preference, and
 * several branches send a logged-out user to LoginActivity and finish checkout. Dialog branches
 * hand their buttons to DismissDialogClickListener, CheckoutActionListener or
 * CallSupportClickListener, which take over from there.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.coupon.CouponOfferActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.profile.MembershipListActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.google.android.material.textfield.TextInputEditText
import pl.droidsonroids.gif.GifImageView

/**
 * Click handler for the checkout screen; [action] selects which view was tapped.
 */
class CheckoutClickListener(val activity: CheckoutActivity, val action: Int) :
    View.OnClickListener {
    /**
     * The parameter v is never read, so one listener instance serves exactly one action and the
     * same code runs whichever view it is attached to.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // isDoubleClick guards most branches so a fast second tap does nothing, but
                // actions 4, 8, 10, 15, 17 and 20 onward skip this guard.
                if (activity.isDoubleClick()) return
                val text: String =
                    activity.activityCheckoutScreenBinding.notesInput.text.toString()
                // An empty field does nothing at all: no error is set and the cart is not
                // refreshed.
                if (text != "") {
                    // The amount must pass four checks in this order: at most pendingCouponId, at
                    // most pendingAppointmentId, at least pendingPatientId, at most grandTotal.
                    // The first check that fails sets its own error on notesInput. For example,
                    // with 500, 300, 10 and 250, an input of 280 passes the first three checks and
                    // fails the last, so the error reads "Enter Amount Below ₹ 250". The three
                    // nullable fields must be set before a non-empty amount is submitted, because
                    // of the !! operators.
                    if (text.toInt() <= activity.pendingCouponId!!) {
                        if (text.toInt() <= activity.pendingAppointmentId!!) {
                            if (text.toInt() >= activity.pendingPatientId!!) {
                                if (text.toInt() <= activity.grandTotal) {
                                    // Only an amount that passes every check is stored as
                                    // walletAmount, and refreshCartData then recomputes the totals
                                    // with it.
                                    activity.walletAmount = text.toInt()
                                    activity.refreshCartData()
                                    CheckoutActivity.hideKeyboard(
                                        activity,
                                        activity.activityCheckoutScreenBinding.addressText
                                    )
                                    // Posting to the scroll view queues the runnable to run after
                                    // this click handler returns, not during it.
                                    activity.activityCheckoutScreenBinding.contentScrollView.post(
                                        androidx.activity.d(activity, 20)
                                    )
                                } else {
                                    activity.activityCheckoutScreenBinding.notesInput.error =
                                        "Enter Amount Below ₹ ${activity.grandTotal}"
                                }
                            } else {
                                activity.activityCheckoutScreenBinding.notesInput.error =
                                    "Enter Amount Above ₹ ${activity.pendingPatientId}"
                            }
                        } else {
                            activity.activityCheckoutScreenBinding.notesInput.error =
                                "Enter Amount Below ₹ ${activity.pendingAppointmentId}"
                        }
                    } else {
                        activity.activityCheckoutScreenBinding.notesInput.error =
                            "Enter Amount Below ₹ ${activity.pendingCouponId}"
                    }
                }
            }
            1 -> {
                if (activity.isDoubleClick()) return
                // This toggles wallet use. Turning it on only shows walletLayout and marks the
                // icon selected, and the amount is applied later through action 0.
                if (activity.isWalletEnabled == false) {
                    activity.isWalletEnabled = true
                    activity.activityCheckoutScreenBinding.errorIcon.setImageResource(R.drawable.payment_selected)
                    activity.activityCheckoutScreenBinding.walletLayout.setVisibility(View.VISIBLE)
                } else {
                    // Turning the wallet off also resets walletAmount to 0, clears the input and
                    // refreshes the cart, so no wallet deduction stays in the totals.
                    activity.isWalletEnabled = false
                    activity.activityCheckoutScreenBinding.errorIcon.setImageResource(R.drawable.payment_unselected)
                    activity.activityCheckoutScreenBinding.walletLayout.setVisibility(View.GONE)
                    CheckoutActivity.hideKeyboard(activity, activity.activityCheckoutScreenBinding.errorLayout)
                    activity.walletAmount = 0
                    activity.activityCheckoutScreenBinding.notesInput.setText("")
                    activity.refreshCartData()
                }
            }
            2 -> {
                if (activity.isDoubleClick()) return
                // A logged-in user gets the consent dialog, with its title from resources and its
                // URL from the "hiv_consent_form_url" preference. The checkbox is passed in so the
                // dialog can decide its final state.
                if (activity.preferences!!.getBool("New_AppLogin") == true) {
                    activity.showPrivacyDialog(
                        activity.resources.getString(R.string.hiv_consent_form),
                        activity.preferences!!.getStr("hiv_consent_form_url"),
                        activity.activityCheckoutScreenBinding.saveCardCheckBox
                    )
                } else {
                    // A CompoundButton toggles itself before its click listener runs, so this line
                    // undoes the tick for a logged-out user.
                    activity.activityCheckoutScreenBinding.saveCardCheckBox.isChecked = false
                }
            }
            3 -> {
                if (activity.isDoubleClick()) return
                if (activity.preferences!!.getBool("New_AppLogin") == true) {
                    activity.showPrivacyDialog(
                        activity.resources.getString(R.string.cytology_consent_form),
                        activity.preferences!!.getStr("cytology_consent_form_url"),
                        activity.activityCheckoutScreenBinding.termsCheckBox
                    )
                } else {
                    // This undoes the tick on the cytology consent checkbox for a logged-out user,
                    // the same way as action 2.
                    activity.activityCheckoutScreenBinding.termsCheckBox.isChecked = false
                }
            }
            4 -> {
                if (activity.preferences!!.getBool("New_AppLogin") == true) {
                    // "savedInstructions" is cleared before the dialog opens, so nothing left over
                    // from an earlier entry carries into this one.
                    activity.preferences!!.setStr("savedInstructions", "")
                    val dialog = Dialog(activity)
                    ch.qos.logback.core.subst.c.c(
                        -1,
                        -2,
                        dialog,
                        ch.qos.logback.core.subst.c.b(
                            0,
                            R.layout.dialog_add_bogo_details,
                            dialog,
                            dialog.window
                        )
                    ).windowAnimations =
                        R.style.BottomSheetDialogAnimation
                    // Because the dialog is cancelable, the back key or a tap outside dismisses it
                    // without saving.
                    dialog.setCancelable(true)
                    val dismiss: AppCompatImageView = dialog.findViewById(R.id.closeDialog)
                    val save: AppCompatTextView = dialog.findViewById(R.id.save)
                    val description: TextInputEditText = dialog.findViewById(R.id.haveBuy1Get1Code)
                    dismiss.setOnClickListener(
                        DismissDialogClickListener(
                            dialog,
                            4
                        )
                    )
                    // Save passes the entered text field and the dialog to CheckoutActionListener,
                    // which handles both what was typed and closing the dialog.
                    save.setOnClickListener(
                        CheckoutActionListener(
                            activity,
                            description,
                            dialog
                        )
                    )
                    // Any exception from show is printed and swallowed, so if the activity's
                    // window can no longer host a dialog (BadTokenException), the tap simply has
                    // no visible effect.
                    try {
                        dialog.show()
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A logged-out user is sent to LoginActivity with screen="checkout" and
                    // checkout is finished. Passing 0, 0 to overridePendingTransition turns off
                    // the transition animation.
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("screen", "checkout")
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                    ch.qos.logback.core.subst.c.j(
                        activity,
                        R.string.please_login_the_account,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }
            5 -> {
                if (activity.isDoubleClick()) return
                // Choosing a new date clears selectedTimeSlot and the slot text, so a slot picked
                // for the previous date is never kept with the new one.
                activity.showDatePicker(activity.activityCheckoutScreenBinding.lastNameInput)
                activity.selectedTimeSlot = ""
                activity.activityCheckoutScreenBinding.firstNameInput.setText("")
            }
            6 -> {
                if (activity.isDoubleClick()) return
                // A time slot can only be chosen after a date. If selectedDate is null or empty,
                // only a toast is shown.
                if (activity.selectedDate == null || activity.selectedDate == "") {
                    ch.qos.logback.core.subst.c.j(
                        activity,
                        R.string.please_select_date,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                } else {
                    activity.showTimeSlotDialog(activity.activityCheckoutScreenBinding.firstNameInput)
                }
            }
            7 -> {
                if (activity.isDoubleClick()) return
                // This opens the checkout dialog, passing an empty string as its argument.
                activity.showCheckoutDialog("")
            }
            8 -> {
                if (activity.preferences!!.getBool("New_AppLogin") == true) {
                    activity.preferences!!.setStr("savedInstructions", "")
                    val dialog = Dialog(activity)
                    ch.qos.logback.core.subst.c.c(
                        -1,
                        -2,
                        dialog,
                        ch.qos.logback.core.subst.c.b(
                            0,
                            R.layout.dialog_add_instructions,
                            dialog,
                            dialog.window
                        )
                    ).windowAnimations =
                        R.style.BottomSheetDialogAnimation
                    dialog.setCancelable(true)
                    val dismiss: AppCompatImageView = dialog.findViewById(R.id.closeDialog)
                    val save: AppCompatTextView = dialog.findViewById(R.id.save)
                    val textFiled: TextInputEditText = dialog.findViewById(R.id.Instructions)
                    dismiss.setOnClickListener(
                        DismissDialogClickListener(
                            dialog,
                            1
                        )
                    )
                    // This CheckoutActionListener is built with a different constructor from
                    // action 4's: it takes the dialog first and a trailing 0.
                    save.setOnClickListener(CheckoutActionListener(dialog, activity, textFiled, 0))
                    try {
                        dialog.show()
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("screen", "checkout")
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                    ch.qos.logback.core.subst.c.j(
                        activity,
                        R.string.please_login_the_account,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }
            9 -> {
                if (activity.isDoubleClick()) return
                if (activity.preferences!!.getBool("New_AppLogin") == true) {
                    // The tip works as a toggle. A non-zero tip is removed, the label goes back to
                    // share_your_care and the cart is refreshed. With no tip set, the tip amounts
                    // are fetched from the server instead.
                    if (activity.tipAmount != 0) {
                        activity.tipAmount = 0
                        activity.activityCheckoutScreenBinding.detailText.text =
                            activity.resources.getString(R.string.share_your_care)
                        activity.refreshCartData()
                    } else {
                        activity.tipAmount = 0
                        // The request runs asynchronously, and BannerCallback gets the activity so
                        // it can apply the response. Only exceptions thrown while building or
                        // enqueuing the call are caught here.
                        try {
                            val apiService = ApiUtils.getApiService()
                            apiService.getTipAmount().enqueue(
                                BannerCallback(
                                    activity
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("screen", "checkout")
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                    ch.qos.logback.core.subst.c.j(
                        activity,
                        R.string.please_login_the_account,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }
            10 -> {
                // This recomputes the cart without changing any state first, and has no
                // double-click guard.
                activity.refreshCartData()
            }
            11 -> {
                if (activity.isDoubleClick()) return
                // The package tab screen opens only when hasNetwork reports a connection. Checkout
                // is not finished, so it stays on the back stack.
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        activity.startActivity(
                            Intent(activity, TablayoutActivity::class.java).putExtra(
                                "type",
                                "package"
                            )
                        )
                        activity.overridePendingTransition(0, 0)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ch.qos.logback.core.subst.c.j(
                        activity,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }
            12 -> {
                if (activity.isDoubleClick()) return
                // Before the coupon list opens, the four coupon preferences are reset, so any
                // coupon already applied is dropped. subTotal and couponFlag (as "allBogo") are
                // passed to CouponOfferActivity, and checkout is finished.
                activity.preferences!!.setInt("Coupon_Applied", 0)
                activity.preferences!!.setInt("SELECT_COUPON_ID", 0)
                activity.preferences!!.setStr("SELECT_COUPON", "")
                activity.preferences!!.setStr("IS_CASHBACK", "")
                activity.startActivity(
                    Intent(activity, CouponOfferActivity::class.java)
                        .putExtra("subTotal", activity.subTotal)
                        .putExtra("allBogo", activity.couponFlag)
                )
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            13 -> {
                if (activity.isDoubleClick()) return
                // Action 13 runs the same steps as action 12: reset the coupon preferences, open
                // the coupon list and finish checkout.
                activity.preferences!!.setInt("Coupon_Applied", 0)
                activity.preferences!!.setInt("SELECT_COUPON_ID", 0)
                activity.preferences!!.setStr("SELECT_COUPON", "")
                activity.preferences!!.setStr("IS_CASHBACK", "")
                activity.startActivity(
                    Intent(activity, CouponOfferActivity::class.java)
                        .putExtra("subTotal", activity.subTotal)
                        .putExtra("allBogo", activity.couponFlag)
                )
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            14 -> {
                if (activity.isDoubleClick()) return
                // Checkout is finished after HomeMainScreen starts, so back does not return to it.
                activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            15 -> {
                // Active orders open on top of checkout without finishing it. Without a network
                // only a toast is shown.
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    ch.qos.logback.core.subst.c.j(
                        activity,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }
            16 -> {
                if (activity.isDoubleClick()) return
                activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
            17 -> {
                // This is delegated to the activity's own back handling.
                activity.onBackPressed()
            }
            18 -> {
                if (activity.isDoubleClick()) return
                // Only a logged-in user gets the support dialog.
                if (activity.preferences!!.getBool("New_AppLogin") == true) {
                    val dialog = Dialog(activity)
                    ch.qos.logback.core.subst.c.c(
                        -1,
                        -2,
                        dialog,
                        ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)
                    ).windowAnimations =
                        R.style.BottomSheetDialogAnimation
                    dialog.setCancelable(true)
                    val title: AppCompatTextView = dialog.findViewById(R.id.title)
                    val message: AppCompatTextView = dialog.findViewById(R.id.description)
                    val dismissLayout: LinearLayout = dialog.findViewById(R.id.closeDialog)
                    val callLayout: LinearLayout = dialog.findViewById(R.id.callButton)
                    val image: GifImageView = dialog.findViewById(R.id.supportImage)
                    val loader: GifImageView = dialog.findViewById(R.id.loadingImage)
                    // The dialog's title and message are set here in code, not taken from string
                    // resources.
                    title.text = "Customer Support"
                    message.text = "Do you want to connect our customer support"
                    // The dialog starts with the close and call buttons and the support image
                    // visible and the loading GIF hidden. CallSupportClickListener gets all six
                    // views, the activity and the dialog, so it can change them after the call
                    // button is tapped.
                    dismissLayout.visibility = View.VISIBLE
                    callLayout.visibility = View.VISIBLE
                    image.visibility = View.VISIBLE
                    loader.visibility = View.GONE
                    dismissLayout.setOnClickListener(
                        DismissDialogClickListener(
                            dialog,
                            3
                        )
                    )
                    callLayout.setOnClickListener(
                        CallSupportClickListener(
                            title,
                            message,
                            dismissLayout,
                            callLayout,
                            image,
                            loader,
                            activity,
                            dialog,
                            0
                        )
                    )
                    try {
                        dialog.show()
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // This logged-out path differs from the others: it shows the toast through
                    // showCustomToast first and starts LoginActivity without the "screen" extra.
                    val toast = Toast(activity)
                    val message = activity.resources.getString(R.string.please_login_the_account)
                    CheckoutActivity.showCustomToast(toast, message, activity)
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }
            19 -> {
                if (activity.isDoubleClick()) return
                // The profile opens with activity="Home" as an extra.
                if (activity.preferences!!.getBool("New_AppLogin") == true) {
                    activity.startActivity(
                        Intent(activity, UserProfileActivity::class.java)
                            .putExtra("activity", "Home")
                    )
                    activity.overridePendingTransition(0, 0)
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("screen", "checkout")
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                    ch.qos.logback.core.subst.c.j(
                        activity,
                        R.string.please_login_the_account,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
                // This runs after both branches, so checkout also closes when a logged-in user
                // opens the profile.
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            20 -> {
                // Actions 20 and 21 both clear SELECT_COUPON and recompute, which takes the
                // selected coupon's name out of the totals.
                activity.preferences!!.setStr("SELECT_COUPON", "")
                activity.refreshCartData()
            }
            21 -> {
                activity.preferences!!.setStr("SELECT_COUPON", "")
                activity.refreshCartData()
            }
            22 -> {
                activity.startActivity(Intent(activity, MembershipListActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
            23 -> {
                // Selecting a membership stores instructions, parsed as an integer, under
                // "USERSelectedMEMBERSHIP", so instructions must hold a numeric string. The same
                // value becomes membershipId and appliedCouponName becomes membershipAmount, and
                // both must be set before refreshCartData reads them.
                activity.preferences!!.setInt("USERSelectedMEMBERSHIP", activity.instructions!!.toInt())
                activity.membershipId = activity.instructions
                activity.membershipAmount = activity.appliedCouponName
                activity.refreshCartData()
                // After a membership is applied, subtitleText is hidden and taxValueText is shown.
                // The branch below swaps them back.
                activity.activityCheckoutScreenBinding.subtitleText.visibility = View.GONE
                activity.activityCheckoutScreenBinding.taxValueText.visibility = View.VISIBLE
            }
            else -> {
                // Any action number not listed above removes the membership: the preference goes
                // to 0, both fields are emptied and the cart is recomputed without them.
                activity.preferences!!.setInt("USERSelectedMEMBERSHIP", 0)
                activity.membershipId = ""
                activity.membershipAmount = ""
                activity.refreshCartData()
                activity.activityCheckoutScreenBinding.taxValueText.visibility = View.GONE
                activity.activityCheckoutScreenBinding.subtitleText.visibility = View.VISIBLE
            }
        }
    }
}
