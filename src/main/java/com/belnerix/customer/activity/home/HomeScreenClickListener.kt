/*
 * Handles every click on the home screen through one listener, where `clickId` picks a branch in
 * `onClick` and some branches hand off to private helpers. Most branches follow the same steps.
 * They check connectivity and stop with a message when offline. They record the click with
 * Firebase Analytics, the CallbackDispatcher logger and AppsFlyer inside a try that prints any
 * failure. Then they start the target activity on `screen` and apply the slide-left transition.
 * Login-gated branches read the `New_AppLogin` flag from `screen.appPreferences` and otherwise
 * send the user to LoginActivity, usually finishing home. Some branches build bottom-sheet
 * dialogs, change the home layout or run `HomeStepTask` work, and search clicks are debounced
 * through `screen.mLastClickTime`.
 */
package com.belnerix.customer.activity.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.DismissDialogClickListener
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.HashMap

class HomeScreenClickListener(
    @JvmField val screen: HomeMainScreen,
    // Selects which home-screen control this listener serves
    @JvmField val clickId: Int
) : View.OnClickListener {

    /**
     * Dispatches only on `clickId`. The inline branches ignore the clicked view, and the private
     * helpers receive it but read everything they use from `screen`. Every branch ends in
     * `return`, so exactly one branch runs per click. Values 0 to 27 each have their own branch,
     * and any other value, for example -1 or 28, falls through to the else branch. Android
     * delivers clicks on the main thread, so every branch runs there.
     */
    override fun onClick(view: View?) {
        // Local alias for `screen`. The inline branches use `home` and the helpers use `screen`,
        // and both refer to the same activity.
        val home = screen
        when (clickId) {
            0 -> {
                // Notifications, or login when signed out
                val now0 = HomeMainScreen.DEFAULT_INT.toInt()
                // Any result from `hasNetwork` other than true counts as offline. This check runs
                // before the login check, so an offline user who is signed out sees the
                // connectivity message and is not sent to login.
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    // Shows the connectivity message through CheckoutUtils, passing the activity
                    // twice along with a fresh Toast. The same call with the same arguments guards
                    // most branches and helpers in this class.
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    // Returning here keeps both the login screen and the notification screen from
                    // opening while offline.
                    return
                }

                // `!!` throws NullPointerException if `appPreferences` is still null. The branch
                // therefore depends on the activity having set it before any click can arrive.
                val pref0 = home.appPreferences!!
                // `New_AppLogin` is the signed-in flag read by every login-gated path in this
                // class. When it is false, the user goes to LoginActivity instead of
                // notifications.
                if (!pref0.getBool("New_AppLogin")) {
                    val loginIntent = Intent(home, com.belnerix.customer.activity.user.login.LoginActivity::class.java)
                    // The `screen` extra with the value HomeScreen is also passed by
                    // `openUserProfile`. The signed-out paths of `showCallSupportOrLogin` and the
                    // `openWhatsApp` fallback start LoginActivity with no extras.
                    loginIntent.putExtra("screen", "HomeScreen")
                    home.startActivity(loginIntent)
                    // Finishing removes the home activity from the back stack, so Back from the
                    // login screen does not return here. The notification path below leaves home
                    // open.
                    home.finish()
                    // `overridePendingTransition` only affects the transition when it is called
                    // right after `startActivity` or `finish`. That is why every navigation in
                    // this class calls it last.
                    home.overridePendingTransition(
                        R.anim.animate_slide_left_enter,
                        R.anim.animate_slide_left_exit
                    )
                    return
                }

                // Reached only when the device is online and the user is signed in. This branch
                // records no analytics event, and NotificationActivity opens on top of home, so
                // Back returns to it.
                val nIntent = Intent(home, NotificationActivity::class.java)
                home.startActivity(nIntent)
                home.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
                return
            }

            1 -> {
                // click_checkout_home_screen
                val now1 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                // Each logged branch sends its event to three sinks in turn: Firebase with no
                // parameters, the logger from `CallbackDispatcher.createLogger` with a Bundle, and
                // AppsFlyer with a map. One catch covers all three. A failure in an earlier sink
                // skips the later ones, but it never stops the navigation that follows the try.
                try {
                    val firebaseAnalytics1 = FirebaseAnalytics.getInstance(home)
                    firebaseAnalytics1.logEvent("click_checkout_home_screen", null)
                    val logger1 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    // The Bundle and the map carry the same two keys, a date stamp and a time
                    // stamp from ApiUtils. Each stamp is fetched again for the map rather than
                    // copied from the Bundle.
                    val b1 = Bundle()
                    b1.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b1.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger1.logEvent2("click_checkout_home_screen", b1)
                    val p10 = HashMap<String, Any>()
                    p10.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p10.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    // AppsFlyer receives the application context, while Firebase and the logger
                    // receive the activity itself.
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_checkout_home_screen", p10)
                } catch (e1: java.lang.Exception) {
                    e1.printStackTrace()
                }

                // Checkout opens without finishing home, so Back returns here. Case 15 opens the
                // same screen without the connectivity check and without analytics.
                val ci = Intent(home, com.belnerix.customer.activity.checkout.CheckoutActivity::class.java)
                home.startActivity(ci)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            2 -> {
                // Upload prescription, or ask the user to log in first
                val pref2 = home.appPreferences!!
                // This branch has no connectivity check. A signed-in user is logged and sent on
                // even when offline, and a signed-out user gets the prompt dialog.
                if (pref2.getBool("New_AppLogin")) {
                    try {
                        val firebaseAnalytics3 = FirebaseAnalytics.getInstance(home)
                        firebaseAnalytics3.logEvent("click_upload_prescription_home_screen", null)
                        val logger2 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                        val b2 = Bundle()
                        b2.putString(
                            "fb_mobile_date",
                            com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                        )
                        b2.putString(
                            "fb_mobile_time",
                            com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                        )
                        logger2.logEvent2("click_upload_prescription_home_screen", b2)
                        val p11 = HashMap<String, Any>()
                        p11.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                        p11.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                        AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_upload_prescription_home_screen", p11)
                    } catch (e2: java.lang.Exception) {
                        e2.printStackTrace()
                    }
                    // Finishing home after starting the upload screen removes it from the back
                    // stack. The checkout, search and list branches leave home open instead.
                    home.startActivity(Intent(home, com.belnerix.customer.activity.prescription.UploadPrescriptionActivity::class.java))
                    home.finish()
                    home.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                    return
                }

                // Signed-out path. It builds a login prompt dialog bound to the activity, which a
                // Dialog needs for its window, instead of navigating anywhere.
                val mDialog = android.app.Dialog(home)
                // Sets the layout and a full-width window, then the bottom-sheet animation
                ch.qos.logback.core.subst.c.c(
                    -1,
                    -2,
                    mDialog,
                    ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, mDialog, mDialog.getWindow())
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                // Being cancelable lets Back dismiss the prompt without choosing either button.
                mDialog.setCancelable(true)

                // These lookups must come after the layout setup above, because the views exist
                // only once the dialog has its content. `!!` throws if `dialog_ques_screen` lacks
                // any of the three ids.
                val yes_btn = mDialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.yes_btn)!!

                val no_btn = mDialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.no_btn)!!
                val question1 = mDialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.question1)!!

                // The prompt text comes from resources. Its first character is upper-cased using
                // the device's default locale, so text that already starts with a capital is left
                // unchanged.
                val question = home.getResources().getString(R.string.login_to_add_upload_your_prescription_tests_list)
                question1.setText(question.capitalize(java.util.Locale.getDefault()))
                // Later is wired to a DismissDialogClickListener built with 18. Login is wired to
                // a DialogClickListener that receives both the dialog and the activity, along with
                // 1.
                no_btn.setOnClickListener(DismissDialogClickListener(mDialog, 18))
                // The button labels are set in code, so they replace whatever text the layout
                // declares for these two views.
                yes_btn.setText(home.getResources().getString(R.string.login))
                no_btn.setText(home.getResources().getString(R.string.later))
                yes_btn.setOnClickListener(DialogClickListener(mDialog, home, 1))
                // `show()` can throw when the activity's window is no longer valid, for example a
                // BadTokenException while the activity is finishing. Each catch only prints the
                // trace, so a failed show leaves the click with no visible effect. Catches are
                // tried in order, so the narrower types must stay above RuntimeException and
                // Exception or they would never be matched by name.
                try {
                    mDialog.show()
                } catch (e: android.view.WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: java.lang.IllegalStateException) {
                    e.printStackTrace()
                } catch (e: java.lang.RuntimeException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return
            }

            3 -> {
                // click_search_screen_home_screen, ignoring clicks within a second of the last one
                val now3 = HomeMainScreen.DEFAULT_INT.toInt()
                // Drops a click that comes less than 1000 ms after the stored time. Example: the
                // last accepted click was at 5,000 ms and the next comes at 5,600 ms, so 600 <
                // 1000 and it returns without updating `mLastClickTime`. A click at 6,050 ms is
                // then 1,050 apart and is accepted. `elapsedRealtime` counts from boot, so changes
                // to the wall clock do not move the window.
                if (android.os.SystemClock.elapsedRealtime() - home.mLastClickTime < 1000) return
                // The time is stored before the connectivity check, so an offline click still
                // starts a new one-second window. `mLastClickTime` lives on the activity, so any
                // code reading it shares this window.
                home.mLastClickTime = android.os.SystemClock.elapsedRealtime()

                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics4 = FirebaseAnalytics.getInstance(home)
                    firebaseAnalytics4.logEvent("click_search_screen_home_screen", null)
                    val logger3 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b3 = Bundle()
                    b3.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b3.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger3.logEvent2("click_search_screen_home_screen", b3)
                    val p12 = HashMap<String, Any>()
                    p12.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p12.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_search_screen_home_screen", p12)
                } catch (e3: java.lang.Exception) {
                    e3.printStackTrace()
                }

                // Search opens on top of home without finishing it. Case 18, `openSearch`, opens
                // the same screen with the same event name but skips the debounce.
                val sIntent = Intent(home, com.belnerix.customer.activity.home.subScreen.SearchScreenActivity::class.java)
                home.startActivity(sIntent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            4 -> {
                // packages_popular_view_all
                val now4 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics5 = FirebaseAnalytics.getInstance(home)
                    // All three sinks receive the same name here. In cases 6, 7, 8, 11, 12 and 16,
                    // Firebase gets a shorter name than the one sent to the logger and AppsFlyer.
                    firebaseAnalytics5.logEvent("click_popular_package_all_home_screen", null)
                    val logger4 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b4 = Bundle()
                    b4.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b4.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger4.logEvent2("click_popular_package_all_home_screen", b4)
                    val p13 = HashMap<String, Any>()
                    p13.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p13.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_popular_package_all_home_screen", p13)
                } catch (e4: java.lang.Exception) {
                    e4.printStackTrace()
                }

                // Cases 4 to 8 all open PackageViewallActivity and differ only in the `type`
                // extra: popular, topSelling, most_search, frequent_list or bogo_list.
                val intent = Intent(home, com.belnerix.customer.activity.home.listScreen.PackageViewallActivity::class.java)
                intent.putExtra("type", "popular")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            5 -> {
                // packages_top_selling_view_all
                val now5 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics6 = FirebaseAnalytics.getInstance(home)
                    // Case 13 and `openTopSellingFavouriteLabTests` report this same event name,
                    // so these three clicks arrive in analytics under one name.
                    firebaseAnalytics6.logEvent("click_top_package_all_home_screen", null)
                    val logger5 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b5 = Bundle()
                    b5.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b5.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger5.logEvent2("click_top_package_all_home_screen", b5)
                    val p14 = HashMap<String, Any>()
                    p14.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p14.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_top_package_all_home_screen", p14)
                } catch (e5: java.lang.Exception) {
                    e5.printStackTrace()
                }

                val intent = Intent(home, com.belnerix.customer.activity.home.listScreen.PackageViewallActivity::class.java)
                // topSelling is also the value that case 13 and `openTopSellingFavouriteLabTests`
                // pass to the favourites screens.
                intent.putExtra("type", "topSelling")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            6 -> {
                // most_search_package_view_all
                val now6 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics7 = FirebaseAnalytics.getInstance(home)
                    // Firebase receives `click_most_search_package`, while the logger and
                    // AppsFlyer receive the same name with `_all_home_screen` appended.
                    firebaseAnalytics7.logEvent("click_most_search_package", null)
                    val logger6 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b6 = Bundle()
                    b6.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b6.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger6.logEvent2("click_most_search_package_all_home_screen", b6)
                    val p15 = HashMap<String, Any>()
                    p15.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p15.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_most_search_package_all_home_screen", p15)
                } catch (e6: java.lang.Exception) {
                    e6.printStackTrace()
                }

                val intent = Intent(home, com.belnerix.customer.activity.home.listScreen.PackageViewallActivity::class.java)
                // most_search is also passed by case 11, there to the lab-test list screen.
                intent.putExtra("type", "most_search")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            7 -> {
                // frequent_list_package_view_all
                val now7 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics8 = FirebaseAnalytics.getInstance(home)
                    // As in case 6, the Firebase name lacks the `_all_home_screen` suffix that the
                    // other two sinks receive.
                    firebaseAnalytics8.logEvent("click_frequent_list_package", null)
                    val logger7 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b7 = Bundle()
                    b7.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b7.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger7.logEvent2("click_frequent_list_package_all_home_screen", b7)
                    val p16 = HashMap<String, Any>()
                    p16.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p16.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_frequent_list_package_all_home_screen", p16)
                } catch (e7: java.lang.Exception) {
                    e7.printStackTrace()
                }

                val intent = Intent(home, com.belnerix.customer.activity.home.listScreen.PackageViewallActivity::class.java)
                // frequent_list is the same string that case 12 sends to the lab-test list screen.
                intent.putExtra("type", "frequent_list")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            8 -> {
                // bogo_package_view_all
                val now8 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics9 = FirebaseAnalytics.getInstance(home)
                    // The Firebase name again lacks the suffix used for the logger and AppsFlyer.
                    firebaseAnalytics9.logEvent("click_bogo_list_package", null)
                    val logger8 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b8 = Bundle()
                    b8.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b8.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger8.logEvent2("click_bogo_list_package_all_home_screen", b8)
                    val p17 = HashMap<String, Any>()
                    p17.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p17.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_bogo_list_package_all_home_screen", p17)
                } catch (e8: java.lang.Exception) {
                    e8.printStackTrace()
                }

                val intent = Intent(home, com.belnerix.customer.activity.home.listScreen.PackageViewallActivity::class.java)
                // bogo_list is also the type that `openBogoLabTestViewAll`, case 16, passes to the
                // lab-test list screen.
                intent.putExtra("type", "bogo_list")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            9 -> {
                // lab_popular_view_all
                val now9 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics10 = FirebaseAnalytics.getInstance(home)
                    firebaseAnalytics10.logEvent("click_popular_labtest_all_home_screen", null)
                    val logger9 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b9 = Bundle()
                    b9.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b9.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger9.logEvent2("click_popular_labtest_all_home_screen", b9)
                    val p18 = HashMap<String, Any>()
                    p18.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p18.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_popular_labtest_all_home_screen", p18)
                } catch (e9: java.lang.Exception) {
                    e9.printStackTrace()
                }

                // Cases 9 to 12 mirror cases 4 to 7, with LabTestViewallActivity as the target and
                // lab-test event names. Here all three sinks receive
                // `click_popular_labtest_all_home_screen`.
                val intent = Intent(home, com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity::class.java)
                intent.putExtra("type", "popular")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            10 -> {
                // lab_top_selling_view_all
                val now10 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics11 = FirebaseAnalytics.getInstance(home)
                    firebaseAnalytics11.logEvent("click_top_labtest_all_home_screen", null)
                    val logger10 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b10 = Bundle()
                    b10.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b10.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger10.logEvent2("click_top_labtest_all_home_screen", b10)
                    val p19 = HashMap<String, Any>()
                    p19.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p19.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_top_labtest_all_home_screen", p19)
                } catch (e10: java.lang.Exception) {
                    e10.printStackTrace()
                }

                val intent = Intent(home, com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity::class.java)
                // Same topSelling string as case 5, but sent to the lab-test list screen.
                intent.putExtra("type", "topSelling")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            11 -> {
                // most_search_labtest_view_all
                val now11 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics12 = FirebaseAnalytics.getInstance(home)
                    // Firebase receives `click_most_search_labtest`, while the other two sinks
                    // receive the `_all_home_screen` form.
                    firebaseAnalytics12.logEvent("click_most_search_labtest", null)
                    val logger11 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b11 = Bundle()
                    b11.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b11.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger11.logEvent2("click_most_search_labtest_all_home_screen", b11)
                    val p20 = HashMap<String, Any>()
                    p20.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p20.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_most_search_labtest_all_home_screen", p20)
                } catch (e11: java.lang.Exception) {
                    e11.printStackTrace()
                }

                val intent = Intent(home, com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity::class.java)
                intent.putExtra("type", "most_search")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            12 -> {
                // frequent_list_labtest_view_all
                val now12 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics13 = FirebaseAnalytics.getInstance(home)
                    // The Firebase name lacks the suffix that the logger and AppsFlyer receive.
                    firebaseAnalytics13.logEvent("click_frequent_list_labtest", null)
                    val logger12 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b12 = Bundle()
                    b12.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b12.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger12.logEvent2("click_frequent_list_labtest_all_home_screen", b12)
                    val p21 = HashMap<String, Any>()
                    p21.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p21.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_frequent_list_labtest_all_home_screen", p21)
                } catch (e12: java.lang.Exception) {
                    e12.printStackTrace()
                }

                val intent = Intent(home, com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity::class.java)
                intent.putExtra("type", "frequent_list")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            13 -> {
                // fav_top_selling_package_view_all
                val now13 = HomeMainScreen.DEFAULT_INT.toInt()
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                try {
                    val firebaseAnalytics14 = FirebaseAnalytics.getInstance(home)
                    // Reports the same event name as case 5, although this branch opens the
                    // favourite packages screen rather than the package list.
                    firebaseAnalytics14.logEvent("click_top_package_all_home_screen", null)
                    val logger13 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(home)
                    val b13 = Bundle()
                    b13.putString(
                        "fb_mobile_date",
                        com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                    )
                    b13.putString(
                        "fb_mobile_time",
                        com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                    )
                    logger13.logEvent2("click_top_package_all_home_screen", b13)
                    val p22 = HashMap<String, Any>()
                    p22.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                    p22.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                    AppsFlyerLib.getInstance().logEvent(home.applicationContext, "click_top_package_all_home_screen", p22)
                } catch (e13: java.lang.Exception) {
                    e13.printStackTrace()
                }

                // FavouritePackagesScreenActivity is started with type topSelling. Case 14 starts
                // FavouriteLabTestsScreenActivity the same way.
                val intent = Intent(home, com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity::class.java)
                intent.putExtra("type", "topSelling")
                home.startActivity(intent)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            14 -> {
                // fav_top_selling_test_view_all
                openTopSellingFavouriteLabTests(view)
                return
            }

            15 -> {
                // home_checkout_screen (without logging)
                val now15 = HomeMainScreen.DEFAULT_INT.toInt()
                // No connectivity check and no analytics here, so checkout opens even when
                // offline, unlike case 1.
                val ci15 = Intent(home, com.belnerix.customer.activity.checkout.CheckoutActivity::class.java)
                home.startActivity(ci15)
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            16 -> {
                // lab_bogo_view_all
                openBogoLabTestViewAll(view)
                return
            }

            17 -> {
                // home_orders_screen (without logging)
                val now17 = HomeMainScreen.DEFAULT_INT.toInt()

                // Orders require connectivity but record no analytics event and do not read the
                // login flag.
                if (com.belnerix.customer.json.ApiUtils.hasNetwork(home) != true) {
                    com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                        home,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(home),
                        home
                    )
                    return
                }

                val orderIntent = Intent(home, com.belnerix.customer.activity.orders.ActiveOrdersActivity::class.java)
                home.startActivity(orderIntent)
                home.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
                return
            }

            18 -> {
                // home_search_screen
                openSearch(view)
                return
            }

            19 -> {
                // Customer support call dialog, or login when signed out
                showCallSupportOrLogin(view)
                return
            }

            20 -> {
                // home_account_screen
                openUserProfile(view)
                return
            }

            21 -> {
                // home_medical_package_tabs
                openPackageTabs(view)
                return
            }

            22 -> {
                // home_labtest_tabs
                openLabTestTabs(view)
                return
            }

            23 -> {
                // home_location_screen (without logging)
                val now23 = HomeMainScreen.DEFAULT_INT.toInt()
                // Passes `from`=1 to SelectLocation and finishes home. `openLocationSelect`, case
                // 26, runs the same steps, so the two cases behave identically.
                val i = Intent(home, com.belnerix.customer.activity.location.SelectLocation::class.java)
                i.putExtra("from", "1")
                home.startActivity(i)
                home.finish()
                home.overridePendingTransition(
                    com.belnerix.customer.R.anim.animate_slide_left_enter,
                    com.belnerix.customer.R.anim.animate_slide_left_exit
                )
                return
            }

            24 -> {
                // runnableShowContentView
                showContentView(view)
                return
            }

            25 -> {
                // runOnUiThread task (without logging)
                runOnUiThreadTask(view)
                return
            }

            26 -> {
                // home_location_screen (without logging)
                openLocationSelect(view)
                return
            }

            27 -> {
                // WhatsApp chat (without logging)
                openWhatsApp(view)
                return
            }

            else -> {
                // Posts a task to the scroll view
                val scrollView = home.activityHomeScreenBinding.scrollView
                // `post` queues HomeStepTask(home, 4) on the main thread, so it runs only after
                // this click handler and any messages already queued ahead of it. Case 25 instead
                // runs its task at once.
                scrollView.post(HomeStepTask(home, 4))
                return
            }
        }
    }

    /**
     * Case 14. It follows the usual order: stop when offline, record
     * `click_top_package_all_home_screen` on all three sinks, then open
     * FavouriteLabTestsScreenActivity with type topSelling on top of home.
     */
    private fun openTopSellingFavouriteLabTests(view: View?) {
        val now = HomeMainScreen.DEFAULT_INT.toInt()
        if (com.belnerix.customer.json.ApiUtils.hasNetwork(screen) != true) {
            com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                screen,
                R.string.please_check_your_internet_connection,
                "getString(...)",
                Toast(screen),
                screen
            )
            return
        }

        try {
            val firebaseAnalytics15 = FirebaseAnalytics.getInstance(screen)
            firebaseAnalytics15.logEvent("click_top_package_all_home_screen", null)
            val logger14 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(screen)
            val b14 = Bundle()
            b14.putString(
                "fb_mobile_date",
                com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
            )
            b14.putString(
                "fb_mobile_time",
                com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
            )
            logger14.logEvent2("click_top_package_all_home_screen", b14)
            val p23 = HashMap<String, Any>()
            p23.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
            p23.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
            AppsFlyerLib.getInstance().logEvent(screen.applicationContext, "click_top_package_all_home_screen", p23)
        } catch (e14: java.lang.Exception) {
            e14.printStackTrace()
        }

        val intent = Intent(screen, com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity::class.java)
        intent.putExtra("type", "topSelling")
        screen.startActivity(intent)
        screen.overridePendingTransition(
            com.belnerix.customer.R.anim.animate_slide_left_enter,
            com.belnerix.customer.R.anim.animate_slide_left_exit
        )
    }

    /**
     * Case 16. After the connectivity check and the three analytics calls, it opens
     * LabTestViewallActivity with bogo_list, mirroring case 8 for packages.
     */
    private fun openBogoLabTestViewAll(view: View?) {
        val now = HomeMainScreen.DEFAULT_INT.toInt()
        if (com.belnerix.customer.json.ApiUtils.hasNetwork(screen) != true) {
            com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                screen,
                R.string.please_check_your_internet_connection,
                "getString(...)",
                Toast(screen),
                screen
            )
            return
        }

        try {
            val firebaseAnalytics16 = FirebaseAnalytics.getInstance(screen)
            // Firebase receives `click_bogo_list_labtest`, while the logger and AppsFlyer receive
            // the `_all_home_screen` form.
            firebaseAnalytics16.logEvent("click_bogo_list_labtest", null)
            val logger15 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(screen)
            val b15 = Bundle()
            b15.putString(
                "fb_mobile_date",
                com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
            )
            b15.putString(
                "fb_mobile_time",
                com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
            )
            logger15.logEvent2("click_bogo_list_labtest_all_home_screen", b15)
            val p24 = HashMap<String, Any>()
            p24.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
            p24.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
            AppsFlyerLib.getInstance().logEvent(screen.applicationContext, "click_bogo_list_labtest_all_home_screen", p24)
        } catch (e15: java.lang.Exception) {
            e15.printStackTrace()
        }

        val intent = Intent(screen, com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity::class.java)
        intent.putExtra("type", "bogo_list")
        screen.startActivity(intent)
        screen.overridePendingTransition(
            com.belnerix.customer.R.anim.animate_slide_left_enter,
            com.belnerix.customer.R.anim.animate_slide_left_exit
        )
    }

    /**
     * Case 18. Same connectivity check, event name and target as case 3, but without the
     * one-second debounce and without touching `mLastClickTime`.
     */
    private fun openSearch(view: View?) {
        val now = HomeMainScreen.DEFAULT_INT.toInt()

        if (com.belnerix.customer.json.ApiUtils.hasNetwork(screen) != true) {
            com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                screen,
                R.string.please_check_your_internet_connection,
                "getString(...)",
                Toast(screen),
                screen
            )
            return
        }

        try {
            val firebaseAnalytics9 = FirebaseAnalytics.getInstance(screen)
            firebaseAnalytics9.logEvent("click_search_screen_home_screen", null)
            val logger9 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(screen)
            val b0 = Bundle()
            b0.putString(
                "fb_mobile_date",
                com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
            )
            b0.putString(
                "fb_mobile_time",
                com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
            )
            logger9.logEvent2("click_search_screen_home_screen", b0)
            val p17 = HashMap<String, Any>()
            p17.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
            p17.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
            AppsFlyerLib.getInstance().logEvent(screen.applicationContext, "click_search_screen_home_screen", p17)
        } catch (e0: java.lang.Exception) {
            e0.printStackTrace()
        }

        val sIntent = Intent(screen, com.belnerix.customer.activity.home.subScreen.SearchScreenActivity::class.java)
        screen.startActivity(sIntent)
        screen.overridePendingTransition(
            R.anim.animate_slide_left_enter,
            R.anim.animate_slide_left_exit
        )
    }

    /**
     * Case 19. When offline it stops at the connectivity message. Signed-in users get the
     * support-call bottom sheet. Signed-out users get a toast and are sent to login, with home
     * finished.
     */
    private fun showCallSupportOrLogin(view: View?) {
        val now0 = HomeMainScreen.DEFAULT_INT.toInt()
        if (com.belnerix.customer.json.ApiUtils.hasNetwork(screen) != true) {
            com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                screen,
                R.string.please_check_your_internet_connection,
                "getString(...)",
                Toast(screen),
                screen
            )
            return
        }

        val pref0 = screen.appPreferences!!
        if (pref0.getBool("New_AppLogin")) {
            // The dialog is created on the activity, which a Dialog needs for a valid window.
            val mDialog0 = android.app.Dialog(screen)
            // Sets the layout and a full-width window, then the bottom-sheet animation
            ch.qos.logback.core.subst.c.c(
                -1,
                -2,
                mDialog0,
                ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, mDialog0, mDialog0.getWindow())
            ).windowAnimations = R.style.BottomSheetDialogAnimation
            mDialog0.setCancelable(true)

            // These lookups must follow the content setup above. `!!` throws if `dialog_call`
            // lacks any of these six ids.
            val title0 = mDialog0.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.title)!!

            val description0 = mDialog0.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.description)!!

            val closeDialog0 = mDialog0.findViewById<android.widget.LinearLayout>(R.id.closeDialog)!!

            val callButton0 = mDialog0.findViewById<android.widget.LinearLayout>(R.id.callButton)!!
            val supportImage0 = mDialog0.findViewById<pl.droidsonroids.gif.GifImageView>(R.id.supportImage)!!
            val loadingImage0 = mDialog0.findViewById<pl.droidsonroids.gif.GifImageView>(R.id.loadingImage)!!

            // Title and description are literal English strings rather than resources, so they
            // stay the same in every locale.
            title0.setText("Customer Support")
            description0.setText("Do you want to connect our customer support")

            // The visibilities are set explicitly: the close control, call button and support gif
            // are shown, and the loading gif is hidden. CallRequestClickListener receives these
            // views together with the dialog and the activity.
            closeDialog0.visibility = View.VISIBLE
            callButton0.visibility = View.VISIBLE
            supportImage0.visibility = View.VISIBLE
            loadingImage0.visibility = View.GONE

            // DismissDialogClickListener gets 17 here and 16 in the `openWhatsApp` fallback.
            // CallRequestClickListener gets 1 here and 0 there. These numbers are the only
            // differences between the two call dialogs built in this class.
            closeDialog0.setOnClickListener(DismissDialogClickListener(mDialog0, 17))
            callButton0.setOnClickListener(
                CallRequestClickListener(
                    1,
                    mDialog0,
                    closeDialog0,
                    callButton0,
                    title0,
                    description0,
                    screen,
                    supportImage0,
                    loadingImage0
                )
            )

            // Show failures are printed and leave the screen unchanged. The return keeps the
            // signed-out path below from also running.
            try {
                mDialog0.show()
            } catch (e: android.view.WindowManager.BadTokenException) {
                e.printStackTrace()
            } catch (e: java.lang.IllegalStateException) {
                e.printStackTrace()
            } catch (e: java.lang.RuntimeException) {
                e.printStackTrace()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return
        }

        // Signed-out path. A toast asks the user to log in, then LoginActivity starts with no
        // extras, unlike cases 0 and 20, and home is finished.
        HomeMainScreen.showCustomToast(Toast(screen), screen.resources.getString(R.string.please_login_the_account), screen)
        val pIntent0 = Intent(screen, com.belnerix.customer.activity.user.login.LoginActivity::class.java)
        screen.startActivity(pIntent0)
        screen.finish()
        screen.overridePendingTransition(
            R.anim.animate_slide_left_enter,
            R.anim.animate_slide_left_exit
        )
    }

    /**
     * Case 20. It checks connectivity first. Signed-in users are logged and sent to
     * UserProfileActivity with `activity`=Home. Signed-out users go to LoginActivity with
     * `screen`=HomeScreen.
     */
    private fun openUserProfile(view: View?) {
        val now = HomeMainScreen.DEFAULT_INT.toInt()
        if (com.belnerix.customer.json.ApiUtils.hasNetwork(screen) != true) {
            com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                screen,
                R.string.please_check_your_internet_connection,
                "getString(...)",
                Toast(screen),
                screen
            )
            return
        }

        val pref = screen.appPreferences!!
        if (pref.getBool("New_AppLogin")) {
            try {
                val firebaseAnalytics7 = FirebaseAnalytics.getInstance(screen)
                firebaseAnalytics7.logEvent("click_user_profile_home_screen", null)
                val logger7 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(screen)
                val b7 = Bundle()
                b7.putString(
                    "fb_mobile_date",
                    com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
                )
                b7.putString(
                    "fb_mobile_time",
                    com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
                )
                logger7.logEvent2("click_user_profile_home_screen", b7)
                val p14 = HashMap<String, Any>()
                p14.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
                p14.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
                AppsFlyerLib.getInstance().logEvent(screen.applicationContext, "click_user_profile_home_screen", p14)
            } catch (e7: java.lang.Exception) {
                e7.printStackTrace()
            }

            val pIntent = Intent(screen, com.belnerix.customer.activity.user.profile.UserProfileActivity::class.java)
            // Home is the value passed under the `activity` key. It is the only extra this profile
            // launch carries.
            pIntent.putExtra("activity", "Home")
            screen.startActivity(pIntent)
        } else {
            val loginIntent = Intent(screen, com.belnerix.customer.activity.user.login.LoginActivity::class.java)
            loginIntent.putExtra("screen", "HomeScreen")
            screen.startActivity(loginIntent)
        }
        // This runs after either branch of the if, so home is finished whether the profile screen
        // or the login screen was started.
        screen.finish()
        screen.overridePendingTransition(
            R.anim.animate_slide_left_enter,
            R.anim.animate_slide_left_exit
        )
    }

    /**
     * Case 21. After the connectivity check and the `click_view_package_home_screen` event, it
     * opens TablayoutActivity with type package.
     */
    private fun openPackageTabs(view: View?) {
        val now = HomeMainScreen.DEFAULT_INT.toInt()
        if (com.belnerix.customer.json.ApiUtils.hasNetwork(screen) != true) {
            com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                screen,
                R.string.please_check_your_internet_connection,
                "getString(...)",
                Toast(screen),
                screen
            )
            return
        }

        try {
            val firebaseAnalytics5 = FirebaseAnalytics.getInstance(screen)
            firebaseAnalytics5.logEvent("click_view_package_home_screen", null)
            val logger5 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(screen)
            val b5 = Bundle()
            b5.putString(
                "fb_mobile_date",
                com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
            )
            b5.putString(
                "fb_mobile_time",
                com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
            )
            logger5.logEvent2("click_view_package_home_screen", b5)
            val p12 = HashMap<String, Any>()
            p12.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
            p12.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
            AppsFlyerLib.getInstance().logEvent(screen.applicationContext, "click_view_package_home_screen", p12)
        } catch (e5: java.lang.Exception) {
            // Printing the trace has its own try. The returns below run only if printing itself
            // throws, so a failed analytics call still falls through to the navigation.
            try {
                e5.printStackTrace()
            } catch (e: java.lang.IndexOutOfBoundsException) {
                e.printStackTrace()
                return
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return
            }
        }

        // Navigation is wrapped as well. An exception from `startActivity`, such as
        // ActivityNotFoundException, is printed and the click then does nothing further.
        try {
            val i = Intent(screen, com.belnerix.customer.activity.home.subScreen.TablayoutActivity::class.java)
            // The `type` extra is the only difference from the launch in `openLabTestTabs`, which
            // passes labTest.
            i.putExtra("type", "package")
            screen.startActivity(i)
            screen.overridePendingTransition(
                com.belnerix.customer.R.anim.animate_slide_left_enter,
                com.belnerix.customer.R.anim.animate_slide_left_exit
            )
        } catch (e: java.lang.IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Case 22. Mirrors `openPackageTabs`, differing only in the event name and the labTest type
     * extra.
     */
    private fun openLabTestTabs(view: View?) {
        val now = HomeMainScreen.DEFAULT_INT.toInt()
        if (com.belnerix.customer.json.ApiUtils.hasNetwork(screen) != true) {
            com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                screen,
                R.string.please_check_your_internet_connection,
                "getString(...)",
                Toast(screen),
                screen
            )
            return
        }

        try {
            val firebaseAnalytics6 = FirebaseAnalytics.getInstance(screen)
            firebaseAnalytics6.logEvent("click_view_labtest_home_screen", null)
            val logger6 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(screen)
            val b6 = Bundle()
            b6.putString(
                "fb_mobile_date",
                com.belnerix.customer.json.ApiUtils.getCurrentDateStamp()
            )
            b6.putString(
                "fb_mobile_time",
                com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp()
            )
            logger6.logEvent2("click_view_labtest_home_screen", b6)
            val p13 = HashMap<String, Any>()
            p13.put("fb_mobile_date", com.belnerix.customer.json.ApiUtils.getCurrentDateStamp())
            p13.put("fb_mobile_time", com.belnerix.customer.json.ApiUtils.getCurrentTimeStamp())
            AppsFlyerLib.getInstance().logEvent(screen.applicationContext, "click_view_labtest_home_screen", p13)
        } catch (e6: java.lang.Exception) {
            try {
                e6.printStackTrace()
            } catch (e: java.lang.IndexOutOfBoundsException) {
                e.printStackTrace()
                return
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return
            }
        }

        try {
            val i = Intent(screen, com.belnerix.customer.activity.home.subScreen.TablayoutActivity::class.java)
            i.putExtra("type", "labTest")
            screen.startActivity(i)
            screen.overridePendingTransition(
                com.belnerix.customer.R.anim.animate_slide_left_enter,
                com.belnerix.customer.R.anim.animate_slide_left_exit
            )
        } catch (e: java.lang.IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Case 24. Hides the placeholder and server-error layouts and shows `refreshPage`, then calls
     * `screen.postDeferredTask` last. No connectivity check or analytics runs here.
     */
    private fun showContentView(view: View?) {
        val activityBinding = screen.activityHomeScreenBinding

        activityBinding.placeHolder.visibility = View.GONE
        activityBinding.serverErrorLayout.visibility = View.GONE
        activityBinding.refreshPage.visibility = View.VISIBLE

        screen.postDeferredTask()
    }

    /**
     * Case 26. Same steps as inline case 23: it starts SelectLocation with `from`=1 and finishes
     * home, with no connectivity check and no analytics.
     */
    private fun openLocationSelect(view: View?) {
        val now = HomeMainScreen.DEFAULT_INT.toInt()
        val i = Intent(screen, com.belnerix.customer.activity.location.SelectLocation::class.java)
        i.putExtra("from", "1")
        screen.startActivity(i)
        screen.finish()
        screen.overridePendingTransition(
            R.anim.animate_slide_left_enter,
            R.anim.animate_slide_left_exit
        )
    }

    /**
     * Case 25. `runOnUiThread` runs the task immediately when called on the main thread, where
     * clicks arrive, so HomeStepTask(screen, 6) finishes before `onClick` returns. The else branch
     * queues its task with `post` instead.
     */
    private fun runOnUiThreadTask(view: View?) {
        val now = HomeMainScreen.DEFAULT_INT.toInt()
        val task = HomeStepTask(screen, 6)
        screen.runOnUiThread(task)
    }

    /**
     * Case 27. Opens a chat link built from the WHATSAPP preference. It falls back to the
     * support-call dialog only when building or starting the intent throws.
     */
    private fun openWhatsApp(view: View?) {
        val pref = screen.appPreferences!!
        val messageMain = pref.getStr("WHATSAPP")
        // The stored value is shown in a toast before anything else happens, including when no app
        // can open the link.
        HomeMainScreen.showCustomToast(Toast(screen), "${messageMain}", screen)

        try {
            // The stored value goes into the path as it is, and only the greeting text passes
            // through `Uri.encode`. "Hi" has no reserved characters, so encoding leaves it
            // unchanged.
            val uri = Uri.parse(
                "https://wa.me/" + messageMain + "/?text=" + Uri.encode("Hi")
            )
            val i = Intent(Intent.ACTION_VIEW, uri)
            val apps = screen.packageManager
            // `resolveActivity` returns null when no installed app handles the view intent. That
            // case shows an install toast and never reaches the catch fallback.
            if (i.resolveActivity(apps) != null) {
                screen.startActivity(i)
                screen.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            } else {
                HomeMainScreen.showCustomToast(Toast(screen), "Please install WhatsApp and try again", screen)
            }
        } catch (e: java.lang.Exception) {
            // Reached only when an exception escapes the try, for example
            // ActivityNotFoundException from `startActivity`.
            e.printStackTrace()
            // Falls back to the customer support call dialog
            if (com.belnerix.customer.json.ApiUtils.hasNetwork(screen) == true) {
                val pref2 = screen.appPreferences!!
                // The login flag is read again here. Anything thrown inside this catch block,
                // including the NullPointerException from `!!` above, is not caught by this
                // method.
                if (pref2.getBool("New_AppLogin")) {
                    val mDialog0 = android.app.Dialog(screen)
                    // Sets the layout and a full-width window, then the bottom-sheet animation
                    ch.qos.logback.core.subst.c.c(
                        -1,
                        -2,
                        mDialog0,
                        ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, mDialog0, mDialog0.getWindow())
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    // Back dismisses this fallback dialog just as it does the one in
                    // `showCallSupportOrLogin`.
                    mDialog0.setCancelable(true)

                    val title0 = mDialog0.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.title)!!

                    val description0 = mDialog0.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.description)!!

                    val closeDialog0 = mDialog0.findViewById<android.widget.LinearLayout>(R.id.closeDialog)!!

                    val callButton0 = mDialog0.findViewById<android.widget.LinearLayout>(R.id.callButton)!!
                    val supportImage0 = mDialog0.findViewById<pl.droidsonroids.gif.GifImageView>(R.id.supportImage)!!
                    val loadingImage0 = mDialog0.findViewById<pl.droidsonroids.gif.GifImageView>(R.id.loadingImage)!!

                    title0.setText("Customer Support")
                    description0.setText("Do you want to connect our customer support")

                    closeDialog0.visibility = View.VISIBLE
                    callButton0.visibility = View.VISIBLE
                    supportImage0.visibility = View.VISIBLE
                    loadingImage0.visibility = View.GONE

                    closeDialog0.setOnClickListener(DismissDialogClickListener(mDialog0, 16))
                    callButton0.setOnClickListener(
                        CallRequestClickListener(
                            0,
                            mDialog0,
                            closeDialog0,
                            callButton0,
                            title0,
                            description0,
                            screen,
                            supportImage0,
                            loadingImage0
                        )
                    )
                    // Show failures are printed, and the user stays on home with only the toast
                    // shown at the start of this method.
                    try {
                        mDialog0.show()
                    } catch (e: android.view.WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: java.lang.IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: java.lang.RuntimeException) {
                        e.printStackTrace()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Same as the signed-out path of `showCallSupportOrLogin`: a toast,
                    // LoginActivity started with no extras, then home finished.
                    HomeMainScreen.showCustomToast(Toast(screen), screen.resources.getString(R.string.please_login_the_account), screen)
                    val pIntent0 = Intent(screen, com.belnerix.customer.activity.user.login.LoginActivity::class.java)
                    screen.startActivity(pIntent0)
                    screen.finish()
                    screen.overridePendingTransition(
                        R.anim.animate_slide_left_enter,
                        R.anim.animate_slide_left_exit
                    )
                }
            } else {
                com.belnerix.customer.activity.checkout.CheckoutUtils.showNoInternetMessage(
                    screen,
                    R.string.please_check_your_internet_connection,
                    "getString(...)",
                    Toast(screen),
                    screen
                )
            }
            return
        }
    }
}
