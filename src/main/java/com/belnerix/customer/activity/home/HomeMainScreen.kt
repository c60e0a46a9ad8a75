/*
 * Drives the home dashboard. onCreate wires every button to HomeScreenClickListener by a numeric
 * id and hooks up the refresh and scroll listeners. It asks for notification permission on API 33
 * and later, starts the install referrer connection and the Play update check, schedules the
 * repeating badge task and calls loadHomeData. Each section goes through cached(): a parsed cache
 * file is shown and then refreshed quietly, and otherwise the full network load runs. The show
 * methods build one horizontal adapter per non-empty section, store it in a field and hide empty
 * sections. One main-thread handler carries the deferred steps, and onDestroy clears it.
 */
package com.belnerix.customer.activity.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.installreferrer.api.InstallReferrerClient
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.ActivityHomeScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.favourite.FavouriteListOutput
import com.belnerix.customer.model.frequent.FrequentListInput
import com.belnerix.customer.model.labtest.LabTestOutput
import com.belnerix.customer.model.testpackage.PackageLabTest
import com.belnerix.customer.model.testpackage.PackageOutput
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import me.relex.circleindicator.CircleIndicator2
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The home dashboard. After the city lookup (HomeStepTask 5) the sections load one by one through
 * HomeStepTask and HomeStepRunnable; each section is shown from its cache file when there is one,
 * and otherwise fetched. The response callbacks write the cache files and call the show methods.
 */
@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
class HomeMainScreen : AppCompatActivity() {

    /**
     * Set first in onCreate; every other member reads it, so nothing here may run before
     * setContentView.
     */
    lateinit var activityHomeScreenBinding: ActivityHomeScreenBinding
    /** The cart bar and testimonials are read under this name; it is the same binding. */
    val activityBinding: ActivityHomeScreenBinding get() = activityHomeScreenBinding
    /**
     * Created in onCreate; the !! reads in this class and its companion throw if they run before
     * that.
     */
    var appPreferences: AppPreferences? = null
    /**
     * Opened with argument 0; in this class it is read only for the unread notification count in
     * updateCartBadge.
     */
    var localDatabase: LocalDatabaseHelper? = null
    /** Play in-app updates; the update state arrives through HomeSuccessCallback. */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Registered during onCreate, as the Activity Result API requires, so it can launch the update
     * flow later.
     */
    var updateLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * lateinit: if the builder throws in onCreate, the field stays unset and any later read
     * throws.
     */
    lateinit var referrerClient: InstallReferrerClient
    /**
     * A main-looper handler shared by the badge loop, the section steps and the reloads; onDestroy
     * removes everything queued on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /** Refreshes the cart badge every 2 s (HomeStepTask 3 re-posts itself). */
    var deferredTask: Runnable? = null
    var homeState: SuggestedTestAdapter? = null
    /** Position of the expanded row in the package test dialog, or null. */
    var lastCount: Int? = null
    /** Position of the lab test whose related tests are shown, or null. */
    var lastResponseCode: Int? = null
    /**
     * Set by the first loadBanners call, so the full-screen banner is requested once per activity
     * instance while the middle banners reload every time.
     */
    private var fullBannerShown = false
    /** Time of the last accepted search click, for the one-second debounce. */
    var mLastClickTime = 0L

    /**
     * Adapters of the six lab test sections, in order popular, top selling, most searched,
     * frequent, buy-one-get-one and favourites; each is null while its section is hidden.
     */
    var firstSectionAdapter: RecyclerView.Adapter<*>? = null
    var secondSectionAdapter: RecyclerView.Adapter<*>? = null
    var thirdSectionAdapter: RecyclerView.Adapter<*>? = null
    var fourthSectionAdapter: RecyclerView.Adapter<*>? = null
    var fifthSectionAdapter: RecyclerView.Adapter<*>? = null
    var sixthSectionAdapter: RecyclerView.Adapter<*>? = null
    var cartTestAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Package section adapters, which are likewise null when their section had no data.
     */
    var popularPackageAdapter: PackageAdapter? = null
    var topSellingPackageAdapter: TopPackageAdapter? = null
    var mostSearchedPackageAdapter: PackageAdapter? = null
    var frequentPackageAdapter: PackageAdapter? = null
    var bogoPackageAdapter: PackageAdapter? = null
    var favouriteHealthPackageAdapter: HealthPackageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityHomeScreenBinding = ActivityHomeScreenBinding.inflate(layoutInflater)
        setContentView(activityHomeScreenBinding.root)
        appPreferences = AppPreferences(this)
        localDatabase = LocalDatabaseHelper(this, 0)

        val b = activityHomeScreenBinding
        // Each view is paired with the id its HomeScreenClickListener receives, and the id picks
        // the action, so changing a number here moves the button to another action. Ids run from 0
        // to 27 without 25, and the home button uses -1.
        val clicks = listOf<Pair<View, Int>>(
            b.notification to 0, b.checkout to 1, b.uploadPrescription to 2, b.searchBar to 3,
            b.popularPackageViewAll to 4, b.topSellingPackageViewAll to 5,
            b.mostSearchedPackageViewAll to 6, b.frequentListPackageViewAll to 7,
            b.bogoListPackageViewAll to 8, b.popularLabTestViewAll to 9,
            b.topSellingTestViewAll to 10, b.mostSearchedLabTestViewAll to 11,
            b.frequentListTestViewAll to 12, b.favouriteListPackageViewAll to 13,
            b.favouriteListTestViewAll to 14, b.cart to 15, b.bogoListTestViewAll to 16,
            b.bookingButton to 17, b.searchButton to 18, b.callButton to 19, b.profileButton to 20,
            b.packageTabs to 21, b.labTestTabs to 22, b.selectedCityLayout to 23,
            b.errorsTryAgain to 24, b.changeCity to 26, b.whatsappButton to 27, b.homeButton to -1
        )
        for ((view, id) in clicks) view.setOnClickListener(HomeScreenClickListener(this, id))
        // The same PermissionResultCallback class handles both the pull-to-refresh and the
        // permission request result below.
        b.refreshPage.setOnRefreshListener(PermissionResultCallback(this))
        // ScrollProgressListener and ScrollRangeListener share kind 0; one runs on each scroll
        // change of the horizontal scroller and the other on each layout pass.
        b.horizontalScrollView.viewTreeObserver.addOnScrollChangedListener(ScrollProgressListener(this, 0))
        b.horizontalScrollView.viewTreeObserver.addOnGlobalLayoutListener(ScrollRangeListener(this, 0))

        // POST_NOTIFICATIONS is a runtime permission only from API 33 on. Older devices skip the
        // request, and a permission already granted is not asked for again.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // registerForActivityResult is called inside onCreate, before the activity is started,
            // which the Activity Result API requires.
            registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))
                .launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        try {
            // Built and connected on every creation; HomeResponseCallback with
            // VALIDATE_REFERRAL_PROGRAM receives the connection state. An exception is only
            // logged, and startup goes on.
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(HomeResponseCallback(this, HomeResponseCallback.VALIDATE_REFERRAL_PROGRAM))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Type 1 starts an available update; onResume (type 0) offers to finish a downloaded one.
            updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
            // If creating the manager throws, appUpdateManager stays null, and the onResume check
            // is skipped through its safe call.
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener(androidx.core.view.inputmethod.b(HomeSuccessCallback(this, 1), 20))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The first badge refresh runs 2 s after creation, and the loop continues until onDestroy
        // clears the handler.
        deferredTask = HomeStepTask(this, 3)
        handler.postDelayed(deferredTask!!, 2000L)
        // Called after the handler and the badge task are set up; loadHomeData posts the city
        // lookup on that same handler.
        loadHomeData()

        // PackageFragment sends action=go_package with val = the package section to show (0 = popular).
        if (intent.getStringExtra("action") == "go_package") {
            // For example, val "3" scrolls to the frequent package section, and a missing or
            // unknown value falls to the popular one.
            val target = when (intent.getStringExtra("val")) {
                "1" -> b.topSellingPackageLayout
                "2" -> b.mostSearchedPackageLayout
                "3" -> b.frequentListPackageLayout
                "4" -> b.bogoListPackageLayout
                else -> b.popularPackageLayout
            }
            // target.top is read inside the task, 1.5 s later, rather than now, when the section
            // views have not yet been laid out.
            b.scrollView.postDelayed({ b.scrollView.smoothScrollTo(0, target.top) }, 1500L)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // HomeStepTask 27 runs 100 ms after each return to the screen, posted on its own Handler
        // rather than the shared one.
        Handler(Looper.getMainLooper()).postDelayed(HomeStepTask(this, 27), 100L)
    }

    override fun onResume() {
        super.onResume()
        // The cart and notification badges refresh on every resume, in addition to the 2 s loop.
        updateCartBadge()
        // Kind 0 here, against kind 1 in onCreate, sends the result down the path that offers to
        // finish an update that has already downloaded.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener(androidx.core.view.inputmethod.b(HomeSuccessCallback(this, 0), 21))
    }

    override fun onDestroy() {
        // Cleared before super, so no queued badge or section step runs against a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Asks before leaving the app: yes goes to the launcher, no only closes the dialog.
        val dialog = Dialog(this)
        // The dialog takes the full width and wraps its height, and it opens with the bottom sheet
        // animation.
        ch.qos.logback.core.subst.c.c(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, dialog,
            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
        )!!.windowAnimations = R.style.BottomSheetDialogAnimation
        dialog.setCancelable(true)
        dialog.findViewById<AppCompatTextView>(R.id.question1)!!.text = "Do you want to exit the app?"
        dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!.setOnClickListener(DialogClickListener(dialog, this, 0))
        dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!.setOnClickListener(DialogClickListener(dialog, this, 2))
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Shows the content and starts the city lookup, which starts the section loads. */
    fun loadHomeData() {
        val b = activityHomeScreenBinding
        // The loading layout hides whether or not there is network.
        b.loadingLayout.visibility = View.GONE
        // Only an explicit true counts as online; any other answer shows the error layout.
        if (ApiUtils.hasNetwork(this) == true) {
            b.errorLayout.visibility = View.GONE
            b.contentLayout.visibility = View.VISIBLE
            // The city lookup is posted rather than run inline, so it starts after the current
            // main-thread work, such as onCreate, has returned.
            handler.post(HomeStepTask(this, 5))
        } else {
            b.contentLayout.visibility = View.GONE
            b.errorLayout.visibility = View.VISIBLE
            // Stops the pull-to-refresh spinner, since no load will start to end it.
            b.refreshPage.isRefreshing = false
        }
    }

    /** Reloads the page shortly after a refresh or a retry (HomeStepTask 0). */
    fun postDeferredTask() {
        // Posted on the shared handler, so onDestroy cancels the reload if it has not run yet.
        handler.postDelayed(HomeStepTask(this, 0), 300L)
    }

    /** Called when the connection comes back after the no-internet dialog. */
    fun initializeOops() {
        postDeferredTask()
    }

    fun showUpdateSnackbar() {
        // Indefinite, so the bar stays until acted on; RESTART runs HomeStepTask 6 directly
        // instead of posting it.
        Snackbar.make(activityHomeScreenBinding.root, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
            .setAction("RESTART") { HomeStepTask(this, 6).run() }
            .show()
    }

    fun updateCartBadge() {
        // The cart count is fetched only for a logged-in user, and CartCountCallback gets three
        // new IntRef holders that each start at 0.
        if (appPreferences!!.getBool("New_AppLogin")) {
            ApiUtils.getApiService().getItemFromCart(token())
                .enqueue(CartCountCallback(this, Ref.IntRef(), Ref.IntRef(), Ref.IntRef()))
        }
        // The notification count comes from the local database even when the user is signed out.
        // For example, 3 unread shows the badge with "3", and 0 hides it.
        val unread = localDatabase!!.unreadNotifications.size
        activityHomeScreenBinding.notificationCount.visibility = if (unread != 0) View.VISIBLE else View.GONE
        activityHomeScreenBinding.notificationCount.text = unread.toString()
    }

    /**
     * refreshCart, updateCartCount and showCurrentMembershipPlan only forward to the existing
     * calls for callers that use those names.
     */
    fun refreshCart() = updateCartBadge()

    fun updateCartCount() = updateCartBadge()

    fun showCurrentMembershipPlan() = refreshMembershipState(this)

    fun loadRelatedLabTests(layout: LinearLayout, list: RecyclerView, indicator: CircleIndicator2, id: Int) =
        loadSuggestedTests(this, layout, list, indicator, id)

    // ---- network loads: each sends the section's request to the callback that caches and shows it

    fun loadPopularLabTests() = api().getPopularLabTest(token(), listInput()).enqueue(HomeResponseCallback(this, 6))
    /**
     * The callback class and kind differ between the full and cached loads of one section. For
     * example, top-selling tests use HomeApiCallback 7 here and HomeApiCallback 1 in the cached
     * refresh, so each pair must be changed together with its section.
     */
    fun loadTopSellingLabTests() = api().getTopSellingLabTest(token(), listInput()).enqueue(HomeApiCallback(this, 7))
    fun loadMostSearchedLabTests() = api().getMostSearchedLabTest(token(), listInput()).enqueue(HomeApiCallback(this, 6))
    fun loadFrequentLabTests() = api().getFrequentlyLabTest(token(), listInput())
        .enqueue(HomeResponseCallback(this, HomeResponseCallback.STATIC_FREQUENT_TEST))
    fun loadBogoLabTests() = api().buyOneGetOneTest(token(), listInput()).enqueue(HomeScreenCallback(this, 4))
    fun loadFavourites() {
        // A signed-out user is never asked for favourites; showFavourites(null) hides both
        // favourite sections instead.
        if (appPreferences!!.getBool("New_AppLogin")) {
            api().getFavouriteProducts(token(), listInput()).enqueue(HomeScreenCallback(this, 3))
        } else {
            showFavourites(null)
        }
    }
    fun loadPopularPackages() = api().getPopularPackage(token(), listInput()).enqueue(HomeResponseCallback2(this, 6))
    fun loadTopSellingPackages() = api().getTopSellingPackage(token(), listInput()).enqueue(HomeScreenResponseCallback(this, 6))
    fun loadMostSearchedPackages() = api().getMostSearchedPackage(token(), listInput()).enqueue(HomeScreenCallback(this, 6))
    fun loadFrequentPackages() = api().getFrequentlyPackage(token(), listInput()).enqueue(HomeScreenCallback(this, 5))
    fun loadBogoPackages() = api().buyOneGetOnePackage(token(), listInput()).enqueue(HomeApiCallback(this, 4))

    // ---- cached loads: show the cache file at once and refresh it quietly, else load from the server

    fun loadCachedPopularLabTests() = cached("get_popular_lab_tests.json", LabTestOutput::class.java, ::showPopularLabTests, ::loadPopularLabTests) {
        api().getPopularLabTest(token(), listInput()).enqueue(HomeResponseCallback(this, HomeResponseCallback.POPULAR_TEST))
    }
    fun loadCachedTopSellingLabTests() = cached("get_top_selling_lab_tests.json", LabTestOutput::class.java, ::showTopSellingLabTests, ::loadTopSellingLabTests) {
        api().getTopSellingLabTest(token(), listInput()).enqueue(HomeApiCallback(this, 1))
    }
    fun loadCachedMostSearchedLabTests() = cached("get_most_searched_lab_tests.json", LabTestOutput::class.java, ::showMostSearchedLabTests, ::loadMostSearchedLabTests) {
        api().getMostSearchedLabTest(token(), listInput()).enqueue(HomeScreenResponseCallback(this, 2))
    }
    fun loadCachedFrequentLabTests() = cached("get_frequent_lab_tests.json", LabTestOutput::class.java, ::showFrequentLabTests, ::loadFrequentLabTests) {
        api().getFrequentlyLabTest(token(), listInput()).enqueue(HomeResponseCallback(this, HomeResponseCallback.FREQUENT_LAB_TEST))
    }
    fun loadCachedBogoLabTests() = cached("get_bogo_lab_tests.json", LabTestOutput::class.java, ::showBogoLabTests, ::loadBogoLabTests) {
        api().buyOneGetOneTest(token(), listInput()).enqueue(HomeScreenResponseCallback(this, 1))
    }
    fun loadCachedFavourites() {
        // Signed out, both favourite sections hide without the cache file being read.
        if (!appPreferences!!.getBool("New_AppLogin")) return showFavourites(null)
        cached("get_favourite.json", FavouriteListOutput::class.java, ::showFavourites, ::loadFavourites) {
            api().getFavouriteProducts(token(), listInput()).enqueue(HomeScreenCallback(this, 1))
        }
    }
    /** The favourite packages come in the same response as the favourite tests. */
    fun loadCachedFavouritePackages() = loadCachedFavourites()
    fun loadCachedPopularPackages() = cached("get_popular_package.json", PackageOutput::class.java, ::showPopularPackages, ::loadPopularPackages) {
        api().getPopularPackage(token(), listInput()).enqueue(HomeResponseCallback2(this, 0))
    }
    fun loadCachedTopSellingPackages() = cached("get_top_selling_package.json", PackageOutput::class.java, ::showTopSellingPackages, ::loadTopSellingPackages) {
        api().getTopSellingPackage(token(), listInput()).enqueue(HomeScreenResponseCallback(this, 0))
    }
    fun loadCachedMostSearchedPackages() = cached("get_most_searched_package.json", PackageOutput::class.java, ::showMostSearchedPackages, ::loadMostSearchedPackages) {
        api().getMostSearchedPackage(token(), listInput()).enqueue(HomeScreenCallback(this, 0))
    }
    fun loadCachedFrequentPackages() = cached("get_frequent_package.json", PackageOutput::class.java, ::showFrequentPackages, ::loadFrequentPackages) {
        api().getFrequentlyPackage(token(), listInput()).enqueue(HomeScreenCallback(this, 2))
    }
    fun loadCachedBogoPackages() = cached("get_bogo_package.json", PackageOutput::class.java, ::showBogoPackages, ::loadBogoPackages) {
        api().buyOneGetOnePackage(token(), listInput()).enqueue(HomeResponseCallback2(this, 1))
    }

    // ---- sections

    fun showPopularLabTests(output: LabTestOutput?) {
        // The field holds the adapter, or null when the response or its labTestDetails list is
        // null or empty.
        firstSectionAdapter = showTests(output, activityHomeScreenBinding.popularLabTestLayout, activityHomeScreenBinding.popularLabTestList)
    }
    fun showTopSellingLabTests(output: LabTestOutput?) {
        secondSectionAdapter = showTests(output, activityHomeScreenBinding.topSellingTestLayout, activityHomeScreenBinding.topSellingTestList)
    }
    fun showMostSearchedLabTests(output: LabTestOutput?) {
        thirdSectionAdapter = showTests(output, activityHomeScreenBinding.mostSearchedLabTestLayout, activityHomeScreenBinding.mostSearchedLabTestList)
    }
    fun showFrequentLabTests(output: LabTestOutput?) {
        fourthSectionAdapter = showTests(output, activityHomeScreenBinding.frequentListTestLayout, activityHomeScreenBinding.frequentListTestList)
    }
    fun showBogoLabTests(output: LabTestOutput?) {
        fifthSectionAdapter = showTests(output, activityHomeScreenBinding.bogoListTestLayout, activityHomeScreenBinding.bogoListTestList)
        // Saves whether any buy-one-get-one tests are on offer: true exactly when the section got
        // an adapter.
        appPreferences!!.setBool("buy1get1tests", fifthSectionAdapter != null)
    }

    fun showFavourites(output: FavouriteListOutput?) {
        val b = activityHomeScreenBinding
        val tests = output?.favouriteList?.labTest
        // Tests and packages are checked separately, so one favourite list can show while the
        // other is hidden.
        if (tests.isNullOrEmpty()) {
            b.favouriteListTestLayout.visibility = View.GONE
            sixthSectionAdapter = null
        } else {
            b.favouriteListTestLayout.visibility = View.VISIBLE
            b.favouriteListTestList.visibility = View.VISIBLE
            val adapter = LabTestAdapter(this, this, ArrayList(tests))
            sixthSectionAdapter = adapter
            horizontal(b.favouriteListTestList, adapter)
        }
        val packages = output?.favouriteList?.healthPackage
        if (packages.isNullOrEmpty()) {
            b.favouriteListPackageLayout.visibility = View.GONE
            favouriteHealthPackageAdapter = null
        } else {
            b.favouriteListPackageLayout.visibility = View.VISIBLE
            b.favouriteListPackageList.visibility = View.VISIBLE
            // The packages are copied into an ArrayList<Any> for HealthPackageAdapter, while the
            // tests above keep their element type.
            favouriteHealthPackageAdapter = HealthPackageAdapter(this, this, ArrayList<Any>(packages))
            horizontal(b.favouriteListPackageList, favouriteHealthPackageAdapter!!)
        }
    }

    fun showPopularPackages(output: PackageOutput?) {
        popularPackageAdapter = showPackages(output, activityHomeScreenBinding.popularPackageLayout, activityHomeScreenBinding.popularPackageList)
    }
    fun showTopSellingPackages(output: PackageOutput?) {
        val b = activityHomeScreenBinding
        val packages = output?.packageDetails
        // Top-selling packages use TopPackageAdapter, so this section has its own body instead of
        // going through showPackages.
        if (packages.isNullOrEmpty()) {
            b.topSellingPackageLayout.visibility = View.GONE
            topSellingPackageAdapter = null
        } else {
            b.topSellingPackageLayout.visibility = View.VISIBLE
            topSellingPackageAdapter = TopPackageAdapter(this, this, ArrayList<Any>(packages))
            horizontal(b.topSellingPackageList, topSellingPackageAdapter!!)
        }
    }
    fun showMostSearchedPackages(output: PackageOutput?) {
        mostSearchedPackageAdapter = showPackages(output, activityHomeScreenBinding.mostSearchedPackageLayout, activityHomeScreenBinding.mostSearchedPackageList)
    }
    fun showFrequentPackages(output: PackageOutput?) {
        frequentPackageAdapter = showPackages(output, activityHomeScreenBinding.frequentListPackageLayout, activityHomeScreenBinding.frequentListPackageList)
    }
    fun showBogoPackages(output: PackageOutput?) {
        bogoPackageAdapter = showPackages(output, activityHomeScreenBinding.bogoListPackageLayout, activityHomeScreenBinding.bogoListPackageList)
        // Saves whether any buy-one-get-one packages are on offer, in the same way as the test
        // flag.
        appPreferences!!.setBool("buy1get1packages", bogoPackageAdapter != null)
    }

    /**
     * Shared by the five lab test sections. No data hides the layout and returns null; otherwise
     * the layout shows and binds a copy of the list. The RecyclerView's own visibility is left
     * untouched.
     */
    private fun showTests(output: LabTestOutput?, layout: LinearLayout, list: RecyclerView): LabTestAdapter2? {
        val tests = output?.labTestDetails
        if (tests.isNullOrEmpty()) {
            layout.visibility = View.GONE
            return null
        }
        layout.visibility = View.VISIBLE
        val adapter = LabTestAdapter2(this, this, ArrayList(tests))
        horizontal(list, adapter)
        return adapter
    }

    /**
     * The package form of showTests, used by every package section except top selling.
     */
    private fun showPackages(output: PackageOutput?, layout: LinearLayout, list: RecyclerView): PackageAdapter? {
        val packages = output?.packageDetails
        if (packages.isNullOrEmpty()) {
            layout.visibility = View.GONE
            return null
        }
        layout.visibility = View.VISIBLE
        val adapter = PackageAdapter(this, this, ArrayList(packages))
        horizontal(list, adapter)
        return adapter
    }

    private fun horizontal(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        // Every section list scrolls sideways.
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        // With nested scrolling off, the list does not take part in the outer scroll view's nested
        // scrolling.
        list.isNestedScrollingEnabled = false
    }

    /**
     * The cache file lives in ApiUtils.cacheDir("/") under the section's own name. A readable file
     * that parses to an object is shown at once, and refresh() then requests fresh data. A missing
     * file, a parse error or a file holding JSON null, for which Gson returns null, falls through
     * to load(). For example, a get_bogo_package.json containing null runs loadBogoPackages.
     */
    private fun <T> cached(name: String, type: Class<T>, show: (T) -> Unit, load: () -> Unit, refresh: () -> Unit) {
        try {
            val file = File(ApiUtils.cacheDir("/"), name)
            if (file.isFile) {
                val item = Gson().fromJson(file.readText(), type)
                if (item != null) {
                    show(item)
                    refresh()
                    return
                }
            }
        } catch (e: Exception) {
            // show() and refresh() also run inside this try, so an exception from either one still
            // ends in load() below, and the section is then fetched again from the network.
            e.printStackTrace()
        }
        load()
    }

    fun api() = ApiUtils.getApiService()

    /**
     * The token and the list input are built again for each request from appPreferences.
     */
    fun token() = ApiUtils.token(appPreferences)

    fun listInput() = ApiUtils.listInput(appPreferences)

    companion object {
        const val DEFAULT_INT = 0

        /** User details (and the profile editor for a user with no name), then the cart badge. */
        @JvmStatic
        fun loadCityItems(screen: HomeMainScreen) {
            // User details are requested only when the user is logged in; the cart badge updates
            // either way.
            if (screen.appPreferences!!.getBool("New_AppLogin")) {
                screen.api().getUser(screen.token()).enqueue(HomeResponseCallback2(screen, 3))
            }
            screen.updateCartBadge()
        }

        @JvmStatic
        fun showMembershipBanner(screen: HomeMainScreen) = refreshMembershipState(screen)

        /** Stores the user's membership, or clears it (HomeScreenResponseCallback 3). */
        @JvmStatic
        fun refreshMembershipState(screen: HomeMainScreen) {
            // Signed out, no request is made, and any stored membership stays as it is.
            if (screen.appPreferences!!.getBool("New_AppLogin")) {
                screen.api().getUserMembership(screen.token()).enqueue(HomeScreenResponseCallback(screen, 3))
            }
        }

        /** The top banner slider. */
        @JvmStatic
        fun loadPopularItems(screen: HomeMainScreen) =
            screen.api().getTopBanner(screen.token(), screen.listInput()).enqueue(HomeScreenResponseCallback(screen, 5))

        /** The coupon banners. */
        @JvmStatic
        fun loadCityOffers(screen: HomeMainScreen) =
            screen.api().getCoupons(screen.token(), screen.listInput()).enqueue(HomeResponseCallback2(screen, 4))

        /** The middle banners, and the full-screen banner once per screen. */
        @JvmStatic
        fun loadBanners(screen: HomeMainScreen) {
            screen.api().getMiddleBanner(screen.token(), screen.listInput())
                .enqueue(HomeResponseCallback(screen, HomeResponseCallback.STATIC_BANNER))
            if (!screen.fullBannerShown) {
                screen.fullBannerShown = true
                screen.api().getHomeScreenBanner(screen.token(), screen.listInput()).enqueue(HomeResponseCallback2(screen, 5))
            }
        }

        /** Testimonials and the online payment modes. */
        @JvmStatic
        fun loadDeals(screen: HomeMainScreen) {
            // Testimonials and payment modes are requested without a token or city input.
            screen.api().getTestimonials().enqueue(BannerCallback(screen))
            screen.api().getOnlinePayMode().enqueue(HomeScreenCallback(screen, 7))
        }

        /** Tests often booked with the test id, shown under that test. */
        @JvmStatic
        fun loadSuggestedTests(screen: HomeMainScreen, layout: LinearLayout, list: RecyclerView, indicator: CircleIndicator2, id: Int) {
            try {
                val input = FrequentListInput()
                // City and location come from preferences, and labTestId is sent as the decimal
                // string of id, so 42 becomes "42".
                input.city_id = screen.appPreferences!!.getInt("CITYID")
                input.labTestId = id.toString()
                input.latitude = screen.appPreferences!!.getStr("USER_LAT")
                input.longitude = screen.appPreferences!!.getStr("USER_LONG")
                screen.api().getFrequentlyLabTestList(screen.token(), input)
                    .enqueue(FrequentListCallback(screen, layout, list, indicator))
            } catch (e: Exception) {
                // If building or enqueuing the request throws, the suggestion layout hides instead
                // of staying empty.
                e.printStackTrace()
                layout.visibility = View.GONE
            }
        }

        /** Adds or removes a favourite (type "test" or "package"); signed-out users are asked to log in. */
        @JvmStatic
        fun addToFavourites(screen: HomeMainScreen, id: String, type: String) {
            // Logged in, the toggle is sent and the method returns before any dialog is built.
            if (screen.appPreferences!!.getBool("New_AppLogin")) {
                val input = FavInput()
                input.id = id
                input.city_id = screen.appPreferences!!.getInt("CITYID")
                input.type = type
                screen.api().addOrRemoveFavourite(screen.token(), input).enqueue(HomeApiCallback(screen, 0))
                return
            }
            val dialog = Dialog(screen)
            ch.qos.logback.core.subst.c.c(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, dialog,
                ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
            )!!.windowAnimations = R.style.BottomSheetDialogAnimation
            dialog.setCancelable(true)
            dialog.findViewById<AppCompatTextView>(R.id.question1)!!.text =
                screen.resources.getString(R.string.login_to_add_your_favourite_test)
            val yes = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
            val no = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
            yes.text = screen.resources.getString(R.string.login)
            no.text = screen.resources.getString(R.string.later)
            // Yes uses DialogClickListener kind 1 and later uses kind 2, the same kind as the exit
            // dialog's no.
            yes.setOnClickListener(DialogClickListener(dialog, screen, 1))
            no.setOnClickListener(DialogClickListener(dialog, screen, 2))
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** The tests inside a package, in a bottom dialog. */
        @JvmStatic
        fun showPackageViewAll(screen: HomeMainScreen, title: String, tests: ArrayList<PackageLabTest>) {
            val dialog = Dialog(screen)
            ch.qos.logback.core.subst.c.c(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog,
                ch.qos.logback.core.subst.c.b(0, R.layout.dialog_package_viewall, dialog, dialog.window)
            )!!.windowAnimations = R.style.BottomSheetDialogAnimation
            dialog.setCancelable(true)
            dialog.findViewById<AppCompatTextView>(R.id.packageName)!!.text = title
            // The close icon uses DialogClickListener kind 2, the same as the no buttons of the
            // other dialogs.
            dialog.findViewById<AppCompatImageView>(R.id.closeDialog)!!.setOnClickListener(DialogClickListener(dialog, screen, 2))
            val list = dialog.findViewById<RecyclerView>(R.id.testList)!!
            list.layoutManager = LinearLayoutManager(screen)
            // The adapter gets a copy of the tests. Its rows open through lastCount, which
            // ExpandClickListener kind 1 toggles.
            list.adapter = PackageTestAdapter(screen, screen, ArrayList<Any>(tests))
            list.isNestedScrollingEnabled = false
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Forwards to CheckoutActivity's toast, so home and checkout show messages in the same
        // toast layout.
        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }
}
