/*
 * Fills the tracking part of `BookingDetailsActivity` from the server's track-appointment
 * response. On success it hides the progress layout and then handles two sections. When the sample
 * track list is non-empty, it fills the track recycler and also sends an appointment-details
 * request, whose reply goes to `com.airbnb.lottie.network.c` built with 25. When sample details
 * are present, it shows each field that has a value and hides the rest. Each section collapses
 * when its data is missing. On an error status it parses the error body as JSON and shows the
 * server's message; any failure while doing so falls back to a generic toast.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.graphics.Color
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.adapter.orders.SampleTrackAdapter
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsInput
import com.belnerix.customer.model.order.appointment.track.SampleTrack
import com.belnerix.customer.model.order.appointment.track.TrackAppointmentOutput

import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the activity so that it can reach the activity's view binding, preferences and appointment
 * id.
 */
class TrackAppointmentCallback(val activity: BookingDetailsActivity) : Callback<TrackAppointmentOutput?>
{
    /**
     * When no response arrives, the spinner is cleared so the screen does not stay in its loading
     * state.
     */
    override fun onFailure(call: Call<TrackAppointmentOutput?>, t: Throwable) {
        activity.activityBookingDetailsBinding.progressLayout.visibility = View.GONE
        CheckoutUtils.showStringToast(activity, R.string.please_try_again_later, "getString(...)", Toast(activity), activity)
    }

    override fun onResponse(
        call: Call<TrackAppointmentOutput?>,
        response: Response<TrackAppointmentOutput?>
    ) {
        // Same token step as in `CallRequestCallback`: a non-empty value from `c.g` is handed to
        // `c.l` under "USERTOKEN" before the status is checked.
        val hToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (hToken != null && hToken != "") ch.qos.logback.core.subst.c.l(activity.appPreferences, hToken, "USERTOKEN")
        if (response.isSuccessful) {
            activity.activityBookingDetailsBinding.progressLayout.visibility = View.GONE
            if (response.body()!!.trackAppointment != null) {
                val trackAppointment = response.body()!!.trackAppointment!!
                // A null list and an empty list are treated the same way: both fall through to
                // hiding the tracking section.
                if (trackAppointment.sampleTrack != null && !trackAppointment.sampleTrack!!.isEmpty()) {
                    val detailsInput = AppointmentDetailsInput()
                    // `appointmentId` must hold a decimal integer string such as "1042", because
                    // `Integer.parseInt` throws on anything else.
                    detailsInput.appointmentId = Integer.parseInt(activity.appointmentId!!)
                    val callSampleTracks = ApiUtils.getApiService()
                        .getAppointmentDetails(activity.appPreferences!!
                            .getStr("USERTOKEN").toString(), detailsInput
                        )
                    // The details request runs asynchronously. The recycler below is filled
                    // straight away, without waiting for that reply.
                    callSampleTracks.enqueue(
                        com.airbnb.lottie.network.c(
                            activity,
                            25
                        )
                    )

                    val trackList = trackAppointment.sampleTrack
                    activity.activityBookingDetailsBinding.sampleTrackRecycler.visibility = View.VISIBLE
                    activity.activityBookingDetailsBinding.sampleTrackRecycler.layoutManager = LinearLayoutManager(activity)
                    // The adapter also receives the `statusDate` view from the binding, so it can
                    // write to that view outside the list.
                    val progressAdapter = SampleTrackAdapter(
                        activity,
                        trackList as ArrayList<SampleTrack>, activity.activityBookingDetailsBinding.statusDate
                    )
                    activity.activityBookingDetailsBinding.sampleTrackRecycler.adapter = progressAdapter
                    // Turns off nested scrolling so the recycler does not take part in nested
                    // scrolling with an enclosing scrolling parent.
                    activity.activityBookingDetailsBinding.sampleTrackRecycler.isNestedScrollingEnabled = false
                } else {
                    // Without any track steps, the status layout and its title are both hidden.
                    activity.activityBookingDetailsBinding.progressLayout.visibility = View.GONE
                    activity.activityBookingDetailsBinding.trackStatusLayout.visibility = View.GONE
                    activity.activityBookingDetailsBinding.trackStatusTitle.visibility = View.GONE
                }
                // Every detail field below follows the same rule: its layout is shown only when
                // the value is non-null and, for strings, non-empty. The first character is then
                // title-cased with the default locale, so "female" becomes "Female".
                if (trackAppointment.sampleDetails != null) {
                    val sampleDetails = trackAppointment.sampleDetails!!
                    activity.activityBookingDetailsBinding.sampleDetailsLayout.visibility = View.VISIBLE
                    activity.activityBookingDetailsBinding.sampleDetailsTitle.visibility = View.VISIBLE
                    if (sampleDetails.patientName != null && sampleDetails.patientName != "") {
                        activity.activityBookingDetailsBinding.patientNameLayout.visibility = View.VISIBLE
                        activity.activityBookingDetailsBinding.patientName.text =
                            sampleDetails.patientName!!.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                    } else activity.activityBookingDetailsBinding.patientNameLayout.visibility = View.GONE

                    if (sampleDetails.gender != null && sampleDetails.gender != "") {
                        activity.activityBookingDetailsBinding.genderLayout.visibility = View.VISIBLE
                        activity.activityBookingDetailsBinding.gender.text =
                            sampleDetails.gender!!.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                    } else activity.activityBookingDetailsBinding.genderLayout.visibility = View.GONE

                    // A date that begins with a digit, such as "12-05-1990", passes through
                    // `replaceFirstChar` unchanged, because a digit is not lower-case.
                    if (sampleDetails.dateOfBirth != null && sampleDetails.dateOfBirth != "") {
                        activity.activityBookingDetailsBinding.dateOfBirthLayout.visibility = View.VISIBLE
                        activity.activityBookingDetailsBinding.dateOfBirth.text =
                            sampleDetails.dateOfBirth!!.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                    } else activity.activityBookingDetailsBinding.dateOfBirthLayout.visibility = View.GONE

                    // Only null is checked here. The number is turned into text, for example 450.0
                    // becomes "450.0", which the title-casing leaves unchanged. That text is
                    // passed to `c.u` together with the rupee-sign prefix and the target view.
                    if (sampleDetails.billValue != null) {
                        activity.activityBookingDetailsBinding.billValueLayout.visibility = View.VISIBLE
                        ch.qos.logback.core.subst.c.u(
                            "\u20B9 ", sampleDetails.billValue.toString()
                                .replaceFirstChar {
                                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                                },
                            activity.activityBookingDetailsBinding.billValue
                        )
                    } else activity.activityBookingDetailsBinding.billValueLayout.visibility = View.GONE

                    if (sampleDetails.paymentStatus != null && sampleDetails.paymentStatus != "") {
                        activity.activityBookingDetailsBinding.paymentStatusLayout.visibility = View.VISIBLE
                        // The match is case-sensitive: "pending payment" gets the first colour,
                        // while "Pending" does not match and gets the second.
                        if (sampleDetails.paymentStatus!!.contains("pending", false)) {
                            activity.activityBookingDetailsBinding.paymentStatus.setTextColor(Color.parseColor("#EB5757"))
                        } else {
                            activity.activityBookingDetailsBinding.paymentStatus.setTextColor(Color.parseColor("#4CAF50"))
                        }
                        activity.activityBookingDetailsBinding.paymentStatus.text =
                            sampleDetails.paymentStatus!!.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                    } else activity.activityBookingDetailsBinding.paymentStatusLayout.visibility = View.GONE
                    if (sampleDetails.address != null && sampleDetails.address != "") {
                        activity.activityBookingDetailsBinding.addressLayout.visibility = View.VISIBLE
                        activity.activityBookingDetailsBinding.address.text =
                            sampleDetails.address!!.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                    } else activity.activityBookingDetailsBinding.addressLayout.visibility = View.GONE

                    if (sampleDetails.landmark != null && sampleDetails.landmark != "") {
                        activity.activityBookingDetailsBinding.landmarkLayout.visibility = View.VISIBLE
                        activity.activityBookingDetailsBinding.landmark.text =
                            sampleDetails.landmark!!.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                    } else activity.activityBookingDetailsBinding.landmarkLayout.visibility = View.GONE
                } else {
                    activity.activityBookingDetailsBinding.progressLayout.visibility = View.GONE
                    activity.activityBookingDetailsBinding.sampleDetailsLayout.visibility = View.GONE
                    activity.activityBookingDetailsBinding.sampleDetailsTitle.visibility = View.GONE
                }
            }
        } else {
            // The error branch clears the spinner first, so it does not keep spinning if parsing
            // throws.
            activity.activityBookingDetailsBinding.progressLayout.visibility = View.GONE
            try {

                // Create Json object
                val body = response.errorBody()!!.string()
                val json = JSONObject(body)

                // display a message by using a Toast
                if (json.getString("message") != null && json.getString("message") != "") {
                    // A message containing "Token" (case-sensitive) is not shown at all, and no
                    // fallback toast appears in its place.
                    if (!json.getString("message").contains("Token", false)) {
                        BookingDetailsActivity.showCustomToast(Toast(activity), json.getString("message").toString(), activity)
                    }
                }
            } catch (e: Exception) {
                // Any parsing failure falls back to the generic "please try again later" toast.
                CheckoutUtils.showStringToast(activity, R.string.please_try_again_later, "getString(...)", Toast(activity), activity)
            }

        }
    }
}
