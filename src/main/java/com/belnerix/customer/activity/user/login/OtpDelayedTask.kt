package com.belnerix.customer.activity.user.login

import android.view.View

/** Posted 15 s after an OTP is sent: mode 3 shows the resend label again. */
class OtpDelayedTask(private val activity: OTPActivity, private val mode: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        when (mode) {
            3 -> activity.otpBinding.e_2.visibility = View.VISIBLE
        }
    }
}
