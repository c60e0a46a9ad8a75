/*
 * Handles the replies of the login flow for LoginActivity (mode 0) or OTPActivity (modes 1 to 3).
 * Before any mode branch runs, every reply passes through c.g with the name "authorization". A
 * non-empty result is handed to c.l with the preferences and "USERTOKEN". Mode 2 chains into mode
 * 3 by enqueueing getUser with a new instance of this class. On a rejected reply or a network
 * failure, the button that the screen disabled before sending is enabled again so the user can
 * retry.
 */
package com.belnerix.customer.activity.user.login

import android.app.Activity
import android.view.View
import android.widget.Toast
import ch.qos.logback.core.subst.c
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.login.LoginOutput
import com.belnerix.customer.model.login.OtpOutput
import com.belnerix.customer.model.user.UserOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Mode 0: login from LoginActivity, opens OTPActivity. Mode 1: login sent again from OTPActivity
 * (resend). Mode 2: verifyOtp, stores the token and asks for the user. Mode 3: getUser, then the
 * promotion or the next screen.
 */
@Suppress("UNCHECKED_CAST")
class LoginResponseCallback(private val activity: Activity, private val mode: Int) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val header = c.g(call, "call", response, "response", "authorization")
        // Chooses the preferences of the screen that sent the call; an activity of any other type
        // throws a ClassCastException here.
        val preferences = if (activity is OTPActivity) activity.preferences else (activity as LoginActivity).preferences
        if (header != null && header != "") c.l(preferences, header, "USERTOKEN")
        when (mode) {
            0 -> {
                val login = activity as LoginActivity
                // The nullable cast means an empty body is null and falls to the else branch, as
                // does status false or null.
                val output = response.body() as LoginOutput?
                if (response.isSuccessful && output != null && output.status == true) {
                    // openOtpScreen enables the button again itself and finishes LoginActivity.
                    login.openOtpScreen(output.userId)
                } else {
                    // Undoes the disable done in sendLogin; the server's message is shown when it
                    // has one.
                    login.binding.loginButton.isEnabled = true
                    Toast.makeText(login, output?.message ?: "Unable to send OTP", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val otp = activity as OTPActivity
                val output = response.body() as LoginOutput?
                if (response.isSuccessful && output != null && output.status == true) {
                    // A resend reply may carry a new userId, which replaces the one verifyOtp will
                    // send; a null id keeps the current value.
                    if (output.userId != null) otp.userId = output.userId!!
                    Toast.makeText(otp, output.message ?: "OTP sent", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val otp = activity as OTPActivity
                val output = response.body() as OtpOutput?
                if (response.isSuccessful && output != null && output.status == true) {
                    // An empty or null token leaves USERTOKEN as it was, so getUser below uses
                    // whatever value is already stored, such as one saved from the header step
                    // above.
                    if (output.token != null && output.token != "") {
                        otp.preferences!!.setStr("USERTOKEN", output.token)
                    }
                    otp.otpBinding.a.visibility = View.VISIBLE
                    (ApiUtils.getApiService().getUser(otp.preferences!!.getStr("USERTOKEN").toString()) as Call<Any?>)
                        .enqueue(LoginResponseCallback(otp, 3))
                } else {
                    // Enables the button again that verifyOtp disabled, so a wrong code can be
                    // typed again.
                    otp.otpBinding.verifyButton.isEnabled = true
                    Toast.makeText(otp, "Invalid OTP", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val otp = activity as OTPActivity
                val output = response.body() as UserOutput?
                val details = output?.userDetails
                // Success needs both a 2xx status and non-null userDetails; a 2xx reply without
                // details gets the error toast.
                if (response.isSuccessful && details != null) {
                    // The user is saved before loadPromotion, so the stored name and number
                    // already exist whichever screen follows.
                    OTPActivity.saveUserDetails(otp, details)
                    OTPActivity.loadPromotion(otp, details)
                } else {
                    otp.otpBinding.verifyButton.isEnabled = true
                    Toast.makeText(otp, output?.message ?: "Unable to log in", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        t.printStackTrace()
        // The when has no else branch, so an activity of another type only gets the toast.
        when (activity) {
            is LoginActivity -> activity.binding.loginButton.isEnabled = true
            is OTPActivity -> activity.otpBinding.verifyButton.isEnabled = true
        }
        Toast.makeText(activity, "Please try again later", Toast.LENGTH_SHORT).show()
    }
}
