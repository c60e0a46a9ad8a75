package com.belnerix.customer.activity.home.listScreen

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.coupon.AvailableCouponCodeList
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.model.liveCart.SingleCartItemList
import com.belnerix.customer.model.order.editappointment.CheckEditAppointmentInput
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.patient.PatientListOutput
import com.belnerix.customer.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One callback for several small replies; [mode] says which, and [target] and [extra] hold what
 * that reply needs:
 * - missing-test report sent (target the screen, extra the input dialog): 0 lab-test view-all,
 *   3 package details, 7 package view-all, 11 favourite lab tests, 15 favourite packages,
 *   20 favourites, 25 search;
 * - is this item in the cart, asked while a row binds (target AppPreferences, extra the row's
 *   holder): 4, 8, 9, 12, 16, 17, 18, 21, 22, 23, 26;
 * - the coupons the cart can unlock (target the screen, extra the cart items): 2, 6, 10, 14, 19, 24;
 * - 27 the edit-appointment check (target EditAppointmentDetails, extra the input), 28 the patient
 *   list for the appointment's patient (target EditAppointmentDetails, extra the patient id).
 */
class CouponResponseCallback<T>(
    private val mode: Int,
    private val target: Any?,
    private val extra: Any?
) : Callback<T> {

    init {
        // A cart check marks its row, so a row rebound to another item ignores an earlier reply.
        if (target is AppPreferences && extra is RecyclerView.ViewHolder) extra.itemView.setTag(R.id.addedButton, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (mode) {
            0, 3, 7, 11, 15, 20, 25 -> missingTestSent(target as Activity, extra as Dialog, response)
            2, 6, 10, 14, 19, 24 -> {
                val activity = target as Activity
                saveToken(AppPreferences(activity), call, response)
                showCouponBar(activity.window.decorView, extra as List<LiveCartItemList>, response.body() as? AvailableCouponCodeList)
            }
            27 -> {
                val activity = target as EditAppointmentDetails
                saveToken(activity.preferences, call, response)
                if (response.isSuccessful && (response.body() as StatusResponse).status == true) {
                    // The check passed: the same input now changes the appointment.
                    ApiUtils.getApiService()
                        .editAppointment(activity.preferences!!.getStr("USERTOKEN").toString(), extra as CheckEditAppointmentInput)
                        .enqueue(AppointmentEditedCallback(activity))
                } else {
                    activity.activityEditAppointmentScreenBinding.loadingLayout.visibility = View.GONE
                    toast(activity, (response.body() as? StatusResponse)?.message
                        ?: activity.resources.getString(R.string.please_try_again_later))
                }
            }
            28 -> {
                val activity = target as EditAppointmentDetails
                saveToken(activity.preferences, call, response)
                val patients = (response.body() as? PatientListOutput)?.patientList
                val chosen = ArrayList<Any>()
                if (response.isSuccessful && patients != null) {
                    patients.filter { it != null && it.id == extra }.forEach { chosen.add(it as PatientList) }
                }
                EditAppointmentDetails.bindPatientList(activity, chosen)
            }
            else -> {
                // The row shows "added" when the item has a cart line, else the add button.
                val holder = extra as RecyclerView.ViewHolder
                saveToken(target as AppPreferences, call, response)
                if (holder.itemView.getTag(R.id.addedButton) !== this) return
                val item = (response.body() as? SingleCartItemList)?.data
                val inCart = response.isSuccessful && item != null &&
                    item.cart_id != null && item.cart_id != 0 && item.cart_item_id != null && item.cart_item_id != 0
                showCartState(holder, inCart)
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (mode) {
            0, 3, 7, 11, 15, 20, 25 -> {
                val dialog = extra as Dialog
                if (dialog.isShowing) dialog.dismiss()
            }
            2, 6, 10, 14, 19, 24 -> showCouponBar((target as Activity).window.decorView, emptyList(), null)
            27 -> (target as EditAppointmentDetails).activityEditAppointmentScreenBinding.loadingLayout.visibility = View.GONE
            28 -> EditAppointmentDetails.bindPatientList(target as EditAppointmentDetails, null)
            else -> if ((extra as RecyclerView.ViewHolder).itemView.getTag(R.id.addedButton) === this) showCartState(extra, false)
        }
    }

    /** Ends the edit started by mode 27: the booking screen underneath shows the new details. */
    private class AppointmentEditedCallback(val activity: EditAppointmentDetails) : Callback<StatusResponse> {
        override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
            saveToken(activity.preferences, call, response)
            activity.activityEditAppointmentScreenBinding.loadingLayout.visibility = View.GONE
            val body = response.body()
            toast(activity, body?.message ?: activity.resources.getString(R.string.please_try_again_later))
            if (response.isSuccessful && body?.status == true) activity.finish()
        }

        override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
            activity.activityEditAppointmentScreenBinding.loadingLayout.visibility = View.GONE
            toast(activity, activity.resources.getString(R.string.please_try_again_later))
        }
    }

    companion object {

        @JvmStatic
        fun saveToken(preferences: AppPreferences?, call: Call<*>, response: Response<*>) {
            val token = c.g(call, "call", response, "response", "authorization")
            if (token != null && token != "") c.l(preferences, token, "USERTOKEN")
        }

        @JvmStatic
        fun toast(activity: Activity, message: String) = HomeMainScreen.showCustomToast(Toast(activity), message, activity)

        /** The reply to a missing-test report: the dialog closes and the server's message shows. */
        @JvmStatic
        fun missingTestSent(activity: Activity, dialog: Dialog, response: Response<*>) {
            val token = response.headers()["authorization"]
            if (token != null && token != "") AppPreferences(activity).setStr("USERTOKEN", token)
            if (dialog.isShowing) dialog.dismiss()
            val body = response.body() as? StatusResponse
            if (response.isSuccessful && body?.message != null) {
                toast(activity, body.message.toString())
            } else if (response.code() == 401 || response.code() == 901) {
                ApiUtils.sessionDialog(activity, AppPreferences(activity))
            } else {
                toast(activity, activity.resources.getString(R.string.please_try_again_later))
            }
        }

        /** Swaps the row's add button for the "added" mark when the item is in the cart. */
        @JvmStatic
        fun showCartState(holder: RecyclerView.ViewHolder, inCart: Boolean) {
            holder.itemView.findViewById<View>(R.id.addedButton)?.visibility = if (inCart) View.VISIBLE else View.GONE
            holder.itemView.findViewById<View>(R.id.addToCart)?.visibility = if (inCart) View.GONE else View.VISIBLE
        }

        /**
         * The coupon bar of a list screen (the views with the ids below under [root]). An
         * available coupon shows as unlocked with an apply button that opens the cart; else the
         * nearest coupon shows how much more the cart needs, with the seek bar at the cart total.
         * The total counts the items that are not free.
         */
        @JvmStatic
        fun showCouponBar(root: View, items: List<LiveCartItemList>, body: AvailableCouponCodeList?) {
            val bar = root.findViewById<View>(R.id.couponValidityCheckLayout) ?: return
            val unlocked = root.findViewById<View>(R.id.couponUnlockLayout)
            val progress = root.findViewById<View>(R.id.couponValiditySeekbarLayout)
            val unlockText = root.findViewById<TextView>(R.id.coupon_unlock_instructions)
            val progressText = root.findViewById<TextView>(R.id.coupon_instructions)
            val seekBar = root.findViewById<SeekBar>(R.id.couponseekBar)
            var total = 0
            for (item in items) if (item.is_free == "false") total = c.r(item, total)
            val available = body?.data?.available_coupon?.firstOrNull()
            val nearby = body?.data?.nearbycoupons?.firstOrNull()
            val minimum = nearby?.minimum_amount ?: 0
            if (items.isEmpty() || (available == null && (nearby == null || minimum <= total))) {
                bar.visibility = View.GONE
                return
            }
            bar.visibility = View.VISIBLE
            if (available != null) {
                unlocked?.visibility = View.VISIBLE
                progress?.visibility = View.GONE
                unlockText?.text = "Coupon ${available.coupon_code} unlocked"
                root.findViewById<View>(R.id.applyCoupon)?.setOnClickListener {
                    it.context.startActivity(Intent(it.context, CheckoutActivity::class.java))
                }
            } else {
                unlocked?.visibility = View.GONE
                progress?.visibility = View.VISIBLE
                progressText?.text = "Add \u20b9 ${minimum - total} more to unlock ${nearby!!.coupon_code}"
                seekBar?.max = minimum
                seekBar?.progress = total
            }
        }
    }
}
