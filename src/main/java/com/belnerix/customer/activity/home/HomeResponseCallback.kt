/*
 * Handles Retrofit results for the home screen's requests and serves as its install-referrer
 * listener, with the `kind` code choosing the branch in both onResponse and onFailure. Every
 * response branch first passes the value returned by c.g for the call, the response and
 * "authorization" to c.l with the screen's preferences under "USERTOKEN" when it is non-empty.
 * Successful list and banner responses are then written as Gson JSON to a fixed folder under
 * public external storage, chosen by SDK level. Only the static banner, static frequent test and
 * fallback kinds then update views on the screen's binding, and failures for those kinds hide the
 * matching section. The referrer callback reads details from the screen's referrer client, prints
 * them and ends the connection.
 */
package com.belnerix.customer.activity.home

import android.os.Build
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.belnerix.customer.adapter.homescreen.BannerAdapter
import com.belnerix.customer.model.banner.BannerOutput
import com.belnerix.customer.model.labtest.LabTestOutput
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import ch.qos.logback.core.subst.c
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The screen's activityHomeScreenBinding, appPreferences and referrerClient are read directly from
 * callbacks; a kind outside the companion codes 0 to 5 falls into the else branches, which act
 * like the popular test list with view updates.
 */
class HomeResponseCallback(val screen: HomeMainScreen, val kind: Int) : Callback<Any>,InstallReferrerStateListener {

    /**
     * STATIC_BANNER writes GET_BANNER_FILE and STATIC_FREQUENT_TEST writes FREQUENT_TEST_FILE, so
     * each pair shares one file and whichever response succeeds last leaves its copy; the fallback
     * branch writes POPULAR_TEST_FILE.
     */
    companion object {
        const val POPULAR_TEST = 0
        const val GET_BANNER = 1
        const val FREQUENT_LAB_TEST = 2
        const val VALIDATE_REFERRAL_PROGRAM = 3
        const val STATIC_BANNER = 4
        const val STATIC_FREQUENT_TEST = 5
        const val POPULAR_TEST_FILE = "get_popular_lab_tests.json"
        const val GET_BANNER_FILE = "get_banner.json"
        const val FREQUENT_TEST_FILE = "get_frequent_lab_tests.json"

    }

    /**
     * Kinds 0 to 3 leave the view unchanged on failure; only kinds 4, 5 and any other value hide a
     * section, so a popular list requested with kind 0 keeps its layout while one requested with,
     * say, 7 has it hidden.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            POPULAR_TEST -> {
                
            }
            GET_BANNER -> {
                
            }
            FREQUENT_LAB_TEST -> {
                
            }
            VALIDATE_REFERRAL_PROGRAM -> {
                
            }
            STATIC_BANNER -> {
                screen.activityHomeScreenBinding.middleBannerLayout.visibility = View.GONE
            }
            STATIC_FREQUENT_TEST -> {
                screen.activityHomeScreenBinding.frequentListTestLayout.visibility = View.GONE
            }
            else -> {
                screen.activityHomeScreenBinding.popularLabTestLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The token step sits before the isSuccessful check, so it also runs for error status codes;
     * the file write comes before any view update and its exceptions are caught, so the views are
     * still filled when the write fails.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            POPULAR_TEST -> {
                val newToken = c.g(
                    call, "call", response, "response",
                    "authorization"
                )

                // An empty or null value is not passed on, so whatever is already stored under
                // "USERTOKEN" stays in place.
                if (newToken != null && newToken != "") {
                    c.l(screen.appPreferences, newToken, "USERTOKEN")
                }
                
                // Retrofit's isSuccessful covers status codes 200 to 299; other codes leave any
                // earlier saved file untouched and, for this kind, do nothing more.
                if (response.isSuccessful) {
                    //Store into external storage
                    try {
                        // Despite its name this is the target file: on API 30 and above the folder
                        // is under Android/media, below 30 under Android/data, and the file name
                        // is joined to it.
                        val storageDir = File( if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")

                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                        }
                                , POPULAR_TEST_FILE)
                        // The same folder is built again so it can be created with its parents
                        // before the write, since FileOutputStream cannot open a file whose folder
                        // is missing; the mkdirs result is not checked, so a failure only shows up
                        // as an exception when the stream opens.
                        val appDir = File( if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        })
                        if (!appDir.exists()) {
                            appDir.mkdirs()
                        }

                        val body = response.body()
                        // Gson serializes the runtime object Retrofit produced, because the
                        // callback is typed Any; a null body becomes the text "null".
                        val jsonDoc = Gson().toJson(body)
                        // FileOutputStream truncates an existing file, so each successful response
                        // replaces the previous copy; use closes the stream even when write
                        // throws.
                        val stream = FileOutputStream(storageDir)
                        stream.use { it.write(jsonDoc!!.toByteArray()) }
                    } catch (e: Exception) {
                        // Exceptions are only printed, so a failed write leaves no trace beyond
                        // the log and the caller is not told.
                        e.printStackTrace()
                    }
                }
            }
            // Same steps as the popular list but saved to GET_BANNER_FILE, with no view change.
            GET_BANNER -> {
                val newToken = c.g(
                    call, "call", response, "response",
                    "authorization"
                )

                if (newToken != null && newToken != "") {
                    c.l(screen.appPreferences, newToken, "USERTOKEN")
                }
                
                if (response.isSuccessful) {
                    //Store into external storage
                    try {
                        val storageDir = File(if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")

                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                        }
                                , GET_BANNER_FILE)
                        val appDir = File( if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        })
                        if (!appDir.exists()) {
                            appDir.mkdirs()
                        }

                        val body = response.body()
                        val jsonDoc = Gson().toJson(body)
                        val stream = FileOutputStream(storageDir)
                        stream.use { it.write(jsonDoc!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Saved to FREQUENT_TEST_FILE, with no view change; the static frequent branch later
            // writes the same file.
            FREQUENT_LAB_TEST -> {
                val newToken = c.g(
                    call, "call", response, "response",
                    "authorization"
                )

                if (newToken != null && newToken != "") {
                    c.l(screen.appPreferences, newToken, "USERTOKEN")
                }
                
                if (response.isSuccessful) {
                    //Store into external storage
                    try {
                        val storageDir = File(if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")

                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                        }
                                , FREQUENT_TEST_FILE)
                        val appDir = File( if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        })
                        if (!appDir.exists()) {
                            appDir.mkdirs()
                        }

                        val body = response.body()
                        val jsonDoc = Gson().toJson(body)
                        val stream = FileOutputStream(storageDir)
                        stream.use { it.write(jsonDoc!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                
            }
            // Only the token step runs here; the body is neither stored nor shown.
            VALIDATE_REFERRAL_PROGRAM -> {
                val newToken = c.g(
                    call, "call", response, "response",
                    "authorization"
                )

                if (newToken != null && newToken != "") {
                    c.l(screen.appPreferences, newToken, "USERTOKEN")
                }
                
            }
            // Saves to the banner file shared with GET_BANNER, then builds the swipeable middle
            // banner list from the same body.
            STATIC_BANNER -> {
                val newToken = c.g(
                    call, "call", response, "response",
                    "authorization"
                )

                if (newToken != null && newToken != "") {
                    c.l(screen.appPreferences, newToken, "USERTOKEN")
                }
                
                if (response.isSuccessful) {
                    //Store into external storage
                    try {
                        val storageDir = File(if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")

                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                        }
                                , GET_BANNER_FILE)
                        val appDir = File( if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        })
                        if (!appDir.exists()) {
                            appDir.mkdirs()
                        }

                        val body = response.body()
                        val jsonDoc = Gson().toJson(body)
                        val stream = FileOutputStream(storageDir)
                        stream.use { it.write(jsonDoc!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The body is read again after the write, so the banner list is built even
                    // when saving threw.
                    val output = response.body()!! as BannerOutput
                    
                    // Three cases hide the banner section: a null list, an empty list and a
                    // non-success response; only a list with at least one entry shows it.
                    if(output.bannerList!=null) {
                        val bannerList = output.bannerList!!
                        if (bannerList.isNotEmpty()) {
                            //Set data into view
                            val dataList = output.bannerList
                            screen.activityHomeScreenBinding.middleBannerLayout.visibility = View.VISIBLE

                            // Horizontal and not reversed, so the first banner sits at the start.
                            screen.activityHomeScreenBinding.middleBannerRecyclerView.layoutManager = LinearLayoutManager(screen, LinearLayoutManager.HORIZONTAL, false)
                            val adapter = BannerAdapter(
                                    screen,
                                    dataList
                            )
                            screen.activityHomeScreenBinding.middleBannerRecyclerView.adapter = adapter

                            // Turning off nested scrolling keeps this horizontal list from joining
                            // the parent's nested scroll handling.
                            screen.activityHomeScreenBinding.middleBannerRecyclerView.isNestedScrollingEnabled =
                                    false

                            // The indicator is sized from the banner count before it is attached,
                            // for example three indicators' worth for a list of three banners as
                            // passed here.
                            screen.activityHomeScreenBinding.primaryIndicator.createIndicators(dataList!!.size,0)
                            // SnapHelper.attachToRecyclerView throws if an OnFlingListener is
                            // already set, so clearing it first lets this branch run again on the
                            // same RecyclerView.
                            screen.activityHomeScreenBinding.middleBannerRecyclerView.onFlingListener = null
                            // PagerSnapHelper settles on one banner per swipe.
                            val snapHelper = PagerSnapHelper()
                            snapHelper.attachToRecyclerView(screen.activityHomeScreenBinding.middleBannerRecyclerView)
                            // The indicator gets the same snap helper instance that was just
                            // attached to the list.
                            screen.activityHomeScreenBinding.primaryIndicator.attachToRecyclerView(screen.activityHomeScreenBinding.middleBannerRecyclerView, snapHelper)
                            // The observer is registered on this new adapter, so later data
                            // changes in it reach the indicator; a previous adapter keeps its own
                            // registration.
                            adapter.registerAdapterDataObserver(screen.activityHomeScreenBinding.primaryIndicator.adapterDataObserver)

                        }
                        else {
                            //Bannner list is empty
                            screen.activityHomeScreenBinding.middleBannerLayout.visibility = View.GONE
                        }
                    }else{
                        //Bannner list is empty
                        screen.activityHomeScreenBinding.middleBannerLayout.visibility = View.GONE
                    }
                } else {
                    screen.activityHomeScreenBinding.middleBannerLayout.visibility = View.GONE
                }
            }
            // Saves to the frequent test file shared with FREQUENT_LAB_TEST, then hands the body
            // to the screen; a non-success response hides the frequent section, and handling of an
            // empty list is left to showFrequentLabTests.
            STATIC_FREQUENT_TEST -> {
                val newToken = c.g(
                    call, "call", response, "response",
                    "authorization"
                )

                if (newToken != null && newToken != "") {
                    c.l(screen.appPreferences, newToken, "USERTOKEN")
                }
                
                if (response.isSuccessful) {
                    //Store into external storage
                    try {
                        val storageDir = File(if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")

                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                        }
                                , FREQUENT_TEST_FILE)
                        val appDir = File( if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        })
                        if (!appDir.exists()) {
                            appDir.mkdirs()
                        }

                        val body = response.body()
                        val jsonDoc = Gson().toJson(body)
                        val stream = FileOutputStream(storageDir)
                        stream.use { it.write(jsonDoc!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The non-null cast expects a LabTestOutput body; it is read again after the
                    // write so showing does not depend on saving.
                    val output = response.body()!! as LabTestOutput
                    
                    
                    screen.showFrequentLabTests(output)
                }else{
                    screen.activityHomeScreenBinding.frequentListTestLayout.visibility = View.GONE
                }
                
            }
            else -> {
                // Reached for any kind other than 0 to 5; it mirrors POPULAR_TEST but also fills
                // the popular section.
                val newToken = c.g(
                    call, "call", response, "response",
                    "authorization"
                )

                if (newToken != null && newToken != "") {
                    c.l(screen.appPreferences, newToken, "USERTOKEN")
                }

                if (response.isSuccessful) {
                    //Store into external storage
                    try {
                        val storageDir = File( if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")

                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                        }
                                , POPULAR_TEST_FILE)
                        val appDir = File( if (Build.VERSION.SDK_INT >= 30){
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        })
                        if (!appDir.exists()) {
                            appDir.mkdirs()
                        }

                        val body = response.body()
                        val jsonDoc = Gson().toJson(body)
                        val stream = FileOutputStream(storageDir)
                        stream.use { it.write(jsonDoc!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Unlike the static branches this cast is nullable, so a null body is passed
                    // on as null to showPopularLabTests, while a body of another type still throws
                    // ClassCastException.
                    val output = response.body() as LabTestOutput?


                    screen.showPopularLabTests(output)
                }else{
                    screen.activityHomeScreenBinding.popularLabTestLayout.visibility = View.GONE
                }

            }


                
            
        }
    }

    /**
     * Only the OK setup result is handled; any other response code does nothing here, and the
     * connection is not ended in that case.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // Connection established, handle the response
                try {
                    // Reading installReferrer can throw RemoteException, which the catch below
                    // prints.
                    val response: ReferrerDetails = screen.referrerClient.installReferrer
                    val referrerUrl: String = response.installReferrer
                    // Both timestamps are in seconds, as the ReferrerDetails getter names state.
                    val referrerClickTime: Long = response.referrerClickTimestampSeconds
                    val appInstallTime: Long = response.installBeginTimestampSeconds
                    val instantExperienceLaunched: Boolean = response.googlePlayInstantParam
                    val print = "Example App --> 2 getReferrerData $referrerUrl \n-- $referrerClickTime \n-- $appInstallTime \n-- $instantExperienceLaunched"
                    // The details are only printed to standard output; nothing is stored or sent.
                    println(print)
                    // After the connection ends, a new startConnection is needed before the
                    // referrer details can be read again.
                    screen.referrerClient.endConnection()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A dropped service connection is ignored, with no reconnect attempt.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
