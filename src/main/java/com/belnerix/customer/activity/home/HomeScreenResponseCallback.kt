/*
 * Routes each home-screen Retrofit response to a branch chosen by the requestType given at
 * construction, so one instance serves a single request kind. Kinds 0, 1, 2, 5 and the fallback
 * pass the value returned by c.g to c.l under USERTOKEN. On a successful response they then
 * serialise the body with Gson into a per-kind JSON file before any UI work. Kind 3 instead writes
 * three membership preferences, and every outcome without a usable membership id leaves them at 0,
 * 0 and an empty string. Kind 5 and the fallback then give the body to HomeMainScreen to build the
 * banner slider or the top-selling packages, and hide that section when the response is
 * unsuccessful.
 */
package com.belnerix.customer.activity.home

import android.os.Build
import android.os.Environment
import android.view.View
import ch.qos.logback.core.subst.c
import com.belnerix.customer.adapter.homescreen.SliderBannerAdapter
import com.belnerix.customer.library.slider.IndicatorView.animation.type.IndicatorAnimationType
import com.belnerix.customer.library.slider.SliderTransformAnimation
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.model.banner.BannerOutput
import com.belnerix.customer.model.testpackage.PackageOutput
import com.belnerix.customer.model.user.membership.MembershipOutput
import com.google.gson.Gson
import org.imaginativeworld.oopsnointernet.callbacks.a
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

/**
 * Handles the home screen requests; [requestType] selects which request this callback serves.
 * Successful responses of the list requests are cached as JSON files in external storage.
 */
class HomeScreenResponseCallback(
    private val homeScreen: HomeMainScreen,
    private val requestType: Int
) : Callback<Any>, a {

    /**
     * Posts initializeOops through runOnUiThread, so that screen method runs on the UI thread
     * whichever thread invokes this override.
     */
    override fun i() {
        homeScreen.runOnUiThread { homeScreen.initializeOops() }
    }


    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Only the token-handling branches assign this; kind 3 never reads it.
        var header: String?
        when (requestType) {
            // Kind 0 runs the token step before the success check, so a value from c.g is stored
            // even for an unsuccessful response. Only a successful body is cached, to
            // get_top_selling_package.json.
            0 -> {
                header = c.g(call, "call", response, "response", "authorization")
                // Null and the empty string are both skipped, so the stored USERTOKEN changes only
                // when c.g yields non-empty text.
                if (header != null && header != "") {
                    c.l(homeScreen.appPreferences, header, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        // From API 30 (Android R) the cache goes under Android/media and below it
                        // under Android/data. The file and dir expressions test the same
                        // condition, so the file always lands in the directory created below.
                        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                "get_top_selling_package.json")
                        }else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                "get_top_selling_package.json")
                        }
                        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath)
                        }
                        // The parent directory must exist before writeBytes, which otherwise
                        // throws. mkdirs creates every missing level, and its result is ignored,
                        // so a failure shows up as the write's exception in the catch.
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        // Gson re-encodes the body object Retrofit already converted, so the file
                        // holds Gson's serialisation of that object, not the raw response text.
                        val gson = Gson().toJson(response.body())
                        // writeBytes replaces earlier content, so the file holds only the latest
                        // successful body.
                        file.writeBytes(gson!!.toByteArray())
                    } catch (e: Exception) {
                        // A caching failure is only logged; the token step has already run and
                        // nothing is rolled back.
                        e.printStackTrace()
                    }
                }
            }
            // Kind 1 repeats the token and cache steps of kind 0 and writes
            // get_bogo_lab_tests.json.
            1 -> {
                header = c.g(call, "call", response, "response", "authorization")
                if (header != null && header != "") {
                    c.l(homeScreen.appPreferences, header, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                "get_bogo_lab_tests.json")
                        }else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                "get_bogo_lab_tests.json")
                        }
                        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath)
                        }
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val gson = Gson().toJson(response.body())
                        file.writeBytes(gson!!.toByteArray())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Kind 2 repeats the same steps and writes get_most_searched_lab_tests.json.
            2 -> {
                header = c.g(call, "call", response, "response", "authorization")
                if (header != null && header != "") {
                    c.l(homeScreen.appPreferences, header, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                "get_most_searched_lab_tests.json")
                        }else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                "get_most_searched_lab_tests.json")
                        }
                        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath)
                        }
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val gson = Gson().toJson(response.body())
                        file.writeBytes(gson!!.toByteArray())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Kind 3 has no token step. The boolean from c.q chooses between reading the
            // membership body and the reset branches below.
            3 -> {
                if (c.q(call, "call", response, "response")) {
                    // The body is force-unwrapped and cast, so a null body or another type throws
                    // here before any preference is written.
                    val membershipOutput = response.body()!! as MembershipOutput
                    if (membershipOutput.userDetails != null) {
                        val userDetails = (response.body()!! as MembershipOutput).userDetails!!
                        // A membership_id of 0 counts as no membership. With id 0 the else branch
                        // writes 0, 0 and an empty string. With id 7 and cashback_amount 50, the
                        // code writes 7 to USERMEMBERSHIP, 50 to USERMEMBERSHIPCASHBACK and
                        // is_cashback to USERMEMBERSHIPAPPLIEDCASHBACK.
                        if (userDetails.membership_id != null && userDetails.membership_id != 0) {
                            val id = userDetails.membership_id!!

                            homeScreen.appPreferences!!.setInt(
                                "USERMEMBERSHIP",
                                id)
                            // On this path cashback_amount is required to be non-null; a
                            // null value throws here, after USERMEMBERSHIP has already been
                            // written.
                            val cashbackAmount = userDetails.cashback_amount!!
                            homeScreen.appPreferences!!.setInt(
                                "USERMEMBERSHIPCASHBACK",
                                cashbackAmount)
                            homeScreen.appPreferences!!.setStr(
                                "USERMEMBERSHIPAPPLIEDCASHBACK",
                                userDetails.is_cashback)
                        } else {
                            homeScreen.appPreferences!!.setInt(
                                "USERMEMBERSHIP",
                                0)
                            homeScreen.appPreferences!!.setInt(
                                "USERMEMBERSHIPCASHBACK",
                                0)
                            homeScreen.appPreferences!!.setStr(
                                "USERMEMBERSHIPAPPLIEDCASHBACK",
                                "")
                        }
                    } else {
                        // A missing userDetails object gets the same reset as a zero or null
                        // membership_id.
                        homeScreen.appPreferences!!.setInt(
                            "USERMEMBERSHIP",
                            0)
                        homeScreen.appPreferences!!.setInt(
                            "USERMEMBERSHIPCASHBACK",
                            0)
                        homeScreen.appPreferences!!.setStr(
                            "USERMEMBERSHIPAPPLIEDCASHBACK",
                            "")
                    }
                } else {
                    // Every unsuccessful outcome, whether 401, 901 or any other code, resets the
                    // same three keys to 0, 0 and an empty string. Only the order of the writes
                    // differs between the branches.
                    if (response.code() == 401) {

                        homeScreen.appPreferences!!.setInt(
                            "USERMEMBERSHIP",
                            0)
                        homeScreen.appPreferences!!.setStr(
                            "USERMEMBERSHIPAPPLIEDCASHBACK",
                            "")
                        homeScreen.appPreferences!!.setInt(
                            "USERMEMBERSHIPCASHBACK",
                            0)

                    } else if (response.code()
                        == 901
                    ) {
                        homeScreen.appPreferences!!.setInt(
                            "USERMEMBERSHIP",
                            0)
                        homeScreen.appPreferences!!.setInt(
                            "USERMEMBERSHIPCASHBACK",
                            0)
                        homeScreen.appPreferences!!.setStr(
                            "USERMEMBERSHIPAPPLIEDCASHBACK",
                            "")
                    } else {
                        homeScreen.appPreferences!!.setInt(
                            "USERMEMBERSHIP",
                            0)
                        homeScreen.appPreferences!!.setStr(
                            "USERMEMBERSHIPAPPLIEDCASHBACK",
                            "")
                        homeScreen.appPreferences!!.setInt(
                            "USERMEMBERSHIPCASHBACK",
                            0)
                    }
                }
            }
            // Kind 5 runs the shared token and cache steps, writing get_middle_banner.json, and
            // then builds the banner slider from the same body.
            5 -> {
                header = c.g(call, "call", response, "response", "authorization")
                if (header != null && header != "") {
                    c.l(homeScreen.appPreferences, header, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                "get_middle_banner.json")
                        }else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                "get_middle_banner.json")
                        }
                        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath)
                        }
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val gson = Gson().toJson(response.body())
                        file.writeBytes(gson!!.toByteArray())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This sits outside the caching try, so the slider is still built when writing
                    // the cache failed. bannerList must be non-null, because the !! throws and no
                    // catch surrounds it.
                    val bannerOutput = response.body()!! as BannerOutput
                    val bannerLists = bannerOutput.bannerList!!
                    // An empty list hides the slider section instead of showing an empty pager.
                    if (!bannerLists.isEmpty()) {
                        try {
                            // The section is made visible before the adapter is attached. If any
                            // later step throws, the catch hides it again.
                            homeScreen.activityHomeScreenBinding.imageSliderLayout.setVisibility(View.VISIBLE)
                            // The list is cast to ArrayList for SliderBannerAdapter. If that cast
                            // fails, the exception goes to the catch below and the section stays
                            // hidden.
                            homeScreen.activityHomeScreenBinding.imageSlider.setSliderAdapter(
                                SliderBannerAdapter(
                                    homeScreen, bannerLists as ArrayList<BannerList>,
                                    0))
                            homeScreen.activityHomeScreenBinding.imageSlider.setIndicatorEnabled(true)
                            homeScreen.activityHomeScreenBinding.imageSlider.setIndicatorAnimation(
                                IndicatorAnimationType.WORM)
                            homeScreen.activityHomeScreenBinding.imageSlider.setSliderTransformAnimation(
                                SliderTransformAnimation.SIMPLETRANSFORMATION)
                            // Auto-cycling starts last, after the adapter, indicator and transform
                            // are configured.
                            homeScreen.activityHomeScreenBinding.imageSlider.startAutoCycle()
                        } catch (e: Exception) {
                            homeScreen.activityHomeScreenBinding.imageSliderLayout.setVisibility(View.GONE)
                        }
                    } else {
                        homeScreen.activityHomeScreenBinding.imageSliderLayout.setVisibility(View.GONE)
                    }
                } else {
                    // An unsuccessful banner response caches nothing and hides the slider section.
                    homeScreen.activityHomeScreenBinding.imageSliderLayout.setVisibility(View.GONE)
                }
            }
            else -> {
                // Any other requestType, 4 included, comes here and caches to the same
                // get_top_selling_package.json as kind 0, then renders the body as top-selling
                // packages.
                header = c.g(call, "call", response, "response", "authorization")
                if (header != null && header != "") {
                    c.l(homeScreen.appPreferences, header, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                "get_top_selling_package.json")
                        }else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                "get_top_selling_package.json")
                        }
                        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath)
                        }
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val gson = Gson().toJson(response.body())
                        file.writeBytes(gson!!.toByteArray())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The cast requires a PackageOutput body. showTopSellingPackages receives it
                    // after the cache attempt, whether or not caching succeeded.
                    val packageOutput = response.body()!! as PackageOutput
                    homeScreen.showTopSellingPackages(packageOutput)
                } else {
                    // An unsuccessful response hides the top-selling section and leaves any
                    // earlier cache file in place.
                    homeScreen.activityHomeScreenBinding.topSellingPackageLayout.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Runs when Retrofit produces no response at all. The token step never runs here and no cache
     * file is touched.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(requestType) {
            // Kinds 5, 0, 1 and 2 do nothing. A slider or section already on screen keeps its
            // current visibility.
            5 -> {
            }
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
                // Kind 3 falls back to no membership, writing the same 0, 0 and empty string as an
                // unsuccessful response.
                homeScreen.appPreferences!!.setInt(
                    "USERMEMBERSHIP", 0)
                homeScreen.appPreferences!!.setStr(
                    "USERMEMBERSHIPAPPLIEDCASHBACK",
                    "")
                homeScreen.appPreferences!!.setInt(
                    "USERMEMBERSHIPCASHBACK",
                    0)
            }
            else -> {
                // Every other kind hides the top-selling section, the same as on an unsuccessful
                // response.
                homeScreen.activityHomeScreenBinding.topSellingPackageLayout.setVisibility(View.GONE)
            }
        }
    }
}
