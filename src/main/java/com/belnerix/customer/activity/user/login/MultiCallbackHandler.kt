package com.belnerix.customer.activity.user.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.adapter.CouponsAdapter
import com.belnerix.customer.fragment.packageTest.PackageFragment
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.coupon.AvailableCouponCodeList
import com.belnerix.customer.model.coupon.CheckCouponCode
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One callback for the replies of several screens; [mode] says which, [target] and [extra] hold
 * what it needs:
 * 1 a patient deleted (target the patient list screen, extra the confirm dialog);
 * 2, 7, 10 the coupons the cart can unlock (target the profile screen, LabTestFragment or
 *   PackageFragment, extra the cart items);
 * 4 a coupon checked from the coupon list (target AppPreferences, extra the CouponsAdapter);
 * 8, 11 a missing-test report sent from LabTestFragment or PackageFragment (extra the dialog);
 * 9 an item taken out of the cart from PackageFragment (target AppPreferences, extra the fragment).
 */
class MultiCallbackHandler<T>(
    private val mode: Int,
    private val target: Any?,
    private val extra: Any?
) : Callback<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (mode) {
            1 -> {
                val activity = target as Activity
                CouponResponseCallback.saveToken(AppPreferences(activity), call, response)
                val dialog = extra as Dialog
                if (dialog.isShowing) dialog.dismiss()
                val body = response.body() as? StatusResponse
                if (response.isSuccessful) {
                    CouponResponseCallback.toast(activity, body?.message ?: "Patient deleted")
                    // The list is loaded again from the server.
                    activity.recreate()
                } else if (response.code() == 401 || response.code() == 901) {
                    ApiUtils.sessionDialog(activity, AppPreferences(activity))
                } else {
                    CouponResponseCallback.toast(activity, activity.resources.getString(R.string.please_try_again_later))
                }
            }
            2, 7, 10 -> {
                val root = root() ?: return
                CouponResponseCallback.saveToken(AppPreferences(root.context), call, response)
                CouponResponseCallback.showCouponBar(root, extra as List<LiveCartItemList>, response.body() as? AvailableCouponCodeList)
            }
            4 -> {
                val preferences = target as AppPreferences
                val adapter = extra as CouponsAdapter
                CouponResponseCallback.saveToken(preferences, call, response)
                val coupon = (response.body() as? CheckCouponCode)?.data
                val activity = adapter.context as Activity
                if (response.isSuccessful && coupon != null) {
                    preferences.setInt("Coupon_Applied", coupon.coupon_amount ?: 0)
                    preferences.setInt("SELECT_COUPON_ID", coupon.coupon_id ?: 0)
                    preferences.setStr("SELECT_COUPON", coupon.coupon_code.toString())
                    preferences.setStr("IS_CASHBACK", coupon.is_cashback.toString())
                    activity.startActivity(Intent(activity, CheckoutActivity::class.java).putExtra("activity", "CouponActivity"))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    clearCoupon(preferences)
                    CouponResponseCallback.toast(activity, (response.body() as? CheckCouponCode)?.message
                        ?: activity.resources.getString(R.string.please_try_again_later))
                }
            }
            8, 11 -> {
                val fragment = target as Fragment
                if (fragment.isAdded) CouponResponseCallback.missingTestSent(fragment.requireActivity(), extra as Dialog, response)
            }
            else -> {
                val fragment = extra as PackageFragment
                CouponResponseCallback.saveToken(target as AppPreferences, call, response)
                // The cart bar is read again, as after an add; the rows bind again and ask the cart for their state.
                if (response.isSuccessful && fragment.isAdded) {
                    fragment.refreshCart()
                    fragment.view?.findViewById<RecyclerView>(R.id.productList)?.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (mode) {
            1, 8, 11 -> {
                val dialog = extra as Dialog
                if (dialog.isShowing) dialog.dismiss()
            }
            2, 7, 10 -> root()?.let { CouponResponseCallback.showCouponBar(it, emptyList(), null) }
            4 -> clearCoupon(target as AppPreferences)
        }
    }

    private fun root(): View? = when (target) {
        is Fragment -> if (target.isAdded) target.view else null
        is Activity -> target.window.decorView
        else -> null
    }

    private fun clearCoupon(preferences: AppPreferences) {
        preferences.setInt("Coupon_Applied", 0)
        preferences.setInt("SELECT_COUPON_ID", 0)
        preferences.setStr("SELECT_COUPON", "")
        preferences.setStr("IS_CASHBACK", "")
    }
}
