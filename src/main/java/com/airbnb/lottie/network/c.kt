package com.airbnb.lottie.network

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import ch.qos.logback.core.subst.b as Replies
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.PaymentMoreOptions
import com.belnerix.customer.activity.checkout.PaymentStatusActivity
import com.belnerix.customer.activity.checkout.UserCardsCallback
import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.location.SelectLocation
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.user.address.AddAddressActivity
import com.belnerix.customer.activity.user.patient.AddPatientActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.favourite.FavouriteListOutput
import com.belnerix.customer.model.user.UserOutput
import com.belnerix.customer.service.AppPreferences
import androidx.appcompat.app.G
import androidx.appcompat.widget.LinearLayoutCompat
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The callback c(activity, kind); also a single-value holder c(value): the content info of a
 * paste, or the folder of the animation cache (F, G and y).
 *
 * Kinds:
 * 14 a saved card deleted on the payment options: the cards are read again;
 * 15 the cart emptied after a paid order: booking details open for the appointment;
 * 17 a lab test favourite toggled on the lab test list;
 * 18, 24 the user read on the package list and after the city is found on the location screen
 * (which then goes home);
 * 19 the favourites of the favourite packages screen;
 * 22 the DortaRix order status, read over OkHttp once the payment page closes;
 * 25 the appointment details read again while the sample track shows: only the token is kept;
 * 27 an address edited on the add-address screen, handled as a new one (G kind 25);
 * 28 the user's own details put into the add-patient form ("myself").
 */
class c : Callback<Any?>, okhttp3.Callback {

    @JvmField val target: Any?
    @JvmField val kind: Int

    constructor(value: Any?) {
        target = value
        kind = -1
    }

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            14 -> {
                val activity = target as PaymentMoreOptions
                Replies.keepToken(activity.preferences, call, response)
                val message = if (response.isSuccessful) {
                    @Suppress("UNCHECKED_CAST")
                    (ApiUtils.getApiService().getCardDetails(activity.preferences.getStr("USERTOKEN").toString()) as Call<Any>)
                        .enqueue(UserCardsCallback(activity))
                    (response.body() as StatusResponse?)?.message ?: ""
                } else {
                    Replies.errorMessage(activity, response)
                }
                PaymentMoreOptions.showCustomToast(Toast(activity), message, activity)
            }

            15 -> {
                val activity = target as PaymentStatusActivity
                Replies.keepToken(activity.preferences, call, response)
                openBooking(activity)
            }

            17 -> {
                val activity = target as LabTestViewallActivity
                val preferences = AppPreferences(activity)
                Replies.keepToken(preferences, call, response)
                val message = if (response.isSuccessful) {
                    activity.getLabList()
                    (response.body() as StatusResponse?)?.message ?: ""
                } else {
                    Replies.errorMessage(activity, response)
                }
                LabTestViewallActivity.showCustomToast(Toast(activity), message, activity)
            }

            18 -> {
                val activity = target as PackageViewallActivity
                G.keepUser(activity, PackageViewallActivity.getPreferences(activity), call, response)
            }

            24 -> {
                val activity = target as SelectLocation
                (activity.binding.loaderLayout as LinearLayoutCompat).visibility = View.GONE
                G.keepUser(activity, activity.preferences, call, response)
                if (response.isSuccessful && !(response.body() as UserOutput?)?.userDetails?.name.isNullOrEmpty()) {
                    activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }

            19 -> {
                val activity = target as FavouritePackagesScreenActivity
                Replies.keepToken(activity.preferences, call, response)
                val favourites = response.body() as FavouriteListOutput?
                if (response.isSuccessful && favourites != null) {
                    activity.showFavouriteList(favourites)
                } else {
                    activity.activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                    activity.activityFavouriteScreenBinding.placeHolder1.visibility = View.VISIBLE
                }
            }

            25 -> Replies.keepToken((target as BookingDetailsActivity).appPreferences, call, response)

            27 -> G.addressSaved(target as AddAddressActivity, call, response)

            28 -> {
                val activity = target as AddPatientActivity
                Replies.keepToken(activity.preferences, call, response)
                val user = (response.body() as UserOutput?)?.userDetails ?: return
                val form = activity.activityAddPatientBinding
                form.etPatientName.setText(user.name ?: "")
                form.etPatientEmail.setText(user.email ?: "")
                form.etPatientMobile.setText(user.mobileNumber ?: "")
                form.etAlternateMobile.setText(user.mobileNumberAlternate ?: "")
                val age = ageOf(user.dob)
                form.etPatientAge.setText(age?.toString() ?: "")
                if (!user.dob.isNullOrEmpty()) activity.dob = user.dob
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            15 -> openBooking(target as PaymentStatusActivity)

            19 -> {
                val activity = target as FavouritePackagesScreenActivity
                activity.activityFavouriteScreenBinding.loadingScreen.visibility = View.GONE
                activity.activityFavouriteScreenBinding.placeHolder1.visibility = View.VISIBLE
            }

            24 -> ((target as SelectLocation).binding.loaderLayout as LinearLayoutCompat).visibility = View.GONE

            27 -> G.addressNotSaved(target as AddAddressActivity, null)

            14, 17 -> {
                val activity = target as Activity
                CheckoutActivity.showCustomToast(
                    Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity
                )
            }

            else -> t.printStackTrace()
        }
    }

    /**
     * Kind 22. A charged order is reported paid to the server, anything else unpaid, as
     * updatePaymentStatus does for the payment page's own results.
     */
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        val activity = target as DortaRixCheckoutActivity
        val status = try {
            JSONObject(response.body?.string() ?: "").optString("status")
        } catch (e: Exception) {
            ""
        }
        activity.runOnUiThread {
            DortaRixCheckoutActivity.updatePaymentStatus(
                activity, activity.preferences!!.getInt("AppointmentID"), status.equals("CHARGED", ignoreCase = true), status
            )
        }
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {
        val activity = target as DortaRixCheckoutActivity
        activity.runOnUiThread {
            DortaRixCheckoutActivity.updatePaymentStatus(
                activity, activity.preferences!!.getInt("AppointmentID"), false, "Unable to read the order status"
            )
        }
    }

    private fun openBooking(activity: PaymentStatusActivity) {
        activity.startActivity(
            Intent(activity, BookingDetailsActivity::class.java).putExtra("appointmentId", activity.appointmentId)
        )
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    /** The animation cache folder. */
    fun F(): File = target as File

    /** Writes a downloaded animation to its temporary cache file and returns the file. */
    @Throws(IOException::class)
    fun G(url: String, stream: InputStream, extension: Any): File {
        val file = File(F(), y(url, extension, true))
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    companion object {
        /** The cache file name of a url: its letters and digits, the extension, ".temp" while unfinished. */
        @JvmStatic
        fun y(url: String, extension: Any, temporary: Boolean): String =
            "lottie_cache_" + url.replace(Regex("\\W+"), "") + "." + extension.toString().lowercase(Locale.ROOT) +
                if (temporary) ".temp" else ""

        /** Whole years since a "yyyy-MM-dd" date of birth, or null when it cannot be read. */
        private fun ageOf(dob: String?): Int? {
            if (dob.isNullOrEmpty()) return null
            val born = Calendar.getInstance()
            born.time = try {
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(dob) ?: return null
            } catch (e: Exception) {
                return null
            }
            val now = Calendar.getInstance()
            var age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) ||
                (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) &&
                    now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))
            ) age--
            return age
        }
    }
}
