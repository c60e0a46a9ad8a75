package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.G
import ch.qos.logback.core.subst.b as Replies
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.PaymentMoreOptions
import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.intro.IntroSliderActivity
import com.belnerix.customer.activity.location.LocationConfirmScreen
import com.belnerix.customer.activity.location.SelectLocation
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.AddPatientActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.city.SingleCityDetailsOutput
import com.belnerix.customer.model.download.InvoiceOutput
import com.belnerix.customer.model.favourite.FavouriteListOutput
import com.belnerix.customer.model.labtest.LabTestOutput
import com.belnerix.customer.service.AppPreferences
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback i(activity, kind).
 *
 * Kinds:
 * 13, 22 the cart emptied after a paid order on the payment options and the DortaRix page (their
 * screens move on by themselves): only the token is kept;
 * 15 the lab tests of a lab test list;
 * 17, 19 a favourite toggled on the package list and on the favourite screen;
 * 18 the favourites of the favourite lab tests screen;
 * 21 the connection back on the intro slider: the slides are read;
 * 23 the city of the confirmed location: a served city is kept and the user goes home, or to the
 * login when not logged in; with no city the user picks one by hand;
 * 24 the user read when the location screen starts;
 * 25 an invoice asked for on booking details, opened once given;
 * 29 a patient saved on the add-patient screen, handled as that screen's own reply
 * (CallbackDispatcher mode 0).
 */
class i(@JvmField val target: Any?, @JvmField val kind: Int) : Callback<Any?>, ConnectionCallback {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            13 -> Replies.keepToken((target as PaymentMoreOptions).preferences, call, response)

            22 -> Replies.keepToken((target as DortaRixCheckoutActivity).preferences, call, response)

            15 -> {
                val activity = target as LabTestViewallActivity
                Replies.keepToken(AppPreferences(activity), call, response)
                val tests = response.body() as LabTestOutput?
                if (response.isSuccessful && tests != null) {
                    activity.showLabTests(tests)
                } else {
                    activity.activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
                    activity.activityViewAllScreenBinding.serverErrorLayout.visibility = View.VISIBLE
                }
            }

            17 -> {
                val activity = target as PackageViewallActivity
                Replies.keepToken(PackageViewallActivity.getPreferences(activity), call, response)
                val message = if (response.isSuccessful) (response.body() as StatusResponse?)?.message
                    else Replies.errorMessage(activity, response)
                PackageViewallActivity.showCustomToast(Toast(activity), message, activity)
            }

            19 -> {
                val activity = target as FavouriteScreenActivity
                Replies.keepToken(activity.preferences, call, response)
                if (response.isSuccessful) {
                    activity.fetchFavouritesFromServer()
                    FavouriteScreenActivity.showCustomToast(Toast(activity), (response.body() as StatusResponse?)?.message ?: "", activity)
                } else {
                    FavouriteScreenActivity.showCustomToast(Toast(activity), Replies.errorMessage(activity, response), activity)
                }
            }

            18 -> {
                val activity = target as FavouriteLabTestsScreenActivity
                Replies.keepToken(activity.preferences, call, response)
                val favourites = response.body() as FavouriteListOutput?
                if (response.isSuccessful && favourites != null) {
                    activity.displayFavourites(favourites)
                } else {
                    activity.binding.loadingScreen.visibility = View.GONE
                    activity.binding.placeHolder1.visibility = View.VISIBLE
                }
            }

            23 -> cityFound(call, response)

            24 -> {
                val activity = target as SelectLocation
                G.keepUser(activity, activity.preferences, call, response)
            }

            25 -> {
                val activity = target as BookingDetailsActivity
                Replies.keepToken(activity.appPreferences, call, response)
                val link = (response.body() as InvoiceOutput?)?.data
                if (response.isSuccessful && !link.isNullOrEmpty()) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } else {
                    CheckoutActivity.showCustomToast(Toast(activity), Replies.errorMessage(activity, response), activity)
                }
            }

            29 -> {
                @Suppress("UNCHECKED_CAST")
                CallbackDispatcher(target as AddPatientActivity, 0)
                    .onResponse(call as Call<Any>, response as Response<Any>)
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            15 -> {
                val activity = target as LabTestViewallActivity
                activity.activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
                activity.activityViewAllScreenBinding.serverErrorLayout.visibility = View.VISIBLE
            }

            18 -> {
                val activity = target as FavouriteLabTestsScreenActivity
                activity.binding.loadingScreen.visibility = View.GONE
                activity.binding.placeHolder1.visibility = View.VISIBLE
            }

            17, 19, 23, 25 -> {
                val activity = target as Activity
                CheckoutActivity.showCustomToast(
                    Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity
                )
            }

            29 -> {
                @Suppress("UNCHECKED_CAST")
                CallbackDispatcher(target as AddPatientActivity, 0).onFailure(call as Call<Any>, t)
            }

            else -> t.printStackTrace()
        }
    }

    /** Kind 21: the slides are read once the connection is back. */
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (kind == 21 && hasActiveConnection) (target as IntroSliderActivity).fetchSlides()
    }

    private fun cityFound(call: Call<Any?>, response: Response<Any?>) {
        val screen = target as LocationConfirmScreen
        val preferences = screen.preferences!!
        Replies.keepToken(preferences, call, response)
        val city = (response.body() as SingleCityDetailsOutput?)?.cityList
        val next = if (response.isSuccessful && city?.id != null && city.id != 0) {
            preferences.setInt("CITYID", city.id!!)
            if (city.name != null) preferences.setStr("HOME_USER_ADDRESS_Selected", city.name)
            if (preferences.getBool("New_AppLogin")) Intent(screen, HomeMainScreen::class.java)
            else Intent(screen, LoginActivity::class.java)
        } else {
            Intent(screen, SelectLocation::class.java).putExtra("from", "1")
        }
        screen.startActivity(next)
        screen.finish()
        screen.overridePendingTransition(0, 0)
    }
}
