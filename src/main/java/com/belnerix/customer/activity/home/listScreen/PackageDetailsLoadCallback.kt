/*
 * Retrofit callback for loading one package's details, which caches each successful response as
 * JSON in a per-package file named with packageId. Mode 0 only refreshes that cache. Any other
 * mode also passes the parsed PackageSingleOutput to showPackageDetails and then records the
 * package as recently viewed through createRecentlyViewed. In that mode, unsuccessful responses
 * and failed calls hide the cancel text, image card and button bar and show either the banner or
 * the error layout. Both modes first store a non-empty token from c.g under USERTOKEN.
 */
package com.belnerix.customer.activity.home.listScreen

import android.os.Build
import android.os.Environment
import android.view.View
import ch.qos.logback.core.subst.c
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.testpackage.PackageSingleOutput
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageDetailsLoadCallback(
    val activity: PackageDetailsActivity,
    val packageId: Int,
    val mode: Int,
) : Callback<Any?> {
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        when (mode) {
            0 -> {
                val authToken =
                    c.g(
                        call,
                        "call",
                        response,
                        "response",
                        "authorization",
                    )
                // The stored USERTOKEN is replaced only when c.g returns a non-null, non-empty
                // value.
                if (authToken != null && authToken != "") {
                    c.l(
                        activity.preferences,
                        authToken,
                        "USERTOKEN",
                    )
                }

                // In mode 0 an unsuccessful response is ignored, and the earlier cache file stays
                // in place.
                if (response.isSuccessful) {
                    try {
                        val file =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // The file name carries the id, so packageId 42 is cached as
                                // get_package_details_42.json. On API 30 and above the file goes
                                // under Android/media, and below that under Android/data.
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/media/com.belnerix.customer/.belneRix/package/",
                                    ),
                                    "get_package_details_$packageId.json",
                                )
                            } else {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/data/com.belnerix.customer/.belneRix/package/",
                                    ),
                                    "get_package_details_$packageId.json",
                                )
                            }
                        // The package directory is created before the stream is opened, because
                        // FileOutputStream cannot create missing parent directories.
                        val notesDir =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/media/com.belnerix.customer/.belneRix/package/",
                                    ).absolutePath,
                                )
                            } else {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/data/com.belnerix.customer/.belneRix/package/",
                                    ).absolutePath,
                                )
                            }
                        if (!notesDir.exists()) {
                            notesDir.mkdirs()
                        }
                        // write the data to your file
                        val strResponse = Gson().toJson(response.body())
                        // Opening the stream truncates an existing cache file for the same id, and
                        // use closes it after the write.
                        val outputStreamWriter = FileOutputStream(file)
                        outputStreamWriter.use { it.write(strResponse.toByteArray()) }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // This mode starts with the same token handling and caching as mode 0, and then
                // also updates the screen.
                val authToken =
                    c.g(
                        call,
                        "call",
                        response,
                        "response",
                        "authorization",
                    )
                if (authToken != null && authToken != "") {
                    c.l(
                        activity.preferences,
                        authToken,
                        "USERTOKEN",
                    )
                }
                if (response.isSuccessful) {
                    // The try covers only the caching. If the write fails, the exception is
                    // printed and execution still goes on to show the details and post the
                    // recently viewed call.
                    try {
                        val file =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/media/com.belnerix.customer/.belneRix/package/",
                                    ),
                                    "get_package_details_$packageId.json",
                                )
                            } else {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/data/com.belnerix.customer/.belneRix/package/",
                                    ),
                                    "get_package_details_$packageId.json",
                                )
                            }
                        val notesDir =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/media/com.belnerix.customer/.belneRix/package/",
                                    ).absolutePath,
                                )
                            } else {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/data/com.belnerix.customer/.belneRix/package/",
                                    ).absolutePath,
                                )
                            }
                        if (!notesDir.exists()) {
                            notesDir.mkdirs()
                        }
                        // write the data to your file
                        val strResponse = Gson().toJson(response.body())
                        val outputStreamWriter = FileOutputStream(file)
                        outputStreamWriter.use { it.write(strResponse.toByteArray()) }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // This cast and !! sit outside the try, so a body that is not a
                    // PackageSingleOutput throws here.
                    activity.showPackageDetails((response.body()!! as PackageSingleOutput).packageDetails)

                    // The recently viewed request reuses ListInput with city_id taken from the
                    // CITYID preference.
                    val listInput = ListInput()
                    listInput.city_id = activity.preferences!!.getInt("CITYID")
                    // lab_test_id is sent as an empty string, while package_id carries the id and
                    // type is "package".
                    listInput.lab_test_id = ""
                    // The id is sent as text, so packageId 42 becomes "42".
                    listInput.package_id = packageId.toString()
                    listInput.type = "package"
                    // The request is sent only after showPackageDetails has run, and its result
                    // goes to UserResponseCallback in mode 0.
                    ApiUtils
                        .getApiService()
                        .createRecentlyViewed(
                            activity.preferences!!.getStr("USERTOKEN").toString(),
                            listInput,
                        ).enqueue(
                            UserResponseCallback(
                                activity,
                                0,
                            ),
                        )
                } else {
                    // Hiding these three views removes the package content and actions before a
                    // banner or error is chosen.
                    activity.activityPackageDetailsScreenBinding.cancelText.visibility = View.GONE
                    activity.activityPackageDetailsScreenBinding.imageCard.visibility = View.GONE
                    activity.activityPackageDetailsScreenBinding.buttonBar.visibility = View.GONE
                    // The range is inclusive. A 503 shows the banner layout, while a 404 or any
                    // other non-5xx code shows the error layout.
                    if (response.code() in 500..599) {
                        activity.activityPackageDetailsScreenBinding.bannerLayout.visibility = View.VISIBLE
                        activity.activityPackageDetailsScreenBinding.errorLayout.visibility = View.GONE
                    } else {
                        activity.activityPackageDetailsScreenBinding.bannerLayout.visibility = View.GONE
                        activity.activityPackageDetailsScreenBinding.errorLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onFailure(
        call: Call<Any?>,
        e: Throwable,
    ) {
        when (mode) {
            0 -> {
                // In mode 0 a failed call leaves the screen and the cache unchanged.
                return
            }

            else -> {
                e.message

                // A failed call always shows the error layout and does not change bannerLayout,
                // unlike the 5xx case of an unsuccessful response.
                activity.activityPackageDetailsScreenBinding.cancelText.visibility = View.GONE
                activity.activityPackageDetailsScreenBinding.imageCard.visibility = View.GONE
                activity.activityPackageDetailsScreenBinding.buttonBar.visibility = View.GONE
                activity.activityPackageDetailsScreenBinding.errorLayout.visibility = View.VISIBLE
            }
        }
    }
}
