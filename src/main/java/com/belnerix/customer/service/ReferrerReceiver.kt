/*
 * Handles the Play install-referrer broadcast by saving, into the default shared preferences, the
 * time of the first broadcast and the referrer string. Each value is written only while its key is
 * absent, so later broadcasts never overwrite it. It then sends a local ACTION_UPDATE_DATA
 * broadcast so listeners inside the app can reread the stored data.
 */
package com.belnerix.customer.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belnerix.customer.MyApplication
import java.util.Date

class ReferrerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (ACTION_INSTALL_REFERRER != intent.action) {
            return
        }
        // An intent with no extras is dropped: nothing is stored and no local broadcast is sent.
        val extras = intent.extras ?: return

        /* Store the first receive time once */
        val app = MyApplication()
        val time = Date().time
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        // The contains check keeps the first timestamp, so a repeated broadcast leaves the stored
        // value unchanged.
        if (!prefs.contains(app.d_2)) prefs.edit().putLong(app.d_2, time).apply()

        /* Save the referrer string once */
        val referrer = extras[KEY_REFERRER] as String?
        if (!prefs.contains(app.e_2)) prefs.edit().putString(app.e_2, referrer).apply()

        /* Notify local listeners that the install data was updated */
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_UPDATE_DATA))
    }

    companion object {
        private const val ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER"
        /**
         * Public so that other components can register local receivers for this action.
         */
        const val ACTION_UPDATE_DATA = "ACTION_UPDATE_DATA"
        private const val KEY_REFERRER = "referrer"
    }
}
