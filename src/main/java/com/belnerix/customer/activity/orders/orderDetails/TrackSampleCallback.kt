/*
 * Handles the Retrofit reply for tracking a sample and fills TrackSampleActivity's view binding
 * from it. A successful body is cast to TrackAppointmentOutput. If its sampleTrack list is not
 * empty, the list is bound to a SampleTrackAdapter in itemList. Its sampleDetails fill a summary
 * card in which each row appears only when its field has a value. Transport failures and error
 * replies hide the list container and show a toast through TrackSampleActivity.showStringToast,
 * using the server's message when one can be read. The callback reads appPreferences and
 * activityTrackSampleBinding from the activity, so the binding must exist before the reply
 * arrives.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.adapter.orders.SampleTrackAdapter
import com.belnerix.customer.model.order.appointment.track.SampleDetails
import com.belnerix.customer.model.order.appointment.track.SampleTrack
import com.belnerix.customer.model.order.appointment.track.TrackAppointmentOutput
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class TrackSampleCallback (val activity: TrackSampleActivity) :
    Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.activityTrackSampleBinding.listContainer.visibility = View.GONE
        // A transport failure always shows the generic retry text, not the throwable's message.
        TrackSampleActivity.showStringToast(activity, Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Persist a refreshed token sent back in the authorization header
        val token = c.g(call, "call", response,
            "response", "authorization")
        if(token != null && token != "")
            c.l(activity.appPreferences, token, "USERTOKEN")

        if (response.isSuccessful) {
            val responseData = (response.body() as TrackAppointmentOutput).trackAppointment
            val sampleTrackArrayList: ArrayList<SampleTrack>?
            val sampleDetails: SampleDetails?

            activity.activityTrackSampleBinding.listContainer.visibility = View.GONE

            // listContainer has just been hidden, and nothing in this branch shows it again, so it
            // stays gone after any successful reply. When trackAppointment is null, no other view
            // is touched and each keeps its previous state.
            if(responseData != null) {
                sampleDetails = responseData.sampleDetails

                // Null and empty lists are handled alike: they hide the title and footer card in
                // the else branch.
                if(responseData.sampleTrack != null && !responseData.sampleTrack!!.isEmpty()) {
                    (activity.activityTrackSampleBinding.sampleTrackTitle).visibility = View.VISIBLE
                    (activity.activityTrackSampleBinding.footerCard).visibility = View.VISIBLE
                    // The list is cast to ArrayList for the adapter. The later !! cannot fail,
                    // because the check above has already excluded null.
                    sampleTrackArrayList = responseData.sampleTrack as ArrayList<SampleTrack>

                    activity.activityTrackSampleBinding.itemList.visibility = View.VISIBLE
                    activity.activityTrackSampleBinding.itemList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    // The adapter also receives the sampleTrackTitle view alongside the list.
                    activity.activityTrackSampleBinding.itemList.adapter = SampleTrackAdapter(
                        activity,
                        sampleTrackArrayList!!,
                        activity.activityTrackSampleBinding.sampleTrackTitle
                    )
                    activity.activityTrackSampleBinding.itemList.isNestedScrollingEnabled = false
                } else {
                    // itemList's own visibility is not changed here, so it keeps whatever state an
                    // earlier reply left it in.
                    activity.activityTrackSampleBinding.listContainer.visibility = View.GONE
                    (activity.activityTrackSampleBinding.sampleTrackTitle).visibility = View.GONE
                    (activity.activityTrackSampleBinding.footerCard).visibility = View.GONE
                }

                // Without sampleDetails, the summary card and total text are hidden, along with
                // the list container.
                if(sampleDetails != null) {
                    // Holds billValue as text, because the bill amount is an integer, not a
                    // string.
                    var string: String
                    activity.activityTrackSampleBinding.totalText.visibility = View.VISIBLE
                    activity.activityTrackSampleBinding.summaryCard.visibility = View.VISIBLE

                    // Every detail row follows the same rule. A null or empty value hides the
                    // row's container. Otherwise the container is shown and the text is set with
                    // its first character upper-cased in the default locale, so "male" becomes
                    // "Male". The field names do not match the view names: patientName fills the
                    // discount row, gender the date row, dateOfBirth the price row, paymentStatus
                    // the footer row, address the header row and landmark the empty row.
                    if (sampleDetails.patientName != null && sampleDetails.patientName != "") {
                        activity.activityTrackSampleBinding.discountContainer.visibility = View.VISIBLE
                        activity.activityTrackSampleBinding.discountText.text = sampleDetails.patientName!!.replaceFirstChar {
                                char ->
                            if (char.isLowerCase()) char.uppercase(Locale.getDefault()) else char.toString()
                        }
                    } else {
                        activity.activityTrackSampleBinding.discountContainer.visibility = View.GONE
                    }

                    if (sampleDetails.gender != null && sampleDetails.gender != "") {
                        activity.activityTrackSampleBinding.dateContainer.visibility = View.VISIBLE
                        activity.activityTrackSampleBinding.dateText.text = sampleDetails.gender!!.replaceFirstChar {
                                char ->
                            if (char.isLowerCase()) char.uppercase(Locale.getDefault()) else char.toString()
                        }
                    } else {
                        activity.activityTrackSampleBinding.dateContainer.visibility = View.GONE
                    }

                    if (sampleDetails.dateOfBirth != null && sampleDetails.dateOfBirth != "") {
                        activity.activityTrackSampleBinding.priceContainer.visibility = View.VISIBLE
                        activity.activityTrackSampleBinding.priceText.text = sampleDetails.dateOfBirth!!.replaceFirstChar {
                                char ->
                            if (char.isLowerCase()) char.uppercase(Locale.getDefault()) else char.toString()
                        }
                    } else {
                        activity.activityTrackSampleBinding.priceContainer.visibility = View.GONE
                    }

                    // A bill value of zero counts as missing, just as null does, and hides the
                    // subtitle row.
                    if (sampleDetails.billValue != null && sampleDetails.billValue != 0) {
                        activity.activityTrackSampleBinding.subtitleContainer.visibility = View.VISIBLE
                        string = sampleDetails.billValue.toString()
                        // Upper-casing the first character has no effect on digits, so 450 stays
                        // "450".
                        string = string.replaceFirstChar {
                                    char ->
                            if (char.isLowerCase()) char.uppercase(Locale.getDefault()) else char.toString()
                        }
                        // The digits are passed together with the "₹ " prefix and the subtitleText
                        // view, instead of being set on the text directly.
                        c.u(
                            "₹ ",
                            string,
                            activity.activityTrackSampleBinding.subtitleText
                        )
                    } else {
                        activity.activityTrackSampleBinding.subtitleContainer.visibility = View.GONE
                    }

                    if (sampleDetails.paymentStatus != null && sampleDetails.paymentStatus != "") {
                        activity.activityTrackSampleBinding.footerContainer.visibility = View.VISIBLE
                        activity.activityTrackSampleBinding.footerText.text = sampleDetails.paymentStatus!!.replaceFirstChar {
                                char ->
                            if (char.isLowerCase()) char.uppercase(Locale.getDefault()) else char.toString()
                        }
                    } else {
                        activity.activityTrackSampleBinding.footerContainer.visibility = View.GONE
                    }

                    if (sampleDetails.address != null && sampleDetails.address != "") {
                        activity.activityTrackSampleBinding.headerContainer.visibility = View.VISIBLE
                        activity.activityTrackSampleBinding.headerText.text = sampleDetails.address!!.replaceFirstChar {
                                char ->
                            if (char.isLowerCase()) char.uppercase(Locale.getDefault()) else char.toString()
                        }
                    } else {
                        activity.activityTrackSampleBinding.headerContainer.visibility = View.GONE
                    }

                    if (sampleDetails.landmark != null && sampleDetails.landmark != "") {
                        activity.activityTrackSampleBinding.emptyContainer.visibility = View.VISIBLE
                        activity.activityTrackSampleBinding.emptyText.text = sampleDetails.landmark!!.replaceFirstChar {
                                char ->
                            if (char.isLowerCase()) char.uppercase(Locale.getDefault()) else char.toString()
                        }
                    } else {
                        activity.activityTrackSampleBinding.emptyContainer.visibility = View.GONE
                    }

                } else {
                    activity.activityTrackSampleBinding.listContainer.visibility = View.GONE
                    activity.activityTrackSampleBinding.totalText.visibility = View.GONE
                    activity.activityTrackSampleBinding.summaryCard.visibility = View.GONE
                }

            }

        } else {
            // On an error status, the list is hidden before the error body is read.
            activity.activityTrackSampleBinding.listContainer.visibility = View.GONE
            try {
                // Several cases all reach the catch: a null errorBody fails the !!, a body that is
                // not JSON makes the JSONObject constructor throw, and a missing "message" key
                // makes getString throw JSONException. Each then shows the generic retry text.
                val errorBody = response.errorBody()!!.string()
                val jsonObject: JSONObject = JSONObject(errorBody)
                // An empty server message shows no toast at all.
                if(jsonObject.getString("message") != "")
                    TrackSampleActivity.showStringToast(activity, Toast(activity), jsonObject.getString("message").toString(), activity)
            } catch (ex: Exception) {
                TrackSampleActivity.showStringToast(activity, Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity)
            }
        }
    }
}
