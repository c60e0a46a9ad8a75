package androidx.appcompat.app

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import ch.qos.logback.core.subst.b as Replies
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.PaymentStatusActivity
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity
import com.belnerix.customer.activity.intro.IntroSliderActivity
import com.belnerix.customer.activity.location.CityAdapter
import com.belnerix.customer.activity.location.SelectLocation
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.user.address.AddAddressActivity
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.activity.webview.PayLaterWebview
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.address.AddAddressOutput
import com.belnerix.customer.model.download.InvoiceOutput
import com.belnerix.customer.model.favourite.FavouriteListOutput
import com.belnerix.customer.model.user.UserOutput
import com.belnerix.customer.service.AppPreferences
import com.google.gson.Gson
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * The callback G(target, kind); also a plain holder G(value) whose b is read back.
 *
 * Kinds:
 * 13 the cart emptied after a paid order (payment status): the screen goes home;
 * 14, 17 the user read by the lab test lists and the favourite lab tests: the user is kept;
 * 15 a package added to the cart from its details screen;
 * 16 the packages of a view-all list, handled as the list's own reply (e kind 18);
 * 18 the favourites of the favourite screen;
 * 19 the lab test categories of the tab screen, cached beside the package categories;
 * 20 the connection back on the intro slider: the slides are read;
 * 22 the user's city sent after a city is picked, 29 the cart emptied after a pay-later payment:
 * only the token is kept;
 * 23 the connection back on the location screen: the location and addresses are read again;
 * 24 an order repeated from booking details: its tests are in the cart, checkout opens;
 * 25 an address saved on the add-address screen.
 */
class G : Callback<Any?>, ConnectionCallback, org.imaginativeworld.oopsnointernet.callbacks.a {

    @JvmField var b: Any? = null
    @JvmField var kind: Int = -1

    constructor(value: Any?) {
        b = value
    }

    constructor(target: Any?, kind: Int) {
        b = target
        this.kind = kind
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            13 -> {
                val activity = b as PaymentStatusActivity
                Replies.keepToken(activity.preferences, call, response)
                activity.clearPrefsAndGoHome()
            }

            14 -> keepUser(b as LabTestViewallActivity, AppPreferences(b as LabTestViewallActivity), call, response)

            17 -> keepUser(b as Activity, (b as FavouriteLabTestsScreenActivity).preferences, call, response)

            15 -> {
                val activity = b as PackageDetailsActivity
                Replies.keepToken(activity.preferences, call, response)
                val message = if (response.isSuccessful) {
                    Replies.cartChanged(activity)
                    Replies.logCartEvent(activity, "test_packages_to_cart")
                    (response.body() as StatusResponse?)?.message ?: ""
                } else {
                    Replies.errorMessage(activity, response)
                }
                CheckoutActivity.showCustomToast(Toast(activity), message, activity)
            }

            16 -> @Suppress("UNCHECKED_CAST")
                androidx.work.impl.utils.e(b as PackageViewallActivity, 18).onResponse(call as Call<Any>, response as Response<Any>)

            18 -> {
                val activity = b as FavouriteScreenActivity
                Replies.keepToken(activity.preferences, call, response)
                activity.activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                val favourites = response.body() as FavouriteListOutput?
                if (response.isSuccessful && favourites != null) {
                    activity.showFavouriteList(favourites)
                } else {
                    activity.activityFavouriteScreenBinding.placeHolder1.visibility = View.VISIBLE
                }
            }

            19 -> {
                val activity = b as TablayoutActivity
                Replies.keepToken(activity.preferences, call, response)
                if (response.isSuccessful) {
                    try {
                        val directory = Environment.getExternalStoragePublicDirectory(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "/Android/media/com.belnerix.customer/.belneRix/package/"
                            else "/Android/data/com.belnerix.customer/.belneRix/package/"
                        )
                        if (!directory.exists()) directory.mkdirs()
                        File(directory, "get_lab_test_category.json")
                            .writeText(Gson().toJson(response.body()), Charsets.UTF_8)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            22 -> Replies.keepToken((b as CityAdapter).prefs, call, response)

            29 -> Replies.keepToken((b as PayLaterWebview).preferences, call, response)

            24 -> {
                val activity = b as BookingDetailsActivity
                Replies.keepToken(activity.appPreferences, call, response)
                if (response.isSuccessful) {
                    CheckoutActivity.showCustomToast(Toast(activity), (response.body() as InvoiceOutput?)?.message ?: "", activity)
                    activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    CheckoutActivity.showCustomToast(Toast(activity), Replies.errorMessage(activity, response), activity)
                }
            }

            25 -> addressSaved(b as AddAddressActivity, call, response)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            13 -> (b as PaymentStatusActivity).clearPrefsAndGoHome()

            16 -> @Suppress("UNCHECKED_CAST")
                androidx.work.impl.utils.e(b as PackageViewallActivity, 18).onFailure(call as Call<Any>, t)

            18 -> {
                val activity = b as FavouriteScreenActivity
                activity.activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                activity.activityFavouriteScreenBinding.placeHolder1.visibility = View.VISIBLE
            }

            15, 24 -> {
                val activity = b as Activity
                CheckoutActivity.showCustomToast(
                    Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity
                )
            }

            25 -> addressNotSaved(b as AddAddressActivity, null)

            else -> t.printStackTrace()
        }
    }

    /** Kinds 20 (intro slider) and 23 (location screen) are told when the connection comes back. */
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (hasActiveConnection) i()
    }

    override fun i() {
        when (kind) {
            20 -> (b as IntroSliderActivity).fetchSlides()
            23 -> {
                val activity = b as SelectLocation
                activity.updateLocationViews()
                activity.fetchAddresses()
            }
        }
    }

    companion object {
        /**
         * A read of the user: a refused session asks to log in again; a user is kept in the
         * preferences, and one with no name yet is asked for it unless they chose to do it later.
         */
        @JvmStatic
        internal fun keepUser(activity: Activity, preferences: AppPreferences?, call: Call<*>, response: Response<*>) {
            Replies.keepToken(preferences, call, response)
            if (response.code() == 401 || response.code() == 901) {
                ApiUtils.sessionDialog(activity, preferences!!)
                return
            }
            val user = (response.body() as UserOutput?)?.userDetails
            if (!response.isSuccessful || user == null) return
            if (user.userId != null) preferences!!.setStr("USERID", user.userId.toString())
            if (!user.referalCode.isNullOrEmpty()) preferences!!.setStr("referalCode", user.referalCode)
            if (!user.mobileNumber.isNullOrEmpty()) preferences!!.setStr("USERMOBILE", user.mobileNumber)
            if (!user.email.isNullOrEmpty()) preferences!!.setStr("USEREMAIL", user.email)
            if (!user.name.isNullOrEmpty()) {
                preferences!!.setStr("USERNAME", user.name)
            } else if (!preferences!!.getBool("illDoLater")) {
                activity.startActivity(Intent(activity, EditProfileActivity::class.java).putExtra("from", "1"))
            }
        }

        /** Kinds 25 here and c 27: an address saved returns to the screen that opened it; a refused one can be sent again. */
        @JvmStatic
        internal fun addressSaved(activity: AddAddressActivity, call: Call<*>, response: Response<*>) {
            Replies.keepToken(activity.preferences, call, response)
            val saved = response.body() as AddAddressOutput?
            if (response.isSuccessful && saved?.status != false) {
                CheckoutActivity.showCustomToast(Toast(activity), saved?.message ?: "", activity)
                activity.onBackPressed() // back to the screen that opened it, as its back button goes
            } else {
                addressNotSaved(activity, Replies.errorMessage(activity, response))
            }
        }

        @JvmStatic
        internal fun addressNotSaved(activity: AddAddressActivity, message: String?) {
            val submit = activity.activityAddAddressBinding.v as AppCompatTextView
            submit.visibility = View.VISIBLE
            submit.isClickable = true
            submit.isEnabled = true
            CheckoutActivity.showCustomToast(
                Toast(activity), message ?: activity.resources.getString(R.string.please_try_again_later), activity
            )
        }
    }
}
