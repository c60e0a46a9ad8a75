/*
 * The activity shows a full-screen list of lab tests for one category, chosen by the "type" intent
 * extra, and logs a view event for that category to Firebase Analytics, a logger from
 * CallbackDispatcher and AppsFlyer. The list first comes from a JSON file cached in shared
 * external storage. If that file is absent or cannot be read or shown, the list is requested from
 * the server endpoint that matches the type. The cached path ends in showLabTests, which puts
 * available tests before unavailable ones and binds them to a new LabTestAdapter2. Cart and
 * notification badges are refreshed in onCreate and in onResume, and static companion helpers take
 * the activity as context to load a carousel, toggle a favourite (or ask the user to log in) and
 * show a custom toast.
 */
package com.belnerix.customer.activity.home.listScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.ViewAllScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.frequent.FrequentListInput
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.labtest.LabTestOutput
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import me.relex.circleindicator.CircleIndicator2
import retrofit2.Call
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * These lint checks are silenced for every member of the class, so warnings such as concatenated
 * setText or notifyDataSetChanged do not show for any method here.
 */
@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
    "CustomSplashScreen"
)
class LabTestViewallActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any view access; because it is lateinit, touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityViewAllScreenBinding: ViewAllScreenBinding
    /**
     * Assigned in onCreate and dereferenced with !! in updateCountBadge, getLabList, showLabTests
     * and addToFavourite, so those must only run after onCreate.
     */
    var preferences: AppPreferences? = null
    private var dbHelper: LocalDatabaseHelper? = null
    private var notificationId: Int? = null
    /**
     * Stays empty unless the intent supplies a non-empty extra; every branch keyed on it sends any
     * value other than the four known keys to the top-selling case.
     */
    var type = ""
    /** Row whose related tests are open, or null. */
    var pendingId: Int? = null
    var adapter: LabTestAdapter? = null
    /**
     * Replaced by a new instance on each successful showLabTests call.
     */
    var labTestAdapter: LabTestAdapter2? = null

    /**
     * Plays the slide-right exit animation; overridePendingTransition comes after finish so it
     * applies to this screen's exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewAllScreenBinding = ViewAllScreenBinding.inflate(layoutInflater)
        setContentView(activityViewAllScreenBinding.root)

        preferences = AppPreferences(this)
        dbHelper = LocalDatabaseHelper(this, 1)
        // This second construction replaces the one above, so updateCountBadge reads unread
        // notifications through the helper built with 0.
        dbHelper = LocalDatabaseHelper(this, 0)

        // A missing or empty extra leaves type as "", which skips the title switch below and picks
        // the top-selling file and endpoint later.
        if (intent.getStringExtra("type") != null) {
            if (intent.getStringExtra("type") != "") {
                type = intent.getStringExtra("type").toString()
            }
        }

        // With type "" the title keeps its layout value; an unknown key such as "offers" reaches
        // else and shows the top-selling title.
        if (type != "" && type != null) {
            when (type) {
                "most_search" -> activityViewAllScreenBinding.screenTitle.text =
                    resources.getString(R.string.most_searched_tests)

                "bogo_list" -> activityViewAllScreenBinding.screenTitle.text =
                    resources.getString(R.string.bogo_list_tests)

                "popular" -> activityViewAllScreenBinding.screenTitle.text =
                    resources.getString(R.string.popular_lab_tests)

                "frequent_list" -> activityViewAllScreenBinding.screenTitle.text =
                    resources.getString(R.string.frequent_list_tests)

                else -> activityViewAllScreenBinding.screenTitle.text =
                    resources.getString(R.string.top_selling_tests)
            }
        }

        // The three analytics calls share one try, so an exception from an earlier service skips
        // the later ones; it is only printed and onCreate continues.
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            // The event name is the title string resource for the type, so it is the same text
            // shown in screenTitle.
            when (type) {
                "most_search" -> mFirebaseAnalytics.logEvent(
                    resources.getString(R.string.most_searched_tests),
                    null
                )

                "bogo_list" -> mFirebaseAnalytics.logEvent(
                    resources.getString(R.string.bogo_list_tests),
                    null
                )

                "popular" -> mFirebaseAnalytics.logEvent(
                    resources.getString(R.string.popular_lab_tests),
                    null
                )

                "frequent_list" -> mFirebaseAnalytics.logEvent(
                    resources.getString(R.string.frequent_list_tests),
                    null
                )

                else -> mFirebaseAnalytics.logEvent(
                    resources.getString(R.string.top_selling_tests),
                    null
                )
            }

            // Date and time stamps from ApiUtils are attached as parameters under the keys
            // fb_mobile_date and fb_mobile_time.
            val logger = CallbackDispatcher.newLogger(this)
            val params = Bundle()
            params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
            params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
            when (type) {
                "most_search" -> logger.logEvent(
                    resources.getString(R.string.most_searched_tests),
                    params
                )

                "bogo_list" -> logger.logEvent(
                    resources.getString(R.string.bogo_list_tests),
                    params
                )

                "popular" -> logger.logEvent(
                    resources.getString(R.string.popular_lab_tests),
                    params
                )

                "frequent_list" -> logger.logEvent(
                    resources.getString(R.string.frequent_list_tests),
                    params
                )

                else -> logger.logEvent(
                    resources.getString(R.string.top_selling_tests),
                    params
                )
            }

            // AppsFlyer receives the same two stamps as a map and is given the application
            // context, not the activity.
            val eventValue1 = HashMap<String, Any>()
            eventValue1["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
            eventValue1["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
            when (type) {
                "most_search" -> AppsFlyerLib.getInstance().logEvent(
                    getApplicationContext(),
                    resources.getString(R.string.most_searched_tests),
                    eventValue1
                )

                "bogo_list" -> AppsFlyerLib.getInstance().logEvent(
                    getApplicationContext(),
                    resources.getString(R.string.bogo_list_tests),
                    eventValue1
                )

                "popular" -> AppsFlyerLib.getInstance().logEvent(
                    getApplicationContext(),
                    resources.getString(R.string.popular_lab_tests),
                    eventValue1
                )

                "frequent_list" -> AppsFlyerLib.getInstance().logEvent(
                    getApplicationContext(),
                    resources.getString(R.string.frequent_list_tests),
                    eventValue1
                )

                else -> AppsFlyerLib.getInstance().logEvent(
                    getApplicationContext(),
                    resources.getString(R.string.top_selling_tests),
                    eventValue1
                )
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        activityViewAllScreenBinding.s12.text = resources.getString(R.string.didn_t_find_the_test_you_are_looking_for)
        activityViewAllScreenBinding.s123.text = resources.getString(R.string.suggest_a_missing_test)
        activityViewAllScreenBinding.contactUs.text = resources.getString(R.string.add_the_missing_test)

        // Each listener gets this activity and its own integer code; ViewAllNavClickListener
        // decides what each code does.
        activityViewAllScreenBinding.backButton.setOnClickListener(ViewAllNavClickListener(this, 0))
        activityViewAllScreenBinding.notification.setOnClickListener(ViewAllNavClickListener(this, 5))
        activityViewAllScreenBinding.cart.setOnClickListener(ViewAllNavClickListener(this, 6))

        // Runs after type is settled because both the cache file name and the endpoint are chosen
        // from it.
        loadCachedTests()

        // onResume follows onCreate, so on first open the cart request and notification count run
        // twice.
        updateCountBadge()

        // Handler() binds to the main looper here, so the callback built with this activity runs
        // on the UI thread about 2500 ms later.
        Handler().postDelayed(androidx.activity.d(this, 23), 2500)

        activityViewAllScreenBinding.checkout.setOnClickListener(ViewAllNavClickListener(this, 7))
        activityViewAllScreenBinding.errorsTryAgain.setOnClickListener(ViewAllNavClickListener(this, 8))
        activityViewAllScreenBinding.homeButton.setOnClickListener(ViewAllNavClickListener(this, 9))
        activityViewAllScreenBinding.bookingButton.setOnClickListener(ViewAllNavClickListener(this, 10))
        activityViewAllScreenBinding.searchButton.setOnClickListener(ViewAllNavClickListener(this, 1))
        activityViewAllScreenBinding.callButton.setOnClickListener(ViewAllNavClickListener(this, 2))
        activityViewAllScreenBinding.profileButton.setOnClickListener(ViewAllNavClickListener(this, 3))
        activityViewAllScreenBinding.contactUs.setOnClickListener(ViewAllNavClickListener(this, 4))

        // Fetches the user record for the stored token asynchronously; the result goes to a
        // callback constructed with this activity.
        ApiUtils.getApiService()
            .getUser((preferences!!.getStr("USERTOKEN")).toString())
            .enqueue(androidx.appcompat.app.G(this, 14))
    }

    /** Shows the cached list file when there is one, otherwise loads the list from the server. */
    fun loadCachedTests() {
        try {
            // The directory depends on API level: Android 11 (R) and up use Android/media, older
            // releases use Android/data. For example, type "popular" reads
            // get_popular_lab_tests.json, and an unknown type reads the top-selling file.
            val file1 = File(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/") else Environment.getExternalStoragePublicDirectory(
                    "/Android/data/com.belnerix.customer/.belneRix/"
                ), if (type == "most_search") "get_most_searched_lab_tests.json"
                else if (type == "bogo_list") "get_bogo_lab_tests.json"
                else if (type == "popular") "get_popular_lab_tests.json"
                else if (type == "frequent_list") "get_frequent_lab_tests.json"
                else "get_top_selling_lab_tests.json"
            )
            // isFile is checked as well, so a directory with the same name falls through to the
            // network load.
            if (file1.exists() && file1.isFile) {
                val json = file1.readText()
                // Malformed JSON makes Gson throw, and so does a null result when showLabTests
                // dereferences it with !!. Both are caught below and fall back to getLabList.
                val item = Gson().fromJson(json, LabTestOutput::class.java)
                showLabTests(item)
            } else {
                // When the cache is used, this method makes no network request for the list.
                getLabList()
            }
        } catch (e: Exception) {
            getLabList()
        }
    }

    override fun onResume() {
        super.onResume()
        updateCountBadge()
    }

    @SuppressLint(
        "RecyclerView",
        "SetTextI18n"
    )
    fun updateCountBadge() {

        // Kotlin's Ref.IntRef holders start at 0 and let CartTotalsCallback add to the totals by
        // mutation. They are created fresh on each call, so every refresh counts from zero.
        val total = Ref.IntRef()
        val cartTotal = Ref.IntRef()
        val offerTotal = Ref.IntRef()

        ApiUtils.getApiService()
            .getItemFromCart((preferences!!.getStr("USERTOKEN")).toString())
            .enqueue(CartTotalsCallback(this, total, cartTotal, offerTotal))

        // Read synchronously from the local database on the calling thread, unlike the cart count,
        // which arrives later through the callback.
        val unreadNotifications = dbHelper!!.unreadNotifications
        // For example, 3 unread rows show a badge reading "3", and an empty list hides the badge
        // entirely.
        if (unreadNotifications.size != 0) {
            activityViewAllScreenBinding.notificationCount.visibility = View.VISIBLE
            activityViewAllScreenBinding.notificationCount.text = unreadNotifications.size.toString().plus("")
        } else {
            activityViewAllScreenBinding.notificationCount.visibility = View.GONE
        }
    }

    fun getLabList() {
        ApiUtils.getUserSession(this, preferences!!)
        // The loader stays visible after this method returns, because the request below only
        // enqueues a call and does not wait for it.
        activityViewAllScreenBinding.loadingScreen.visibility = View.VISIBLE
        activityViewAllScreenBinding.placeHolder1.visibility = View.GONE

        try {
            // All five endpoints receive the same body: city id and the stored latitude and
            // longitude.
            val requestModel = ListInput()
            requestModel.city_id = (preferences!!.getInt("CITYID"))
            requestModel.latitude = (preferences!!.getStr("USER_LAT"))
            requestModel.longitude = (preferences!!.getStr("USER_LONG"))

            var call: Call<LabTestOutput>? = null

            // Endpoint selection mirrors the cache file choice in loadCachedTests, with the same
            // top-selling default for unknown or empty types.
            if (type == "most_search") {
                call = ApiUtils.getApiService()
                    .getMostSearchedLabTest(
                        (preferences!!.getStr("USERTOKEN")).toString(),
                        requestModel
                    )
            } else if (type == "bogo_list") {
                call = ApiUtils.getApiService()
                    .buyOneGetOneTest(
                        (preferences!!.getStr("USERTOKEN")).toString(),
                        requestModel
                    )
            } else if (type == "popular") {
                call = ApiUtils.getApiService()
                    .getPopularLabTest(
                        (preferences!!.getStr("USERTOKEN")).toString(),
                        requestModel
                    )
            } else if (type == "frequent_list") {
                call = ApiUtils.getApiService()
                    .getFrequentlyLabTest(
                        (preferences!!.getStr("USERTOKEN")).toString(),
                        requestModel
                    )
            } else {
                call = ApiUtils.getApiService()
                    .getTopSellingLabTest(
                        (preferences!!.getStr("USERTOKEN")).toString(),
                        requestModel
                    )
            }

            // The response is handled by a callback constructed with this activity.
            call.enqueue(com.google.android.gms.auth.api.signin.internal.i(this, 15))

        } catch (e: Exception) {
            // Only exceptions thrown while building or enqueuing the call land here; network
            // failures after enqueue go to the callback. For BOGO the flag is cleared so it
            // records that no BOGO list was loaded.
            e.printStackTrace()
            if (type == "bogo_list") {
                preferences!!.setBool("buy1get1tests", false)
            }
            // The same four-view empty state is set on every failure path in showLabTests.
            activityViewAllScreenBinding.placeHolder1.visibility = View.VISIBLE
            activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
            activityViewAllScreenBinding.productRecyclerview.visibility = View.GONE
            activityViewAllScreenBinding.placeHolder.visibility = View.VISIBLE
        }
    }

    @SuppressLint("ResourceAsColor")
    fun showLabTests(listOutput: LabTestOutput?) {
        // A null listOutput throws NullPointerException here; on the cache path that is caught and
        // triggers a network load.
        if (listOutput!!.labTestDetails != null) {
            // A non-null but empty list falls to the else branch below and shows the empty state.
            if (!listOutput.labTestDetails.isNullOrEmpty()) {
                activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
                activityViewAllScreenBinding.placeHolder1.visibility = View.VISIBLE

                val availableList = ArrayList<LabTestDetails>()
                val notAvailableList = ArrayList<LabTestDetails>()

                // Available tests (status "1" or no status) come first
                for (i in listOutput.labTestDetails!!) {
                    // A null status counts as available; any other string, such as "0" or "2",
                    // counts as not available.
                    if (i.status != null) {
                        if (i.status == "1") {
                            availableList.add(i)
                        } else {
                            notAvailableList.add(i)
                        }
                    } else {
                        availableList.add(i)
                    }
                }

                // Example: statuses 0, 1, null, 2 become available [1, null] then unavailable [0,
                // 2], giving 1, null, 0, 2. Order within each group is kept.
                availableList.addAll(notAvailableList)

                if (availableList.isNotEmpty()) {
                    // buy1get1tests is set true only here and false on every empty or failed BOGO
                    // load, so it holds the outcome of the latest BOGO load.
                    if (this.type == "bogo_list") {
                        preferences!!.setBool("buy1get1tests", true)
                    }
                    activityViewAllScreenBinding.productRecyclerview.visibility = View.VISIBLE
                    activityViewAllScreenBinding.placeHolder.visibility = View.GONE

                    activityViewAllScreenBinding.productRecyclerview.visibility = View.VISIBLE
                    val layoutManager: RecyclerView.LayoutManager
                    // A two-column grid is used only when both tablet checks pass; every other
                    // device gets a single vertical column.
                    if (ApiUtils.isTablet(this)) {
                        if (ApiUtils.getDevice5Inch(this)) {
                            layoutManager = GridLayoutManager(this, 2)
                        } else {
                            layoutManager =
                                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                        }
                    } else {
                        layoutManager =
                            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    }
                    activityViewAllScreenBinding.productRecyclerview.layoutManager = layoutManager

                    // The activity is passed as both the first and second argument; the items are
                    // copied into a new ArrayList<Any>.
                    labTestAdapter = LabTestAdapter2(
                        this,
                        this,
                        ArrayList<Any>(availableList)
                    )
                    activityViewAllScreenBinding.productRecyclerview.adapter = labTestAdapter
                    // The list does not run its own nested scroll.
                    activityViewAllScreenBinding.productRecyclerview.isNestedScrollingEnabled = false
                } else {
                    // The else branch that follows is the empty-result state for a filtered list.
                    if (this.type == "bogo_list") {
                        preferences!!.setBool("buy1get1tests", false)
                    }
                    activityViewAllScreenBinding.placeHolder1.visibility = View.VISIBLE
                    activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
                    activityViewAllScreenBinding.productRecyclerview.visibility = View.GONE
                    activityViewAllScreenBinding.placeHolder.visibility = View.VISIBLE
                }
            } else {
                // Reached when labTestDetails is non-null but empty.
                if (this.type == "bogo_list") {
                    preferences!!.setBool("buy1get1tests", false)
                }
                activityViewAllScreenBinding.placeHolder1.visibility = View.VISIBLE
                activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
                activityViewAllScreenBinding.productRecyclerview.visibility = View.GONE
                activityViewAllScreenBinding.placeHolder.visibility = View.VISIBLE
            }
        } else {
            // Reached when the response carries no labTestDetails at all.
            if (this.type == "bogo_list") {
                preferences!!.setBool("buy1get1tests", false)
            }
            activityViewAllScreenBinding.placeHolder1.visibility = View.VISIBLE
            activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
            activityViewAllScreenBinding.productRecyclerview.visibility = View.GONE
            activityViewAllScreenBinding.placeHolder.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * The integer argument is sent as the test id string, so 42 becomes labTestId "42".
         * Results go to FrequentListCallback2 together with the layout, list and indicator to
         * fill.
         */
        @JvmStatic
        fun loadFrequentList(
            context: LabTestViewallActivity,
            layout: LinearLayout,
            recyclerView: RecyclerView,
            indicator: CircleIndicator2,
            type: Int
        ) {
            val preferences = context.preferences
            // preferences!! sits inside the try, so calling this before onCreate hides the layout
            // instead of crashing.
            try {
                val requestModel = FrequentListInput()
                requestModel.city_id = (preferences!!.getInt("CITYID"))
                requestModel.labTestId = type.toString()
                requestModel.latitude = (preferences.getStr("USER_LAT"))
                requestModel.longitude = (preferences.getStr("USER_LONG"))
                ApiUtils.getApiService()
                    .getFrequentlyLabTestList(
                        (preferences.getStr("USERTOKEN")).toString(),
                        requestModel
                    )
                    .enqueue(FrequentListCallback2(context, layout, recyclerView, indicator))
            } catch (e: Exception) {
                e.printStackTrace()
                // Hides the whole section when the request cannot be built.
                layout.visibility = View.GONE
            }
        }

        /**
         * The favourite request is sent only when New_AppLogin is true; otherwise the user is
         * asked to log in.
         */
        @JvmStatic
        fun addToFavourite(context: LabTestViewallActivity, testId: String) {
            // Dereferenced outside any try, so a null preferences throws to the caller.
            val prefs = context.preferences!!
            if (prefs.getBool("New_AppLogin")) {
                try {
                    val favInput = FavInput()
                    // The request names the test id with type "test" and the stored city; its
                    // result goes to a callback built with the activity.
                    favInput.id = testId
                    favInput.city_id = prefs.getInt("CITYID")
                    favInput.type = "test"

                    val token = prefs.getStr("USERTOKEN").toString()
                    ApiUtils.getApiService()
                        .addOrRemoveFavourite(token, favInput)
                        .enqueue(com.airbnb.lottie.network.c(context, 17))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Not logged in: ask the user to log in first
                val dialog = Dialog(context)
                ch.qos.logback.core.subst.c.c(
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    dialog,
                    ch.qos.logback.core.subst.c.b(
                        0,
                        R.layout.dialog_ques_screen,
                        dialog,
                        dialog.window
                    )
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                // Cancelable, so back or an outside tap also dismisses the prompt.
                dialog.setCancelable(true)

                // The !! asserts that the dialog content holds yes_btn, no_btn and question1; a
                // missing id throws NullPointerException.
                val yesBtn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                val cancelBtn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
                val question1 = dialog.findViewById<AppCompatTextView>(R.id.question1)!!

                // capitalize upper-cases only the first character, using the device's default
                // locale.
                question1.text = context.resources.getString(R.string.login_to_add_your_favourite_test)
                    .capitalize(Locale.getDefault())
                cancelBtn.setOnClickListener(DialogDismissListener(dialog, 1))

                yesBtn.text = context.resources.getString(R.string.login)
                cancelBtn.text = context.resources.getString(R.string.later)
                // ActionClickListener receives code 8, the dialog and the activity; what the code
                // triggers is decided there.
                yesBtn.setOnClickListener(ActionClickListener(8, dialog, context))

                // show can throw BadTokenException when the activity window is gone. Every catch
                // below is an Exception subclass, so any Exception is printed rather than thrown.
                try {
                    dialog.show()
                } catch (ignored: WindowManager.BadTokenException) {
                    ignored.printStackTrace()
                } catch (ignored: IllegalStateException) {
                    ignored.printStackTrace()
                } catch (ignored: RuntimeException) {
                    ignored.printStackTrace()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            // With a non-null root, inflate attaches the toast view to it and returns that root.
            // If the activity has no custom_toast_layout_id view, the bare inflated view is
            // returned instead.
            val layout = activity.layoutInflater.inflate(
                R.layout.custom_toast,
                activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )
            // Asserts that the layout contains a view with id text; otherwise
            // NullPointerException.
            val tv = layout.findViewById<AppCompatTextView>(R.id.text)!!
            tv.text = message
            // Anchors the toast at the bottom, 250 pixels above the edge, with no horizontal
            // offset.
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, 0, layout)
        }

        const val DEFAULT_INDEX = 0
    }
}
