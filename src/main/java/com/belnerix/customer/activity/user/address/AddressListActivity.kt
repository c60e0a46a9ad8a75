/*
 * Shows the user's saved addresses. onCreate wires the back, add, retry and bottom-bar views to
 * AddressListClickListener with indexes 0 to 7, then calls fetchAddresses. fetchAddresses shows
 * only the loading layout and enqueues getAddress with the stored USERTOKEN. The reply goes to
 * AddressFetchCallback, which is given this activity. refreshAddresses runs the same fetch again,
 * and both toast helpers forward to CheckoutActivity's.
 */
package com.belnerix.customer.activity.user.address

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.ActivityAddresslistBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences

/**
 * My addresses (getAddress, shown by AddressFetchCallback). A row's icon makes the address the
 * default, its edit and delete buttons ask first (ClickHandler 23, AddressDeleteClickListener).
 */
class AddressListActivity : AppCompatActivity() {
    lateinit var activityAddresslistBinding: ActivityAddresslistBinding
    /**
     * Null until onCreate runs; fetchAddresses dereferences it with !!, so it must not be called
     * before onCreate.
     */
    var preferences: AppPreferences? = null
    /**
     * onCreate points this at the same instance as preferences, so the two names never differ.
     */
    var appPreferences: AppPreferences? = null
    @JvmField
    var adapter: AddressListAdapter? = null
    /** The list's adapter, under the name the default-address callback uses. */
    val addressAdapter: AddressListAdapter? get() = adapter
    var mLastClickTime: Long = 0

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityAddresslistBinding = ActivityAddresslistBinding.inflate(layoutInflater)
        setContentView(activityAddresslistBinding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        val b = activityAddresslistBinding
        // One listener class serves all eight views; the second argument tells it which view was
        // tapped.
        b.backButton.setOnClickListener(AddressListClickListener(this, 0))
        b.addAddressButton.setOnClickListener(AddressListClickListener(this, 1))
        b.serverErrorLayout.setOnClickListener(AddressListClickListener(this, 2))
        b.homeButton.setOnClickListener(AddressListClickListener(this, 3))
        b.bookingButton.setOnClickListener(AddressListClickListener(this, 4))
        b.searchButton.setOnClickListener(AddressListClickListener(this, 5))
        b.callButton.setOnClickListener(AddressListClickListener(this, 6))
        b.profileButton.setOnClickListener(AddressListClickListener(this, 7))
        fetchAddresses()
    }

    /** Loads the addresses again, e.g. after the default one changed. */
    fun refreshAddresses() = fetchAddresses()

    fun fetchAddresses() {
        val b = activityAddresslistBinding
        // The error and empty layouts are reset here so that a retry starts from the loading state
        // only, whatever the previous reply showed.
        b.loadingLayout.visibility = View.VISIBLE
        b.serverErrorLayout.visibility = View.GONE
        b.noAddressLayout.visibility = View.GONE
        try {
            ApiUtils.getApiService().getAddress(preferences!!.getStr("USERTOKEN").toString()).enqueue(AddressFetchCallback(this))
        } catch (e: Exception) {
            // If building or enqueueing the call throws, only the loading layout is hidden, and
            // the error and empty layouts stay hidden.
            b.loadingLayout.visibility = View.GONE
            e.printStackTrace()
        }
    }
}
