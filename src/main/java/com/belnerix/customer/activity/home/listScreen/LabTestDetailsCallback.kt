/*
 * Handles the lab test details response for LabTestDetailsActivity. Every successful response is
 * first serialized with Gson and written as a JSON file named after labTestId, under a labTests
 * folder in public external storage. In non-zero modes the body is then cast to
 * SingleLabTestOutput, its details go to showLabTestDetails, and a createRecentlyViewed request is
 * chained to UserDetailsCallback. In those modes, error responses and failures hide the main
 * content and show either the banner or the progress layout.
 */
package com.belnerix.customer.activity.home.listScreen

import android.os.Build
import android.os.Environment
import android.view.View
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.labtest.SingleLabTestOutput
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

// Mode 0 only caches the lab test details; any other mode also shows them and requests the follow-up list.
class LabTestDetailsCallback(
    private val activity: LabTestDetailsActivity,
    private val labTestId: Int,
    private val mode: Int
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        when (mode) {

            0 -> {

                // A non-null, non-empty value obtained with the "authorization" name is passed on
                // with the preferences and "USERTOKEN" before the response is handled.
                val authToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (authToken != null && !authToken.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, authToken, "USERTOKEN")
                }

                if (response.isSuccessful) {

                    try {
                        // From API 30 (R) the folder is under Android/media, and below that it is
                        // under Android/data. The name embeds the id, so id 42 gives
                        // get_lab_tests_details_42.json; each test has its own file, and a later
                        // response for the same id overwrites it.
                        val cacheFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/labTests/"),
                                "get_lab_tests_details_" + labTestId + ".json"
                            )
                        } else {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/labTests/"),
                                "get_lab_tests_details_" + labTestId + ".json"
                            )
                        }
                        val cacheDirectory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/labTests/").absolutePath
                            )
                        } else {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/labTests/").absolutePath
                            )
                        }
                        // The folders must exist before the stream opens, because FileOutputStream
                        // throws when the parent directory is missing.
                        if (!cacheDirectory.exists()) {
                            cacheDirectory.mkdirs()
                        }
                        val gson = Gson()
                        val jsonString = gson.toJson(response.body())
                        val output = FileOutputStream(cacheFile)
                        // use closes the stream even if write throws; toByteArray encodes the JSON
                        // as UTF-8.
                        output.use { it.write(jsonString.toByteArray()) }
                    } catch (e: Exception) {
                        // A failed cache write is only printed, and mode 0 has nothing else to do.
                        e.printStackTrace()
                    }
                }
            }

            else -> {

                val authToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (authToken != null && !authToken.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, authToken, "USERTOKEN")
                }

                if (response.isSuccessful) {

                    try {
                        // The cache file is chosen exactly as in mode 0, so both modes write the
                        // same file for a given labTestId.
                        val cacheFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/labTests/"),
                                "get_lab_tests_details_" + labTestId + ".json"
                            )
                        } else {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/labTests/"),
                                "get_lab_tests_details_" + labTestId + ".json"
                            )
                        }
                        val cacheDirectory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/labTests/").absolutePath
                            )
                        } else {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/labTests/").absolutePath
                            )
                        }
                        if (!cacheDirectory.exists()) {
                            cacheDirectory.mkdirs()
                        }
                        val gson = Gson()
                        val jsonString = gson.toJson(response.body())
                        val output = FileOutputStream(cacheFile)
                        output.use { it.write(jsonString.toByteArray()) }
                    } catch (e: Exception) {
                        // Because the exception is caught here, a failed cache write does not stop
                        // the details from being shown below.
                        e.printStackTrace()
                    }

                    // This cast runs outside the try, so a body that is null or of another type
                    // throws here.
                    val singleLabTestList = response.body()!! as SingleLabTestOutput
                    val labTestItems = singleLabTestList.labTestDetails
                    activity.showLabTestDetails(labTestItems)

                    // The recently viewed request identifies the test by lab_test_id, with an
                    // empty package_id and type "test".
                    val listInput = ListInput()
                    listInput.city_id = activity.preferences!!.getInt("CITYID")
                    listInput.lab_test_id = labTestId.toString()
                    listInput.package_id = ""
                    listInput.type = "test"
                    val apiService = ApiUtils.getApiService()
                    val call2 = apiService.createRecentlyViewed(activity.preferences!!.getStr("USERTOKEN").toString(), listInput)
                    // The response to the recently viewed request is handled by
                    // UserDetailsCallback in mode 0.
                    call2.enqueue(UserDetailsCallback(activity, 0))

                } else {

                    activity.activityLabTestDetailsScreenBinding.mainLayout.setVisibility(View.GONE)
                    activity.activityLabTestDetailsScreenBinding.buttonBar.setVisibility(View.GONE)
                    val responseCode = response.code()
                    // Only 5xx codes show the banner layout; for example, 503 shows the banner,
                    // while 401 or 404 show the progress layout instead.
                    val isServerError = responseCode in 500..599
                    if (isServerError) {
                        activity.activityLabTestDetailsScreenBinding.bannerLayout.setVisibility(View.VISIBLE)
                        activity.activityLabTestDetailsScreenBinding.progressLayout.setVisibility(View.GONE)
                    } else {
                        activity.activityLabTestDetailsScreenBinding.bannerLayout.setVisibility(View.GONE)
                        activity.activityLabTestDetailsScreenBinding.progressLayout.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {

        // A failure in mode 0 changes nothing on screen; other modes hide the content and show the
        // progress layout, as a non-5xx error response does.
        when (mode) {

            0 -> {
            }

            else -> {
                val errorMessage = t.message
                activity.activityLabTestDetailsScreenBinding.mainLayout.setVisibility(View.GONE)
                activity.activityLabTestDetailsScreenBinding.buttonBar.setVisibility(View.GONE)
                activity.activityLabTestDetailsScreenBinding.progressLayout.setVisibility(View.VISIBLE)
            }
        }
    }
}
