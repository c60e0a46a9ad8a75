/*
 * Shows the user's favourite health packages and lab tests, each as its own list with active
 * entries placed ahead of inactive ones. onCreate binds every toolbar and bottom-bar view to
 * FavouriteNavClickListener2 with its own integer, logs one screen-view event to three analytics
 * services, requests the user profile and the cart, and sets the unread-notification badge.
 * Favourites are read from a cached JSON file when it can be parsed, and that data goes straight
 * to showFavouriteList. Otherwise a server request is handed to a callback object. The companion
 * helpers take the activity as a parameter and dereference its preferences, so they rely on
 * onCreate having assigned that field.
 */
package com.belnerix.customer.activity.home.subScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.DialogDismissListener
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.FavouriteScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.favourite.FavouriteListOutput
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.model.favourite.LabTest
import com.belnerix.customer.model.frequent.FrequentListInput
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import me.relex.circleindicator.CircleIndicator2

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
    "CustomSplashScreen"
)
class FavouriteScreenActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other member touches it; lateinit means any access before
     * that throws instead of returning null.
     */
    lateinit var activityFavouriteScreenBinding: FavouriteScreenBinding
    /**
     * Nullable but dereferenced with !! in updateFavouriteCount, so it must be assigned before
     * that method runs.
     */
    var database: LocalDatabaseHelper? = null
    /**
     * Source of the USERTOKEN, CITYID, USER_LAT, USER_LONG and New_AppLogin values read by this
     * class; every reader uses !!, including the companion helpers through the activity argument.
     */
    var preferences: AppPreferences? = null
    var pendingPackageId: Int? = null
    @JvmField var pendingLabTestId: Int? = null
    /**
     * Replaced with a new adapter each time showFavouriteList builds a non-empty package list.
     */
    var healthPackageAdapter: PackageAdapter? = null
    /**
     * Replaced with a new adapter each time showFavouriteList builds a non-empty lab-test list.
     */
    var labTestAdapter: LabTestAdapter? = null
    var adapter: com.belnerix.customer.adapter.LabTestAdapter? = null
    var helper: SuggestedTestAdapter? = null
    var bindingHelper: PackageTestAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before any listener or visibility change below, since every
        // step reaches views through it.
        activityFavouriteScreenBinding = FavouriteScreenBinding.inflate(layoutInflater)
        setContentView(activityFavouriteScreenBinding.root)

        // Created before loadFavouritesFromFile and the getUser call because both read it with !!.
        preferences = AppPreferences(this)
        database = LocalDatabaseHelper(this, 1)
        database = LocalDatabaseHelper(this, 0)
        // Each clickable view gets a FavouriteNavClickListener2 with a different integer (0
        // through 10 in this method); what each integer triggers is decided inside that listener.
        activityFavouriteScreenBinding.backButton.setOnClickListener(
            FavouriteNavClickListener2(
                this,
                DEFAULT_TYPE_INDEX
            )
        )
        activityFavouriteScreenBinding.checkout.setOnClickListener(
            FavouriteNavClickListener2(
                this,
                3
            )
        )

        // All three analytics calls share one try, so an exception from any SDK is printed and the
        // rest of onCreate still runs. If Firebase or the first logger throws, the later services
        // in the block are skipped.
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Firebase gets the bare event name, while the other two services receive the current
            // date and time stamps from ApiUtils as parameters.
            mFirebaseAnalytics.logEvent("FavouriteScreen", null);
            val logger = CallbackDispatcher.newLogger(this);
            val params = Bundle();
            params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp());
            params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp());
            logger.logEvent2("FavouriteScreen", params) ;

            val eventValues = HashMap<String, Any>()
            eventValues["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
            eventValues["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
            AppsFlyerLib.getInstance().logEvent(applicationContext, "FavouriteScreen", eventValues);

        } catch (exception: Exception) {
            exception.printStackTrace();
        }

        activityFavouriteScreenBinding.notification.setOnClickListener(
            FavouriteNavClickListener2(
                this,
                4
            )
        )


        activityFavouriteScreenBinding.cart.setOnClickListener(
            FavouriteNavClickListener2(
                this,
                5
            )
        )
        // The three prompt texts are set in code from resources rather than left to the layout.
        activityFavouriteScreenBinding.secondaryLabel.text =
            resources.getString(R.string.didn_t_find_the_package_you_are_looking_for1)
        activityFavouriteScreenBinding.tertiaryLabel.text = resources.getString(R.string.suggest_a_missing_package1)
        activityFavouriteScreenBinding.contactUs.text = resources.getString(R.string.add_the_missing_package1)
        // Favourites start loading before the badge and cart refresh. Both calls only start
        // background work or touch views, so neither waits on the other.
        loadFavouritesFromFile()
        updateFavouriteCount()
        activityFavouriteScreenBinding.contactUs.setOnClickListener(FavouriteNavClickListener2(this, 6))
        activityFavouriteScreenBinding.errorsTryAgain.setOnClickListener(FavouriteNavClickListener2(this, 7))
        val apiService = ApiUtils.getApiService()
        // The profile request uses the stored token, and its response goes to the callback object
        // passed to enqueue.
        apiService.getUser(preferences!!.getStr("USERTOKEN").toString())
            .enqueue(androidx.work.impl.utils.e(this, 20))
        activityFavouriteScreenBinding.homeButton.setOnClickListener(
            FavouriteNavClickListener2(
                this,
                8
            )
        )
        activityFavouriteScreenBinding.bookingButton.setOnClickListener(
            FavouriteNavClickListener2(
                this,
                9
            )
        )
        activityFavouriteScreenBinding.searchButton.setOnClickListener(
            FavouriteNavClickListener2(
                this,
                10
            )
        )
        activityFavouriteScreenBinding.callButton.setOnClickListener(
            FavouriteNavClickListener2(
                this,
                1
            )
        )
        activityFavouriteScreenBinding.profileButton.setOnClickListener(
            FavouriteNavClickListener2(
                this,
                2
            )
        )

    }

    @SuppressLint("SetTextI18n")
    fun updateFavouriteCount() {
        // Mutable int holders start at 0 and are shared with CartCountCallback. This method never
        // reads them back.
        val cartItems = Ref.IntRef()
        val totalPrice = Ref.IntRef()
        val totalDiscountedPrice = Ref.IntRef()
        val service = ApiUtils.getApiService()
        val loadMyCart =
            service.getItemFromCart(preferences!!.getStr("USERTOKEN").toString())
        loadMyCart.enqueue(
            CartCountCallback(
                this,
                cartItems,
                totalPrice,
                totalDiscountedPrice
            )
        )
        val unreadList = database!!.unreadNotifications
        // An empty list hides the badge. Three unread rows show it with the text "3".
        if (unreadList.size == 0) {
            activityFavouriteScreenBinding.notificationCount.visibility = View.GONE
        } else {
            activityFavouriteScreenBinding.notificationCount.visibility = View.VISIBLE
            activityFavouriteScreenBinding.notificationCount.text = unreadList.size.toString()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Plays a slide-in-from-left and slide-out-to-right transition as the screen closes.
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    // Uses the cached favourites file when present, otherwise loads from the server
    fun loadFavouritesFromFile() {
        try {
            // The cache directory depends on the API level: Android 11 (R) and newer read from the
            // public Android/media path, older versions from Android/data. Both use the same file
            // name.
            val file = File(
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    Environment
                        .getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                } else {
                    Environment
                        .getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                },
                "get_favourite.json"
            )
            
            // A missing file, or a directory at that path, goes straight to the server load and
            // skips parsing.
            if (!file.exists() || !file.isFile) {
                fetchFavouritesFromServer()
                return
            }
            
            val jsonString = file.readText()
            // Gson returns null for an empty file. The !! turns that into an exception, which the
            // catch below sends to the server path.
            val data = Gson().fromJson(jsonString, FavouriteListOutput::class.java)!!
            // The session refresh runs on both the file and the server path, so the cache never
            // skips it.
            ApiUtils.getUserSession(this@FavouriteScreenActivity, preferences!!)
            // The loading view is shown here and hidden again inside showFavouriteList once the
            // lists are built.
            activityFavouriteScreenBinding.loadingScreen.visibility = View.VISIBLE
            activityFavouriteScreenBinding.placeHolder1.visibility = View.GONE
            showFavouriteList(data)
        } catch (e: Exception) {
            fetchFavouritesFromServer()
        }
    }
    
    /**
     * Shows the loading view, builds a ListInput from the stored city id and coordinates, and
     * enqueues the favourites request. The response is handled by the callback object passed to
     * enqueue.
     */
    fun fetchFavouritesFromServer() {
        ApiUtils.getUserSession(this@FavouriteScreenActivity, preferences!!)
        activityFavouriteScreenBinding.loadingScreen.visibility = View.VISIBLE
        activityFavouriteScreenBinding.placeHolder1.visibility = View.GONE
        try {
            val input = ListInput()
            input.city_id = preferences!!.getInt("CITYID")
            input.latitude = preferences!!.getStr("USER_LAT")
            input.longitude = preferences!!.getStr("USER_LONG")
            val favouriteProducts = ApiUtils.getApiService()
            favouriteProducts.getFavouriteProducts(preferences!!.getStr("USERTOKEN").toString(), input)
                .enqueue(androidx.appcompat.app.G(this, 18))
        } catch (exception: Exception) {
            // If building or enqueueing the request throws, the exception is only printed and the
            // loading view stays visible.
            exception.printStackTrace()
        }
    }

    /**
     * Drives all view visibility for the screen from one response. A null favouriteList shows the
     * empty placeholder and hides every list. Otherwise the packages section and the lab-tests
     * section are handled independently, so one can be shown while the other is hidden.
     */
    fun showFavouriteList(data: FavouriteListOutput) {
        if (data.favouriteList != null) {
            val listBean = data.favouriteList!!
            activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
            activityFavouriteScreenBinding.placeHolder.visibility = View.GONE
            // placeHolder and placeHolder1 always take opposite states: data present hides the
            // first and shows the second, and the null branch below does the reverse.
            activityFavouriteScreenBinding.placeHolder1.visibility = View.VISIBLE
            if (listBean.healthPackage != null && !listBean.healthPackage!!.isEmpty()) {
                val healthPackageList =
                    listBean.healthPackage
                // Active items first, then the inactive ones
                val active = ArrayList<HealthPackage>()
                val inactive = ArrayList<HealthPackage>()
                if (healthPackageList != null && !healthPackageList.isEmpty()) {
                    for (pkg in healthPackageList) {
                        // A null status counts as active, "1" is active, and any other value is
                        // inactive. Statuses ["0", null, "1"] give active [null, "1"] and inactive
                        // ["0"], so the final order is [null, "1", "0"].
                        if (pkg!!.status != null) {
                            if (pkg.status == "1") {
                                active.add(pkg)
                            } else {
                                inactive.add(pkg)
                            }
                        } else {
                            active.add(pkg)
                        }
                    }
                }
                // Appending keeps the server's relative order within each group; only the
                // active/inactive split reorders entries.
                active.addAll(inactive)
                if (!active.isEmpty()) {
                    activityFavouriteScreenBinding.packageTitle.visibility = View.VISIBLE
                    activityFavouriteScreenBinding.packageList.visibility = View.VISIBLE
                    activityFavouriteScreenBinding.packageList.visibility = View.VISIBLE
                    activityFavouriteScreenBinding.packageList.layoutManager = LinearLayoutManager(this)
                    // The adapter receives a copy typed as ArrayList<Any>, so later changes to
                    // active do not reach it through this call.
                    healthPackageAdapter = PackageAdapter(
                        this,
                        this, ArrayList<Any>(active)
                    )
                    activityFavouriteScreenBinding.packageList.adapter = healthPackageAdapter
                    // With nested scrolling off, the list moves with its scrolling parent rather
                    // than scrolling on its own.
                    activityFavouriteScreenBinding.packageList.isNestedScrollingEnabled = false
                } else {
                    activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                    activityFavouriteScreenBinding.packageTitle.visibility = View.GONE
                    activityFavouriteScreenBinding.packageList.visibility = View.GONE
                }
            } else {
                activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                activityFavouriteScreenBinding.packageTitle.visibility = View.GONE
                activityFavouriteScreenBinding.packageList.visibility = View.GONE
            }
            // Lab tests follow the same rules as packages: null or "1" status is active, anything
            // else goes after the active entries.
            if (listBean.labTest != null && !listBean.labTest!!.isEmpty()) {
                val labTestList =
                    listBean.labTest
                val active = ArrayList<LabTest>()
                val inactive = ArrayList<LabTest>()
                if (labTestList != null && !labTestList.isEmpty()) {
                    for (test in labTestList) {
                        if (test!!.status != null) {
                            if (test.status == "1") {
                                active.add(test)
                            } else {
                                inactive.add(test)
                            }
                        } else {
                            active.add(test)
                        }
                    }
                }
                active.addAll(inactive)
                if (!active.isEmpty()) {
                    activityFavouriteScreenBinding.testTitle.visibility = View.VISIBLE
                    activityFavouriteScreenBinding.testList.visibility = View.VISIBLE
                    activityFavouriteScreenBinding.testList.visibility = View.VISIBLE
                    activityFavouriteScreenBinding.testList.layoutManager = LinearLayoutManager(this)
                    labTestAdapter = LabTestAdapter(
                        this,
                        this, ArrayList<Any>(active)
                    )
                    activityFavouriteScreenBinding.testList.adapter = labTestAdapter
                    activityFavouriteScreenBinding.testList.isNestedScrollingEnabled = false
                } else {
                    activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                    activityFavouriteScreenBinding.testTitle.visibility = View.GONE
                    activityFavouriteScreenBinding.testList.visibility = View.GONE
                }
            } else {
                activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                activityFavouriteScreenBinding.testTitle.visibility = View.GONE
                activityFavouriteScreenBinding.testList.visibility = View.GONE
            }
        } else {
            // No favourites object at all: every section and the loading view are hidden and only
            // the empty-state placeholder is shown.
            activityFavouriteScreenBinding.placeHolder1.visibility = View.GONE
            activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
            activityFavouriteScreenBinding.packageTitle.visibility = View.GONE
            activityFavouriteScreenBinding.packageList.visibility = View.GONE
            activityFavouriteScreenBinding.testTitle.visibility = View.GONE
            activityFavouriteScreenBinding.testList.visibility = View.GONE
            activityFavouriteScreenBinding.placeHolder.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The integer given to the back button's listener; the other buttons use literal values.
         */
        const val DEFAULT_TYPE_INDEX = 0

        @JvmStatic
        fun loadFrequentPackages(
            activity: FavouriteScreenActivity,
            linearFrequentPackages: LinearLayout,
            recyclerFrequentPackage: RecyclerView,
            indicator: CircleIndicator2,
            labTestId: Int
        ) {

            val preferences = activity.preferences

            try {

                val input = FrequentListInput()
                input.labTestId = labTestId.toString()
                input.city_id = preferences!!.getInt("CITYID")
                input.latitude = preferences.getStr("USER_LAT")
                input.longitude = preferences.getStr("USER_LONG")
                val service = ApiUtils.getApiService()
                val call2 =
                    service.getFrequentlyLabTestList(preferences.getStr("USERTOKEN").toString(), input)
                call2.enqueue(
                    FrequentListCallback(
                        activity,
                        linearFrequentPackages,
                        recyclerFrequentPackage,
                        indicator
                    )
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                // Hiding the container on failure keeps an empty section off the screen when the
                // request could not even be started.
                linearFrequentPackages.visibility = View.GONE
            }
        }

        @JvmStatic
        fun showCustomToast(toast: Toast, toastContent: String, activity: Activity) {
            val inflater = activity.layoutInflater
            val layout =
                inflater.inflate(
                    R.layout.custom_toast,
                    activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
                )
            val text = layout.findViewById<AppCompatTextView>(R.id.text)!!
            text.text = toastContent
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, 0, layout)
        }

        @JvmStatic
        fun addFavourite(activity: FavouriteScreenActivity, id: String, type: String) {
            if (activity.preferences!!.getBool("New_AppLogin")) {
                try {
                    val input = FavInput()
                    input.id = id
                    input.type = type
                    input.city_id = activity.preferences!!.getInt("CITYID")
                    val service = ApiUtils.getApiService()
                    val callAdd =
                        service.addOrRemoveFavourite(activity.preferences!!.getStr("USERTOKEN").toString(), input)
                    // The response goes to the callback object passed to enqueue. Build or enqueue
                    // failures are only printed, so the user gets no message from this method.
                    callAdd.enqueue(
                        com.google.android.gms.auth.api.signin.internal.i(activity, 19)
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } else {
                // The prompt is a plain Dialog bound to the activity; its layout and window
                // settings are applied through the helper call below.
                val showLogin = Dialog(activity)
                ch.qos.logback.core.subst.c.c(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, showLogin,
                    ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, showLogin, showLogin.window)
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                // A cancelable dialog can also be closed with back or an outside tap, without
                // either button.
                showLogin.setCancelable(true)
                // These lookups use !!, so dialog_ques_screen must contain yes_btn, no_btn and
                // question1, or this method throws before the dialog is shown.
                val yes = showLogin.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                val no = showLogin.findViewById<AppCompatTextView>(R.id.no_btn)!!
                val question: TextView = showLogin.findViewById<AppCompatTextView>(R.id.question1)!!
                // The prompt text is capitalized with the device's default locale.
                question.text = activity.resources.getString(R.string.login_to_add_your_favourite_test).capitalize(
                        Locale.getDefault()
                )

                no.setOnClickListener(
                    DialogDismissListener(
                        showLogin,
                        16
                    )
                )
                // Button labels come from resources, overriding any text in the dialog layout.
                yes.text = activity.resources.getString(R.string.login)
                no.text = activity.resources.getString(R.string.later)
                // The Yes handler receives both the dialog and the activity, so it can close the
                // prompt and act on the screen.
                yes.setOnClickListener(
                    FavouriteScreenClickListener2(
                        showLogin, activity,
                        0
                    )
                )
                try {
                    // Showing a dialog throws BadTokenException when the activity's window is no
                    // longer valid, for example while it is finishing. Every exception here is
                    // only printed, so the prompt is skipped instead of crashing the app.
                    showLogin.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }
}
