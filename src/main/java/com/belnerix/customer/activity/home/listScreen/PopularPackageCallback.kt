/*
 * Retrofit callback for PackageDetailsActivity, split by mode, and both modes first store any
 * non-empty authorization header as USERTOKEN. Mode 0 writes a successful body back out as JSON to
 * get_popular_package.json in a hidden folder under public external storage. Other modes treat
 * success as a removal from the cart: they refresh the saved count and log
 * remove_test_packages_to_cart to Firebase Analytics, CallbackDispatcher and AppsFlyer. They then
 * show the plain price instead of the discount.
 */
package com.belnerix.customer.activity.home.listScreen

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import ch.qos.logback.core.subst.c
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopularPackageCallback(
    private val activity: PackageDetailsActivity,
    private val mode: Int
) : Callback<Any> {
    /**
     * Network failures are ignored in every mode.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(mode) {
            0 -> {
                // Store the refreshed token from the authorization header
                val `in`: String? = c.g(call, "call", response, "response", "authorization")
                if (`in` != null && `in` != "") c.l(activity.preferences, `in`, "USERTOKEN")

                if (response.isSuccessful) {

                    try {
                        // From Android 11 (API 30, VERSION_CODES.R) the folder sits under
                        // Android/media, and before that under Android/data; the same choice is
                        // repeated for dir below so both point at one place.
                        val file = File(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                            else Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                            "get_popular_package.json"
                        )

                        val dir = File(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                            else Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        )
                        // The folder is created before the write so FileOutputStream can create
                        // the file, and each success overwrites the previous copy. Any I/O error
                        // is caught and only printed.
                        if (!dir.exists()) dir.mkdirs()
                        // Gson serializes the already-parsed body, and use closes the stream even
                        // if the write throws.
                        val jsonOut = Gson().toJson(response.body())
                        FileOutputStream(file).use { output ->
                            output.write(jsonOut.toByteArray(Charsets.UTF_8))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // Store the refreshed token from the authorization header
                val `in`: String? = c.g(call, "call", response, "response", "authorization")
                if (`in` != null && `in` != "")
                    c.l(activity.preferences, `in`, "USERTOKEN")

                if (response.isSuccessful) {
                    activity.refreshSavedCount()

                    try {
                        // The three analytics calls share one try, so an error in any of them
                        // skips the remaining ones but not the view updates below.
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent("remove_test_packages_to_cart", null)

                        val logger: CallbackDispatcher = CallbackDispatcher.newLogger(activity)
                        var params = Bundle()
                        // Both the dispatcher and AppsFlyer get the same two keys, each with its
                        // own fresh call to the ApiUtils stamps.
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("remove_test_packages_to_cart",params)

                        val appsflyerParams: MutableMap<String, Any?> = HashMap()
                        appsflyerParams["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        appsflyerParams["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext,"remove_test_packages_to_cart",appsflyerParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    // These run only on a successful response, after the saved count has been
                    // refreshed.
                    activity.activityPackageDetailsScreenBinding.discountText.visibility = View.GONE
                    activity.activityPackageDetailsScreenBinding.priceText.visibility = View.VISIBLE
                }
            }
        }
    }

}
