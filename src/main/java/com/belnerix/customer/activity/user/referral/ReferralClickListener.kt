package com.belnerix.customer.activity.user.referral

import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ApplyReferralCodeInput
import com.belnerix.customer.model.StatusResponse
import retrofit2.Callback

/**
 * Taps on the referral screen: 0 back, 1 do it later, 5 apply the typed code. Opened after login
 * (extra activity = login), an applied code leads home (CallbackDispatcher 3); opened from the
 * profile it stays (profile CallbackDispatcher 2).
 */
class ReferralClickListener(val activity: ReferralActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.onBackPressed()
            1 -> {
                activity.preferences!!.setBool("illDoLater1", true)
                activity.finish()
            }
            else -> {
                val code = activity.activityReferralBinding.inputField.text.toString().trim()
                val input = ApplyReferralCodeInput()
                input.referralCode = code
                val fromLogin = activity.intent.getStringExtra("activity") == activity.resources.getString(R.string.login)
                try {
                    val call = ApiUtils.getApiService().applyReferralCode(activity.preferences!!.getStr("USERTOKEN").toString(), input)
                    if (fromLogin) call.enqueue(CallbackDispatcher(activity, 3) as Callback<StatusResponse>)
                    else call.enqueue(com.belnerix.customer.activity.user.profile.CallbackDispatcher(activity, 2) as Callback<StatusResponse>)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
