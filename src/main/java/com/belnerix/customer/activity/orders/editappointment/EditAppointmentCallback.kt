/*
 * Handles the reply to the appointment-details request for the edit screen, and fills the screen's
 * lists, fields and views from it. On every reply it first passes the value from c.g to c.l with
 * the activity's preferences. On success it sorts the booked items by type into a package list and
 * an item list, binds each list to its own RecyclerView, and then fills the slot, patient and
 * address details. When the New_AppLogin preference is set, it also starts a patient-list request
 * whose reply goes to CouponResponseCallback. On an error reply or a network failure it hides the
 * progress bar and shows a toast.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import ch.qos.logback.core.subst.c

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsOutput

import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditAppointmentCallback :
    Callback<AppointmentDetailsOutput> {
    /**
     * The callback reads and writes the activity's lists, fields, binding and preferences
     * directly. The activity therefore has to stay alive until the request finishes.
     */
    private val activity: EditAppointmentDetails

    constructor(activity: EditAppointmentDetails) {
        this.activity = activity
    }

    /**
     * Runs when no HTTP reply arrived at all, such as a network error. It only hides the spinner
     * and shows the generic retry message.
     */
    override fun onFailure(call: Call<AppointmentDetailsOutput>, t: Throwable) {
        activity.binding.progressBar.visibility = View.GONE
        EditAppointmentDetails.showCustomToast(
            Toast(activity),
            activity.resources.getString(R.string.please_try_again_later),
            activity
        )
    }

    override fun onResponse(
        call: Call<AppointmentDetailsOutput>,
        response: Response<AppointmentDetailsOutput>
    ) {
        // Both lists are cleared and refilled on each successful reply that has data, so a
        // repeated request replaces the entries instead of adding to them.
        val itemsBooked = activity.itemsBookedList
        val packageList = activity.packageList
        val responseHeader =
            c.g(call, "call", response, "response", "authorization")
        // c.l is called only for a non-null, non-empty result, so an empty value never reaches the
        // preferences.
        if (responseHeader != null && responseHeader != "") {
            c.l(activity.preferences, responseHeader, "USERTOKEN")
        }
        // Every path hides the progress bar: this branch, the error branch and onFailure.
        if (response.isSuccessful) {
            activity.binding.progressBar.visibility =
                View.GONE
            if (response.body()!!.data != null) {
                // cityId is set before any of the item checks, so it is stored even when no items
                // were booked.
                activity.cityId = response.body()!!.data!!.appointmentDetails!!.city_id!!
                packageList.clear()
                itemsBooked.clear()
                // All the rendering below, including slot, patient and address, runs only when
                // itemsBooked has at least one entry. If it has none, both lists stay cleared and
                // the views keep their earlier state.
                if (response.body()!!.data!!.itemsBooked != null && response.body()!!.data!!
                        .itemsBooked!!.isNotEmpty()
                ) {
                    // Entries are split by type. For example, types ["package", "test", "", null]
                    // put one entry in packageList and one in itemsBooked, and the last two are
                    // dropped.
                    for (i in response.body()!!.data!!.itemsBooked!!.indices) {
                        if (response.body()!!.data!!.itemsBooked!![i].type != null && response.body()!!
                                .data!!.itemsBooked!![i].type != ""
                        ) {
                            if (response.body()!!.data!!.itemsBooked!![i].type == "package") {
                                packageList.add(response.body()!!.data!!.itemsBooked!![i])
                            } else {
                                itemsBooked.add(response.body()!!.data!!.itemsBooked!![i])
                            }
                        }
                    }
                    // A non-empty list gets a fresh LinearLayoutManager and ProductAdapter each
                    // time. An empty list hides both its title and its RecyclerView, so no stale
                    // rows stay visible.
                    if (packageList.isNotEmpty()) {
                        activity.binding.packageTitle.visibility =
                            View.VISIBLE
                        activity.binding.packageRecyclerView.layoutManager =
                            LinearLayoutManager(activity)
                        val adapter =
                            ProductAdapter(activity, activity, packageList)
                        activity.binding.packageRecyclerView.adapter = adapter
                        activity.binding.packageRecyclerView.visibility =
                            View.VISIBLE
                    } else {
                        activity.binding.packageTitle.visibility = View.GONE
                        activity.binding.packageRecyclerView.visibility = View.GONE
                    }
                    // This mirrors the package handling, but for every entry whose type is not
                    // "package".
                    if (itemsBooked.isNotEmpty()) {
                        activity.binding.itemsTitle.visibility = View.VISIBLE
                        activity.binding.itemsRecyclerView.layoutManager =
                            LinearLayoutManager(activity)
                        val adapter =
                            ProductAdapter(activity, activity, itemsBooked)
                        activity.binding.itemsRecyclerView.adapter = adapter
                        activity.binding.itemsRecyclerView.visibility =
                            View.VISIBLE
                    } else {
                        activity.binding.itemsTitle.visibility = View.GONE
                        activity.binding.itemsRecyclerView.visibility = View.GONE
                    }
                    // If slotDetails is present, all four slot views are shown. The date and time
                    // texts are then set only when their strings are non-empty; otherwise the
                    // earlier text stays.
                    if (response.body()!!.data!!.slotDetails != null) {
                        activity.binding.slotDateTitle.visibility = View.VISIBLE
                        activity.binding.slotTimeTitle.visibility = View.VISIBLE
                        activity.binding.slotDateLayout.visibility = View.VISIBLE
                        activity.binding.slotTimeLayout.visibility = View.VISIBLE
                        if (response.body()!!.data!!.slotDetails!!.date != null && response.body()!!
                                .data!!.slotDetails!!.date != ""
                        ) {
                            // couponCode keeps the raw date, the edit check's date when none is
                            // picked; only the displayed text is title-cased, so "tue, 5 mar"
                            // shows as "Tue, 5 mar".
                            activity.couponCode =
                                response.body()!!.data!!.slotDetails!!.date.toString()
                            activity.binding.dateText.text =
                                response.body()!!.data!!.slotDetails!!.date.toString()
                                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                        }
                        // The check is on time, but testName is given time_slot_id. Time is
                        // title-cased the same way as the date, so "morning 8-9" shows as "Morning
                        // 8-9".
                        if (response.body()!!.data!!.slotDetails!!.time != null && response.body()!!
                                .data!!.slotDetails!!.time != ""
                        ) {
                            activity.testName =
                                response.body()!!.data!!.slotDetails!!.time_slot_id.toString()
                            activity.binding.timeText.text =
                                response.body()!!.data!!.slotDetails!!.time.toString()
                                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                        }
                    } else {
                        activity.binding.slotDateTitle.visibility = View.GONE
                        activity.binding.slotTimeTitle.visibility = View.GONE
                        activity.binding.slotDateLayout.visibility = View.GONE
                        activity.binding.slotTimeLayout.visibility = View.GONE
                    }
                    if (response.body()!!.data!!.patientDetails != null) {
                        // addressText is set from patient_id here, while selectedDate below
                        // comes from the patient address.
                        activity.addressText =
                            response.body()!!.data!!.patientDetails!!.patient_id!!.toString()
                        val patient_id = response.body()!!.data!!.patientDetails!!.patient_id
                        // The second request is sent only when this flag is set. It carries the
                        // USERTOKEN value read from the preferences at this moment, and its
                        // handler gets this patient_id.
                        if (activity.preferences!!.getBool("New_AppLogin")) {
                            val CallPatientEditDetails = ApiUtils.getApiService()
                            val call1 =
                                CallPatientEditDetails.getPatientList(
                                    activity.preferences!!.getStr("USERTOKEN").toString()
                                )
                            call1.enqueue(CouponResponseCallback(28, activity, patient_id))
                        }
                    }
                    if (response.body()!!.data!!.patientAddress != null) {
                        // The edit check's address when none is picked.
                        activity.selectedDate =
                            response.body()!!.data!!.patientAddress!!.address_id!!.toString()
                        // The address is shown with its first letter title-cased, and it is hidden
                        // when patientAddress is null.
                        activity.binding.addressView.visibility = View.VISIBLE
                        activity.binding.addressView.text =
                            response.body()!!.data!!.patientAddress!!.address!!
                                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    } else {
                        activity.binding.addressView.visibility = View.GONE
                    }
                }
            }
        } else {
            // This is a non-2xx reply. Its body is expected to be a JSON object with a "message"
            // field.
            activity.binding.progressBar.visibility = View.GONE
            try {
                val errorMessage =
                    response.errorBody()!!.string()
                val jObjError = JSONObject(errorMessage)
                // getString throws when "message" is missing, and the JSONObject constructor
                // throws on a body that is not JSON. Both cases fall to the catch block and its
                // generic toast.
                if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                    // Token related messages are not shown to the user
                    if (!jObjError.getString("message").contains("Token")) {
                        EditAppointmentDetails.showCustomToast(
                            Toast(activity),
                            jObjError.getString("message").toString() + "",
                            activity
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading or parsing the error body ends up here, so the user
                // still gets the retry message.
                EditAppointmentDetails.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_try_again_later),
                    activity
                )
            }
        }
    }
}
