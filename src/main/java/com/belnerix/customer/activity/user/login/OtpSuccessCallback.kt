package com.belnerix.customer.activity.user.login

/**
 * The success step of the SMS retriever started for OTPActivity (forwarded by
 * androidx.core.view.inputmethod.b): it hands the login callback to the SMS receiver.
 */
class OtpSuccessCallback(private val activity: OTPActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        SwitchFunction(activity, 0).invoke(result)
    }
}
