/*
 * Fills BookingDetailsActivity's booking details screen from the reply to a single-appointment
 * request, acting as its Retrofit Callback. onResponse first passes any authorization value to c.l
 * under USERTOKEN. On success it then walks the data in a fixed order: appointment header, report
 * list, booked items, executive card, slot, bill breakdown, and last a switch on statusKey that
 * overrides the visibility of many views set before it. The booking id and the balance amount flow
 * back into the activity through its static setters, and the switch reads the balance through
 * balanceState, so the bill section must run first. Errors and failures end in a toast.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import ch.qos.logback.core.subst.c

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.activity.dortarix.DortarixCompatHelper
import com.belnerix.customer.adapter.orders.SampleTrackReportAdapter
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsOutput
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps only the activity it draws into, so one instance serves one screen. Every view is reached
 * through binding(activity) and every stored value through activity.appPreferences. Retrofit calls
 * exactly one of onResponse or onFailure per request, and both start by hiding d0, so whichever
 * arrives leaves that view gone.
 */
class AppointmentDetailsCallback(@JvmField val activity: BookingDetailsActivity) : Callback<AppointmentDetailsOutput> {

    // Binding of the booking details screen; throws if it has not been inflated yet.
    private fun binding(activity: BookingDetailsActivity) = activity.activityBookingDetailsBinding

    // Upper-cases the first character, leaving the rest unchanged.
    private fun toSentenceCase(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    /**
     * Splits on response.isSuccessful. A 2xx reply is rendered from its body, and anything else
     * goes to the error branch, which reads the error body as JSON. Most setters below run only
     * when their field holds a value. A field that arrives null or empty therefore leaves its view
     * with whatever text or state it had before this call, which matters when the same screen is
     * refreshed by a second request.
     */
    override fun onResponse(
        call: Call<AppointmentDetailsOutput?>,
        response: Response<AppointmentDetailsOutput?>
    ) {
        // This runs before the success check, so an authorization value carried by an error reply
        // is passed on too. The value from c.g is forwarded to c.l, together with the preferences
        // and the key USERTOKEN, only when it is neither null nor empty; an empty string is
        // skipped rather than written.
        val authorization = c.g(call, "call", response, "response", "authorization")
        if (authorization != null && authorization != "") {
            c.l(activity.appPreferences, authorization, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // d0 is hidden first on every path alike: success, HTTP error and onFailure.
            binding(activity).d0.visibility = View.GONE
            // The body is taken as non-null here. When its data field is null, nothing below runs
            // and the screen keeps its current content, apart from d0, which was just hidden.
            val response1 = response.body()
            if (response1!!.data != null) {
                val data = response1.data
                // T0 gets its listener only when the patient has a non-empty mobile number;
                // otherwise no listener is set here and T0 keeps any it had. ActionClickListener
                // is built with the whole data object from this response.
                if (data!!.patientDetails!!.mobileNumber != null && data.patientDetails!!.mobileNumber != "") {
                    val emailTitleCardViewContainer = binding(activity).T0
                    emailTitleCardViewContainer.setOnClickListener(
                        ActionClickListener(
                            13,
                            data,
                            activity
                        )
                    )
                }
                // Every section after this point, including items, executive, slot, bill and
                // status, lives inside the else branch. A response without appointmentDetails
                // therefore hides y and renders nothing more, even when the other parts of data
                // are filled.
                if (data.appointmentDetails == null) {
                    binding(activity).y.visibility = View.GONE
                } else {
                    binding(activity).y.visibility = View.VISIBLE
                    val appointmentDetails1 = data.appointmentDetails
                    binding(activity).y.visibility = View.VISIBLE
                    // j0 is shown only when the membership saved message is non-empty. Inside it,
                    // m0 shows the membership name stored in preferences under USERMEMBERSHIPNAME
                    // rather than anything from this response. n0 shows the message with its first
                    // letter capitalized, for example "you saved 120" becomes "You saved 120".
                    if (appointmentDetails1!!.membership_saved_message != null && appointmentDetails1.membership_saved_message != "") {
                        binding(activity).j0.visibility = View.VISIBLE
                        // A stored name that is null or the empty string hides m0; any other
                        // value, including whitespace, is shown as it is.
                        if (activity.appPreferences!!.getStr("USERMEMBERSHIPNAME") != null && !activity.appPreferences!!.getStr(
                                "USERMEMBERSHIPNAME"
                            ).equals("")
                        ) {
                            binding(activity).m0.visibility = View.VISIBLE
                            binding(activity).m0.text =
                                activity.appPreferences!!.getStr("USERMEMBERSHIPNAME")!!
                                    .toString()
                        } else {
                            binding(activity).m0.visibility = View.GONE
                        }
                        binding(activity).n0.text =
                            appointmentDetails1.membership_saved_message!!.capitalize(
                                Locale.getDefault()
                            )
                    } else {
                        binding(activity).j0.visibility = View.GONE
                    }
                    // e on one side and f with Q0 on the other are kept mutually exclusive. A
                    // non-empty instruction shows f and Q0 with the capitalized text and hides e,
                    // and a missing one does the reverse.
                    if (appointmentDetails1.instruction != null && appointmentDetails1.instruction != "") {
                        binding(activity).e.visibility = View.GONE
                        binding(activity).f.visibility = View.VISIBLE
                        binding(activity).Q0.visibility = View.VISIBLE
                        binding(activity).Q0.text =
                            appointmentDetails1.instruction!!.capitalize(Locale.getDefault())
                    } else {
                        binding(activity).e.visibility = View.VISIBLE
                        binding(activity).f.visibility = View.GONE
                        binding(activity).Q0.visibility = View.GONE
                    }
                    // The id is written into the activity through setBookingId before it is shown
                    // in v, so the activity's copy matches the screen. A null or empty id leaves
                    // both the stored id and v's text unchanged.
                    if (appointmentDetails1.bookingId != null && appointmentDetails1.bookingId != "") {
                        BookingDetailsActivity.setBookingId(activity, appointmentDetails1.bookingId.toString())
                        binding(activity).v.text =
                            toSentenceCase(appointmentDetails1.bookingId.toString())
                    }
                    // bookedOn and, below, paymentMethodName go through toSentenceCase, so a value
                    // such as "cash" is shown as "Cash". Empty values are skipped, not cleared.
                    if (appointmentDetails1.bookedOn != null && appointmentDetails1.bookedOn != "") {
                        binding(activity).t.text =
                            toSentenceCase(appointmentDetails1.bookedOn.toString())
                    }
                    if (appointmentDetails1.paymentMethodName != null && appointmentDetails1.paymentMethodName != "") {
                        binding(activity).x0.text =
                            toSentenceCase(appointmentDetails1.paymentMethodName.toString())
                    }
                    // This is the bill value of appointmentDetails, separate from the
                    // data.billValue used further down. The label in p depends on
                    // paymentMethodKey: "pay_on_test" gives "To Pay", any other non-empty key
                    // gives "Bill Paid", and a null or empty key gives "Bill Value". For example,
                    // a key of "online" with a bill of 499 sets p to "Bill Paid" and k to "₹ 499".
                    // A null bill leaves p and k untouched.
                    if (appointmentDetails1.billValue != null) {
                        if (appointmentDetails1.paymentMethodKey != null && appointmentDetails1.paymentMethodKey != "") {
                            if (appointmentDetails1.paymentMethodKey == "pay_on_test") {
                                binding(activity).p.text = "To Pay"
                            } else {
                                binding(activity).p.text = "Bill Paid"
                            }
                        } else {
                            binding(activity).p.text = "Bill Value"
                        }
                        // The bill is appended through string concatenation in its toString form,
                        // so no rounding, grouping or decimal formatting is applied.
                        binding(activity).k.text = "₹ " + appointmentDetails1.billValue
                    }
                    // The same arrival time text goes into both n and l. The status flag then
                    // makes a three-way choice of the image in p0 and the colour of m. True gives
                    // congratimage on green, false gives sorryimage on red, and null gives
                    // order_news_icon on blue2A96FF. Nothing here changes m's visibility; several
                    // statuses in the final switch hide m or show it again.
                    if (appointmentDetails1.executiveArrivalTime != null && appointmentDetails1.executiveArrivalTime != "") {
                        binding(activity).n.text =
                            toSentenceCase(appointmentDetails1.executiveArrivalTime.toString())
                        binding(activity).l.text =
                            toSentenceCase(appointmentDetails1.executiveArrivalTime.toString())
                        if (appointmentDetails1.executiveArrivalTimeStatus != null) {
                            if (appointmentDetails1.executiveArrivalTimeStatus!!) {
                                binding(activity).p0.setImageResource(R.drawable.congratimage)
                                binding(activity).m.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.green
                                    )
                                )
                            } else {
                                binding(activity).p0.setImageResource(R.drawable.sorryimage)
                                binding(activity).m.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.red
                                    )
                                )
                            }
                        } else {
                            binding(activity).p0.setImageResource(R.drawable.order_news_icon)
                            binding(activity).m.setBackgroundColor(
                                activity.resources.getColor(
                                    R.color.blue2A96FF
                                )
                            )
                        }
                    }
                    // With an alternate number, j shows it after the " Alternate Number - "
                    // prefix, and c is made neither focusable nor clickable. Without one, c gets a
                    // BookingDetailsClickListener with code 21. Setting an OnClickListener on an
                    // Android View also makes it clickable, so the two branches leave c in
                    // opposite click states. A listener attached by an earlier call is not removed
                    // in the first branch, only disabled through isClickable.
                    if (appointmentDetails1.altNumber != null && appointmentDetails1.altNumber != "") {
                        binding(activity).j.text =
                            " Alternate Number - " + appointmentDetails1.altNumber
                        DortarixCompatHelper.setLayoutNotFocusable(binding(activity).c)
                        binding(activity).c.isClickable = false
                    } else {
                        val dailogueCustomCardViewContainer = binding(activity).c
                        dailogueCustomCardViewContainer.setOnClickListener(
                            BookingDetailsClickListener(
                                activity,
                                21
                            )
                        )
                    }
                    // The status label is written into both w and q0. This display text is
                    // separate from statusKey, which drives the visibility switch at the end of
                    // the method.
                    if (appointmentDetails1.bookingStatus != null && appointmentDetails1.bookingStatus != "") {
                        binding(activity).w.text =
                            toSentenceCase(appointmentDetails1.bookingStatus.toString())
                        binding(activity).q0.text =
                            toSentenceCase(appointmentDetails1.bookingStatus.toString())
                    }
                    // J0 and H0 appear only when is_report_show is true and the report list is
                    // non-empty. A null flag, a false flag and an empty or null list each hide
                    // both. When shown, I0 gets a vertical LinearLayoutManager and a
                    // SampleTrackReportAdapter over data.report, with nested scrolling turned off.
                    if (appointmentDetails1.is_report_show != null) {
                        if (appointmentDetails1.is_report_show!!) {
                            data.report.toString()
                            if (data.report == null || data.report!!.isEmpty()) {
                                binding(activity).J0.visibility = View.GONE
                                binding(activity).H0.visibility = View.GONE
                            } else {
                                binding(activity).J0.visibility = View.VISIBLE
                                binding(activity).H0.visibility = View.VISIBLE
                                binding(activity).I0.layoutManager =
                                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                                // A new adapter is created on each successful call, replacing any
                                // adapter I0 already had rather than updating it.
                                val sampleTrackReportAdapter = SampleTrackReportAdapter(
                                    activity, data.report!!
                                )
                                binding(activity).I0.adapter = sampleTrackReportAdapter
                                binding(activity).I0.isNestedScrollingEnabled = false
                            }
                        } else {
                            binding(activity).J0.visibility = View.GONE
                            binding(activity).H0.visibility = View.GONE
                        }
                    } else {
                        binding(activity).J0.visibility = View.GONE
                        binding(activity).H0.visibility = View.GONE
                    }
                    // Booked items are split by their type string. An exact, case-sensitive
                    // "package" goes to packages, any other non-empty type goes to tests, and a
                    // null or empty type goes to neither. The summary list in C0 still receives
                    // the full itemsBooked. For example, types ["package", "blood", null] give one
                    // package row, one test row and three summary rows.
                    if (data.itemsBooked == null || data.itemsBooked!!.isEmpty()) {
                        binding(activity).A.visibility = View.GONE
                        binding(activity).z.visibility = View.GONE
                    } else {
                        binding(activity).A.visibility = View.VISIBLE
                        binding(activity).z.visibility = View.VISIBLE
                        val itemsBooked = data.itemsBooked
                        val packages = ArrayList<ItemsBooked>()
                        val tests = ArrayList<ItemsBooked>()
                        // Each element is cast to ItemsBooked as it is read, so every entry of
                        // itemsBooked has to be of that type at run time.
                        val itemIterator: Iterator<*> = itemsBooked!!.iterator()
                        while (itemIterator.hasNext()) {
                            val item = itemIterator.next() as ItemsBooked
                            if (item.type != null && item.type != "") {
                                if (item.type == "package") {
                                    packages.add(item)
                                } else {
                                    tests.add(item)
                                }
                            }
                        }
                        // Each half has its own header and list pair: s0 with r0 for packages, and
                        // c1 with b1 for tests. A half with no items hides both of its views
                        // instead of showing an empty list.
                        if (packages.isEmpty()) {
                            binding(activity).s0.visibility = View.GONE
                            binding(activity).r0.visibility = View.GONE
                        } else {
                            binding(activity).s0.visibility = View.VISIBLE
                            binding(activity).r0.visibility = View.VISIBLE
                            // Both booked-item lists share the same setup: a vertical
                            // LinearLayoutManager, an ItemsBookedAdapter built with the activity
                            // passed twice, nested scrolling off, and a DefaultItemAnimator. They
                            // also call setHasFixedSize(true), so RecyclerView assumes adapter
                            // changes do not alter its own size.
                            binding(activity).r0.layoutManager =
                                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                            val bookingBookedAdapter =
                                ItemsBookedAdapter(
                                    activity,
                                    activity,
                                    packages
                                )
                            binding(activity).r0.adapter = bookingBookedAdapter
                            binding(activity).r0.isNestedScrollingEnabled = false
                            binding(activity).r0.setHasFixedSize(true)
                            binding(activity).r0.itemAnimator = DefaultItemAnimator()
                            bookingBookedAdapter.notifyDataSetChanged()
                        }
                        if (tests.isEmpty()) {
                            binding(activity).c1.visibility = View.GONE
                            binding(activity).b1.visibility = View.GONE
                        } else {
                            binding(activity).c1.visibility = View.VISIBLE
                            binding(activity).b1.visibility = View.VISIBLE
                            binding(activity).b1.layoutManager =
                                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                            val bookingBookedAdapter =
                                ItemsBookedAdapter(
                                    activity,
                                    activity,
                                    tests
                                )
                            binding(activity).b1.adapter = bookingBookedAdapter
                            binding(activity).b1.isNestedScrollingEnabled = false
                            binding(activity).b1.setHasFixedSize(true)
                            binding(activity).b1.itemAnimator = DefaultItemAnimator()
                            bookingBookedAdapter.notifyDataSetChanged()
                        }
                        binding(activity).C0.layoutManager =
                            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                        // The summary adapter takes the whole itemsBooked, entries with an empty
                        // type included. The cast requires the list object to be an ArrayList at
                        // run time; a different List implementation would throw ClassCastException
                        // here.
                        val bookingBookedAdapter =
                            ItemsBookedSummaryAdapter(
                                activity,
                                data.itemsBooked as ArrayList<ItemsBooked>
                            )
                        // C0 is set up like r0 and b1, but with ItemsBookedSummaryAdapter, which
                        // receives the activity only once.
                        binding(activity).C0.adapter = bookingBookedAdapter
                        binding(activity).C0.isNestedScrollingEnabled = false
                        binding(activity).C0.setHasFixedSize(true)
                        binding(activity).C0.itemAnimator = DefaultItemAnimator()
                        bookingBookedAdapter.notifyDataSetChanged()
                    }
                    // Both executiveDetails and patientAddress are taken as non-null from here on.
                    // patientAddress is used only as an argument to the listener set on V further
                    // down.
                    val executiveDetails = data.executiveDetails
                    val patientAddress = data.patientAddress!!
                    // Each executive text field counts as absent when it is null, empty or the
                    // literal text "null", so that text hides the row just like a real null. The T
                    // and S visibility set here only lasts when statusKey is empty or matches none
                    // of the listed keys, because every listed case in the final switch sets T and
                    // S itself.
                    if (executiveDetails!!.name != null && executiveDetails.name != "" && executiveDetails.name != "null") {
                        binding(activity).T.visibility = View.VISIBLE
                        binding(activity).S.visibility = View.VISIBLE
                        binding(activity).W.text =
                            executiveDetails.name!!.capitalize(Locale.getDefault())
                    } else {
                        binding(activity).T.visibility = View.GONE
                        binding(activity).S.visibility = View.GONE
                    }
                    // R is shown or hidden as a row while the designation text goes into Q. P
                    // below serves as both row and text holder, and so does X for profile_details.
                    if (executiveDetails.designation != null && executiveDetails.designation != "" && executiveDetails.designation != "null") {
                        binding(activity).R.visibility = View.VISIBLE
                        binding(activity).Q.text =
                            executiveDetails.designation!!.capitalize(Locale.getDefault())
                    } else {
                        binding(activity).R.visibility = View.GONE
                    }
                    if (executiveDetails.description != null && executiveDetails.description != "" && executiveDetails.description != "null") {
                        binding(activity).P.visibility = View.VISIBLE
                        binding(activity).P.text =
                            executiveDetails.description!!.capitalize(Locale.getDefault())
                    } else {
                        binding(activity).P.visibility = View.GONE
                    }
                    if (executiveDetails.profile_details != null && executiveDetails.profile_details != "" && executiveDetails.profile_details != "null") {
                        binding(activity).X.visibility = View.VISIBLE
                        binding(activity).X.text =
                            executiveDetails.profile_details!!.capitalize(Locale.getDefault())
                    } else {
                        binding(activity).X.visibility = View.GONE
                    }
                    // rating is filtered differently from the other fields: instead of "null" it
                    // rejects the exact text "0.0". A rating of "4.5" shows Y with E0 set to "4.5"
                    // and "0.0" hides Y, while "0" passes the check because the comparison is on
                    // text, not on a number.
                    if (executiveDetails.rating != null && executiveDetails.rating != "" && executiveDetails.rating != "0.0") {
                        binding(activity).Y.visibility = View.VISIBLE
                        binding(activity).E0.text =
                            executiveDetails.rating!!.capitalize(Locale.getDefault())
                    } else {
                        binding(activity).Y.visibility = View.GONE
                    }
                    // Picasso loads the profile URL into U and shows loading_image both while it
                    // loads and if the load fails. fit() sizes the image to U's bounds, which
                    // Picasso measures after layout, and centerCrop() fills those bounds by
                    // cropping. Without a profile, U keeps whatever image it had.
                    if (executiveDetails.profile != null && executiveDetails.profile != "" && executiveDetails.profile != "null") {
                        val profileIV = Picasso.get().load(executiveDetails.profile)
                        profileIV.placeholder(R.drawable.loading_image)
                        profileIV.error(R.drawable.loading_image)
                        profileIV.fit()
                        profileIV.centerCrop()
                        profileIV.into(binding(activity).U)
                    }
                    // O and V get their listeners on every call, whichever executive fields were
                    // present. O's BookingDetailsClickListener gets code 22, against 21 for c
                    // above, so the two containers share one listener class and differ only in the
                    // code passed.
                    val call_cardViewContainer = binding(activity).O
                    call_cardViewContainer.setOnClickListener(
                        BookingDetailsClickListener(
                            activity,
                            22
                        )
                    )
                    // SwitchClickListener holds the executive, the patient address and the
                    // appointment details objects from this response, plus code 8. A later
                    // response reaches it only when the next call replaces this listener.
                    val whatsapp_CV = binding(activity).V
                    whatsapp_CV.setOnClickListener(
                        SwitchClickListener(
                            executiveDetails,
                            activity,
                            patientAddress,
                            appointmentDetails1,
                            8
                        )
                    )
                    // The slot rows W0 and V0 follow slotDetails here, but the status switch at
                    // the end sets both again for every listed status. For example, an
                    // "executive_visit" booking hides them even when a slot was returned. date
                    // goes into E and time into d1, each skipped when empty.
                    if (data.slotDetails == null) {
                        binding(activity).W0.visibility = View.GONE
                        binding(activity).V0.visibility = View.GONE
                    } else {
                        binding(activity).W0.visibility = View.VISIBLE
                        binding(activity).V0.visibility = View.VISIBLE
                        val slotDetails = data.slotDetails
                        if (slotDetails!!.date != null && slotDetails.date != "") {
                            binding(activity).E.text =
                                toSentenceCase(slotDetails.date.toString())
                        }
                        if (slotDetails.time != null && slotDetails.time != "") {
                            binding(activity).d1.text =
                                toSentenceCase(slotDetails.time.toString())
                        }
                    }
                    // The bill breakdown comes from data.billValue, not from the
                    // appointmentDetails.billValue used for k above. A null breakdown hides s and
                    // r; otherwise each charge row below is shown only for a non-null, non-zero
                    // amount. Additions are prefixed "₹ ", deductions such as wallet and coupon "-
                    // ₹ ", and subtotal and tip " ₹ " with a leading space.
                    if (data.billValue != null) {
                        binding(activity).s.visibility = View.VISIBLE
                        binding(activity).r.visibility = View.VISIBLE
                        val billValue = data.billValue
                        // A diagnostic kit amount of 0 hides H the same way null does. For
                        // example, 150 shows H with G reading "₹ 150".
                        if (billValue!!.diagnosticTestKit != null && billValue.diagnosticTestKit != 0) {
                            binding(activity).H.visibility = View.VISIBLE
                            binding(activity).G.text =
                                "₹ " + toSentenceCase(billValue.diagnosticTestKit.toString())
                            // The strike-through flag is added to G's existing flags. When
                            // the free flag is null or false, G's flags are left as they were.
                            if (billValue.diagnosticTestKitIsFree != null && billValue.diagnosticTestKitIsFree!!) {
                                binding(activity).G.paintFlags = binding(activity).G.paintFlags or 16
                            }
                        } else {
                            binding(activity).H.visibility = View.GONE
                        }
                        // Sample collection charges mirror the kit row, with L0 as the row and K0
                        // as the text, including the strike-through when
                        // sampleCollectionChargeIsFree is true.
                        if (billValue.sampleCollectionCharges != null && billValue.sampleCollectionCharges != 0) {
                            binding(activity).L0.visibility = View.VISIBLE
                            binding(activity).K0.text =
                                "₹ " + toSentenceCase(
                                    billValue.sampleCollectionCharges
                                        .toString()
                                )
                            if (billValue.sampleCollectionChargeIsFree != null && billValue.sampleCollectionChargeIsFree!!) {
                                binding(activity).K0.paintFlags = binding(activity).K0.paintFlags or 16
                            }
                        } else {
                            binding(activity).L0.visibility = View.GONE
                        }
                        // From here on the amount rows hand the prefix, the sentence-cased amount
                        // and the target view to c.u instead of setting text directly; only the
                        // prefix and the view differ between these calls.
                        if (billValue.peak_time_charges == null || billValue.peak_time_charges == 0) {
                            binding(activity).B0.visibility = View.GONE
                        } else {
                            binding(activity).B0.visibility = View.VISIBLE
                            c.u(
                                "₹ ",
                                toSentenceCase(billValue.peak_time_charges.toString()),
                                binding(activity).A0
                            )
                        }
                        // The wallet row k1 uses the "- ₹ " deduction prefix, and a wallet amount
                        // of 0 hides the row just like null.
                        if (billValue.walletAmount == null || billValue.walletAmount == 0) {
                            binding(activity).k1.visibility = View.GONE
                        } else {
                            binding(activity).k1.visibility = View.VISIBLE
                            c.u(
                                "- ₹ ", toSentenceCase(
                                    billValue.walletAmount
                                        .toString()
                                ), binding(activity).j1
                            )
                        }
                        // The coupon label in D has four outcomes. A coupon code with
                        // is_coupon_cashback "1" gives "Cashback Applied (CODE)", and a code with
                        // any other non-empty flag gives "Discount Applied (CODE)". A code with a
                        // null or empty flag leaves D as it was, and no code gives "Discount
                        // Applied". For example, code "SAVE10" with flag "0" gives "Discount
                        // Applied (SAVE10)".
                        if (billValue.coupon_amount == null || billValue.coupon_amount == 0) {
                            binding(activity).C.visibility = View.GONE
                        } else {
                            binding(activity).C.visibility = View.VISIBLE
                            if (billValue.coupon_code != null && billValue.coupon_code != "") {
                                val coupon_code = billValue.coupon_code
                                // appointmentDetails is already known to be non-null in this
                                // branch, so this reads the same object as appointmentDetails1.
                                val appointmentIsCapshack1 = data.appointmentDetails!!.is_coupon_cashback
                                if (appointmentIsCapshack1 != null && appointmentIsCapshack1 != "") {
                                    if (appointmentIsCapshack1 == "1") {
                                        binding(activity).D.text =
                                            "Cashback Applied ($coupon_code)"
                                    } else {
                                        binding(activity).D.text =
                                            "Discount Applied ($coupon_code)"
                                    }
                                }
                            } else {
                                binding(activity).D.text = "Discount Applied"
                            }
                            // The coupon amount goes to B with the "- ₹ " prefix, whichever label
                            // D received.
                            c.u(
                                "- ₹ ", toSentenceCase(
                                    billValue.coupon_amount
                                        .toString()
                                ), binding(activity).B
                            )
                        }
                        // The cashback rows m1 and n1 are touched only when is_coupon_cashback is
                        // exactly "1"; for any other flag they keep their earlier state. n1 is set
                        // again by the savings block below, which runs later and so decides its
                        // final visibility. With a cashback of 50 and youSaved 0, m1 shows "Your
                        // Cashback Amount : ₹ 50" while n1 ends up hidden.
                        val appointmentIsCapshack = data.appointmentDetails!!.is_coupon_cashback
                        if (appointmentIsCapshack != null && appointmentIsCapshack != "" && appointmentIsCapshack == "1") {
                            if (billValue.coupon_amount != null && billValue.coupon_amount != 0) {
                                binding(activity).m1.visibility = View.VISIBLE
                                binding(activity).n1.visibility = View.VISIBLE
                                val cashback = billValue.coupon_amount
                                binding(activity).m1.text = "Your Cashback Amount : ₹ $cashback"
                            } else {
                                binding(activity).m1.visibility = View.GONE
                                binding(activity).n1.visibility = View.GONE
                            }
                        }
                        // The membership row l0 is labelled in o0 from membershipTitle. trim()
                        // strips only the outer whitespace of the finished label, so a title "
                        // Gold" gives "Gold Membership", and a null or empty title falls back to
                        // "Membership Plan". The amount goes to k0 through c.u.
                        if (billValue.membership_amount == null || billValue.membership_amount == 0) {
                            binding(activity).l0.visibility = View.GONE
                        } else {
                            binding(activity).l0.visibility = View.VISIBLE
                            if (billValue.membershipTitle != null && billValue.membershipTitle != "") {
                                val mems = billValue.membershipTitle
                                binding(activity).o0.text = "$mems Membership".trim()
                            } else {
                                binding(activity).o0.text = "Membership Plan"
                            }
                            c.u(
                                "₹ ",
                                toSentenceCase(
                                    billValue.membership_amount
                                        .toString()
                                ),
                                binding(activity).k0
                            )
                        }
                        // subTotal in Z0, and tipAmount in b below, use " ₹ " with a leading
                        // space, unlike the other amount rows. A zero subtotal hides a1 the same
                        // as a missing one.
                        if (billValue.subTotal == null || billValue.subTotal == 0) {
                            binding(activity).a1.visibility = View.GONE
                        } else {
                            binding(activity).a1.visibility = View.VISIBLE
                            c.u(
                                " ₹ ",
                                toSentenceCase(billValue.subTotal.toString()),
                                binding(activity).Z0
                            )
                        }
                        if (billValue.tipAmount == null || billValue.tipAmount == 0) {
                            binding(activity).e1.visibility = View.GONE
                        } else {
                            binding(activity).e1.visibility = View.VISIBLE
                            c.u(
                                " ₹ ",
                                toSentenceCase(billValue.tipAmount.toString()),
                                binding(activity).b
                            )
                        }
                        // o1 and n1 are driven together by youSaved. A non-zero value shows both,
                        // for example youSaved 200 gives "Your Savings: ₹ 200", while null or 0
                        // hides both, overriding what the cashback block set on n1.
                        if (billValue.youSaved == null || billValue.youSaved == 0) {
                            binding(activity).o1.visibility = View.GONE
                            binding(activity).n1.visibility = View.GONE
                        } else {
                            binding(activity).o1.visibility = View.VISIBLE
                            binding(activity).n1.visibility = View.VISIBLE
                            val youSaved = billValue.youSaved
                            binding(activity).o1.text = "Your Savings: ₹ $youSaved"
                        }
                        // The grand total row g1 is the only place the balance gets stored.
                        // balance_amount is taken as non-null, written into the activity through
                        // setBalanceAmount, then read back through balanceState, and a non-zero
                        // result shows v0 and w0 and passes the prefix and balance to c.m. When
                        // grandTotal is null or 0, setBalanceAmount is not called, so later
                        // balanceState reads, including those in the status switch, see whatever
                        // the activity held before.
                        if (billValue.grandTotal != null && billValue.grandTotal != 0) {
                            binding(activity).g1.visibility = View.VISIBLE
                            binding(activity).f1.text = "₹ " + billValue.grandTotal
                            BookingDetailsActivity.setBalanceAmount(activity, billValue.balance_amount!!)
                            // balanceState is checked right after the setter, so v0 and w0 reflect
                            // the balance just stored; w0 can still be changed by the status
                            // switch below.
                            if (BookingDetailsActivity.balanceState(activity) != 0) {
                                binding(activity).v0.visibility = View.VISIBLE
                                binding(activity).w0.visibility = View.VISIBLE
                                c.m(
                                    "Balance Amount need to pay - ₹ ",
                                    billValue.balance_amount!!,
                                    binding(activity).v0
                                )
                            } else {
                                binding(activity).v0.visibility = View.GONE
                                binding(activity).w0.visibility = View.GONE
                            }
                        } else {
                            binding(activity).g1.visibility = View.GONE
                        }
                    } else {
                        // Without a bill breakdown no amount row is touched, and the stored
                        // balance is not updated either.
                        binding(activity).s.visibility = View.GONE
                        binding(activity).r.visibility = View.GONE
                    }
                    // The status switch runs last, so its visibility settings override the
                    // sections above. lowercase() is locale-independent, so "COMPLETED" and
                    // "completed" select the same case. An empty key, or one matching no case,
                    // changes nothing. Every listed case sets W0, V0, d, g, P0, O0, T, S, U0, e0,
                    // c, G0, w0, M and F; m is set only by some cases.
                    if (appointmentDetails1.statusKey != null && appointmentDetails1.statusKey != "") {
                        when (appointmentDetails1.statusKey!!.lowercase()) {
                            "admin_cancelled" -> {
                                // An admin-cancelled booking hides every view the switch controls
                                // except m, which keeps the state set above.
                                binding(activity).W0.visibility = View.GONE
                                binding(activity).V0.visibility = View.GONE
                                binding(activity).d.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                binding(activity).P0.visibility = View.GONE
                                binding(activity).O0.visibility = View.GONE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                binding(activity).U0.visibility = View.GONE
                                binding(activity).e0.visibility = View.GONE
                                binding(activity).c.visibility = View.GONE
                                binding(activity).G0.visibility = View.GONE
                                binding(activity).w0.visibility = View.GONE
                                binding(activity).M.visibility = View.GONE
                                binding(activity).F.visibility = View.GONE
                            }
                            "booking_confirmed" -> {
                                // booking_confirmed shows the slot rows plus P0, O0, U0, e0, c, G0
                                // and M, and hides T and S whatever the executive name was, along
                                // with d, g and F. w0 is hidden for an empty paymentMethodKey. For
                                // "pay_on_test" and for any other key alike, w0 follows
                                // balanceState and is visible only when that is non-zero.
                                binding(activity).W0.visibility = View.VISIBLE
                                binding(activity).V0.visibility = View.VISIBLE
                                binding(activity).d.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                binding(activity).U0.visibility = View.VISIBLE
                                binding(activity).e0.visibility = View.VISIBLE
                                binding(activity).c.visibility = View.VISIBLE
                                binding(activity).G0.visibility = View.VISIBLE
                                binding(activity).F.visibility = View.GONE
                                if (appointmentDetails1.paymentMethodKey == null || appointmentDetails1.paymentMethodKey == "") {
                                    binding(activity).w0.visibility = View.GONE
                                } else if (appointmentDetails1.paymentMethodKey == "pay_on_test") {
                                    if (BookingDetailsActivity.balanceState(activity) != 0) {
                                        binding(activity).w0.visibility = View.VISIBLE
                                    } else {
                                        binding(activity).w0.visibility = View.GONE
                                    }
                                } else if (BookingDetailsActivity.balanceState(activity) != 0) {
                                    binding(activity).w0.visibility = View.VISIBLE
                                } else {
                                    binding(activity).w0.visibility = View.GONE
                                }
                                binding(activity).M.visibility = View.VISIBLE
                            }
                            "executive_requested" -> {
                                // executive_requested sets exactly the same views, with the same
                                // values, as booking_confirmed.
                                binding(activity).W0.visibility = View.VISIBLE
                                binding(activity).V0.visibility = View.VISIBLE
                                binding(activity).d.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                binding(activity).U0.visibility = View.VISIBLE
                                binding(activity).e0.visibility = View.VISIBLE
                                binding(activity).c.visibility = View.VISIBLE
                                binding(activity).G0.visibility = View.VISIBLE
                                binding(activity).F.visibility = View.GONE
                                if (appointmentDetails1.paymentMethodKey == null || appointmentDetails1.paymentMethodKey == "") {
                                    binding(activity).w0.visibility = View.GONE
                                } else if (appointmentDetails1.paymentMethodKey == "pay_on_test") {
                                    if (BookingDetailsActivity.balanceState(activity) != 0) {
                                        binding(activity).w0.visibility = View.VISIBLE
                                    } else {
                                        binding(activity).w0.visibility = View.GONE
                                    }
                                } else if (BookingDetailsActivity.balanceState(activity) != 0) {
                                    binding(activity).w0.visibility = View.VISIBLE
                                } else {
                                    binding(activity).w0.visibility = View.GONE
                                }
                                binding(activity).M.visibility = View.VISIBLE
                            }
                            "executive_accepted" -> {
                                // Once an executive has accepted, T and S are shown even if the
                                // name check above hid them, so the card appears with whatever
                                // texts earlier calls left in it. All other views match
                                // booking_confirmed.
                                binding(activity).W0.visibility = View.VISIBLE
                                binding(activity).V0.visibility = View.VISIBLE
                                binding(activity).d.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.VISIBLE
                                binding(activity).S.visibility = View.VISIBLE
                                binding(activity).U0.visibility = View.VISIBLE
                                binding(activity).e0.visibility = View.VISIBLE
                                binding(activity).c.visibility = View.VISIBLE
                                binding(activity).G0.visibility = View.VISIBLE
                                binding(activity).F.visibility = View.GONE
                                if (appointmentDetails1.paymentMethodKey == null || appointmentDetails1.paymentMethodKey == "") {
                                    binding(activity).w0.visibility = View.GONE
                                } else if (appointmentDetails1.paymentMethodKey == "pay_on_test") {
                                    if (BookingDetailsActivity.balanceState(activity) != 0) {
                                        binding(activity).w0.visibility = View.VISIBLE
                                    } else {
                                        binding(activity).w0.visibility = View.GONE
                                    }
                                } else if (BookingDetailsActivity.balanceState(activity) != 0) {
                                    binding(activity).w0.visibility = View.VISIBLE
                                } else {
                                    binding(activity).w0.visibility = View.GONE
                                }
                                binding(activity).M.visibility = View.VISIBLE
                            }
                            "executive_visit" -> {
                                // executive_visit matches executive_accepted except that the slot
                                // rows W0 and V0 are hidden.
                                binding(activity).W0.visibility = View.GONE
                                binding(activity).V0.visibility = View.GONE
                                binding(activity).d.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.VISIBLE
                                binding(activity).S.visibility = View.VISIBLE
                                binding(activity).U0.visibility = View.VISIBLE
                                binding(activity).e0.visibility = View.VISIBLE
                                binding(activity).c.visibility = View.VISIBLE
                                binding(activity).G0.visibility = View.VISIBLE
                                binding(activity).F.visibility = View.GONE
                                if (appointmentDetails1.paymentMethodKey == null || appointmentDetails1.paymentMethodKey == "") {
                                    binding(activity).w0.visibility = View.GONE
                                } else if (appointmentDetails1.paymentMethodKey == "pay_on_test") {
                                    if (BookingDetailsActivity.balanceState(activity) != 0) {
                                        binding(activity).w0.visibility = View.VISIBLE
                                    } else {
                                        binding(activity).w0.visibility = View.GONE
                                    }
                                } else if (BookingDetailsActivity.balanceState(activity) != 0) {
                                    binding(activity).w0.visibility = View.VISIBLE
                                } else {
                                    binding(activity).w0.visibility = View.GONE
                                }
                                binding(activity).M.visibility = View.VISIBLE
                            }
                            "executive_cancelled" -> {
                                // executive_cancelled hides m and otherwise matches
                                // booking_confirmed, including hidden T and S and the
                                // balance-driven w0.
                                binding(activity).m.visibility = View.GONE
                                binding(activity).W0.visibility = View.VISIBLE
                                binding(activity).V0.visibility = View.VISIBLE
                                binding(activity).d.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                binding(activity).U0.visibility = View.VISIBLE
                                binding(activity).e0.visibility = View.VISIBLE
                                binding(activity).c.visibility = View.VISIBLE
                                binding(activity).G0.visibility = View.VISIBLE
                                binding(activity).F.visibility = View.GONE
                                if (appointmentDetails1.paymentMethodKey == null || appointmentDetails1.paymentMethodKey == "") {
                                    binding(activity).w0.visibility = View.GONE
                                } else if (appointmentDetails1.paymentMethodKey == "pay_on_test") {
                                    if (BookingDetailsActivity.balanceState(activity) != 0) {
                                        binding(activity).w0.visibility = View.VISIBLE
                                    } else {
                                        binding(activity).w0.visibility = View.GONE
                                    }
                                } else if (BookingDetailsActivity.balanceState(activity) != 0) {
                                    binding(activity).w0.visibility = View.VISIBLE
                                } else {
                                    binding(activity).w0.visibility = View.GONE
                                }
                                binding(activity).M.visibility = View.VISIBLE
                            }
                            "executive_rejected" -> {
                                // executive_rejected sets exactly the same views, with the same
                                // values, as executive_cancelled.
                                binding(activity).m.visibility = View.GONE
                                binding(activity).W0.visibility = View.VISIBLE
                                binding(activity).V0.visibility = View.VISIBLE
                                binding(activity).d.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                binding(activity).U0.visibility = View.VISIBLE
                                binding(activity).e0.visibility = View.VISIBLE
                                binding(activity).c.visibility = View.VISIBLE
                                binding(activity).G0.visibility = View.VISIBLE
                                binding(activity).F.visibility = View.GONE
                                if (appointmentDetails1.paymentMethodKey == null || appointmentDetails1.paymentMethodKey == "") {
                                    binding(activity).w0.visibility = View.GONE
                                } else if (appointmentDetails1.paymentMethodKey == "pay_on_test") {
                                    if (BookingDetailsActivity.balanceState(activity) != 0) {
                                        binding(activity).w0.visibility = View.VISIBLE
                                    } else {
                                        binding(activity).w0.visibility = View.GONE
                                    }
                                } else if (BookingDetailsActivity.balanceState(activity) != 0) {
                                    binding(activity).w0.visibility = View.VISIBLE
                                } else {
                                    binding(activity).w0.visibility = View.GONE
                                }
                                binding(activity).M.visibility = View.VISIBLE
                            }
                            "hand_over_to_hub" -> {
                                // For hand_over_to_hub, m is hidden only when
                                // executiveArrivalTimeStatus is exactly false; true and null both
                                // show it, matching the congratimage and order_news_icon choices
                                // made above.
                                if (appointmentDetails1.executiveArrivalTimeStatus == false) {
                                    binding(activity).m.visibility = View.GONE
                                } else {
                                    binding(activity).m.visibility = View.VISIBLE
                                }
                                binding(activity).W0.visibility = View.GONE
                                binding(activity).V0.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                // d depends on executiveRatingStatus: exactly "0" shows it, while
                                // null, empty or any other value such as "1" hides it.
                                // sample_collected, testing_process and sample_received use the
                                // same rule.
                                if (appointmentDetails1.executiveRatingStatus == null || appointmentDetails1.executiveRatingStatus == "") {
                                    binding(activity).d.visibility = View.GONE
                                } else if (appointmentDetails1.executiveRatingStatus == "0") {
                                    binding(activity).d.visibility = View.VISIBLE
                                } else {
                                    binding(activity).d.visibility = View.GONE
                                }
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                // From hand-over onwards U0, e0, c, G0, w0 and M are all hidden
                                // regardless of the stored balance, while P0 and O0 stay visible.
                                binding(activity).U0.visibility = View.GONE
                                binding(activity).e0.visibility = View.GONE
                                binding(activity).c.visibility = View.GONE
                                binding(activity).G0.visibility = View.GONE
                                binding(activity).w0.visibility = View.GONE
                                binding(activity).M.visibility = View.GONE
                                binding(activity).F.visibility = View.GONE
                            }
                            "sample_collected" -> {
                                // sample_collected matches hand_over_to_hub, except that it leaves
                                // m as set above instead of deciding its visibility from
                                // executiveArrivalTimeStatus.
                                binding(activity).W0.visibility = View.GONE
                                binding(activity).V0.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                if (appointmentDetails1.executiveRatingStatus == null || appointmentDetails1.executiveRatingStatus == "") {
                                    binding(activity).d.visibility = View.GONE
                                } else if (appointmentDetails1.executiveRatingStatus == "0") {
                                    binding(activity).d.visibility = View.VISIBLE
                                } else {
                                    binding(activity).d.visibility = View.GONE
                                }
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                binding(activity).U0.visibility = View.GONE
                                binding(activity).e0.visibility = View.GONE
                                binding(activity).c.visibility = View.GONE
                                binding(activity).G0.visibility = View.GONE
                                binding(activity).w0.visibility = View.GONE
                                binding(activity).M.visibility = View.GONE
                                binding(activity).F.visibility = View.GONE
                            }
                            "testing_process" -> {
                                // testing_process sets exactly the same views, with the same
                                // values, as hand_over_to_hub.
                                if (appointmentDetails1.executiveArrivalTimeStatus == false) {
                                    binding(activity).m.visibility = View.GONE
                                } else {
                                    binding(activity).m.visibility = View.VISIBLE
                                }
                                binding(activity).W0.visibility = View.GONE
                                binding(activity).V0.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                if (appointmentDetails1.executiveRatingStatus == null || appointmentDetails1.executiveRatingStatus == "") {
                                    binding(activity).d.visibility = View.GONE
                                } else if (appointmentDetails1.executiveRatingStatus == "0") {
                                    binding(activity).d.visibility = View.VISIBLE
                                } else {
                                    binding(activity).d.visibility = View.GONE
                                }
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                binding(activity).U0.visibility = View.GONE
                                binding(activity).e0.visibility = View.GONE
                                binding(activity).c.visibility = View.GONE
                                binding(activity).G0.visibility = View.GONE
                                binding(activity).w0.visibility = View.GONE
                                binding(activity).M.visibility = View.GONE
                                binding(activity).F.visibility = View.GONE
                            }
                            "completed" -> {
                                // completed is the only status that shows F and the only one where
                                // g can appear. Together with admin_cancelled it is one of two
                                // cases that hide P0 and O0. g follows serviceRatingStatus by the
                                // rule d uses elsewhere, exactly "0" shows it, and d itself stays
                                // hidden here.
                                if (appointmentDetails1.executiveArrivalTimeStatus == false) {
                                    binding(activity).m.visibility = View.GONE
                                } else {
                                    binding(activity).m.visibility = View.VISIBLE
                                }
                                binding(activity).W0.visibility = View.GONE
                                binding(activity).V0.visibility = View.GONE
                                binding(activity).d.visibility = View.GONE
                                if (appointmentDetails1.serviceRatingStatus == null || appointmentDetails1.serviceRatingStatus == "") {
                                    binding(activity).g.visibility = View.GONE
                                } else if (appointmentDetails1.serviceRatingStatus == "0") {
                                    binding(activity).g.visibility = View.VISIBLE
                                } else {
                                    binding(activity).g.visibility = View.GONE
                                }
                                binding(activity).P0.visibility = View.GONE
                                binding(activity).O0.visibility = View.GONE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                binding(activity).U0.visibility = View.GONE
                                binding(activity).e0.visibility = View.GONE
                                binding(activity).c.visibility = View.GONE
                                binding(activity).G0.visibility = View.GONE
                                binding(activity).w0.visibility = View.GONE
                                binding(activity).M.visibility = View.GONE
                                binding(activity).F.visibility = View.VISIBLE
                            }
                            "sample_received" -> {
                                // sample_received sets exactly the same views, with the same
                                // values, as hand_over_to_hub and testing_process.
                                if (appointmentDetails1.executiveArrivalTimeStatus == false) {
                                    binding(activity).m.visibility = View.GONE
                                } else {
                                    binding(activity).m.visibility = View.VISIBLE
                                }
                                binding(activity).W0.visibility = View.GONE
                                binding(activity).V0.visibility = View.GONE
                                binding(activity).g.visibility = View.GONE
                                if (appointmentDetails1.executiveRatingStatus == null || appointmentDetails1.executiveRatingStatus == "") {
                                    binding(activity).d.visibility = View.GONE
                                } else if (appointmentDetails1.executiveRatingStatus == "0") {
                                    binding(activity).d.visibility = View.VISIBLE
                                } else {
                                    binding(activity).d.visibility = View.GONE
                                }
                                binding(activity).P0.visibility = View.VISIBLE
                                binding(activity).O0.visibility = View.VISIBLE
                                binding(activity).T.visibility = View.GONE
                                binding(activity).S.visibility = View.GONE
                                binding(activity).U0.visibility = View.GONE
                                binding(activity).e0.visibility = View.GONE
                                binding(activity).c.visibility = View.GONE
                                binding(activity).G0.visibility = View.GONE
                                binding(activity).w0.visibility = View.GONE
                                binding(activity).M.visibility = View.GONE
                                binding(activity).F.visibility = View.GONE
                            }
                            else -> {}
                        }
                    }
                }
            }
        } else {
            // A non-2xx reply hides d0 and shows S0 only for a 5xx status; for example, 503 shows
            // S0 while 404 hides it. None of the success rendering runs, so the booking content
            // stays as it was.
            binding(activity).d0.visibility = View.GONE
            val code = response.code()
            if (code in 500..599) {
                binding(activity).S0.visibility = View.VISIBLE
            } else {
                binding(activity).S0.visibility = View.GONE
            }
            try {
                // errorBody() is read with string(), which consumes the OkHttp body, so it can be
                // read only once. Any throw on the way lands in the catch and shows the generic
                // retry toast: a null errorBody, text that is not JSON, or a JSON object without a
                // "message" key.
                val jObjError = JSONObject(response.errorBody()!!.string())
                // An empty message produces no toast at all. A message containing "Token", checked
                // case-sensitively, is also suppressed: {"message":"Token expired"} shows nothing,
                // while {"message":"Slot unavailable"} reaches throwToastException with a fresh
                // Toast.
                if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                    if (!jObjError.getString("message").contains("Token")) {
                        BookingDetailsActivity.throwToastException(
                            Toast(activity),
                            jObjError.getString("message").toString(),
                            activity
                        )
                    }
                }
            } catch (e: Exception) {
                // The fallback toast uses the please_try_again_later string resource, with the
                // same arguments as the call in onFailure.
                CheckoutUtils.showStringToast(
                    activity,
                    R.string.please_try_again_later,
                    "getString(...)",
                    Toast(activity),
                    activity
                )
            }
        }
    }

    /**
     * Runs when the request produced no usable response, for example after a network error or a
     * failure while converting the body. It hides d0 and shows the generic retry toast. S0 is left
     * as it was, and no authorization value is read, since there is no response to read it from.
     */
    override fun onFailure(call: Call<AppointmentDetailsOutput?>, t: Throwable) {
        binding(activity).d0.visibility = View.GONE
        CheckoutUtils.showStringToast(
            activity,
            R.string.please_try_again_later,
            "getString(...)",
            Toast(activity),
            activity
        )
    }
}
