package com.belnerix.customer.activity.user.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.user.profile.CallbackDispatcher2
import com.belnerix.customer.activity.user.profile.MultiRoleDelegate
import com.belnerix.customer.databinding.ActivityReferralBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences

/**
 * Refer and earn: the user's own code to share (getUser, shown by MultiRoleDelegate 1) and a field
 * to apply a friend's code (ReferralClickListener, applyReferralCode). The extra activity names the
 * screen that opened it.
 */
class ReferralActivity : AppCompatActivity() {
    lateinit var activityReferralBinding: ActivityReferralBinding
    var preferences: AppPreferences? = null

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showToast(activity: ReferralActivity, toast: Toast, message: String, context: Activity) {
            activity.showCustomToast(toast, message, context)
        }
    }

    fun showCustomToast(toast: Toast, message: String, activity: Activity) =
        CheckoutActivity.showCustomToast(toast, message, activity)

    /** The screen that opens this one with the extra activity "Home" closes itself, so back opens Home again. */
    override fun onBackPressed() {
        if (intent.getStringExtra("activity") == "Home") startActivity(Intent(this, HomeMainScreen::class.java))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityReferralBinding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(activityReferralBinding.root)
        preferences = AppPreferences(this)
        activityReferralBinding.backButton.setOnClickListener(ReferralClickListener(this, 0))
        activityReferralBinding.doLaterLayout.setOnClickListener(ReferralClickListener(this, 1))
        activityReferralBinding.applyCodeButton.setOnClickListener(ReferralClickListener(this, 5))
        try {
            ApiUtils.getApiService().getAppSettings().enqueue(CallbackDispatcher2(this, 1) as retrofit2.Callback<com.belnerix.customer.model.appcontrol.AppControlOutput>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadUser()
    }

    /** After a code is applied the user's details load again and show it read-only. */
    fun onCodeApplied() = loadUser()

    private fun loadUser() {
        try {
            ApiUtils.getApiService().getUser(preferences!!.getStr("USERTOKEN").toString()).enqueue(MultiRoleDelegate(this, 1) as retrofit2.Callback<com.belnerix.customer.model.user.UserOutput>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
