/*
 * Handles every Retrofit response for the home screen, and the callbackId passed at construction
 * picks which branch interprets it. Each branch of onResponse first passes the call and response
 * to c.g and hands any non-empty result to c.l with screen.appPreferences. On success, a branch
 * then either triggers more loads, writes the body as JSON to a file under external storage,
 * copies fields into preferences, or passes the body to a show method on the screen. Branch 5
 * chains a new request handled by this same class with id 3. All branches share the screen's
 * appPreferences and activityHomeScreenBinding, and onFailure undoes or hides what a successful
 * response would have shown.
 */
package com.belnerix.customer.activity.home

import android.os.Build
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.Toast
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.appcontrol.AppControlOutput
import com.belnerix.customer.model.city.SingleCityDetailsOutput
import com.belnerix.customer.model.labtest.LabTestOutput
import com.belnerix.customer.model.testpackage.PackageOutput
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The id must match the request this instance is enqueued on, because branches cast the body to a
 * fixed type (StatusResponse, AppControlOutput, PackageOutput, SingleCityDetailsOutput or
 * LabTestOutput). A mismatched id throws ClassCastException at the cast. Any id other than 0 to 6
 * falls into the else branch, which treats the body as top-selling lab tests.
 */
class HomeApiCallback<T>(val screen: HomeMainScreen, val callbackId: Int) : Callback<T> {
    /**
     * Called for every HTTP response, error codes included, so each branch checks isSuccessful
     * (status 200 to 299) itself. With Retrofit's default Android executor this runs on the main
     * thread, which the view changes below need.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when(this.callbackId) {
            0 -> {
                // The c.g result is handled before isSuccessful is checked, so c.l can also run
                // for error responses. A null or empty result is skipped, which leaves the stored
                // USERTOKEN value untouched.
                val userToken = c.g(call, "call", response, "response", "authorization")
                if (userToken != null && userToken != "") {
                    c.l(screen.appPreferences, userToken, "USERTOKEN")
                }

                // A success here refreshes eleven home sections in this order, then shows the
                // body's message. An unsuccessful response, or a failure, shows nothing and loads
                // nothing.
                if (response.isSuccessful) {
                    screen.loadPopularLabTests()
                    screen.loadTopSellingLabTests()
                    screen.loadMostSearchedLabTests()
                    screen.loadFrequentLabTests()
                    screen.loadBogoLabTests()
                    screen.loadFavourites()
                    screen.loadPopularPackages()
                    screen.loadTopSellingPackages()
                    screen.loadMostSearchedPackages()
                    screen.loadFrequentPackages()
                    screen.loadBogoPackages()
                    // The body must be a non-null StatusResponse. A null message becomes the text
                    // "null" through toString().
                    HomeMainScreen.showCustomToast(Toast(screen), (response.body()!! as StatusResponse).message.toString(), screen)
                }
            }
            1 -> {
                val userToken = c.g(call, "call", response, "response", "authorization")
                if (userToken != null && userToken != "") {
                    c.l(screen.appPreferences, userToken, "USERTOKEN")
                }

                // Branch 1 only writes the cache file and never changes the UI. Unsuccessful
                // responses and failures are ignored.
                if (response.isSuccessful) {
                    try {
                        // On API 30 (R) and above the file goes under the media path, and below
                        // that under the data path. getExternalStoragePublicDirectory joins the
                        // given string onto the external storage root, so the leading slash still
                        // resolves inside that root.
                        val myfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/media/com.belnerix.customer/.belneRix/"
                                ), "get_top_selling_lab_tests.json"
                            )
                        else
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/data/com.belnerix.customer/.belneRix/"
                                ), "get_top_selling_lab_tests.json"
                            )
                        // This is the same directory as myfile's parent. It must exist before
                        // FileOutputStream opens the file, since opening a file in a missing
                        // directory throws. The result of mkdirs is ignored, so if creation fails
                        // the open below throws and the catch absorbs it.
                        val rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(Environment.getExternalStoragePublicDirectory(
                                "/Android/media/com.belnerix.customer/.belneRix/"
                            ).absolutePath)
                        else File(Environment.getExternalStoragePublicDirectory(
                            "/Android/data/com.belnerix.customer/.belneRix/"
                        ).absolutePath)
                        if (!rootPath.exists()) {
                            rootPath.mkdirs()
                        }
                        // Gson serializes whatever body arrived; a null body becomes the text
                        // "null". FileOutputStream truncates an existing file, so every success
                        // replaces the previous cache. use closes the stream even if write throws,
                        // and toByteArray encodes the text as UTF-8.
                        val data = Gson().toJson(response.body())
                        val writer = FileOutputStream(myfile)

                        writer.use { it.write(data.toByteArray()) }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                val userToken = c.g(call, "call", response, "response", "authorization")
                if (userToken != null && userToken != "") {
                    c.l(screen.appPreferences, userToken, "USERTOKEN")
                }

                // This is the same cache routine as branch 1, but for the coupon banner file. No
                // UI is updated, and failures are ignored.
                if (response.isSuccessful) {
                    try {
                        val myfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/media/com.belnerix.customer/.belneRix/"
                                ), "get_coupon_banner.json"
                            )
                        else
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/data/com.belnerix.customer/.belneRix/"
                                ), "get_coupon_banner.json"
                            )
                        val rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(Environment.getExternalStoragePublicDirectory(
                                "/Android/media/com.belnerix.customer/.belneRix/"
                            ).absolutePath)
                        else File(Environment.getExternalStoragePublicDirectory(
                            "/Android/data/com.belnerix.customer/.belneRix/"
                        ).absolutePath)
                        if (!rootPath.exists()) {
                            rootPath.mkdirs()
                        }
                        val data = Gson().toJson(response.body())
                        val writer = FileOutputStream(myfile)

                        writer.use { it.write(data.toByteArray()) }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            3 -> {
                val userToken = c.g(call, "call", response, "response", "authorization")
                if (userToken != null && userToken != "") {
                    c.l(screen.appPreferences, userToken, "USERTOKEN")
                }

                if (response.isSuccessful) {
                    // When appControlDetails is null, no preference below is written and earlier
                    // stored values remain.
                    if ((response.body()!! as AppControlOutput).appControlDetails != null) {
                        val category = (response.body()!! as AppControlOutput).appControlDetails!!

                        // The flag is true only when the string equals "true" ignoring case. For
                        // example, "TRUE" gives true, while "yes", null or "" give false. The key
                        // is therefore always written whenever details are present.
                        if (category.referral_code_visible_new_user != null && category.referral_code_visible_new_user != "") {
                            if (category.referral_code_visible_new_user!!.lowercase() == "true") {
                                screen.appPreferences!!.setBool("referral_code_visible_new_user", true)
                            } else {
                                screen.appPreferences!!.setBool("referral_code_visible_new_user", false)
                            }
                        } else {
                            screen.appPreferences!!.setBool("referral_code_visible_new_user", false)
                        }


                        // membership_banner and the three package_promotion keys are reset to ""
                        // when the field is null or empty, so an absent value clears the older
                        // one. The other keys below have no else, so an absent field keeps
                        // whatever was stored before.
                        if (category.membership_banner != null && category.membership_banner != "") {
                            screen.appPreferences!!.setStr("membership_banner", category.membership_banner.toString())
                        } else {
                            screen.appPreferences!!.setStr("membership_banner", "")
                        }

                        // There is no else here, so the previous contactUs value survives a
                        // missing field.
                        if (category.contactUs != null && category.contactUs != "") {
                            screen.appPreferences!!.setStr("contactUs", category.contactUs.toString())
                        }

                        if (category.package_promotion_image != null && category.package_promotion_image != "") {
                            screen.appPreferences!!.setStr("package_promotion_image", category.package_promotion_image.toString())
                        } else {
                            screen.appPreferences!!.setStr("package_promotion_image", "")
                        }

                        if (category.package_promotion_success_image != null && category.package_promotion_success_image != "") {
                            screen.appPreferences!!.setStr("package_promotion_success_image", category.package_promotion_success_image.toString())
                        } else {
                            screen.appPreferences!!.setStr("package_promotion_success_image", "")
                        }

                        if (category.package_promotion_signup_bg_image != null && category.package_promotion_signup_bg_image != "") {
                            screen.appPreferences!!.setStr("package_promotion_signup_bg_image", category.package_promotion_signup_bg_image.toString())
                        } else {
                            screen.appPreferences!!.setStr("package_promotion_signup_bg_image", "")
                        }

                        // Both consent form URLs keep their prior stored value when the server
                        // sends null or "".
                        if (category.hiv_consent_form_url != null && category.hiv_consent_form_url != "") {
                            screen.appPreferences!!.setStr("hiv_consent_form_url", category.hiv_consent_form_url.toString())
                        }

                        if (category.cytology_consent_form_url != null && category.cytology_consent_form_url != "") {
                            screen.appPreferences!!.setStr("cytology_consent_form_url", category.cytology_consent_form_url.toString())
                        }

                        if (category.privacyPolicy != null && category.privacyPolicy != "") {
                            screen.appPreferences!!.setStr("privacyPolicy", category.privacyPolicy.toString())
                        }

                        if (category.aboutUs != null && category.aboutUs != "") {
                            screen.appPreferences!!.setStr("aboutUs", category.aboutUs.toString())
                        }

                        // The preference key is termsConditions, not the field name, and readers
                        // must use this exact key.
                        if (category.termsAndCondition != null && category.termsAndCondition != "") {
                            screen.appPreferences!!.setStr("termsConditions", category.termsAndCondition.toString())
                        }

                        if (category.referralContent != null && category.referralContent != "") {
                            screen.appPreferences!!.setStr("referralContent", category.referralContent.toString())
                        }

                        // The store links are saved under playStoreLink and appStoreLink, with a
                        // capital S that differs from the field names.
                        if (category.playstoreLink != null && category.playstoreLink != "") {
                            screen.appPreferences!!.setStr("playStoreLink", category.playstoreLink.toString())
                        }

                        if (category.appstoreLink != null && category.appstoreLink != "") {
                            screen.appPreferences!!.setStr("appStoreLink", category.appstoreLink.toString())
                        }

                        // The social and contact keys use mixed spellings (FACEBOOK, Twitter,
                        // INSTAGRAM, PInterest, LinkedIn, GMAIL). Lookups elsewhere must match
                        // these exact strings.
                        if (category.face_book != null && category.face_book != "") {
                            screen.appPreferences!!.setStr("FACEBOOK", category.face_book.toString())
                        }

                        if (category.twitter != null && category.twitter != "") {
                            screen.appPreferences!!.setStr("Twitter", category.twitter.toString())
                        }

                        if (category.instagram != null && category.instagram != "") {
                            screen.appPreferences!!.setStr("INSTAGRAM", category.instagram.toString())
                        }

                        if (category.pinterest != null && category.pinterest != "") {
                            screen.appPreferences!!.setStr("PInterest", category.pinterest.toString())
                        }

                        if (category.linked_in != null && category.linked_in != "") {
                            screen.appPreferences!!.setStr("LinkedIn", category.linked_in.toString())
                        }

                        if (category.email != null && category.email != "") {
                            screen.appPreferences!!.setStr("GMAIL", category.email.toString())
                        }

                        // A non-empty supportNumber writes three keys, and WHATSAPP gets the same
                        // number. MOBILENUMBER takes phone, not supportNumber, and is written only
                        // inside this check and for a non-null phone.
                        if (category.supportNumber != null && category.supportNumber != "") {
                            screen.appPreferences!!.setStr("supportNumber", category.supportNumber.toString())
                            screen.appPreferences!!.setStr("WHATSAPP", category.supportNumber.toString())
                            if (category.phone != null) screen.appPreferences!!.setStr("MOBILENUMBER", category.phone.toString())
                        }

                        // The remaining content fields follow the keep-previous rule: each is
                        // written only when non-null and non-empty, under a key equal to its field
                        // name.
                        if (category.why_belnerix != null && category.why_belnerix != "") {
                            screen.appPreferences!!.setStr("why_belnerix", category.why_belnerix.toString())
                        }

                        if (category.safety_measures != null && category.safety_measures != "") {
                            screen.appPreferences!!.setStr("safety_measures", category.safety_measures.toString())
                        }

                        if (category.faq != null && category.faq != "") {
                            screen.appPreferences!!.setStr("faq", category.faq.toString())
                        }

                        if (category.on_time_arrival != null && category.on_time_arrival != "") {
                            screen.appPreferences!!.setStr("on_time_arrival", category.on_time_arrival.toString())
                        }

                        if (category.good_well != null && category.good_well != "") {
                            screen.appPreferences!!.setStr("good_well", category.good_well.toString())
                        }
                    }

                }
            }
            // Branch 4 caches the buy-one-get-one packages, then renders them. Both the
            // unsuccessful path and onFailure clear the buy1get1packages flag and hide the
            // section.
            4 -> {
                val userToken = c.g(call, "call", response, "response", "authorization")
                if (userToken != null && userToken != "") {
                    c.l(screen.appPreferences, userToken, "USERTOKEN")
                }

                if (response.isSuccessful) {

                    try {
                        val myfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/media/com.belnerix.customer/.belneRix/"
                                ), "get_bogo_package.json"
                            )
                        else
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/data/com.belnerix.customer/.belneRix/"
                                ), "get_bogo_package.json"
                            )
                        val rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(Environment.getExternalStoragePublicDirectory(
                                "/Android/media/com.belnerix.customer/.belneRix/"
                            ).absolutePath)
                        else File(Environment.getExternalStoragePublicDirectory(
                            "/Android/data/com.belnerix.customer/.belneRix/"
                        ).absolutePath)
                        if (!rootPath.exists()) {
                            rootPath.mkdirs()
                        }
                        val data = Gson().toJson(response.body())
                        val writer = FileOutputStream(myfile)

                        writer.use { it.write(data.toByteArray()) }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // This sits outside the try, so rendering happens whether or not the cache
                    // write succeeded. The body must be a PackageOutput.
                    screen.showBogoPackages(response.body()!! as PackageOutput)
                } else {
                    screen.appPreferences!!.setBool("buy1get1packages", false)
                    screen.activityHomeScreenBinding.bogoListPackageLayout.visibility = View.GONE
                }
            }
            // Branch 5 resolves the current city. Only a non-null cityList with an id that is
            // neither null nor 0 leads on to content. A null body, null cityList, null or zero id,
            // or an unsuccessful response all store CITYID 0 and hide the scroll view.
            5 -> {
                val userToken = c.g(call, "call", response, "response", "authorization")
                if (userToken != null && userToken != "") {
                    c.l(screen.appPreferences, userToken, "USERTOKEN")
                }

                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val getCity = (response.body()!! as SingleCityDetailsOutput).cityList
                        if (getCity != null) {
                            // For example, an id of 12 stores 12 and continues, while an id of 0
                            // takes the else branch below, which resets to 0 and shows the
                            // placeholder.
                            if (getCity.id != null && getCity.id?.toInt() != 0) {
                                screen.activityHomeScreenBinding.scrollView.visibility = View.VISIBLE
                                screen.activityHomeScreenBinding.placeHolder.visibility = View.GONE
                                screen.appPreferences!!.setInt("CITYID", getCity.id!!)
                                // hasNetwork returns a nullable Boolean. Only true counts as
                                // connected, and null or false both take the offline path.
                                val isConnected: Boolean? = ApiUtils.hasNetwork(screen)
                                if (isConnected == true) {
                                    screen.activityHomeScreenBinding.refreshPage.isRefreshing = false
                                    try {
                                        // This chains the app-settings request back into this
                                        // class as branch 3, so preferences are refreshed after
                                        // every valid city. The catch covers only exceptions
                                        // thrown while building or enqueuing the call. A failed
                                        // request reaches onFailure branch 3, which does nothing.
                                        ApiUtils.getApiService().getAppSettings().enqueue(HomeApiCallback(screen, 3))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // The no-argument Handler posts to the current thread's
                                    // looper, so HomeStepTask with 8 runs at least 50 ms later.
                                    // That is after showCurrentMembershipPlan below, which runs
                                    // synchronously.
                                    Handler().postDelayed(HomeStepTask(screen, 8), 50)

                                    screen.showCurrentMembershipPlan()

                                } else {
                                    // Offline: fill the dialog with the default texts, then override them
                                    val lifecycle = screen.lifecycle
                                    // In this offline path CITYID is already stored and the scroll
                                    // view is already visible, but the refresh indicator is left
                                    // as it is.
                                    val signal = DialogPropertiesSignal(0)
                                    signal.a = null
                                    signal.d(screen.getString(R.string.default_title))
                                    signal.c(screen.getString(R.string.default_message))
                                    signal.d = true
                                    signal.h(screen.getString(R.string.please_turn_on))
                                    signal.i(screen.getString(R.string.wifi))
                                    signal.b(screen.getString(R.string.mobile_data))
                                    signal.f(screen.getString(R.string.default_title))
                                    signal.e(screen.getString(R.string.default_airplane_mode_message))
                                    signal.g(screen.getString(R.string.please_turn_off))
                                    signal.a(screen.getString(R.string.airplane_mode))
                                    signal.l = true

                                    signal.a = HomeScreenResponseCallback(screen, 4)
                                    signal.b = "No Internet"
                                    signal.c = "Check your Internet connection and try again"
                                    signal.d = true
                                    signal.e = "Please turn on"
                                    signal.f = "Wifi"
                                    signal.g = "Mobile data"
                                    signal.h = "No Internet"
                                    signal.i = "You have turned on the airplane mode."
                                    signal.j = "Please turn off"
                                    signal.k = "Airplane mode"
                                    signal.l = true

                                    // The dialog is built with the screen's lifecycle and not kept
                                    // in a variable.
                                    NoInternetDialogSignal(screen, lifecycle, signal)
                                }

                            } else {
                                // A null or zero id resets CITYID to 0, stops refreshing, and
                                // swaps the content for the placeholder.
                                screen.appPreferences!!.setInt("CITYID", 0)
                                screen.activityHomeScreenBinding.refreshPage.isRefreshing = false
                                screen.activityHomeScreenBinding.scrollView.visibility = View.GONE
                                screen.activityHomeScreenBinding.placeHolder.visibility = View.VISIBLE
                            }
                        } else {
                            // Same reset, for a response whose cityList is null.
                            screen.appPreferences!!.setInt("CITYID", 0)
                            screen.activityHomeScreenBinding.refreshPage.isRefreshing = false
                            screen.activityHomeScreenBinding.scrollView.visibility = View.GONE
                            screen.activityHomeScreenBinding.placeHolder.visibility = View.VISIBLE
                        }
                    } else {
                        // Same reset, for a successful response with a null body.
                        screen.appPreferences!!.setInt("CITYID", 0)
                        screen.activityHomeScreenBinding.refreshPage.isRefreshing = false
                        screen.activityHomeScreenBinding.scrollView.visibility = View.GONE
                        screen.activityHomeScreenBinding.placeHolder.visibility = View.VISIBLE
                    }
                } else {
                    screen.appPreferences!!.setInt("CITYID", 0)
                    screen.activityHomeScreenBinding.refreshPage.isRefreshing = false
                    screen.activityHomeScreenBinding.scrollView.visibility = View.GONE

                    // A status from 500 to 599 shows the server error layout instead of the
                    // placeholder. For example, 503 shows the server error, while 404 shows the
                    // placeholder. serverErrorLayout is only changed on this path, so other
                    // outcomes leave its visibility unchanged.
                    val resource = response.code()
                    if (500 <= resource && resource < 600) {
                        screen.activityHomeScreenBinding.serverErrorLayout.visibility = View.VISIBLE
                        screen.activityHomeScreenBinding.placeHolder.visibility = View.GONE
                    } else {
                        screen.activityHomeScreenBinding.placeHolder.visibility = View.VISIBLE
                        screen.activityHomeScreenBinding.serverErrorLayout.visibility = View.GONE
                    }
                }
            }
            // Branch 6 caches the most-searched lab tests, then renders them. An unsuccessful
            // response or a failure hides that section.
            6 -> {
                val userToken = c.g(call, "call", response, "response", "authorization")
                if (userToken != null && userToken != "") {
                    c.l(screen.appPreferences, userToken, "USERTOKEN")
                }

                if (response.isSuccessful) {

                    try {
                        val myfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/media/com.belnerix.customer/.belneRix/"
                                ), "get_most_searched_lab_tests.json"
                            )
                        else
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/data/com.belnerix.customer/.belneRix/"
                                ), "get_most_searched_lab_tests.json"
                            )
                        val rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(Environment.getExternalStoragePublicDirectory(
                                "/Android/media/com.belnerix.customer/.belneRix/"
                            ).absolutePath)
                        else File(Environment.getExternalStoragePublicDirectory(
                            "/Android/data/com.belnerix.customer/.belneRix/"
                        ).absolutePath)
                        if (!rootPath.exists()) {
                            rootPath.mkdirs()
                        }
                        val data = Gson().toJson(response.body())
                        val writer = FileOutputStream(myfile)

                        writer.use { it.write(data.toByteArray()) }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // Rendering happens after the cache attempt, whether or not it succeeded. The
                    // body must be a LabTestOutput.
                    screen.showMostSearchedLabTests(response.body()!! as LabTestOutput)
                } else {
                    screen.activityHomeScreenBinding.mostSearchedLabTestLayout.visibility = View.GONE
                }
            }
            else -> {
                // Any unmatched id lands here. It writes the same file name as branch 1, so
                // whichever of the two succeeds last defines the file's contents.
                val userToken = c.g(call, "call", response, "response", "authorization")
                if (userToken != null && userToken != "") {
                    c.l(screen.appPreferences, userToken, "USERTOKEN")
                }

                if (response.isSuccessful) {

                    try {
                        val myfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/media/com.belnerix.customer/.belneRix/"
                                ), "get_top_selling_lab_tests.json"
                            )
                        else
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    "/Android/data/com.belnerix.customer/.belneRix/"
                                ), "get_top_selling_lab_tests.json"
                            )
                        val rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            File(Environment.getExternalStoragePublicDirectory(
                                "/Android/media/com.belnerix.customer/.belneRix/"
                            ).absolutePath)
                        else File(Environment.getExternalStoragePublicDirectory(
                            "/Android/data/com.belnerix.customer/.belneRix/"
                        ).absolutePath)
                        if (!rootPath.exists()) {
                            rootPath.mkdirs()
                        }
                        val data = Gson().toJson(response.body())
                        val writer = FileOutputStream(myfile)

                        writer.use { it.write(data.toByteArray()) }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // The body must be a LabTestOutput. Rendering runs even when the write above
                    // failed.
                    screen.showTopSellingLabTests(response.body()!! as LabTestOutput)
                } else {
                    screen.activityHomeScreenBinding.topSellingTestLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * This runs when no HTTP response was received, and c.g and c.l are not called here. Branches
     * 0 to 3 do nothing, so a failed settings or load request leaves stored preferences and the
     * current UI as they were.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when(this.callbackId) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
            4 -> {
                // This mirrors the unsuccessful-response path of branch 4, so the flag and the
                // hidden section are the same whether the server rejected the request or it never
                // completed.
                screen.appPreferences!!.setBool("buy1get1packages", false)
                screen.activityHomeScreenBinding.bogoListPackageLayout.visibility = View.GONE
            }
            5 -> {
                // This matches the reset used for an empty or invalid city, but unlike a 5xx
                // response it never shows the server error layout.
                screen.appPreferences!!.setInt("CITYID", 0)
                screen.activityHomeScreenBinding.refreshPage.isRefreshing = false
                screen.activityHomeScreenBinding.scrollView.visibility = View.GONE
                screen.activityHomeScreenBinding.placeHolder.visibility = View.VISIBLE
            }
            6 -> {
                // This hides the most-searched section, the same as an unsuccessful response in
                // branch 6.
                screen.activityHomeScreenBinding.mostSearchedLabTestLayout.visibility = View.GONE
            }
            else -> {
                // Failures for any unmatched id hide the top-selling section, matching the else
                // branch of onResponse.
                screen.activityHomeScreenBinding.topSellingTestLayout.visibility = View.GONE
            }
        }
    }
}
