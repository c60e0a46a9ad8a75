/*
 * Handles taps on the OTP screen. Type 0 goes straight to the activity's OTP check. Any other type
 * sends a new login request for the stored mobile number, hides the e_2 view and schedules an
 * OtpDelayedTask 15 seconds later. The login reply goes to LoginResponseCallback on branch 1.
 */
package com.belnerix.customer.activity.user.login

import android.os.Build
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.login.LoginInput
import com.google.firebase.messaging.FirebaseMessaging

class OtpClickListener(private val activity: OTPActivity, private val type:Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
            0->activity.verifyOtp()
            else -> {
                try {
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener(androidx.core.view.inputmethod.b(activity, 25) as com.google.android.gms.tasks.OnCompleteListener<String>)
                    val manufacturer = Build.MANUFACTURER
                    val model = "${Build.MODEL} ${Build.BRAND} (${Build.VERSION.RELEASE})"
                    // startsWith is case-sensitive. For example, MODEL Pixel 7, BRAND google and
                    // RELEASE 14 give the model "Pixel 7 google (14)". MANUFACTURER Google is not
                    // its prefix, so device becomes formatDeviceName("Google") followed by a space
                    // and that model.
                    val device = if (model.startsWith(manufacturer)) {
                        OTPActivity.formatDeviceName(model)
                    } else {
                        OTPActivity.formatDeviceName(manufacturer) + " " + model
                    }
                    val input = LoginInput()
                    input.mobileNumber = activity.mobileNumber
                    input.fcmToken = activity.fcmToken
                    input.device = device
                    input.appOsFormat = "ANDROID"
                    input.appVersion = "1.6.7.20"
                    ApiUtils.getApiService().login(input)!!
                        .enqueue(LoginResponseCallback(activity, 1))
                } catch (e: Exception) {
                    // Errors are only printed; the view is still hidden and the delayed task is
                    // still scheduled.
                    e.printStackTrace()
                }
                (activity.otpBinding.e_2 as AppCompatTextView).visibility = View.GONE
                Handler().postDelayed(OtpDelayedTask(activity, 3), 15000L)
            }
        }
    }
}
