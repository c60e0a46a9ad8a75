package com.belnerix.customer.service

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged",
    "RecyclerView", "Range", "Recycle", "ObsoleteSdkInt"
)
/**
 * All accessors share one private file, so a key used with two value types collides.
 */
class AppPreferences(private val context: Context) {

    /* Method for saving Boolean in shared preferences */
    fun setBool(key: String?, value: Boolean) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        // apply() persists in the background, but a read right after it already sees the new
        // value.
        editor.apply()
    }

    /* Method for getting Boolean value from shared preferences by key */
    fun getBool(key: String?): Boolean {
        val settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key reads as false, the same as a stored false; use sharedPreferenceExist to
        // tell them apart.
        return settings.getBoolean(key, false)
    }

    /* Method for saving String in shared preferences */
    fun setStr(key: String?, value: String?) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /* Method for getting String value from shared preferences by key */
    fun getStr(key: String?): String? {
        val settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key returns an empty string rather than null.
        return settings.getString(key, "")
    }

    /* Method for saving Integer in shared preferences */
    fun setInt(key: String?, value: Int) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /* Method for getting Integer value from shared preferences by key */
    fun getInt(key: String?): Int {
        val settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key reads as 0, the same as a stored 0.
        return settings.getInt(key, 0)
    }

    /* Returns true when no value is stored for the key */
    fun sharedPreferenceExist(key: String?): Boolean {
        val settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return !settings.contains(key)
    }

    companion object {
        /* Name for shared preference storage */
        private const val PREFS_NAME = "Sasaam_Prefs"
    }
}
