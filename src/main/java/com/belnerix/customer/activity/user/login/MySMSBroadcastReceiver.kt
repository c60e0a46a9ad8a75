package com.belnerix.customer.activity.user.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the SMS retriever broadcast on the OTP screen and fills the code into its field.
 * SwitchFunction mode 0 stores the screen's login callback in [callback].
 */
class MySMSBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val message = intent?.extras?.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") ?: return
        val code = Regex("\\b\\d{4,6}\\b").find(message)?.value ?: return
        if (context is OTPActivity) context.otpBinding.otpInput.setText(code)
    }

    companion object {
        @JvmField
        var callback: Any? = null
    }
}
