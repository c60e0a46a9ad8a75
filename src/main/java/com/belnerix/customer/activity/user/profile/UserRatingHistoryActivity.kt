/*
 * Shows the user's rating history on the current-orders layout, retitled "My ratings". onCreate
 * sets the binding and preferences, wires back, retry and the bottom bar to HomeNavClickListener
 * instances with indexes 0 to 6, and then calls refresh. refresh shows the loading indicator,
 * hides the error layout and sends getUserRatingHistory with the stored token, passing this
 * activity to UserRatingCallback.
 */
package com.belnerix.customer.activity.user.profile

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.CurrentOrdersBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences

/** My rating history: getUserRatingHistory, shown by UserRatingCallback. */
class UserRatingHistoryActivity : AppCompatActivity() {
    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var activityCurrentOrdersBinding: CurrentOrdersBinding
    /**
     * preferences and appPreferences hold the same instance; refresh reads preferences, so both
     * must be set before refresh is first called.
     */
    lateinit var preferences: AppPreferences
    lateinit var appPreferences: AppPreferences

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showMessageToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCurrentOrdersBinding = CurrentOrdersBinding.inflate(layoutInflater)
        setContentView(activityCurrentOrdersBinding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        // The layout is shared, so the title is set in code.
        activityCurrentOrdersBinding.titleText.text = "My ratings"
        activityCurrentOrdersBinding.backButton.setOnClickListener(HomeNavClickListener(this, 0))
        // Only the try-again text, not the whole error layout, carries the retry listener.
        activityCurrentOrdersBinding.errorsTryAgainText.setOnClickListener(HomeNavClickListener(this, 1))
        activityCurrentOrdersBinding.homeButton.setOnClickListener(HomeNavClickListener(this, 2))
        activityCurrentOrdersBinding.bookingButton.setOnClickListener(HomeNavClickListener(this, 3))
        activityCurrentOrdersBinding.searchButton.setOnClickListener(HomeNavClickListener(this, 4))
        activityCurrentOrdersBinding.callButton.setOnClickListener(HomeNavClickListener(this, 5))
        activityCurrentOrdersBinding.profileButton.setOnClickListener(HomeNavClickListener(this, 6))
        refresh()
    }

    /** Loads the user's ratings again. */
    fun refresh() {
        // Reset before each request, so a retry starts with the spinner showing and the error
        // hidden.
        activityCurrentOrdersBinding.loadingIndicator.visibility = View.VISIBLE
        activityCurrentOrdersBinding.serverErrorLayout.visibility = View.GONE
        try {
            ApiUtils.getApiService().getUserRatingHistory(preferences.getStr("USERTOKEN").toString())
                .enqueue(UserRatingCallback(this))
        } catch (e: Exception) {
            // Exceptions from building or enqueuing the call are only printed here.
            e.printStackTrace()
        }
    }
}
