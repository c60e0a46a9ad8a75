/*
 * Shows a full-screen list of health packages for one category, picked by the "type" intent extra:
 * most searched, frequent, popular, buy-one-get-one, or top selling for any other value. onCreate
 * sets the title, logs one analytics event per tracker and wires the buttons, then calls
 * loadPackagesFromFile. That method reads a cached JSON file and falls back to
 * fetchPackagesFromApi, and both routes end in displayPackages, which sorts the packages and fills
 * the RecyclerView. updateItemCount refreshes the cart and notification badges on create and on
 * every resume. All of these read preferences, so onCreate must run before any of them.
 */
package com.belnerix.customer.activity.home.listScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.ViewAllScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.testpackage.PackageOutput
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged",
    "RecyclerView", "CustomSplashScreen"
)
/**
 * The screen has four visual states driven by visibility flags: loading, a list of packages, an
 * empty placeholder, and placeHolder1, which stays shown next to both the list and the empty
 * placeholder.
 */
class PackageViewallActivity : AppCompatActivity() {
    lateinit var binding: ViewAllScreenBinding
    /**
     * Returns the same binding instance as binding, so it fails just like binding if it is read
     * before onCreate assigns it.
     */
    val activityViewAllScreenBinding: ViewAllScreenBinding get() = binding
    /**
     * Null until onCreate, and dereferenced with !! throughout, so no method that reads it may run
     * before onCreate.
     */
    var preferences: AppPreferences? = null
    private var database: LocalDatabaseHelper? = null
    /**
     * Stays null when the extra is missing or empty, and every when on it then takes its else
     * branch, which means top-selling packages.
     */
    var packageType: String? = null
    @JvmField var selectedPosition: Int? = null
    var packageFilter: PackageTestAdapter2? = null
    var adapter: PackageDetailsAdapter? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Runs after finish so the closing transition slides this screen out to the right.
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewAllScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppPreferences(this)
        LocalDatabaseHelper(this, 1)
        // Only this second helper is kept; updateItemCount reads unread notifications from it.
        database = LocalDatabaseHelper(this, 0)

        // Get package type from intent
        if (intent.getStringExtra("type") != null && intent.getStringExtra("type") != "") {
            packageType = intent.getStringExtra("type")
        }
        // The title is only set for a non-empty type, so a missing type keeps the layout's default
        // title, even though analytics and loading still use the top-selling branch.
        if (packageType != null && packageType != "") {
            when (packageType) {
                "most_search" -> run { binding.screenTitle.text = resources.getString(R.string.most_searched_packages) }
                "frequent_list" -> run { binding.screenTitle.text = resources.getString(R.string.frequent_list_packages) }
                "popular" -> run { binding.screenTitle.text = resources.getString(R.string.popular_packages) }
                "bogo_list" -> run { binding.screenTitle.text = resources.getString(R.string.bogo_list_packages) }
                else -> run { binding.screenTitle.text = resources.getString(R.string.top_selling_packages) }
            }
        }

        // Any failure in the analytics calls is caught and printed, so tracking problems never
        // stop the screen from being built.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

            // The same category string resource is used as the event name for all three trackers,
            // so each tracker logs the same event names.
            when(packageType) {
                "most_search" -> firebaseAnalytics.logEvent(resources.getString(R.string.most_searched_packages), null)
                "frequent_list" -> firebaseAnalytics.logEvent(resources.getString(R.string.frequent_list_packages), null)
                "popular" -> firebaseAnalytics.logEvent(resources.getString(R.string.popular_packages), null)
                "bogo_list" -> firebaseAnalytics.logEvent(resources.getString(R.string.bogo_list_packages), null)
                else -> firebaseAnalytics.logEvent(resources.getString(R.string.top_selling_packages), null)
            }

            val logger = CallbackDispatcher.newLogger(this)
            val parameters = Bundle()
            // The Bundle and the map carry the same date and time stamps, read separately, for the
            // two loggers that take different container types.
            parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
            parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())

            when(packageType) {
                "most_search" -> logger.logEvent2(resources.getString(R.string.most_searched_packages), parameters)
                "frequent_list" -> logger.logEvent2(resources.getString(R.string.frequent_list_packages), parameters)
                "popular" -> logger.logEvent2(resources.getString(R.string.popular_packages), parameters)
                "bogo_list" -> logger.logEvent2(resources.getString(R.string.bogo_list_packages), parameters)
                else -> logger.logEvent2(resources.getString(R.string.top_selling_packages), parameters)
            }

            val map: MutableMap<String, Any?> = HashMap()
            map["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
            map["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

            when(packageType) {
                "most_search" -> AppsFlyerLib.getInstance().logEvent(applicationContext, resources.getString(R.string.most_searched_packages), map)
                "frequent_list" -> AppsFlyerLib.getInstance().logEvent(applicationContext, resources.getString(R.string.frequent_list_packages), map)
                "popular" -> AppsFlyerLib.getInstance().logEvent(applicationContext, resources.getString(R.string.popular_packages), map)
                "bogo_list" -> AppsFlyerLib.getInstance().logEvent(applicationContext, resources.getString(R.string.bogo_list_packages), map)
                else -> AppsFlyerLib.getInstance().logEvent(applicationContext, resources.getString(R.string.top_selling_packages), map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.s12.text = resources.getString(R.string.didn_t_find_the_package_you_are_looking_for)
        binding.s123.text = resources.getString(R.string.suggest_a_missing_package)
        binding.contactUs.text = resources.getString(R.string.add_the_missing_package)

        // Each button gets a PackageViewallClickListener with its own integer code (0 to 10), so
        // the code passed is what tells the listener's instances apart.
        binding.notification.setOnClickListener(PackageViewallClickListener(this, 0))
        binding.backButton.setOnClickListener(PackageViewallClickListener(this, 5))

        // Load packages from local file if available
        loadPackagesFromFile()

        // onResume follows onCreate, so on first launch the badge refresh runs twice.
        updateItemCount()

        // The no-argument Handler posts to the looper of the calling thread, which is the main
        // thread here, and the runnable fires 2500 ms later.
        Handler().postDelayed(androidx.activity.d(this, 25), 2500)

        binding.errorsTryAgain.setOnClickListener(PackageViewallClickListener(this, 6))
        binding.homeButton.setOnClickListener(PackageViewallClickListener(this, 7))
        binding.bookingButton.setOnClickListener(PackageViewallClickListener(this, 8))
        binding.searchButton.setOnClickListener(PackageViewallClickListener(this, 9))
        binding.callButton.setOnClickListener(PackageViewallClickListener(this, 10))
        binding.profileButton.setOnClickListener(PackageViewallClickListener(this, 1))
        binding.contactUs.setOnClickListener(PackageViewallClickListener(this, 2))
        binding.cart.setOnClickListener(PackageViewallClickListener(this, 3))
        binding.checkout.setOnClickListener(PackageViewallClickListener(this, 4))

        val apiService = ApiUtils.getApiService()
        // Fetches the user record with the stored token; the response is handled by the callback
        // passed to enqueue.
        val call3 = apiService.getUser(preferences!!.getStr("USERTOKEN").toString())
        call3.enqueue(com.airbnb.lottie.network.c(this, 18))
    }

    /**
     * Loads packages from local JSON file first, falls back to API if not available
     */
    fun loadPackagesFromFile() {
        try {
            // From API 30 (Build.VERSION_CODES.R) the cache folder is looked up under
            // Android/media; on older versions it is looked up under Android/data.
            val rootFolder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
            } else {
                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
            }

            // Each category has its own cache file, with top selling as the fallback, matching the
            // titles chosen in onCreate.
            val fileName = when (packageType) {
                "most_search" -> "get_most_searched_package.json"
                "frequent_list" -> "get_frequent_package.json"
                "popular" -> "get_popular_package.json"
                "bogo_list" -> "get_bogo_package.json"
                else -> "get_top_selling_package.json"
            }

            val file = File(rootFolder, fileName)

            if (file.exists() && file.isFile) {
                // Reads the whole file into memory and decodes it as UTF-8 before parsing.
                val jsonContent = file.readBytes().toString(Charsets.UTF_8)
                // Gson returns null for empty input, so the !! on the next line throws and the
                // catch block falls back to the network.
                val packageOutput: PackageOutput? = Gson().fromJson(jsonContent, PackageOutput::class.java)
                displayPackages(packageOutput!!)
            } else {
                // File not available, fetch from API
                fetchPackagesFromApi()
            }
        } catch (e: Exception) {
            // Error reading file, fall back to API
            fetchPackagesFromApi()
        }
    }

    /**
     * Fetches packages from API when local file is not available
     */
    private fun fetchPackagesFromApi() {
        ApiUtils.getUserSession(this, preferences!!)
        // Shows the loading view until the enqueued callback or the catch block below replaces it.
        binding.loadingScreen.visibility = View.VISIBLE
        binding.placeHolder1.visibility = View.GONE
        try {
            val listInput: ListInput = ListInput()
            // The request carries the stored city id and the user's latitude and longitude as
            // strings, in the same ListInput for every category.
            listInput.city_id = preferences!!.getInt("CITYID")
            listInput.latitude = preferences!!.getStr("USER_LAT")
            listInput.longitude = preferences!!.getStr("USER_LONG")
            val apiService = ApiUtils.getApiService()

            val call = when (packageType) {
                "most_search" -> apiService.getMostSearchedPackage(
                    preferences!!.getStr("USERTOKEN").toString(),
                    listInput
                )
                "frequent_list" -> apiService.getFrequentlyPackage(
                    preferences!!.getStr("USERTOKEN").toString(),
                    listInput
                )
                "popular" -> apiService.getPopularPackage(preferences!!.getStr("USERTOKEN").toString(), listInput)
                "bogo_list" -> apiService.buyOneGetOnePackage(
                    preferences!!.getStr("USERTOKEN").toString(),
                    listInput
                )
                else -> apiService.getTopSellingPackage(preferences!!.getStr("USERTOKEN").toString(), listInput)
            }

            // The response is handled asynchronously by the callback given to enqueue.
            call.enqueue(androidx.work.impl.utils.e(this, 18))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // The buy1get1packages preference records whether the buy-one-get-one list had
            // anything to show, so it is cleared whenever loading it fails or comes back empty.
            if (packageType == "bogo_list") {
                preferences!!.setBool("buy1get1packages", false)
            }
            binding.placeHolder1.visibility = View.VISIBLE
            binding.loadingScreen.visibility = View.GONE
            binding.productRecyclerview.visibility = View.GONE
            binding.placeHolder.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        updateItemCount()
    }

    /**
     * Expects the parsed response from either the cache file or the API; a null or empty
     * packageDetails list goes straight to the empty state.
     */
    fun displayPackages(output: PackageOutput) {
        if (output.packageDetails == null || output.packageDetails!!.isEmpty()) {
            if (packageType == "bogo_list") {
                preferences!!.setBool("buy1get1packages", false)
            }
            binding.placeHolder1.visibility = View.VISIBLE
            binding.loadingScreen.visibility = View.GONE
            binding.productRecyclerview.visibility = View.GONE
            binding.placeHolder.visibility = View.VISIBLE
        } else {
            binding.loadingScreen.visibility = View.GONE
            binding.placeHolder1.visibility = View.VISIBLE

            val output1 = output.packageDetails
            val newArray = ArrayList<PackageDetails>()
            val newArray1 = ArrayList<PackageDetails>()

            if (output1 != null && output1.isNotEmpty()) {
                // Splits the packages by status. Those with status "1" or no status go first, and
                // all others follow, each group keeping its input order. For example, statuses
                // ["0", null, "1", "2"] end up ordered as null, "1", "0", "2".
                for (packageDetails in output1) {
                    if (packageDetails.status != null) {
                        if (packageDetails.status == "1") {
                            newArray.add(packageDetails)
                        } else {
                            newArray1.add(packageDetails)
                        }
                    } else {
                        newArray.add(packageDetails)
                    }
                }
            }
            newArray.addAll(newArray1)

            // Always true here, because the outer branch already made sure the list is non-empty
            // and the loops keep every element.
            if (newArray.isNotEmpty()) {
                if (packageType == "bogo_list") {
                    preferences!!.setBool("buy1get1packages", true)
                }
                binding.productRecyclerview.visibility = View.VISIBLE
                binding.placeHolder.visibility = View.GONE
                binding.productRecyclerview.visibility = View.VISIBLE

                // Only a device that is both a tablet and passes getDevice5Inch gets a two-column
                // grid; every other device gets a single vertical list.
                binding.productRecyclerview.layoutManager =
                    if (ApiUtils.isTablet(this)) {
                        if (ApiUtils.getDevice5Inch(this)) {
                            GridLayoutManager(this, 2)
                        } else {
                            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                        }
                    } else {
                        LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    }

                adapter = PackageDetailsAdapter(this, this, newArray)
                binding.productRecyclerview.adapter = adapter
                // Turned off so the list does not take part in nested scrolling.
                binding.productRecyclerview.isNestedScrollingEnabled = false
            } else {
                if (packageType == "bogo_list") {
                    preferences!!.setBool("buy1get1packages", false)
                }
                binding.loadingScreen.visibility = View.GONE
                binding.productRecyclerview.visibility = View.GONE
                binding.placeHolder.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Refreshes two badges. The cart counts come back asynchronously through CartItemsCallback2,
     * while the notification badge is filled right away from the local database.
     */
    fun updateItemCount() {
        // The three IntRef holders start at zero and are shared with the callback, which can
        // update them after this method returns.
        val cartItemCount = Ref.IntRef()
        val replacedItemCount = Ref.IntRef()
        val notificationCount = Ref.IntRef()
        val apiService = ApiUtils.getApiService()
        val call = apiService.getItemFromCart(preferences!!.getStr("USERTOKEN").toString())
        call.enqueue(CartItemsCallback2(this, cartItemCount, replacedItemCount, notificationCount))
        val notificationDatum = database!!.unreadNotifications
        // Hides the badge when there are no unread notifications, and otherwise shows how many
        // there are.
        if (notificationDatum.size != 0) {
            binding.notificationCount.visibility = View.VISIBLE
            binding.notificationCount.text = notificationDatum.size.toString()
        } else {
            binding.notificationCount.visibility = View.GONE
        }
    }

    companion object {
        /**
         * A compile-time constant with the value 0.
         */
        const val initialState = 0

        /**
         * Inflates the custom toast layout, puts msg in its text view and anchors the toast at the
         * bottom, 250 pixels up. The view is attached as the toast's content by the last call.
         */
        fun showCustomToast(toast: Toast, msg: String?, activity: Activity) {
            val layout = activity.layoutInflater.inflate(
                R.layout.custom_toast,
                activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )
            val text = layout.findViewById<AppCompatTextView>(R.id.text)!!
            text.text = msg
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, 0, layout)
        }

        /**
         * Reading binding before onCreate throws UninitializedPropertyAccessException, because
         * binding is a lateinit property.
         */
        fun getBinding(activity: PackageViewallActivity): ViewAllScreenBinding {
            return activity.binding
        }

        /**
         * Returns null if the activity's onCreate has not run yet.
         */
        fun getPreferences(activity: PackageViewallActivity): AppPreferences? {
            return activity.preferences
        }
    }
}
