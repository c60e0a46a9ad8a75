/*
 * Builds the profile menu, then sends four separate requests whose callbacks fill it in: user,
 * membership, app settings and cart. All four use the token read once in refreshProfile and run at
 * the same time, so their answers can arrive in any order. The menu rows take
 * UserProfileOptionClickListener indexes from one table; addresses, past orders and the cart bar
 * use ProfileNavigationClickListener instead. Back goes through Home when the screen was opened
 * with the activity extra "Home".
 */
package com.belnerix.customer.activity.user.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.ScrollProgressListener
import com.belnerix.customer.activity.home.ScrollRangeListener
import com.belnerix.customer.databinding.ActivityUserProfileBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import kotlin.jvm.internal.Ref

/**
 * The profile hub: the user (getUser, UserProfileCallback 0), the membership (getUserMembership,
 * CallbackDispatcher 0), the cart bar (getItemFromCart, CartItemsCallback), the app settings
 * (AppControlCallback 0) and the menu, whose rows UserProfileOptionClickListener and
 * ProfileNavigationClickListener open.
 */
class UserProfileActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; hideCartViews and the callbacks reach the views through it.
     */
    lateinit var userProfileBinding: ActivityUserProfileBinding
    /**
     * preferences and appPreferences hold the same instance, set together in onCreate.
     */
    var preferences: AppPreferences? = null
    var appPreferences: AppPreferences? = null

    companion object {
        const val DEFAULT_VALUE = 0

        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        fun showToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)

        fun showMessageToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)

        /** Loads the user, the membership, the settings and the cart again. */
        fun refreshProfile(activity: UserProfileActivity) {
            // The token is read once, so all four requests send the same value even if one answer
            // stores a new token before the others are sent.
            val token = activity.preferences!!.getStr("USERTOKEN").toString()
            try {
                val api = ApiUtils.getApiService()
                api.getUser(token).enqueue(UserProfileCallback(activity, 0) as retrofit2.Callback<com.belnerix.customer.model.user.UserOutput>)
                api.getUserMembership(token).enqueue(CallbackDispatcher(activity, 0) as retrofit2.Callback<com.belnerix.customer.model.user.membership.MembershipOutput>)
                api.getAppSettings().enqueue(AppControlCallback(activity, 0) as retrofit2.Callback<com.belnerix.customer.model.appcontrol.AppControlOutput>)
                // Each refresh gives CartItemsCallback three new IntRef counters starting at 0, so
                // nothing carries over from an earlier refresh.
                api.getItemFromCart(token).enqueue(CartItemsCallback(activity, Ref.IntRef(), Ref.IntRef(), Ref.IntRef()) as retrofit2.Callback<com.belnerix.customer.model.liveCart.CartItemList>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** Hides the cart bar: the cart is empty or could not be read. */
        fun hideCartViews(activity: UserProfileActivity) {
            // Both views are hidden together.
            activity.userProfileBinding.optionTwoContainer.visibility = View.GONE
            activity.userProfileBinding.scrollLayoutOne.visibility = View.GONE
        }
    }

    /**
     * Lets code holding an instance call the companion's toast helper directly.
     */
    fun showCustomToast(toast: Toast, message: String, activity: Activity) = Companion.showCustomToast(toast, message, activity)

    /** The screen that opens this one with the extra activity "Home" closes itself, so back opens Home again. */
    override fun onBackPressed() {
        // Home is started before super.onBackPressed finishes this screen.
        if (intent.getStringExtra("activity") == "Home") startActivity(Intent(this, HomeMainScreen::class.java))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userProfileBinding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(userProfileBinding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        val b = userProfileBinding
        // The index chooses the action; membershipOption and scrollItemTwo share 28, so both
        // trigger the same action.
        val options = listOf(
            b.backButton to 0, b.patientsOption to 1, b.notificationsOption to 2, b.walletOption to 3,
            b.prescriptionsOption to 4, b.aboutOption to 5, b.privacyOption to 6, b.termsOption to 7,
            b.contactOption to 8, b.editProfileText to 9, b.profileImage to 10, b.ratingsOption to 11,
            b.facebookOption to 12, b.twitterOption to 13, b.instagramOption to 14, b.linkedinOption to 15,
            b.pinterestOption to 16, b.mailOption to 17, b.logoutOption to 18, b.deleteAccountOption to 19,
            b.savingsLayout to 20, b.optionTwoContainer to 21, b.homeButton to 22, b.bookingButton to 23,
            b.searchButton to 24, b.callButton to 25, b.referralOption to 26, b.favouritesOption to 27,
            b.membershipOption to 28, b.scrollItemTwo to 28,
        )
        for ((view, option) in options) view.setOnClickListener(UserProfileOptionClickListener(this, option))
        b.addressesOption.setOnClickListener(ProfileNavigationClickListener(this, 0))
        b.pastOrdersOption.setOnClickListener(ProfileNavigationClickListener(this, 2))
        b.scrollLayoutOne.setOnClickListener(ProfileNavigationClickListener(this, 3))
        // Both observers on socialLayout's view tree take index 1: one fires on scroll changes,
        // the other on each global layout pass.
        b.socialLayout.viewTreeObserver.addOnScrollChangedListener(ScrollProgressListener(this, 1))
        b.socialLayout.viewTreeObserver.addOnGlobalLayoutListener(ScrollRangeListener(this, 1))
        // Runs last, after the binding and preferences it reads are set.
        refreshProfile(this)
    }
}
