/*
 * Shows the user's delivered and cancelled orders on the active orders layout. onCreate inflates
 * that layout and builds FormFieldsBinding by hand from views found by id, then sets the title and
 * gives each button its number in PastOrdersClickListener. reloadOrders queues getAppointments
 * with PastOrdersCallback, or shows the error state and a toast when offline. It runs at creation
 * and on every restart.
 */
package com.belnerix.customer.activity.orders

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.FormFieldsBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences

/**
 * The user's delivered and cancelled orders. It shares the orders list layout with the active
 * orders; PastOrdersCallback keeps the delivered and cancelled ones.
 */
class PastOrdersActivity : AppCompatActivity() {
    /**
     * Built in onCreate from views of the shared layout, not inflated from a layout of its own.
     */
    lateinit var activityPastOrdersBinding: FormFieldsBinding
    var preferences: AppPreferences? = null
    /**
     * The same object as preferences, under a second name.
     */
    val appPreferences: AppPreferences? get() = preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_current_orders)
        // The root is the first child of the content view, so that layout's root must be a
        // RelativeLayout, or the cast throws. Every id listed must exist in the layout.
        activityPastOrdersBinding = FormFieldsBinding(
            findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RelativeLayout,
            findViewById<AppCompatImageView>(R.id.back_button),
            findViewById<LinearLayout>(R.id.home_button),
            findViewById<LinearLayout>(R.id.bottom_container),
            findViewById<AppCompatTextView>(R.id.title),
            findViewById<LinearLayout>(R.id.booking_button),
            findViewById<LinearLayout>(R.id.idPBLoading),
            findViewById<RecyclerView>(R.id.currentOrdersRecyclerView),
            findViewById<RelativeLayout>(R.id.placeHolder),
            findViewById<LinearLayout>(R.id.search_button),
            findViewById<LinearLayout>(R.id.call_button),
            findViewById<RelativeLayout>(R.id.serverErrorLayout)
        )
        preferences = AppPreferences(this)
        // The shared layout carries the active orders title, so this screen sets its own.
        activityPastOrdersBinding.titleText.text = "Past Orders"
        activityPastOrdersBinding.backIcon.setOnClickListener(PastOrdersClickListener(this, 0))
        // The retry and profile buttons are found by id here because the binding has no field for
        // them.
        findViewById<View>(R.id.errorsTryAgain).setOnClickListener(PastOrdersClickListener(this, 1))
        activityPastOrdersBinding.headerLayout.setOnClickListener(PastOrdersClickListener(this, 2))
        activityPastOrdersBinding.cardContainer.setOnClickListener(PastOrdersClickListener(this, 3))
        activityPastOrdersBinding.hintText.setOnClickListener(PastOrdersClickListener(this, 4))
        activityPastOrdersBinding.closeIcon.setOnClickListener(PastOrdersClickListener(this, 5))
        findViewById<View>(R.id.profile_button).setOnClickListener(PastOrdersClickListener(this, 6))
        // The first load happens at creation.
        reloadOrders()
    }

    /** Back from a rating or a booking, the orders load again, so a rated order offers no rating. */
    override fun onRestart() {
        super.onRestart()
        reloadOrders()
    }

    /** Loads the orders again, showing the loader until the answer comes. */
    fun reloadOrders() {
        // Before the request, the first view is shown and the other two are hidden; the offline
        // branch below swaps these states.
        activityPastOrdersBinding.subtitleText.visibility = View.VISIBLE
        activityPastOrdersBinding.actionText.visibility = View.GONE
        activityPastOrdersBinding.helperText.visibility = View.GONE
        // The check is written as == true, so a null result counts as no network.
        if (ApiUtils.hasNetwork(this) == true) {
            ApiUtils.getApiService().getAppointments(preferences!!.getStr("USERTOKEN").toString())
                .enqueue(PastOrdersCallback(this))
        } else {
            // Offline, no request is sent; the state is switched and a toast asks the user to
            // check the connection.
            activityPastOrdersBinding.subtitleText.visibility = View.GONE
            activityPastOrdersBinding.actionText.visibility = View.VISIBLE
            showToastMessage(Toast(this), resources.getString(R.string.please_check_your_internet_connection), this)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String?, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        /**
         * showToastMessage and showCustomToast both go to CheckoutActivity.showCustomToast.
         */
        @JvmStatic
        fun showToastMessage(toast: Toast, message: String?, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }
}
