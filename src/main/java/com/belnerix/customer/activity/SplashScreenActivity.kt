/*
 * Shows the splash layout and opens the app preferences, then waits a fixed 1.5 seconds on the
 * main looper before running a posted task built with this activity and the number 19.
 */
package com.belnerix.customer.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.R
import com.belnerix.customer.service.AppPreferences

/** The launcher: shows the logo while the first screen is chosen. */
class SplashScreenActivity : AppCompatActivity() {
    @JvmField
    var preferences: AppPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        preferences = AppPreferences(this)
        // preferences is assigned before the post, so it already exists when the delayed task runs
        // 1500 ms later.
        Handler(Looper.getMainLooper()).postDelayed(androidx.activity.d(this, 19), 1500)
    }
}
