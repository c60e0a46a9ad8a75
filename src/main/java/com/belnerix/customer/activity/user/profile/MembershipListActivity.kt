/*
 * Lists membership plans and lets the user buy one. onCreate wires the back, retry, buy and
 * bottom-bar buttons to MembershipMenuClickListener instances with indexes 0 to 7, then calls
 * reloadMembership. reloadMembership shows the loader, hides the error view and passes the
 * getMembershipList answer to MembershipListCallback, along with the user's USERMEMBERSHIP value.
 * selectedPrice holds the chosen plan's price, and totalAmount reads it back as the amount to pay.
 */
package com.belnerix.customer.activity.user.profile

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.ActivityMembershiplistBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences

/**
 * Membership plans (getMembershipList, shown by MembershipListCallback without the plan the user
 * holds, USERMEMBERSHIP). Tapping a plan selects it
 * (ClickHandler 26); the buy button pays for it (MembershipMenuClickListener 2, then
 * CallbackDispatcher 1 opens MembershipPayWebview).
 */
class MembershipListActivity : AppCompatActivity() {
    lateinit var activityMembershiplistBinding: ActivityMembershiplistBinding
    /**
     * preferences and appPreferences are set to the same instance in onCreate; reloadMembership
     * reads appPreferences.
     */
    var preferences: AppPreferences? = null
    var appPreferences: AppPreferences? = null
    /** Price of the selected plan. */
    var selectedPrice: Int = 0
    /** The amount to pay: the selected plan's price. */
    val totalAmount: Int get() = selectedPrice

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)

        @JvmStatic
        fun showMessageToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMembershiplistBinding = ActivityMembershiplistBinding.inflate(layoutInflater)
        setContentView(activityMembershiplistBinding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        val b = activityMembershiplistBinding
        b.backButton.setOnClickListener(MembershipMenuClickListener(this, 0))
        b.serverErrorView.setOnClickListener(MembershipMenuClickListener(this, 1))
        b.buyButton.setOnClickListener(MembershipMenuClickListener(this, 2))
        b.homeButton.setOnClickListener(MembershipMenuClickListener(this, 3))
        b.bookingButton.setOnClickListener(MembershipMenuClickListener(this, 4))
        b.searchButton.setOnClickListener(MembershipMenuClickListener(this, 5))
        b.callButton.setOnClickListener(MembershipMenuClickListener(this, 6))
        b.profileButton.setOnClickListener(MembershipMenuClickListener(this, 7))
        // Called after the binding and appPreferences are set, since it uses both.
        reloadMembership()
    }

    /**
     * Can be called again to reload; it resets the loader and the error view before each request.
     */
    fun reloadMembership() {
        val b = activityMembershiplistBinding
        b.loadingView.visibility = View.VISIBLE
        b.serverErrorView.visibility = View.GONE
        try {
            ApiUtils.getApiService().getMembershipList()
                .enqueue(MembershipListCallback(this, appPreferences!!.getInt("USERMEMBERSHIP").toString()))
        } catch (e: Exception) {
            // Only exceptions thrown while building or enqueuing the call land here, so the loader
            // must be hidden by hand.
            b.loadingView.visibility = View.GONE
            e.printStackTrace()
        }
    }
}
