/*
 * Handles a click on the intro slider screen in one of two ways fixed at construction by flag. One
 * path is debounced through the activity's timestamp field, sets New_AppFirst in preferences and
 * replaces the intro with the location screen. The other path checks connectivity and either asks
 * the activity to fetch its slides again or builds a no-internet dialog tied to the activity's
 * lifecycle.
 */
package com.belnerix.customer.activity.intro

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle
import com.belnerix.customer.R
import com.belnerix.customer.activity.location.SelectLocation
import com.belnerix.customer.json.ApiUtils
import com.google.android.gms.auth.api.signin.internal.i
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

// flag 0: leave the intro and open location selection; otherwise: retry loading the slides
class IntroClickListener(val mContext: IntroSliderActivity, val flag: Int) :
    View.OnClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onClick(v: View?) {
        when (flag) {
            DEFAULT_FLAG -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // A click counts only if at least 1000 ms have passed since the last accepted one:
                // with timestamp 5000, a click at 5600 is ignored, and one at 6200 goes through
                // and becomes the new timestamp.
                if (elapsedRealtime - mContext.timestamp >= 1000) {
                    mContext.timestamp = SystemClock.elapsedRealtime()
                    mContext.preferences!!.setBool("New_AppFirst", true)
                    val i = Intent(mContext, SelectLocation::class.java)
                    i.putExtra("from", "0")
                    mContext.startActivity(i)
                    // finish removes the intro from the back stack, so pressing back on the
                    // location screen does not return here.
                    mContext.finish()
                }
            }
            else -> {
                val isNetworkAvalaible = ApiUtils.hasNetwork(mContext)
                // Comparing with true sends any result other than true, including a null Boolean,
                // to the dialog branch.
                if (isNetworkAvalaible == true) {
                    mContext.fetchSlides()
                } else {
                    // Show the no-internet dialog: defaults first, then the texts used here
                    val lifecycle: Lifecycle = mContext.lifecycle
                    // Each field is assigned twice below and only the later assignment counts, so
                    // the dialog ends up with the literal texts and the callback built from
                    // mContext, not the resource strings.
                    val signal = DialogPropertiesSignal()
                    signal.connectionCallback = null
                    signal.noInternetConnectionTitle = mContext.getString(R.string.default_title)
                    signal.noInternetConnectionMessage = mContext.getString(R.string.default_message)
                    signal.showInternetOnButtons = true
                    signal.pleaseTurnOnText = mContext.getString(R.string.please_turn_on)
                    signal.wifiOnButtonText = mContext.getString(R.string.wifi)
                    signal.mobileDataOnButtonText = mContext.getString(R.string.mobile_data)
                    signal.onAirplaneModeTitle = mContext.getString(R.string.default_title)
                    signal.onAirplaneModeMessage = mContext.getString(R.string.default_airplane_mode_message)
                    signal.pleaseTurnOffText = mContext.getString(R.string.please_turn_off)
                    signal.airplaneModeOffButtonText = mContext.getString(R.string.airplane_mode)
                    signal.showAirplaneModeOffButtons = true
                    signal.connectionCallback = i(mContext, 21)
                    signal.noInternetConnectionTitle = "No Internet"
                    signal.noInternetConnectionMessage = "Check your Internet connection and try again"
                    signal.showInternetOnButtons = true
                    signal.pleaseTurnOnText = "Please turn on"
                    signal.wifiOnButtonText = "Wifi"
                    signal.mobileDataOnButtonText = "Mobile data"
                    signal.onAirplaneModeTitle = "No Internet"
                    signal.onAirplaneModeMessage = "You have turned on the airplane mode."
                    signal.pleaseTurnOffText = "Please turn off"
                    signal.airplaneModeOffButtonText = "Airplane mode"
                    signal.showAirplaneModeOffButtons = true
                    NoInternetDialogSignal(mContext, lifecycle, signal)
                }
            }
        }

    }
}
