/*
 * Shows one health package. Loading goes through loadPackageDetails, which renders any cached JSON
 * and then asks the server; its PackageDetailsLoadCallback renders again through
 * showPackageDetails. That render fills the texts and prices, builds the test, review and blog
 * lists, and asks whether the package is in the cart. loadPackages starts the independent banner,
 * popular, top-selling and cart requests. Cart state is shown by swapping priceText ("book") and
 * discountText ("added"), and refreshSavedCount checks it again on every resume for a logged-in
 * user.
 */
package com.belnerix.customer.activity.home.listScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.adapter.BlogsAdapter
import com.belnerix.customer.adapter.ReviewAdapter
import com.belnerix.customer.databinding.ActivityPackageDetailsScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.testpackage.PackageSingleOutput
import com.belnerix.customer.service.AppPreferences
import com.google.gson.Gson
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * One health package (extra "id"): its details from the cache file or the server, its tests,
 * reviews and blogs, whether it is in the cart (book / added), banners, popular and top-selling
 * packages, and the cart bar.
 */
@SuppressLint("SetTextI18n")
class PackageDetailsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything else runs; because it is lateinit, an earlier read
     * throws.
     */
    lateinit var activityPackageDetailsScreenBinding: ActivityPackageDetailsScreenBinding
    var preferences: AppPreferences? = null
    val prefs: AppPreferences? get() = preferences
    val appPreferences: AppPreferences? get() = preferences
    /**
     * Starts as the intent extra, where 0 means none was given; loadPackageDetails replaces it,
     * and the fetch and cart checks read it at call time.
     */
    var packageId = 0
    /** The package the screen was opened for; lookups that find nothing fall back to it. */
    var type = 0
    var pendingId = 0
    /** Row of the package's test list that is open, or null. */
    var selectedPosition: Int? = null
    /**
     * Replaced on every render, so it always holds the latest package's tests.
     */
    var packageTestAdapter: RecyclerView.Adapter<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPackageDetailsScreenBinding = ActivityPackageDetailsScreenBinding.inflate(layoutInflater)
        setContentView(activityPackageDetailsScreenBinding.root)
        preferences = AppPreferences(this)
        packageId = intent.getIntExtra("id", 0)
        type = packageId
        pendingId = packageId
        // The retry click (action 11) loads the package and sets up the rest of the screen.
        PackageDetailsClickListener(this, 11).onClick(activityPackageDetailsScreenBinding.errorsTryAgain)
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate, so this also runs on first launch.
        refreshSavedCount()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Zero animation ids remove the exit transition.
        overridePendingTransition(0, 0)
    }

    /**
     * showPackageDetails later overwrites this title with the package name.
     */
    fun setupToolbar() {
        activityPackageDetailsScreenBinding.titleText.text = "Package details"
    }

    fun initViews() {
        val b = activityPackageDetailsScreenBinding
        // showPackageDetails hides the banner again on each render.
        b.bannerLayout.visibility = View.GONE
        b.cartView.visibility = View.GONE
        b.cartSummaryLayout.visibility = View.GONE
    }

    fun initListeners() {
        val b = activityPackageDetailsScreenBinding
        // This screen has its own action numbers: retry is 11 here, the same action onCreate
        // replays.
        val clicks = listOf<Pair<View, Int>>(
            b.contactUs to 1, b.popularViewAll to 0, b.checkout to 2, b.cart to 3, b.homeButton to 4, b.bookingButton to 5,
            b.searchButton to 6, b.callButton to 7, b.profileButton to 8, b.relatedViewAll to 9,
            b.notification to 10, b.errorsTryAgain to 11, b.backButton to 12
        )
        // Each view gets its own listener, and its action number selects what a click does.
        for ((view, action) in clicks) view.setOnClickListener(PackageDetailsClickListener(this, action))
    }

    /** The sections under the package: banners, popular and top-selling packages, the cart bar. */
    fun loadPackages() {
        // The banner request runs apart from the details request and does not wait for it.
        ApiUtils.getApiService().getMiddleBanner(token(), listInput()).enqueue(BannerCallback2(this))
        loadPackageFeatures()
        loadPackageReviews()
        // Also runs on every resume, so the cart bar is requested more than once on first launch.
        refreshSavedCount()
    }

    fun handlePendingId(id: Int) = loadPackageDetails(id)

    /** Shows package [id] from its cache file when there is one, then asks the server. */
    fun loadPackageDetails(id: Int) {
        // Set first so that the server fetch and cart checks use this id.
        packageId = id
        try {
            val file = File(ApiUtils.cacheDir("/package/"), "get_package_details_$id.json")
            // If the parse yields no packageDetails, the method receives null and shows the error
            // layout until the server answers.
            if (file.isFile) showPackageDetails(Gson().fromJson(file.readText(), PackageSingleOutput::class.java)?.packageDetails)
        } catch (e: Exception) {
            // Cache errors are only logged; the fetch below still runs.
            e.printStackTrace()
        }
        // The server is always asked, so a cache hit leads to a second render.
        loadPackageHeader()
    }

    /** Asks the server for the package; PackageDetailsLoadCallback caches and shows it. */
    fun loadPackageHeader() {
        val input = listInput()
        input.id = packageId
        // The callback receives the id that is current when the request is sent.
        ApiUtils.getApiService().getPackageDetail(token(), input).enqueue(PackageDetailsLoadCallback(this, packageId, 1))
    }

    /** Popular packages (PackageDetailsCallback2). */
    fun loadPackageFeatures() = ApiUtils.getApiService().getPopularPackage(token(), listInput()).enqueue(PackageDetailsCallback2(this))

    /** Top-selling packages (PackageDetailsResponseCallback). */
    fun loadPackageReviews() = ApiUtils.getApiService().getTopSellingPackage(token(), listInput()).enqueue(PackageDetailsResponseCallback(this))

    fun showPackageDetails(details: PackageDetails?) {
        val b = activityPackageDetailsScreenBinding
        // Null details hide the image, the cancel text and the buttons, and show the error layout.
        if (details == null) {
            b.imageCard.visibility = View.GONE
            b.cancelText.visibility = View.GONE
            b.buttonBar.visibility = View.GONE
            b.errorLayout.visibility = View.VISIBLE
            return
        }
        b.imageCard.visibility = View.VISIBLE
        b.cancelText.visibility = View.VISIBLE
        b.buttonBar.visibility = View.VISIBLE
        b.errorLayout.visibility = View.GONE
        b.bannerLayout.visibility = View.GONE
        b.packageName.text = details.name.toString()
        b.titleText.text = details.name.toString()
        // Uses the description, then about, then an empty string.
        b.headingText.text = details.description ?: details.about ?: ""
        b.headingText.maxLines = 1
        // Each render passes a new BooleanRef to ClickHandler mode 9.
        b.closeText.setOnClickListener(ClickHandler(Ref.BooleanRef(), this, details, 9))
        // Uses labTestCount, then the size of the test list, then 0; for example a null count with
        // 12 listed tests gives "12 tests".
        b.testCountText.text = "${details.labTestCount ?: details.packageLabTest?.size ?: 0} tests"
        b.tatText.text = details.tat ?: ""
        b.ageGroupText.text = details.ageGroup ?: ""
        b.preparationText.text = details.preparation ?: ""
        // Uses the offer price, or the MRP if there is none; if both are null the text is "₹ ".
        b.offerPriceText.text = "\u20b9 ${details.offerPrice ?: details.mrpPrice ?: ""}"
        b.mrpPriceText.text = "\u20b9 ${details.mrpPrice ?: ""}"
        b.mrpPriceText.paintFlags = b.mrpPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The MRP is struck through and shown only when it exists and differs from the offer
        // price.
        b.mrpPriceText.visibility = if (details.mrpPrice != null && details.mrpPrice != details.offerPrice) View.VISIBLE else View.GONE
        // A null or 0 discount gives an empty text.
        b.offerText.text = if (details.discount != null && details.discount != 0) "${details.discount}% off" else ""
        // Any non-null, non-zero isFavourite value counts as a favourite.
        b.favIcon.setImageResource(if (details.isFavourite != null && details.isFavourite != 0) R.drawable.fav_icon else R.drawable.un_fav_icon)
        b.favIcon.setOnClickListener(PackageClickListener(details, this, 2))
        b.shareIcon.setOnClickListener(PackageClickListener(details, this, 0))
        b.bogoText.visibility = if (details.is_bogo == "1" && !details.bogo_details.isNullOrEmpty()) View.VISIBLE else View.GONE
        b.bogoText.setOnClickListener(PackageClickListener(details, this, 5))
        // showInCart keeps only one of priceText (mode 3) and discountText (mode 4) visible, so
        // only one of these two actions can be tapped at a time.
        b.priceText.setOnClickListener(PackageClickListener(details, this, 3))
        b.discountText.setOnClickListener(PackageClickListener(details, this, 4))
        // A null status counts as available; any non-null value other than "1" changes the book
        // label.
        if (details.status != null && details.status != "1") b.priceText.text = resources.getString(R.string.not_available)

        val tests = details.packageLabTest
        b.packageTestList.layoutManager = LinearLayoutManager(this)
        // The list is copied, or an empty list is used if it is null, so the adapter never
        // receives null.
        packageTestAdapter = PackageTestAdapter(this, this, ArrayList(tests ?: emptyList()))
        b.packageTestList.adapter = packageTestAdapter
        b.packageTestList.isNestedScrollingEnabled = false
        // Null or empty reviews hide the section. The adapter is set only when there are reviews.
        b.reviewsLayout.visibility = if (details.reviews.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!details.reviews.isNullOrEmpty()) {
            b.reviewList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            b.reviewList.adapter = ReviewAdapter(this, details.reviews)
        }
        // Blogs follow the same rule as reviews.
        b.blogsLayout.visibility = if (details.related_blogs.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!details.related_blogs.isNullOrEmpty()) {
            b.blogList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            b.blogList.adapter = BlogsAdapter(this, details.related_blogs)
        }
        // After every render, the cart is asked whether it holds this package.
        showCartState()
    }

    /** Asks the cart whether this package is in it: "book" or "added". */
    private fun showCartState() = ApiUtils.askInCart(preferences, packageId, "package") { showInCart(it) }

    /**
     * In the cart, "added" (discountText) is shown in place of "book" (priceText).
     */
    private fun showInCart(inCart: Boolean) {
        activityPackageDetailsScreenBinding.priceText.visibility = if (inCart) View.GONE else View.VISIBLE
        activityPackageDetailsScreenBinding.discountText.visibility = if (inCart) View.VISIBLE else View.GONE
    }

    /** The cart bar (PackageDetailsCartCallback), then this package's cart state. */
    fun refreshSavedCount() {
        // For a signed-out user this returns before both the cart bar request and the cart-state
        // check.
        if (!preferences!!.getBool("New_AppLogin")) return
        ApiUtils.getApiService().getItemFromCart(token())
            .enqueue(PackageDetailsCartCallback(this, Ref.IntRef(), Ref.IntRef(), Ref.IntRef()))
        // Skipped while packageId is 0, when no package is known.
        if (packageId != 0) showCartState()
    }

    fun refreshCart() = refreshSavedCount()

    /** Adds or removes package [id] from favourites; PackageDetailsCallback mode 0 takes the answer. */
    fun refreshPackage(id: String) {
        // A signed-out user gets the login prompt and no request is sent.
        if (!preferences!!.getBool("New_AppLogin")) return loginDialog()
        val input = FavInput()
        input.id = id
        input.type = "package"
        input.city_id = preferences!!.getInt("CITYID")
        // The id string is passed to the callback with mode 0.
        ApiUtils.getApiService().addOrRemoveFavourite(token(), input).enqueue(PackageDetailsCallback(this, id, 0))
    }

    /** The login prompt while it is open. */
    @JvmField
    var loginDialog: Dialog? = null

    /**
     * Choosing login opens LoginActivity with screen "Packages" and finishes this screen.
     */
    fun loginDialog() = loginPrompt(this, "Packages")

    private fun listInput() = ApiUtils.listInput(preferences)

    private fun token() = ApiUtils.token(preferences)

    companion object {
        const val DEFAULT_ID = 0
        const val DEFAULT_VALUE = 0

        // Delegates to CheckoutActivity so that all screens show the same toast.
        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }
}
