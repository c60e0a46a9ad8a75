/*
 * Shows the lab test or package categories as pager tabs. onCreate reads the extra "type", gives
 * each button its number in TabClickListener and runs the retry action once to start the first
 * load. A load shows the loader, and CategoryCallback passes the list, or null on failure, to
 * showCategories. showCategories builds the pager, tabs, dot indicator and arrow buttons. The
 * arrows read the position from the same Ref.IntRef that the page change listener is given.
 */
package com.belnerix.customer.activity.home.subScreen

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.TabLayoutBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.CategoryDetails
import com.belnerix.customer.model.CategoryOutput
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.tabs.TabLayout
import me.relex.circleindicator.CircleIndicator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.jvm.internal.Ref

/**
 * The categories of lab tests (extra type "labTest") or health packages (type "package") as tabs;
 * each tab is a LabTestFragment or PackageFragment for its category.
 */
class TablayoutActivity : AppCompatActivity() {

    /**
     * Set once in onCreate and used by every later method.
     */
    lateinit var activityTabLayoutBinding: TabLayoutBinding
    val binding: TabLayoutBinding get() = activityTabLayoutBinding
    /**
     * Null until onCreate; the loaders read it with !!.
     */
    var preferences: AppPreferences? = null
    /**
     * Null when the intent has no "type" extra.
     */
    var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTabLayoutBinding = TabLayoutBinding.inflate(layoutInflater)
        setContentView(activityTabLayoutBinding.root)
        preferences = AppPreferences(this)
        // Read before the retry click below, which chooses the list to load by this type.
        type = intent.getStringExtra("type")

        val b = activityTabLayoutBinding
        b.errorTryAgainText.setOnClickListener(TabClickListener(this, 0))
        b.searchButton.setOnClickListener(TabClickListener(this, 1))
        b.backButton.setOnClickListener(TabClickListener(this, 2))
        b.homeButton.setOnClickListener(TabClickListener(this, 3))
        b.bookingButton.setOnClickListener(TabClickListener(this, 4))
        b.searchIcon.setOnClickListener(TabClickListener(this, 5))
        b.callButton.setOnClickListener(TabClickListener(this, 6))
        b.profileButton.setOnClickListener(TabClickListener(this, 7))
        // The retry click picks the title and list by type.
        TabClickListener(this, 0).onClick(null)

        // Refreshes the cached category lists a little later (d task 26).
        Handler(Looper.getMainLooper()).postDelayed(androidx.activity.d(this, 26), 2500)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Back plays the slide-in-left and slide-out-right pair.
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    /** Loads the lab test categories; [categoryId] names the tab to open ("" opens the first). */
    fun loadLabTestCategories(categoryId: String) {
        // The loader shows and the error view is hidden before the request goes out.
        showLoading()
        ApiUtils.getApiService().getLabTestCategory(preferences!!.getStr("USERTOKEN").toString())
            .enqueue(CategoryCallback(this, categoryId))
    }

    /** Loads the package categories; [categoryId] names the tab to open ("" opens the first). */
    fun loadPackageCategories(categoryId: String) {
        showLoading()
        ApiUtils.getApiService().getPackageCategory(preferences!!.getStr("USERTOKEN").toString())
            .enqueue(CategoryCallback(this, categoryId))
    }

    /**
     * Hiding the error view here means a retry starts from the loading state.
     */
    private fun showLoading() {
        activityTabLayoutBinding.loadingScreen.visibility = View.VISIBLE
        activityTabLayoutBinding.serverErrorLayout.visibility = View.GONE
    }

    /**
     * An empty or null list shows the server error view and builds no tabs.
     */
    fun showCategories(categories: List<CategoryDetails>?, categoryId: String) {
        val b = activityTabLayoutBinding
        b.loadingScreen.visibility = View.GONE
        if (categories.isNullOrEmpty()) {
            b.serverErrorLayout.visibility = View.VISIBLE
            return
        }
        // The tabs get their own copy of the categories.
        val list = ArrayList(categories)
        val pager = b.viewPager as ViewPager
        pager.adapter = TabPagerAdapter(this, supportFragmentManager, list)
        (b.slidingTabs as TabLayout).setupWithViewPager(pager)
        (b.pageIndicator as CircleIndicator).setViewPager(pager)
        // Starts at 0; the arrow buttons read it to decide which page comes next.
        val position = Ref.IntRef()
        val listener = TabPageChangeListener(position, this, list)
        pager.addOnPageChangeListener(listener)
        // The left arrow does nothing at page 0; at page 3 it moves to page 2.
        b.leftArrow.setOnClickListener { if (position.element > 0) pager.currentItem = position.element - 1 }
        // The right arrow stops at the last page; with 5 categories, page 4 does nothing.
        b.rightArrow.setOnClickListener { if (position.element < list.size - 1) pager.currentItem = position.element + 1 }
        // Matches on id.toString(). indexOfFirst gives -1 when nothing matches, for example with
        // categoryId "", and coerceAtLeast turns that into 0, the first tab.
        val start = list.indexOfFirst { it.id.toString() == categoryId }.coerceAtLeast(0)
        pager.currentItem = start
        // Setting currentItem to the page already shown reports no selection, so the start page is
        // passed to the listener directly.
        listener.onPageSelected(start)
    }

    /** Shows the category list, or the server error view when the call fails. */
    private class CategoryCallback(val activity: TablayoutActivity, val categoryId: String) : Callback<CategoryOutput> {
        override fun onResponse(call: Call<CategoryOutput>, response: Response<CategoryOutput>) {
            // A non-empty authorization header replaces the stored token, so later calls use the
            // new one.
            val token = response.headers()["authorization"]
            if (token != null && token != "") activity.preferences!!.setStr("USERTOKEN", token)
            // A 401 or 901 opens the session dialog; showCategories still runs afterwards.
            if (response.code() == 401 || response.code() == 901) {
                ApiUtils.sessionDialog(activity, activity.preferences!!)
            }
            // A response that is not successful passes null, so the error view shows.
            activity.showCategories(if (response.isSuccessful) response.body()?.categoryDetails else null, categoryId)
        }

        override fun onFailure(call: Call<CategoryOutput>, t: Throwable) {
            // A network failure also ends in the error view, and its retry button can load again.
            activity.showCategories(null, categoryId)
        }
    }

    companion object {
        const val defaultValue = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }
}
