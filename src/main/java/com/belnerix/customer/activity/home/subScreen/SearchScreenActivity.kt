/*
 * Searches lab tests and packages and shows the results in two lists, plus a list of recent
 * searches. Each button hands its number to SearchActionClickListener, and the field's editor
 * action and text watcher start searches. A search goes from runSearch or performSearch to
 * searchTestAndPackage, and SearchStatusCallback passes the reply to showSearchResults, which
 * builds fresh adapters. Recent searches come from getSearchLog into paymentMethods. The cart is
 * reloaded on every resume, and favourite changes go through handleProductAction. Every method
 * reads preferences with !!, so none may run before onCreate has set it.
 */
package com.belnerix.customer.activity.home.subScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.listScreen.loginPrompt
import com.belnerix.customer.databinding.ActivitySearchScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.frequent.FrequentListInput
import com.belnerix.customer.model.payment.PaymentMethod
import com.belnerix.customer.model.search.SearchInput
import com.belnerix.customer.model.search.SearchOutput
import com.belnerix.customer.model.timeslot.TimeSlotInput
import com.belnerix.customer.model.userratinghistory.UserRatingOutput
import com.belnerix.customer.service.AppPreferences
import me.relex.circleindicator.CircleIndicator2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.jvm.internal.Ref

/**
 * Searches lab tests and packages as the user types (three letters or more) or on the search
 * key, shows recent searches, and keeps the cart bar and favourites in step with the results.
 */
@SuppressLint("NotifyDataSetChanged")
class SearchScreenActivity : AppCompatActivity() {

    /**
     * Set once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activitySearchScreenBinding: ActivitySearchScreenBinding
    val binding: ActivitySearchScreenBinding get() = activitySearchScreenBinding
    var preferences: AppPreferences? = null

    /** Recent searches from the search log; the text watcher filters them as suggestions. */
    val paymentMethods = ArrayList<PaymentMethod>()
    /**
     * Returns the same list object as paymentMethods, so a change made through either name shows
     * in both.
     */
    val allItems: ArrayList<PaymentMethod> get() = paymentMethods

    /** Lab test row whose related tests are open, or null. */
    var selectedPosition: Int? = null
    /** Package test-list row that is open, or null. */
    var expandedPosition: Int? = null

    /**
     * Each adapter is replaced by a new one for every result set and set to null when its section
     * is empty.
     */
    var labTestAdapter: RecyclerView.Adapter<*>? = null
    var packageAdapter: RecyclerView.Adapter<*>? = null
    var suggestedAdapter: RecyclerView.Adapter<*>? = null
    var adapter: PackageSearchAdapter? = null
    /**
     * testsAdapter and searchResultAdapter both read labTestAdapter, and searchAdapter and
     * suggestionAdapter both read suggestedAdapter; none of them holds a value of its own.
     */
    val testsAdapter get() = labTestAdapter
    val searchResultAdapter get() = labTestAdapter
    val packagesAdapter get() = packageAdapter
    val searchAdapter get() = suggestedAdapter
    val suggestionAdapter get() = suggestedAdapter

    /**
     * The binding and preferences are created before any listener is set and before
     * updateSuggestions, because token() reads preferences.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activitySearchScreenBinding = ActivitySearchScreenBinding.inflate(layoutInflater)
        setContentView(activitySearchScreenBinding.root)
        preferences = AppPreferences(this)

        val b = activitySearchScreenBinding
        // All these buttons share one listener class; the second argument picks which action that
        // listener runs.
        b.backButton.setOnClickListener(SearchActionClickListener(this, 0))
        b.accountButton.setOnClickListener(SearchActionClickListener(this, 1))
        b.checkout.setOnClickListener(SearchActionClickListener(this, 2))
        b.searchButton.setOnClickListener(SearchActionClickListener(this, 3))
        b.notificationButton.setOnClickListener(SearchActionClickListener(this, 4))
        b.cartButton.setOnClickListener(SearchActionClickListener(this, 5))
        b.contactUs.setOnClickListener(SearchActionClickListener(this, 6))
        b.homeButton.setOnClickListener(SearchActionClickListener(this, 7))
        b.bookingButton.setOnClickListener(SearchActionClickListener(this, 8))
        b.callButton.setOnClickListener(SearchActionClickListener(this, 10))
        b.searchField.setOnEditorActionListener(SearchEditorActionListener(this))
        b.searchField.addTextChangedListener(SearchTextWatcher(this))
        b.searchField.requestFocus()
        // Loads the recent searches once at start; the same call runs again after every logged
        // search.
        updateSuggestions()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the cart reflects changes made on the screens this one opened.
        refreshCart()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Turns off the closing animation for this screen.
        overridePendingTransition(0, 0)
    }

    /** A search the user asked for: it goes to the search log and runs. */
    fun runSearch(query: String) {
        // A blank or whitespace-only query is neither logged nor searched; for example "  " trims
        // to "" and returns here.
        if (query.trim().isEmpty()) return
        // The catch covers exceptions thrown while the log request is built or queued, so the
        // search below still runs.
        try {
            val log = TimeSlotInput()
            log.city_id = preferences!!.getInt("CITYID")
            log.search = query.trim()
            // A reply of any kind reloads the recent searches so the new query appears; a failed
            // log call is ignored.
            ApiUtils.getApiService().createSearchLog(token(), log).enqueue(object : Callback<UserRatingOutput> {
                override fun onResponse(call: Call<UserRatingOutput>, response: Response<UserRatingOutput>) = updateSuggestions()
                override fun onFailure(call: Call<UserRatingOutput>, t: Throwable) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The search does not wait for the log call; both requests are in flight at once.
        performSearch(query.trim())
    }

    /** Sends the query; SearchStatusCallback shows the answer. */
    fun performSearch(query: String) {
        // Until the reply arrives, the loader shows and both the placeholder and the "didn't find"
        // notice are hidden. This method writes nothing to the search log; only runSearch does.
        val b = activitySearchScreenBinding
        b.loadingScreen.visibility = View.VISIBLE
        b.placeHolder.visibility = View.GONE
        b.notification.visibility = View.GONE
        val input = SearchInput()
        input.searchText = query
        input.city_id = preferences!!.getInt("CITYID")
        input.latitude = preferences!!.getStr("USER_LAT")
        input.longitude = preferences!!.getStr("USER_LONG")
        @Suppress("UNCHECKED_CAST")
        (ApiUtils.getApiService().searchTestAndPackage(token(), input) as Call<Any>).enqueue(SearchStatusCallback(this))
    }

    /**
     * Same as performSearch; it does not log the query.
     */
    fun searchLabTests(query: String) = performSearch(query)

    /** Shows the lab tests and packages found; "didn't find" when there are none. */
    fun showSearchResults(output: SearchOutput?) {
        // A null output counts as both lists empty. For example, 2 tests and 0 packages show the
        // test section, hide the package section and keep the notice hidden.
        val b = activitySearchScreenBinding
        b.loadingScreen.visibility = View.GONE
        b.profileButton.visibility = View.GONE
        val tests = output?.packageAndTests?.labTestList
        val packages = output?.packageAndTests?.packageList
        if (tests.isNullOrEmpty()) {
            b.testTitle.visibility = View.GONE
            b.testList.visibility = View.GONE
            // Cleared so no adapter from an earlier search stays referenced.
            labTestAdapter = null
        } else {
            b.testTitle.visibility = View.VISIBLE
            b.testList.visibility = View.VISIBLE
            b.testList.layoutManager = LinearLayoutManager(this)
            // The tests are copied into a new list, so the adapter does not share the reply's
            // list.
            labTestAdapter = SearchLabTestAdapter(this, this, ArrayList<Any>(tests))
            b.testList.adapter = labTestAdapter
            b.testList.isNestedScrollingEnabled = false
        }
        if (packages.isNullOrEmpty()) {
            b.packageTitle.visibility = View.GONE
            b.tertiaryLabel.visibility = View.GONE
            // The package rows sit in tertiaryLabel, which gets the layout manager and adapter
            // below.
            packageAdapter = null
        } else {
            b.packageTitle.visibility = View.VISIBLE
            b.tertiaryLabel.visibility = View.VISIBLE
            b.tertiaryLabel.layoutManager = LinearLayoutManager(this)
            packageAdapter = PackageListAdapter(this, this, ArrayList(packages))
            b.tertiaryLabel.adapter = packageAdapter
            b.tertiaryLabel.isNestedScrollingEnabled = false
        }
        // The notice shows only when both lists are empty or missing.
        b.notification.visibility = if (tests.isNullOrEmpty() && packages.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Hides every section, including the placeholder, and forgets the open rows so no row stays
     * expanded for the next results. The adapters are kept.
     */
    fun clearResults() {
        val b = activitySearchScreenBinding
        b.testTitle.visibility = View.GONE
        b.testList.visibility = View.GONE
        b.packageTitle.visibility = View.GONE
        b.tertiaryLabel.visibility = View.GONE
        b.notification.visibility = View.GONE
        b.placeHolder.visibility = View.GONE
        selectedPosition = null
        expandedPosition = null
    }

    /** Reloads the recent searches (PaymentMethodCallback fills them). */
    fun updateSuggestions() {
        // Each call queues a new request; PaymentMethodCallback fills paymentMethods from the
        // reply.
        ApiUtils.getApiService().getSearchLog(token()).enqueue(PaymentMethodCallback(this))
    }

    fun refreshCart() {
        // A signed-out user (New_AppLogin false) makes no cart request.
        if (!preferences!!.getBool("New_AppLogin")) return
        // Each refresh gives the callback three new counters that start at 0, so counts from an
        // earlier refresh are not reused.
        ApiUtils.getApiService().getItemFromCart(token())
            .enqueue(CartItemsCallback2(this, Ref.IntRef(), Ref.IntRef(), Ref.IntRef()))
    }

    /** Tests often booked with test [id], shown under its row. */
    fun loadSuggestedTests(layout: LinearLayout, list: RecyclerView, indicator: CircleIndicator2, id: Int) {
        try {
            val input = FrequentListInput()
            input.city_id = preferences!!.getInt("CITYID")
            // The test id is sent as text.
            input.labTestId = id.toString()
            input.latitude = preferences!!.getStr("USER_LAT")
            input.longitude = preferences!!.getStr("USER_LONG")
            ApiUtils.getApiService().getFrequentlyLabTestList(token(), input)
                .enqueue(FrequentListCallback3(this, layout, list, indicator))
        } catch (e: Exception) {
            e.printStackTrace()
            // If building or queuing the request throws, the suggestion block is hidden; a failed
            // reply is handled by FrequentListCallback3.
            layout.visibility = View.GONE
        }
    }

    /**
     * toggleFavourite and addToFavourites do the same thing. The server request is the same
     * add-or-remove call in both cases.
     */
    fun toggleFavourite(id: String, type: String) = handleProductAction(this, id, type)

    fun addToFavourites(id: String, type: String) = handleProductAction(this, id, type)

    /**
     * Built from preferences on each call, so it always uses the token stored last.
     */
    fun token() = ApiUtils.token(preferences)

    /** The item a signed-out user picked before the login prompt. */
    @JvmField
    var pendingSelection: Any? = null

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_TYPE_INDEX = 1

        /**
         * Adds or removes a favourite (type "test" or "package"); the answer re-runs the search
         * (lottie d kind 22). Signed-out users are asked to log in.
         */
        @JvmStatic
        fun handleProductAction(activity: SearchScreenActivity, id: String, type: String) {
            // Needs the activity's onCreate to have run, or this throws.
            val prefs = activity.preferences!!
            if (prefs.getBool("New_AppLogin")) {
                val input = FavInput()
                input.id = id
                input.type = type
                input.city_id = prefs.getInt("CITYID")
                @Suppress("UNCHECKED_CAST")
                (ApiUtils.getApiService().addOrRemoveFavourite(activity.token(), input) as Call<Any?>)
                    .enqueue(com.airbnb.lottie.network.d(activity, 22))
                return
            }
            // A signed-out user sends nothing; the login prompt opens with "SearchScreen" as the
            // source.
            loginPrompt(activity, "SearchScreen")
        }

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        /**
         * Same as showCustomToast; both go to CheckoutActivity.showCustomToast.
         */
        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)
    }
}
