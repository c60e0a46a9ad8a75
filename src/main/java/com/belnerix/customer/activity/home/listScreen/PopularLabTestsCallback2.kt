/*
 * Handles two replies for the lab test details screen, selected by labTestId. With 0, the body of
 * a successful reply is serialized with Gson and saved as get_popular_lab_tests.json in an
 * external storage folder. With any other value, the reply is treated as a cart change. On
 * success, the details are refreshed, the cart views are reset, and a
 * "remove_test_packages_to_cart" event is sent to Firebase Analytics, the CallbackDispatcher
 * logger and AppsFlyer. Both onResponse paths pass the authorization header through c.g and c.l
 * before checking success.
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopularLabTestsCallback2(
    private val activity: LabTestDetailsActivity,
    private val labTestId: Int
) : Callback<Any> {
    /**
     * A failed request with labTestId 0 changes nothing; otherwise the spinner is hidden and the
     * cart action layout is shown again.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(labTestId) {
            0->{

            }
            else->{
                activity.activityLabTestDetailsScreenBinding.cartProgress.visibility = View.GONE
                activity.activityLabTestDetailsScreenBinding.cartActionLayout.visibility = View.VISIBLE
            }
        }

    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(labTestId) {
            0->{
                val respTokenFromLabTests = c.g(call, "call", response, "response", "authorization")
                if (respTokenFromLabTests != null && respTokenFromLabTests != "") c.l(activity.preferences, respTokenFromLabTests, "USERTOKEN")
                if (response.isSuccessful) {
                    try {
                        val file: File
                        val sdkVersion = Build.VERSION.SDK_INT
                        // On API level 30 and above the file goes under Android/media, and below
                        // that under Android/data. destinationStr repeats the same test, so the
                        // folder created below matches the file's parent.
                        file = if (sdkVersion >= 30) {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                "get_popular_lab_tests.json"
                            )
                        } else File(
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                            "get_popular_lab_tests.json"
                        )
                        val destinationFile: File
                        val destinationStr: String
                        destinationStr = if (sdkVersion >= 30) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        destinationFile = File(destinationStr)
                        // mkdirs also creates any missing parent folders, so the write below has a
                        // directory to write into.
                        if (!destinationFile.exists()) destinationFile.mkdirs()
                        val responseJsonData = Gson().toJson(response.body())

                        // use closes the stream even if write throws. Any error here, such as no
                        // storage access, is printed and otherwise ignored.
                        FileOutputStream(file).use { osFolder ->
                            osFolder.write(responseJsonData.toByteArray())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else->{
                val addToCartFromLabTests = c.g(call, "call", response, "response", "authorization")
                if (addToCartFromLabTests != null && addToCartFromLabTests != "") c.l(activity.preferences, addToCartFromLabTests, "USERTOKEN")
                if (response.isSuccessful) {
                    // These view resets happen outside the try, so they are done even if the
                    // analytics logging below fails.
                    activity.refreshDetails()
                    activity.activityLabTestDetailsScreenBinding.cartProgress.visibility = View.GONE
                    activity.activityLabTestDetailsScreenBinding.cartActionLayout.visibility = View.VISIBLE
                    activity.activityLabTestDetailsScreenBinding.addedToCartLayout.visibility = View.GONE
                    // All three analytics calls share one try, so if an earlier call throws, the
                    // later ones are skipped. The same event name goes to each, and the
                    // CallbackDispatcher and AppsFlyer calls also carry fb_mobile_date and
                    // fb_mobile_time.
                    try {
                        var mFirebaseAnalytics =
                            FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent("remove_test_packages_to_cart", null)

                        val logger = CallbackDispatcher.newLogger(activity)
                        val params2 = Bundle()
                        params2.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params2.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent2("remove_test_packages_to_cart", params2)

                        val eventValue_3 =
                            HashMap<String, Any>()
                        eventValue_3["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValue_3["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "remove_test_packages_to_cart",
                            eventValue_3
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // An error reply skips the refresh and the analytics but still hides the
                    // spinner and restores the cart action layout.
                    activity.activityLabTestDetailsScreenBinding.cartProgress.visibility = View.GONE
                    activity.activityLabTestDetailsScreenBinding.cartActionLayout.visibility = View.VISIBLE
                }
            }

        }

    }

}
