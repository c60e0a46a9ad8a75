package com.belnerix.customer.activity.user.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.databinding.ActivityLoginBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.login.LoginInput
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.messaging.FirebaseMessaging
import retrofit2.Call

/**
 * Asks for the mobile number and sends it to login; LoginResponseCallback opens OTPActivity.
 * The extras "screen" and "activity" that launchers set are handed on to OTPActivity.
 */
@Suppress("UNCHECKED_CAST")
class LoginActivity : AppCompatActivity() {
    @JvmField
    var preferences: AppPreferences? = null

    /** The FCM token, filled by androidx.core.view.inputmethod.b mode 23. */
    @JvmField
    var taskResult: String? = null

    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppPreferences(this)
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(androidx.core.view.inputmethod.b(this, 23) as com.google.android.gms.tasks.OnCompleteListener<String>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The app settings (promotion images, support numbers, links) are stored by lottie d's
        // default branch.
        try {
            (ApiUtils.getApiService().getAppSettings() as Call<Any?>).enqueue(com.airbnb.lottie.network.d(this, DEFAULT_INDEX))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.loginButton.setOnClickListener { sendLogin() }
    }

    private fun sendLogin() {
        val number = binding.mobileNumber.text.toString().trim()
        if (number.length != 10 || !number.all { it.isDigit() }) {
            Toast.makeText(this, "Please enter a valid 10 digit mobile number", Toast.LENGTH_SHORT).show()
            return
        }
        if (ApiUtils.hasNetwork(this) != true) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show()
            return
        }
        val manufacturer = Build.MANUFACTURER
        val model = "${Build.MODEL} ${Build.BRAND} (${Build.VERSION.RELEASE})"
        val input = LoginInput()
        input.mobileNumber = number
        input.fcmToken = taskResult
        input.device = if (model.startsWith(manufacturer)) OTPActivity.formatDeviceName(model)
        else OTPActivity.formatDeviceName(manufacturer) + " " + model
        input.appOsFormat = "ANDROID"
        input.appVersion = "1.6.7.20"
        binding.loginButton.isEnabled = false
        (ApiUtils.getApiService().login(input) as Call<Any?>).enqueue(LoginResponseCallback(this, 0))
    }

    /** Opens the OTP screen for the number that login accepted, in place of this one. */
    fun openOtpScreen(userId: Int?) {
        binding.loginButton.isEnabled = true
        startActivity(
            Intent(this, OTPActivity::class.java)
                .putExtra("mobileNumber", binding.mobileNumber.text.toString().trim())
                .putExtra("userId", userId ?: 0)
                .putExtra("fcmToken", taskResult)
                .putExtra("screen", intent.getStringExtra("screen"))
                .putExtra("activity", intent.getStringExtra("activity"))
        )
        finish()
    }

    companion object {
        /** Selects lottie d's app-settings branch. */
        const val DEFAULT_INDEX = 0
    }
}
