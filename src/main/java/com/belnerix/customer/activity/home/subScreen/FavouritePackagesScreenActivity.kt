/*
 * Shows the signed-in user's favourite health packages, sorted by status, with badges for the cart
 * and for unread notifications. onCreate sets up the binding, preferences and database, then wires
 * up the buttons and logs the screen view. It then calls loadFavouritesFromFile, which reads a
 * cached JSON file and passes it to showFavouriteList, or calls fetchFavouritesFromApi if the file
 * is missing or any step throws. Every method below dereferences preferences or database with !!,
 * so each must run after onCreate has assigned them.
 */
package com.belnerix.customer.activity.home.subScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.patient.Logger
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.FavouriteScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.favourite.FavouriteListOutput
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import java.io.File

@SuppressLint(value = ["SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen"])
class FavouritePackagesScreenActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityFavouriteScreenBinding: FavouriteScreenBinding
    val binding: FavouriteScreenBinding get() = activityFavouriteScreenBinding

    /**
     * Null until onCreate runs; every use dereferences it with !!, so calling a method earlier
     * throws NullPointerException.
     */
    var preferences: AppPreferences? = null

    var database: LocalDatabaseHelper? = null

    @JvmField var expandedPosition: Int? = null
    /**
     * Replaced with a new adapter each time showFavouriteList receives a non-empty package list.
     */
    var adapter: FavouritePackagesAdapter? = null
    var favouriteAdapter: FavouritePackagesAdapter? = null

    var helper: PackageTestAdapter2? = null
    /** The tests list of the package row bound last. */
    var labTestAdapter: com.belnerix.customer.adapter.LabTestAdapter? = null


    companion object {

        const val DEFAULT_INDEX = 0

        @SuppressLint("InflateParams")
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            // With a non-null root, the two-argument inflate attaches the layout to that root and
            // returns the root, so view may be the parent group; findViewById below still finds
            // the text view inside it.
            val view: View = activity.layoutInflater.inflate(R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))

            val textView: AppCompatTextView = view.findViewById(R.id.text)
            textView.text = message

            // Horizontally centred at the bottom, lifted 250 pixels above the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, 250)


            ch.qos.logback.core.subst.c.i(toast, DEFAULT_INDEX, view)
        }
    }

    /**
     * Starts an asynchronous cart request, then sets the notification badge at once from the local
     * database, so the notification badge is set before the cart response arrives.
     */
    fun updateFavouriteBadge() {

        // The three boxed counters go into the cart callback; this method never reads them
        // afterwards.
        val cartCount = Ref.IntRef()
        val notificationCount = Ref.IntRef()
        val favouriteCount = Ref.IntRef()

        val service = ApiUtils.getApiService()
        service.getItemFromCart(
            preferences!!.getStr("USERTOKEN").toString()
        ).enqueue(CartItemsCallback3(this, cartCount, notificationCount, favouriteCount))

        val list = database!!.unreadNotifications
        // An empty list hides the badge; three unread notifications show "3".
        if (list.size != 0) {
            activityFavouriteScreenBinding.notificationCount.setVisibility(View.VISIBLE)
            activityFavouriteScreenBinding.notificationCount.setText(list.size.toString())
        } else {
            activityFavouriteScreenBinding.notificationCount.setVisibility(View.GONE)
        }
    }

    /**
     * Orders packages so that those with status "1" or no status come first, keeping the input
     * order within each group. For example, statuses ["0", null, "1", "2"] become null, "1", "0",
     * "2". The tests section is always hidden.
     */
    fun showFavouriteList(favouriteListOutput: FavouriteListOutput) {
        if (favouriteListOutput.favouriteList != null) {
            val favouriteList = favouriteListOutput.favouriteList!!

            // Hide loading and placeholder
            activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
            activityFavouriteScreenBinding.placeHolder.visibility = View.GONE
            // placeHolder1 is shown whenever favouriteList is non-null, even when it has no
            // packages.
            activityFavouriteScreenBinding.placeHolder1.visibility = View.VISIBLE

            val healthPackageList = favouriteList.healthPackage

            // A null list and an empty list take the same branch.
            if (!healthPackageList.isNullOrEmpty()) {

                val mergedPackage: ArrayList<HealthPackage> = arrayListOf<HealthPackage>()
                val TempUnit = ArrayList<HealthPackage>()

                // Packages with status "1" or no status come before the others
                healthPackageList?.let {
                    for (test in healthPackageList) {
                        // A null element throws here; when the call comes from
                        // loadFavouritesFromFile, that catch turns the exception into an API
                        // fetch.
                        if (test!!.status != null) {
                            if (test.status == "1") {
                                mergedPackage.add(test)
                            } else {
                                TempUnit.add(test)
                            }
                        } else {
                            mergedPackage.add(test)
                        }
                    }
                }

                mergedPackage.addAll(TempUnit)

                // Check if mergedPackage is not empty
                if (mergedPackage.isNotEmpty()) {
                    activityFavouriteScreenBinding.packageTitle.visibility = View.VISIBLE
                    activityFavouriteScreenBinding.packageList.visibility = View.VISIBLE
                    activityFavouriteScreenBinding.packageList.setVisibility(View.VISIBLE)
                    activityFavouriteScreenBinding.packageList.setLayoutManager(LinearLayoutManager(this))
                    // The adapter gets a copy of the merged list, so later changes to
                    // mergedPackage do not reach it.
                    adapter = FavouritePackagesAdapter(this, this, ArrayList<Any>(mergedPackage))
                    activityFavouriteScreenBinding.packageList.setAdapter(adapter)
                    activityFavouriteScreenBinding.packageList.setNestedScrollingEnabled(false)

                } else {
                    // If mergedPackage is empty, hide the package section
                    activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                    activityFavouriteScreenBinding.packageTitle.visibility = View.GONE
                    activityFavouriteScreenBinding.packageList.visibility = View.GONE
                }
            } else {
                // If healthPackageList is null or empty, hide the package section
                activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                activityFavouriteScreenBinding.packageTitle.visibility = View.GONE
                activityFavouriteScreenBinding.packageList.visibility = View.GONE
            }


            // Runs after either package branch, so the loading screen is hidden on every path
            // where favouriteList is non-null.
            activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
            activityFavouriteScreenBinding.testTitle.visibility = View.GONE
            activityFavouriteScreenBinding.testList.visibility = View.GONE

        } else {
            // If favouriteList is null, show placeholder
            activityFavouriteScreenBinding.placeHolder1.visibility = View.VISIBLE
            activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
            activityFavouriteScreenBinding.packageTitle.visibility = View.GONE
            activityFavouriteScreenBinding.packageList.visibility = View.GONE
            activityFavouriteScreenBinding.testTitle.visibility = View.GONE
            activityFavouriteScreenBinding.testList.visibility = View.GONE
            activityFavouriteScreenBinding.placeHolder.visibility = View.VISIBLE

        }
    }


    /**
     * Prefers the cached file and uses the API only when the file is absent, is not a regular
     * file, or any step, including rendering, throws.
     */
    fun loadFavouritesFromFile() {
        try {
            // Get the app's public directory for favourite data
            val appDataDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 (R) and above the cache lives under Android/media; below that it lives
                // under Android/data.
                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
            } else {
                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
            }

            // Create the file reference
            val favouriteFile = File(appDataDir, "get_favourite.json")

            // Check if the file exists and is valid
            if (favouriteFile.exists() && favouriteFile.isFile) {
                // Read and parse the JSON data from the file
                val favouriteFileData = String(favouriteFile.readBytes())
                // Malformed JSON makes Gson throw, and the catch below also handles that.
                val gson = Gson()

                // A null result throws and falls back to the API below
                val filteredUserData = (gson.fromJson(
                    favouriteFileData, FavouriteListOutput::class.java
                ) as FavouriteListOutput?)!!

                ApiUtils.getUserSession(this, preferences!!)

                // Show loading screen while processing data
                activityFavouriteScreenBinding.loadingScreen.visibility = View.VISIBLE
                activityFavouriteScreenBinding.placeHolder1.visibility = View.GONE

                // Process the loaded data
                showFavouriteList(filteredUserData)
            } else {
                // If the file doesn't exist or is invalid, fetch from API
                fetchFavouritesFromApi()
            }
        } catch (e: Exception) {
            // In case of any error (IOException, ClassCastException, etc.), fetch from API
            fetchFavouritesFromApi()
        }
    }

    /**
     * Shows the loading screen, then sends the stored city id and coordinates with the user token.
     * Only exceptions thrown while building or enqueuing the request reach the catch; the response
     * goes to the object passed to enqueue.
     */
    fun fetchFavouritesFromApi() {

        ApiUtils.getUserSession(this, preferences!!)

        activityFavouriteScreenBinding.loadingScreen.visibility = View.VISIBLE
        activityFavouriteScreenBinding.placeHolder1.visibility = View.GONE

        try {

            val inpt = ListInput()

            inpt.city_id = preferences!!.getInt("CITYID")
            inpt.latitude = preferences!!.getStr("USER_LAT")
            inpt.longitude = preferences!!.getStr("USER_LONG")

            val service = ApiUtils.getApiService()
            // If getStr returns null, toString() on the nullable value sends the literal text
            // "null" as the token.
            service.getFavouriteProducts(preferences!!.getStr("USERTOKEN").toString(), inpt).enqueue(
                com.airbnb.lottie.network.c(this, 19)
            )

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The slide transition is applied after the activity finishes, so it animates the return to
     * the previous screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    /**
     * Order matters: the binding and content view come first, then preferences and database,
     * because loadFavouritesFromFile and updateFavouriteBadge need all of them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityFavouriteScreenBinding = FavouriteScreenBinding.inflate(layoutInflater)
        setContentView(activityFavouriteScreenBinding.root)

        preferences = AppPreferences(this)

        // Creates a helper with argument 1 and keeps no reference to it; the stored instance uses
        // 0.
        LocalDatabaseHelper(this, 1)
        database = LocalDatabaseHelper(this, 0)

        activityFavouriteScreenBinding.backButton.setOnClickListener(FavouriteNavClickListener(this, 0))
        activityFavouriteScreenBinding.checkout.setOnClickListener(FavouriteNavClickListener(this, 3))

        // Wrapped in a try so that an analytics failure does not stop onCreate; if one call fails,
        // the calls after it in this block are skipped.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.logEvent("FavouriteScreen", null)

            // The same event name is logged to Firebase, through Logger and to AppsFlyer; the last
            // two also receive date and time stamps.
            val pageViewEvent1 = Logger.newLogger(this)
            val params = Bundle()
            params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
            params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())

            pageViewEvent1.logEvent("FavouriteScreen", params)


            val eventValues = HashMap<String, Any?>()
            eventValues["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
            eventValues["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

            AppsFlyerLib.getInstance().logEvent(applicationContext, "FavouriteScreen", eventValues)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        activityFavouriteScreenBinding.notification.setOnClickListener(FavouriteNavClickListener(this, 4))
        activityFavouriteScreenBinding.cart.setOnClickListener(FavouriteNavClickListener(this, 5))


        activityFavouriteScreenBinding.secondaryLabel.setText(resources.getString(R.string.didn_t_find_the_package_you_are_looking_for))
        activityFavouriteScreenBinding.tertiaryLabel.setText(resources.getString(R.string.suggest_a_missing_package))
        activityFavouriteScreenBinding.contactUs.setText(resources.getString(R.string.add_the_missing_package))

        // Loads the favourites first; the badge and user requests that follow are asynchronous, so
        // they finish in no fixed order.
        loadFavouritesFromFile()

        updateFavouriteBadge()

        val service = ApiUtils.getApiService()
        service.getUser(
            preferences!!.getStr("USERTOKEN").toString()
        ).enqueue(com.airbnb.lottie.network.d(this, 21))

        // Each button gets its own integer code, and the codes 0 to 10 are each used once across
        // the listeners set in onCreate.
        activityFavouriteScreenBinding.errorsTryAgain.setOnClickListener(FavouriteNavClickListener(this, 6))
        activityFavouriteScreenBinding.contactUs.setOnClickListener(FavouriteNavClickListener(this, 7))
        activityFavouriteScreenBinding.homeButton.setOnClickListener(FavouriteNavClickListener(this, 8))
        activityFavouriteScreenBinding.bookingButton.setOnClickListener(FavouriteNavClickListener(this, 9))
        activityFavouriteScreenBinding.searchButton.setOnClickListener(FavouriteNavClickListener(this, 10))
        activityFavouriteScreenBinding.callButton.setOnClickListener(FavouriteNavClickListener(this, 1))
        activityFavouriteScreenBinding.profileButton.setOnClickListener(FavouriteNavClickListener(this, 2))
    }

}
