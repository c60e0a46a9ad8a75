/*
 * Handles taps on three checkout actions, chosen by mode: saving collection instructions (0),
 * applying a coupon code (1, the secondary constructor's value) and clearing the chosen time slot
 * (any other value). Each branch reads the text field it was built with and writes into
 * CheckoutActivity's shared state: its preferences store, its screen binding, selectedTime and the
 * optional dialog, which it dismisses. The coupon branch only starts an asynchronous API call. The
 * server's answer is handled by the callback passed to enqueue, not by this class.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import ch.qos.logback.core.subst.b
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics

class CheckoutActionListener(
    val dialog: Dialog?,
    val activity: CheckoutActivity,
    val textInput: TextInputEditText,
    val mode: Int
) : View.OnClickListener {

    /**
     * Convenience form for the coupon case. It fixes mode to 1 and takes a non-null dialog,
     * because the coupon branch dereferences dialog with !!.
     */
    constructor(
        activity: CheckoutActivity,
        textInput: TextInputEditText,
        dialog: Dialog
    ) : this(dialog, activity, textInput, 1)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Instructions dialog
                if (dialog != null && dialog.isShowing) dialog.dismiss()
                // The field is stored before the check below. An emptied field therefore
                // overwrites earlier instructions, and the branch reads the stored value back
                // rather than the field.
                activity.preferences!!.setStr("savedInstructions", textInput.text.toString())
                if (activity.preferences!!.getStr("savedInstructions") != null &&
                    !c.p(activity.preferences, "savedInstructions", "")
                ) {
                    // When instructions are kept they are shown under the action and the title
                    // switches to the remove label. The else branch hides them and restores the
                    // prompt text.
                    activity.activityCheckoutScreenBinding.bottomActionText.visibility = View.VISIBLE
                    activity.activityCheckoutScreenBinding.bottomActionText.text = activity.preferences!!.getStr("savedInstructions")
                    activity.activityCheckoutScreenBinding.titleText.text = activity.resources.getString(R.string.remove_instructions)
                } else {
                    activity.activityCheckoutScreenBinding.bottomActionText.visibility = View.GONE
                    activity.activityCheckoutScreenBinding.titleText.text = activity.resources.getString(R.string.any_note_or_information_to_the_collection_executive_leave_here)
                }
            }
            1 -> {
                // Coupon code apply
                if (activity.preferences!!.getBool("New_AppLogin")) {
                    if (textInput.text!!.toString().isNotBlank() &&
                        textInput.text!!.toString().isNotEmpty()
                    ) {
                        // The same bundle goes to both loggers under one event name, so changing a
                        // key changes both records.
                        val fb = FirebaseAnalytics.getInstance(activity)
                        val logger = CallbackDispatcher.newLogger(activity)
                        val params = Bundle()
                        params.putString("fb_coupon_code", activity.activityCheckoutScreenBinding.promoInput.text!!.toString())
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_user", activity.preferences!!.getStr("USERNAME"))
                        params.putString("fb_mobile_user_mobile", activity.preferences!!.getStr("USERMOBILE"))
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("applied_bogo_code", params)
                        fb.logEvent("applied_bogo_code", params)

                        // The code is saved before the request is sent, so it stays in preferences
                        // whatever the server answers.
                        activity.preferences!!.setStr("bogoDetailsCode", textInput.text!!.toString())
                        val shortCode = textInput.text!!.toString()
                        val listInput = ListInput()
                        listInput.city_id = activity.preferences!!.getInt("CITYID")
                        listInput.code = shortCode
                        val API_SERVICE = ApiUtils.getApiService()
                        val callCoupon = API_SERVICE.checkGetOneCode(activity.preferences!!.getStr("USERTOKEN").toString(), listInput)
                        // The request runs asynchronously. Return skips the empty-code toast
                        // below, and the dialog is handed to the callback instead of being
                        // dismissed here.
                        callCoupon.enqueue(b(6, activity, dialog))
                        return
                    }
                    // Reached only for a blank code: the dialog is closed and the user is asked to
                    // enter one.
                    if (dialog!!.isShowing) dialog.dismiss()
                    CheckoutActivity.showCustomToast(Toast(activity), "Please enter code to proceed", activity)
                } else {
                    if (dialog!!.isShowing) dialog.dismiss()
                    CheckoutActivity.showCustomToast(Toast(activity), "Please Login to proceed", activity)
                    activity.startActivity(
                        Intent(activity, LoginActivity::class.java)
                            .putExtra("activity", "cartActivity")
                    )
                    // Finishing removes the checkout screen from the back stack, and
                    // overridePendingTransition(0, 0) suppresses the switch animation.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }
            else -> {
                // Clear slot selection
                if (dialog != null && dialog.isShowing) dialog.dismiss()
                // Clearing selectedTime to an empty string makes PaymentModeClickListener's
                // date-and-time step treat the slot as unchosen. Refreshing the cart then redraws
                // the screen.
                activity.selectedTime = ""
                textInput.setText("")
                activity.refreshCartData()
            }
        }
    }
}
