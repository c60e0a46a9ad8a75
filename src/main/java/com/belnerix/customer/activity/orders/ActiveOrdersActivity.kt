/*
 * Shows the user's active orders. onCreate gives each button its number in
 * ActiveOrdersClickListener and loads once. retry either queues getAppointments, whose reply
 * AppointmentListCallback shows, or, when offline, shows the error view and a toast. The same
 * retry runs again from the error view's button.
 */
package com.belnerix.customer.activity.orders

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.CurrentOrdersBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences

/**
 * The user's active orders. The list comes from getAppointments and is filled by
 * AppointmentListCallback; the bottom bar and the retry button go through
 * ActiveOrdersClickListener.
 */
class ActiveOrdersActivity : AppCompatActivity() {
    /**
     * Set once in onCreate before any listener or load uses it.
     */
    lateinit var activityCurrentOrdersBinding: CurrentOrdersBinding
    var preferences: AppPreferences? = null
    /**
     * The same object as preferences, under a second name.
     */
    val appPreferences: AppPreferences? get() = preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCurrentOrdersBinding = CurrentOrdersBinding.inflate(layoutInflater)
        setContentView(activityCurrentOrdersBinding.root)
        preferences = AppPreferences(this)
        with(activityCurrentOrdersBinding) {
            // These buttons share one listener class; the number picks the action.
            backButton.setOnClickListener(ActiveOrdersClickListener(this@ActiveOrdersActivity, 0))
            errorsTryAgainText.setOnClickListener(ActiveOrdersClickListener(this@ActiveOrdersActivity, 1))
            homeButton.setOnClickListener(ActiveOrdersClickListener(this@ActiveOrdersActivity, 2))
            bookingButton.setOnClickListener(ActiveOrdersClickListener(this@ActiveOrdersActivity, 3))
            searchButton.setOnClickListener(ActiveOrdersClickListener(this@ActiveOrdersActivity, 4))
            callButton.setOnClickListener(ActiveOrdersClickListener(this@ActiveOrdersActivity, 5))
            profileButton.setOnClickListener(ActiveOrdersClickListener(this@ActiveOrdersActivity, 6))
        }
        // The first load happens at creation.
        retry()
    }

    /** Loads the orders again, showing the loader until the answer comes. */
    fun retry() {
        // Starts from the loading state, so an earlier error or empty view does not stay on
        // screen.
        with(activityCurrentOrdersBinding) {
            loadingIndicator.visibility = View.VISIBLE
            serverErrorLayout.visibility = View.GONE
            placeHolder.visibility = View.GONE
        }
        // The check is written as == true, so a null result counts as no network.
        if (ApiUtils.hasNetwork(this) == true) {
            ApiUtils.getApiService().getAppointments(preferences!!.getStr("USERTOKEN").toString())
                .enqueue(AppointmentListCallback(this))
        } else {
            // Offline, the loader goes and the error view with its retry button shows; no request
            // is sent.
            activityCurrentOrdersBinding.loadingIndicator.visibility = View.GONE
            activityCurrentOrdersBinding.serverErrorLayout.visibility = View.VISIBLE
            showToast(Toast(this), resources.getString(R.string.please_check_your_internet_connection), this)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0

        /**
         * showCustomToast and showToast both go to CheckoutActivity.showCustomToast.
         */
        @JvmStatic
        fun showCustomToast(toast: Toast, message: String?, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showToast(toast: Toast, message: String?, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }
}
