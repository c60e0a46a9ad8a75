/*
 * Asks customer support to call the user back when a dialog button is clicked. The button can sit
 * on any of many screens or banner adapters. The integer actionType picks a branch that casts host
 * to one concrete type, switches the dialog's views into a waiting state, reads the stored user
 * token from that host's preferences and enqueues a clickToSupport request with a
 * CallRequestCallback built from the same views and dialog. If preparing or enqueuing the request
 * throws, the branch prints the trace, dismisses the progress dialog when it is showing, and
 * reports failure, in most branches through a static showCustomToast on the host's class. Branches
 * differ in the host type, the preferences property read, the error-message call and the index
 * handed to the callback.
 */
package com.belnerix.customer.activity.checkout

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.AppBlogDetails
import com.belnerix.customer.activity.home.AppDetails
import com.belnerix.customer.activity.home.NotificationActivity
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.orders.PastOrdersActivity
import com.belnerix.customer.activity.prescription.PrescriptionActivity
import com.belnerix.customer.activity.user.address.AddressListActivity
import com.belnerix.customer.activity.user.patient.PatientListActivity
import com.belnerix.customer.activity.user.profile.MembershipListActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.activity.user.profile.UserRatingHistoryActivity
import com.belnerix.customer.activity.user.profile.WalletActivity
import com.belnerix.customer.adapter.homescreen.BannerAdapter
import com.belnerix.customer.adapter.homescreen.SliderBannerAdapter
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue

import pl.droidsonroids.gif.GifImageView

/**
 * The two text views, two layouts and two GIF views belong to the dialog this listener updates.
 * host is typed Any but must be exactly the type that actionType selects, since every branch casts
 * it with as. actionType is a val, so one listener instance takes the same branch on every click.
 * progressDialog is dismissed here only on failure; otherwise it is passed on to
 * CallRequestCallback together with the views.
 */
class CallSupportClickListener(
    val titleView: AppCompatTextView,
    val messageView: AppCompatTextView,
    val primaryLayout: LinearLayout,
    val secondaryLayout: LinearLayout,
    val idleGif: GifImageView,
    val loadingGif: GifImageView,
    val host: Any,
    val progressDialog: Dialog,
    val actionType: Int
) : View.OnClickListener {

    /**
     * Values 0 to 20 are handled inline, 21 to 23 go to private methods, and every other value,
     * negative or above 23, falls to the BannerAdapter branch. For example, actionType 7 needs a
     * PackageDetailsActivity host. Passing 7 with a WalletActivity host throws ClassCastException
     * at the cast, which sits before the try, so the exception leaves onClick instead of reaching
     * the catch.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // CheckoutActivity
                val activity = host as CheckoutActivity
                // The waiting state is applied before the request is prepared, so it shows even
                // when the try below fails. The catch only dismisses progressDialog and does not
                // restore these texts or visibilities.
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                // Hiding both layouts and the idle GIF while showing the loading GIF leaves only
                // the texts and the loading animation visible. These four lines are identical in
                // every branch, so any change to the waiting look has to be repeated in each one.
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                // Everything that can fail while preparing the request is inside this try:
                // obtaining the API service, the !! on preferences (a null value throws
                // NullPointerException and is caught), reading the token and building the call.
                try {
                    val api = ApiUtils.getApiService()
                    // The token is read under the key USERTOKEN and is the only argument to
                    // clickToSupport. Every branch uses this same key; only the property holding
                    // the preferences object differs by host type.
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    // The callback receives the host, the same six views and the dialog, so the
                    // response is shown in this dialog. The last argument, 0, tells it the host is
                    // a CheckoutActivity; for actionType 0 to 23 this index equals actionType.
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // isShowing is checked first so that dismiss is called only on a dialog that
                    // is currently on screen.
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    // This is the only branch that reports failure without a showCustomToast
                    // helper. It passes the string resource id and the host activity instead of a
                    // resolved string.
                    ch.qos.logback.core.subst.c.j(activity, R.string.unable_to_make_call, "getString(...)", Toast(activity), activity)
                }
            }
            1 -> {
                // AppBlogDetails
                val activity = host as AppBlogDetails
                // From here on, each inline branch repeats the same waiting state, try block and
                // catch, with only the host type changing.
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    // AppBlogDetails exposes its store as appPreferences rather than preferences.
                    // The !! is inside the try, so a missing store ends in the catch and not in a
                    // crash.
                    val prefs = activity.appPreferences!!
                    val token = prefs.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    // Index 1 marks the host as an AppBlogDetails for the callback.
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    // Unlike branch 0, the message is resolved from resources here and shown
                    // through AppBlogDetails' own static helper, with the activity passed as the
                    // last argument.
                    AppBlogDetails.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            2 -> {
                // AppDetails
                val activity = host as AppDetails
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    // AppDetails uses the same appPreferences property name as AppBlogDetails.
                    // Renaming it in either class means changing the matching branch here.
                    val prefs = activity.appPreferences!!
                    val token = prefs.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    // Index 2 marks the host as an AppDetails.
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    AppDetails.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // Branches 3 to 20 share one shape: cast, waiting state, token from preferences,
            // enqueue with the branch number as index, and a failure message through the cast
            // class's static showCustomToast.
            3 -> {
                // NotificationActivity
                val activity = host as NotificationActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    // Index 3 marks the host as a NotificationActivity.
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 3))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    // The failure text is read from the host's resources inside the catch, after
                    // the dialog has been dismissed.
                    NotificationActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // host must be a FrequentLabTestViewallActivity here. Index 4, passed below, is what
            // lets the callback tell this list screen apart from the other list screens.
            4 -> {
                // FrequentLabTestViewallActivity
                val activity = host as FrequentLabTestViewallActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 4))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    FrequentLabTestViewallActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // LabTestDetailsActivity (5) and LabTestViewallActivity (6) are separate classes.
            // Swapping their actionType values makes the cast throw.
            5 -> {
                // LabTestDetailsActivity
                val activity = host as LabTestDetailsActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 5))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    LabTestDetailsActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // The view-all list of lab tests uses index 6 and reads its token from preferences.
            6 -> {
                // LabTestViewallActivity
                val activity = host as LabTestViewallActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 6))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    LabTestViewallActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // PackageDetailsActivity (7) and PackageViewallActivity (8) follow the same rule: each
            // actionType matches exactly one class.
            7 -> {
                // PackageDetailsActivity
                val activity = host as PackageDetailsActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 7))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    PackageDetailsActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // PackageViewallActivity reads its token from preferences, like the other list
            // screens.
            8 -> {
                // PackageViewallActivity
                val activity = host as PackageViewallActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 8))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    PackageViewallActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // Branches 9 to 11 serve three favourites screens. Each needs its own actionType
            // because the cast targets one exact class, not a shared parent.
            9 -> {
                // FavouriteLabTestsScreenActivity
                val activity = host as FavouriteLabTestsScreenActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 9))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    FavouriteLabTestsScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // FavouritePackagesScreenActivity is branch 10; its index 10 reaches the callback
            // unchanged.
            10 -> {
                // FavouritePackagesScreenActivity
                val activity = host as FavouritePackagesScreenActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 10))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    FavouritePackagesScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // FavouriteScreenActivity is branch 11 and follows the common shape.
            11 -> {
                // FavouriteScreenActivity
                val activity = host as FavouriteScreenActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 11))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    FavouriteScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // SearchScreenActivity is branch 12; its failure message goes through its own static
            // helper.
            12 -> {
                // SearchScreenActivity
                val activity = host as SearchScreenActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 12))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    SearchScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // TablayoutActivity is branch 13; as in every branch, a wrong host type fails at the
            // cast before the waiting state is set.
            13 -> {
                // TablayoutActivity
                val activity = host as TablayoutActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 13))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    TablayoutActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // ActiveOrdersActivity (14) and PastOrdersActivity (15) are distinct hosts with
            // matching callback indexes.
            14 -> {
                // ActiveOrdersActivity
                val activity = host as ActiveOrdersActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 14))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    ActiveOrdersActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // PastOrdersActivity is branch 15 and reads preferences like the order screen above.
            15 -> {
                // PastOrdersActivity
                val activity = host as PastOrdersActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 15))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    PastOrdersActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // PrescriptionActivity is branch 16 and uses the common preferences property.
            16 -> {
                // PrescriptionActivity
                val activity = host as PrescriptionActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 16))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    PrescriptionActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // Branches 17 to 20 cover the user screens: addresses, patients, memberships and
            // profile.
            17 -> {
                // AddressListActivity
                val activity = host as AddressListActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 17))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    AddressListActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // PatientListActivity is branch 18; index 18 goes to the callback.
            18 -> {
                // PatientListActivity
                val activity = host as PatientListActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 18))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    PatientListActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // MembershipListActivity is branch 19 and follows the common shape.
            19 -> {
                // MembershipListActivity
                val activity = host as MembershipListActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 19))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    MembershipListActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // UserProfileActivity is branch 20, the last one handled inline before the delegating
            // values.
            20 -> {
                // UserProfileActivity
                val activity = host as UserProfileActivity
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    val token = activity.preferences!!.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    call.enqueue(CallRequestCallback(activity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 20))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    UserProfileActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                }
            }
            // Values 21 to 23 run the same sequence in separate private methods, for
            // UserRatingHistoryActivity, WalletActivity and SliderBannerAdapter.
            21 -> requestCallFromRatingHistory(v)
            22 -> requestCallFromWallet(v)
            23 -> requestCallFromHomeScreen(v)
            else -> {
                // BannerAdapter
                val adapter = host as BannerAdapter
                // This branch is reached for every actionType not matched above, so host must be a
                // BannerAdapter for any value below 0 or above 23. For example, actionType -1 and
                // 30 both end up here.
                titleView.text = "Please wait ..."
                messageView.text = "Please wait, Requesting call from customer support"
                primaryLayout.visibility = View.GONE
                secondaryLayout.visibility = View.GONE
                idleGif.visibility = View.GONE
                loadingGif.visibility = View.VISIBLE

                try {
                    val api = ApiUtils.getApiService()
                    // BannerAdapter keeps its store in appPreferences, while SliderBannerAdapter
                    // uses prefs.
                    val prefs = adapter.appPreferences!!
                    val token = prefs.getStr("USERTOKEN").toString()
                    val call = api.clickToSupport(token)
                    // The callback always receives 24 here, whatever actionType led to this
                    // branch, so it sees one fixed code for BannerAdapter hosts.
                    call.enqueue(CallRequestCallback(adapter, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 24))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    // The failure message needs a Context, so it uses the adapter's context. The
                    // as Activity cast runs inside the catch, so a context that is not an Activity
                    // throws an exception that leaves onClick uncaught.
                    val context = adapter.context
                    BannerAdapter.showCustomToast(Toast(context), context.resources.getString(R.string.unable_to_make_call), context as Activity)
                }
            }
        }
    }

    /**
     * Handles actionType 21. host must be a UserRatingHistoryActivity; its preferences supplies
     * the token and the callback receives index 21.
     */
    private fun requestCallFromRatingHistory(v: View?) {
        // A host of any other type throws ClassCastException here, outside the try, so it never
        // becomes the error message below.
        val ratingHistoryActivity = host as UserRatingHistoryActivity

        // This is the same waiting state as the inline branches, and it stays set if the try
        // fails.
        titleView.text = "Please wait ..."
        messageView.text = "Please wait, Requesting call from customer support"
        primaryLayout.visibility = View.GONE
        secondaryLayout.visibility = View.GONE
        idleGif.visibility = View.GONE
        loadingGif.visibility = View.VISIBLE

        try {
            val api = ApiUtils.getApiService()
            // A null preferences throws at the !! inside the try and is handled by the catch
            // below.
            val token = ratingHistoryActivity.preferences!!.getStr("USERTOKEN").toString()
            val call = api.clickToSupport(token)
            call.enqueue(CallRequestCallback(ratingHistoryActivity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 21))
        } catch (e: Exception) {
            e.printStackTrace()
            if (progressDialog.isShowing) progressDialog.dismiss()
            // The rating history screen is used three times here: as the Toast context, for
            // resources, and as the activity argument.
            UserRatingHistoryActivity.showCustomToast(Toast(ratingHistoryActivity), ratingHistoryActivity.resources.getString(R.string.unable_to_make_call), ratingHistoryActivity)
        }
    }

    /**
     * Handles actionType 22. host must be a WalletActivity; the token comes from its preferences
     * and the callback receives index 22.
     */
    private fun requestCallFromWallet(v: View?) {
        // The cast comes before the waiting state, so a wrong host type leaves the dialog views
        // untouched.
        val walletActivity = host as WalletActivity

        titleView.text = "Please wait ..."
        messageView.text = "Please wait, Requesting call from customer support"
        primaryLayout.visibility = View.GONE
        secondaryLayout.visibility = View.GONE
        idleGif.visibility = View.GONE
        loadingGif.visibility = View.VISIBLE

        try {
            val api = ApiUtils.getApiService()
            val token = walletActivity.preferences!!.getStr("USERTOKEN").toString()
            val call = api.clickToSupport(token)
            // Index 22 marks the host as a WalletActivity for the callback.
            call.enqueue(CallRequestCallback(walletActivity, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 22))
        } catch (e: Exception) {
            e.printStackTrace()
            if (progressDialog.isShowing) progressDialog.dismiss()
            // The dialog is dismissed before this message is shown, matching the order used in
            // every other branch.
            WalletActivity.showCustomToast(Toast(walletActivity), walletActivity.resources.getString(R.string.unable_to_make_call), walletActivity)
        }
    }

    /**
     * Handles actionType 23. host must be a SliderBannerAdapter, and the cast happens before the
     * try. Unlike BannerAdapter, it keeps its preferences in prefs and reports errors through
     * showCustomToast.
     */
    private fun requestCallFromHomeScreen(v: View?) {
        val adapter = host as SliderBannerAdapter

        titleView.text = "Please wait ..."
        messageView.text = "Please wait, Requesting call from customer support"
        primaryLayout.visibility = View.GONE
        secondaryLayout.visibility = View.GONE
        idleGif.visibility = View.GONE
        loadingGif.visibility = View.VISIBLE

        try {
            val api = ApiUtils.getApiService()
            // A null prefs throws at the !! inside the try, so the catch dismisses the dialog and
            // shows the failure message.
            val prefs = adapter.prefs!!
            val token = prefs.getStr("USERTOKEN").toString()
            val call = api.clickToSupport(token)
            // Index 23, unlike the fixed 24 used for BannerAdapter, lets the callback tell the two
            // banner adapters apart.
            call.enqueue(CallRequestCallback(adapter, titleView, messageView, primaryLayout, secondaryLayout, idleGif, loadingGif, progressDialog, 23))
        } catch (e: Exception) {
            e.printStackTrace()
            if (progressDialog.isShowing) progressDialog.dismiss()
            val context = adapter.context
            // context as Activity runs inside the catch, so a context that is not an Activity
            // throws an exception that leaves this method uncaught.
            SliderBannerAdapter.showCustomToast(Toast(context), context.resources.getString(R.string.unable_to_make_call), context as Activity)
        }
    }
}
