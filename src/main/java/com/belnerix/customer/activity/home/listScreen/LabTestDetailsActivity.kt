/*
 * Shows one lab test chosen by the integer extra "id". onCreate binds each clickable view to a
 * LabTestDetailsClickListener by action number, then renders any cached JSON for the test and also
 * asks the server, whose callback renders again through showLabTestDetails. Separate requests for
 * popular and top-selling tests, middle banners and the cart run at the same time, each answered
 * by its own callback that holds this activity. Cart state is checked after every render through
 * updateViews and after cart changes through refreshDetails.
 */
package com.belnerix.customer.activity.home.listScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.databinding.ActivityLabTestDetailsScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.frequent.FrequentListInput
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.labtest.SingleLabTestOutput
import com.belnerix.customer.service.AppPreferences
import com.google.gson.Gson
import me.relex.circleindicator.CircleIndicator2
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * One lab test (extra "id"): its details from the cache file or the server, whether it is in the
 * cart, tests often booked with it, banners, popular and top-selling tests, and the cart bar.
 */
@SuppressLint("SetTextI18n")
class LabTestDetailsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is touched; because it is lateinit, reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activityLabTestDetailsScreenBinding: ActivityLabTestDetailsScreenBinding
    val binding: ActivityLabTestDetailsScreenBinding get() = activityLabTestDetailsScreenBinding
    /**
     * Assigned in onCreate; the later `preferences!!` reads depend on that having happened first.
     */
    var preferences: AppPreferences? = null
    val appPreferences: AppPreferences? get() = preferences
    /**
     * Starts as the intent extra, where 0 means none was given, and setSelectedId can replace it;
     * the server fetch and the cart check both read it at call time.
     */
    var labTestId = 0
    val id: Int get() = labTestId
    /** The test the screen was opened for; a failed lookup falls back to it. */
    var pendingId = 0
    var adapter: RecyclerView.Adapter<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityLabTestDetailsScreenBinding = ActivityLabTestDetailsScreenBinding.inflate(layoutInflater)
        setContentView(activityLabTestDetailsScreenBinding.root)
        preferences = AppPreferences(this)
        // A missing extra gives 0, which the check below treats as "no test".
        labTestId = intent.getIntExtra("id", 0)
        pendingId = labTestId

        val b = activityLabTestDetailsScreenBinding
        // Each view is paired with an action number for the shared listener; cart and
        // goToCartButton both use 4, so they do the same thing.
        val clicks = listOf<Pair<View, Int>>(
            b.frequentViewAll to 0, b.errorsTryAgain to 1, b.contactUs to 2, b.checkout to 3,
            b.cart to 4, b.goToCartButton to 4, b.homeButton to 5, b.bookingButton to 6,
            b.searchButton to 7, b.callButton to 8, b.profileButton to 9, b.popularViewAll to 10,
            b.relatedViewAll to 11, b.notification to 12, b.backButton to 13
        )
        // Each view gets its own listener instance, and the number it carries decides what a click
        // does.
        for ((view, action) in clicks) view.setOnClickListener(LabTestDetailsClickListener(this, action))

        // With id 0 no details request is sent, and the screen stays on the progress layout with
        // the content hidden.
        if (labTestId != 0) loadLabTests(labTestId) else showNotFound()
        // These four requests run even when id is 0, and their answers can arrive in any order, so
        // no section may depend on another having loaded.
        loadTestDetails()
        loadPrices()
        loadSampleInfo()
        loadTestPackages()
        // The cached lists and this test's file are refreshed a little later (d task 22).
        Handler(Looper.getMainLooper()).postDelayed(androidx.activity.d(this, 22), 2500)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so on first launch the cart is requested twice:
        // here and through loadTestPackages.
        refreshCartCount()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Zero animation ids remove the exit transition, which matches openLabTestDetails.
        overridePendingTransition(0, 0)
    }

    /**
     * Used both for a missing id and for null details; it leaves only the progress layout visible.
     */
    private fun showNotFound() {
        val b = activityLabTestDetailsScreenBinding
        b.contentLayout.visibility = View.GONE
        b.buttonBar.visibility = View.GONE
        b.progressLayout.visibility = View.VISIBLE
    }

    /**
     * Changes only the id. The caller must fetch afterwards, because nothing is reloaded here.
     */
    fun setSelectedId(id: Int) {
        labTestId = id
    }

    /** Shows test [id] from its cache file when there is one, then asks the server. */
    fun loadLabTests(id: Int) {
        // Set before the cache read so that the fetch below and the later cart check use the new
        // id.
        setSelectedId(id)
        try {
            val file = File(ApiUtils.cacheDir("/labTests/"), "get_lab_tests_details_$id.json")
            // If the parse yields no labTestDetails, the method receives null and shows the
            // not-found state until the server reply replaces it.
            if (file.isFile) showLabTestDetails(Gson().fromJson(file.readText(), SingleLabTestOutput::class.java)?.labTestDetails)
        } catch (e: Exception) {
            // Cache read or parse errors are only logged; the server fetch still runs.
            e.printStackTrace()
        }
        // The server is always asked, even after a cache hit, so the screen can render twice,
        // first from the cache and then from the server.
        fetchLabTestDetails()
    }

    /** Asks the server for the test; LabTestDetailsCallback caches and shows it. */
    fun fetchLabTestDetails() {
        val input = listInput()
        input.id = labTestId
        // The id passed to the callback is the one current when the request is sent.
        ApiUtils.getApiService().getLabTestDetail(token(), input).enqueue(LabTestDetailsCallback(this, labTestId, 1))
    }

    /**
     * Opens a fresh copy of this screen for the other test and finishes this one, so moving
     * between related tests does not build up the back stack.
     */
    fun openLabTestDetails(id: Int) {
        startActivity(Intent(this, LabTestDetailsActivity::class.java).putExtra("id", id))
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Listeners are rebuilt on every render, so they always carry the latest details object.
     */
    fun showLabTestDetails(details: LabTestDetails?) {
        val b = activityLabTestDetailsScreenBinding
        if (details == null) return showNotFound()
        b.mainLayout.visibility = View.VISIBLE
        b.contentLayout.visibility = View.VISIBLE
        b.progressLayout.visibility = View.GONE
        b.bannerLayout.visibility = View.GONE
        b.buttonBar.visibility = View.VISIBLE
        b.testName.text = details.name.toString()
        b.titleText.text = details.name.toString()
        // Uses the description, then about, then an empty string.
        b.headingText.text = details.description ?: details.about ?: ""
        b.headingText.maxLines = 1
        b.closeText.setOnClickListener(ClickHandler(Ref.BooleanRef(), this, details, 6))
        b.tatText.text = details.tat ?: ""
        b.sexText.text = details.sex ?: ""
        b.ageGroupText.text = details.ageGroup ?: ""
        b.preparationText.text = details.preparation ?: ""
        // Uses the offer price, or the MRP if there is no offer; for example offerPrice 499 gives
        // "₹ 499", and if both are null the text is "₹ ".
        b.priceText.text = "\u20b9 ${details.offerPrice ?: details.mrpPrice ?: ""}"
        b.discountText.text = "\u20b9 ${details.mrpPrice ?: ""}"
        b.discountText.paintFlags = b.discountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The struck-through MRP shows only when it exists and differs from the offer price: MRP
        // 999 with offer 499 shows it, and 499 with 499 hides it.
        b.discountText.visibility = if (details.mrpPrice != null && details.mrpPrice != details.offerPrice) View.VISIBLE else View.GONE
        // A null or 0 discount gives an empty text; 20 gives "20% off".
        b.offerText.text = if (details.discount != null && details.discount != 0) "${details.discount}% off" else ""
        // Any non-null, non-zero isFavourite value counts as a favourite.
        b.favIcon.setImageResource(if (details.isFavourite != null && details.isFavourite != 0) R.drawable.fav_icon else R.drawable.un_fav_icon)
        b.favIcon.setOnClickListener(LabTestClickListener2(details, this, 2))
        b.shareIcon.setOnClickListener(LabTestClickListener2(details, this, 0))
        b.bogoText.visibility = if (details.is_bogo == "1" && !details.bogo_details.isNullOrEmpty()) View.VISIBLE else View.GONE
        b.bogoText.setOnClickListener(LabTestClickListener2(details, this, 1))
        b.addToCartButton.setOnClickListener(LabTestClickListener2(details, this, 3))
        // The spinner is shown and the actions are hidden before mode 4 runs; showInCart hides the
        // spinner again when the cart answer arrives.
        b.removeButton.setOnClickListener {
            b.cartProgress.visibility = View.VISIBLE
            b.cartActionLayout.visibility = View.GONE
            LabTestClickListener2(details, this, 4).onClick(it)
        }
        // A null status counts as available. Only a non-null value other than "1" disables the
        // button.
        if (details.status != null && details.status != "1") {
            b.addToCartButton.text = resources.getString(R.string.not_available)
            b.addToCartButton.isEnabled = false
        }
        // Uses the id from the details, or this screen's id if that is null.
        loadSuggestedTests(b.frequentLayout, b.frequentList, b.frequentIndicator, details.id ?: labTestId)
        updateViews()
    }

    /** Asks the cart whether this test is in it, and shows "book" or "go to cart". */
    fun updateViews() = ApiUtils.askInCart(preferences, labTestId, "test") { showInCart(it) }

    /**
     * In the cart, this shows the added layout and the go-to-cart button. Otherwise it shows the
     * add button and the action layout. The spinner is hidden in both cases.
     */
    private fun showInCart(inCart: Boolean) {
        val b = activityLabTestDetailsScreenBinding
        b.cartProgress.visibility = View.GONE
        b.cartActionLayout.visibility = if (inCart) View.GONE else View.VISIBLE
        b.addToCartButton.visibility = if (inCart) View.GONE else View.VISIBLE
        b.addedToCartLayout.visibility = if (inCart) View.VISIBLE else View.GONE
        b.goToCartButton.visibility = if (inCart) View.VISIBLE else View.GONE
    }

    /** After a change to the cart: the bar and this test's state. */
    fun refreshDetails() {
        refreshCartCount()
        updateViews()
    }

    fun refreshPrices() = loadPrices()

    /** The cart bar (CartItemsCallback). */
    fun refreshCartCount() {
        // Without the New_AppLogin flag no request is sent and the cart bar stays as it is.
        if (!preferences!!.getBool("New_AppLogin")) return
        // Three fresh counters are passed for CartItemsCallback to fill.
        ApiUtils.getApiService().getItemFromCart(token())
            .enqueue(CartItemsCallback(this, Ref.IntRef(), Ref.IntRef(), Ref.IntRef()))
    }

    fun updateCartCount() = refreshCartCount()

    /** Popular lab tests (PopularLabTestsCallback). */
    fun loadTestDetails() = ApiUtils.getApiService().getPopularLabTest(token(), listInput()).enqueue(PopularLabTestsCallback(this))

    /** Top-selling lab tests under this one (TopSellingLabTestsCallback2). */
    fun loadPrices() = ApiUtils.getApiService().getTopSellingLabTest(token(), listInput()).enqueue(TopSellingLabTestsCallback2(this))

    /** The offer banners (BannerCallback). */
    fun loadSampleInfo() = ApiUtils.getApiService().getMiddleBanner(token(), listInput()).enqueue(BannerCallback(this))

    /** The cart bar and this test's cart state. */
    fun loadTestPackages() = refreshDetails()

    /** Tests often booked with test [id]. */
    fun loadSuggestedTests(layout: LinearLayout, list: RecyclerView, indicator: CircleIndicator2, id: Int) {
        // Any exception while building or sending the request, such as a null preferences, hides
        // the section instead of crashing.
        try {
            val input = FrequentListInput()
            input.city_id = preferences!!.getInt("CITYID")
            // The API takes the id as a string here.
            input.labTestId = id.toString()
            input.latitude = preferences!!.getStr("USER_LAT")
            input.longitude = preferences!!.getStr("USER_LONG")
            ApiUtils.getApiService().getFrequentlyLabTestList(token(), input).enqueue(FrequentListCallback(this, layout, list, indicator))
        } catch (e: Exception) {
            e.printStackTrace()
            layout.visibility = View.GONE
        }
    }

    /** Adds or removes test [id] from favourites; LabTestDetailsCallback2 mode 0 takes the answer. */
    fun selectProduct(id: String) {
        // A signed-in user toggles the favourite on the server; a signed-out user gets the login
        // prompt instead.
        if (preferences!!.getBool("New_AppLogin")) {
            val input = FavInput()
            input.id = id
            input.type = "test"
            input.city_id = preferences!!.getInt("CITYID")
            ApiUtils.getApiService().addOrRemoveFavourite(token(), input).enqueue(LabTestDetailsCallback2(this, id, 0))
            return
        }
        // Choosing login there opens LoginActivity with screen "LabTest" and finishes this screen.
        loginPrompt(this, "LabTest")
    }

    private fun listInput() = ApiUtils.listInput(preferences)

    private fun token() = ApiUtils.token(preferences)

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_ITEM = 0
        const val i = 0

        // Delegates to CheckoutActivity so that all screens show the same toast.
        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }
}
