/*
 * Handles the two call-request buttons of a bottom sheet dialog. Mode 0 asks customer support to
 * call, and any other mode asks the executive for the activity's appointment to call. Both modes
 * first switch the sheet to a waiting state, hiding the call options, phone number and call loader
 * while showing the loader icon, and then queue the request with the user token. The response goes
 * to a CallRequestCallback that gets all the same views, with its mode set to 1 for support and 0
 * for the executive. If building or queueing fails, the sheet is dismissed and an unable-to-call
 * toast is shown.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsInput

import pl.droidsonroids.gif.GifImageView

/**
 * Mode 0 requests a call from customer support; any other mode requests a call from the executive.
 */
class RequestCallClickListener(
    private val action: Int,
    private val bottomSheetDialog: Dialog,
    private val callOptionsLayout: LinearLayout,
    private val phoneNoLayout: LinearLayout,
    private val callStatusText: AppCompatTextView,
    private val requestStatus: AppCompatTextView,
    private val activity: BookingDetailsActivity,
    private val callLoader: GifImageView,
    private val loaderIcon: GifImageView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                callStatusText.text = "Please wait ..."
                requestStatus.text = "Please wait, Requesting call from customer support"
                callOptionsLayout.visibility = View.GONE
                phoneNoLayout.visibility = View.GONE
                // Of the two GIF views, only loaderIcon stays visible while the request is
                // pending.
                callLoader.visibility = View.GONE
                loaderIcon.visibility = View.VISIBLE
                try {
                    // The support request carries only the token and no appointment id.
                    ApiUtils.getApiService().clickToSupport("${activity.preferences!!.getStr("USERTOKEN")}").enqueue(CallRequestCallback(1, bottomSheetDialog, callOptionsLayout, phoneNoLayout, callStatusText, requestStatus, activity, callLoader, loaderIcon))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (bottomSheetDialog.isShowing)
                        bottomSheetDialog.dismiss()
                    CheckoutUtils.showStringToast(activity, R.string.unable_to_make_call, "getString(...)", Toast(activity), activity)
                }
            }

            else -> {
                callStatusText.text = "Please wait ..."
                requestStatus.text = "Please wait, Requesting call from executive"
                callOptionsLayout.visibility = View.GONE
                phoneNoLayout.visibility = View.GONE
                callLoader.visibility = View.GONE
                loaderIcon.visibility = View.VISIBLE
                try {
                    val input = AppointmentDetailsInput()
                    // A null or non-numeric appointment id throws inside the try, so that case
                    // ends in the dismiss-and-toast path and no request is made.
                    input.appointmentId = activity.appointmentId!!.toInt()
                    ApiUtils.getApiService().clickToCall("${activity.preferences!!.getStr("USERTOKEN")}", input).enqueue(CallRequestCallback(0, bottomSheetDialog, callOptionsLayout, phoneNoLayout, callStatusText, requestStatus, activity, callLoader, loaderIcon))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (bottomSheetDialog.isShowing)
                        bottomSheetDialog.dismiss()
                    CheckoutUtils.showStringToast(activity, R.string.unable_to_make_call, "getString(...)", Toast(activity), activity)
                }
            }
        }
    }
}
