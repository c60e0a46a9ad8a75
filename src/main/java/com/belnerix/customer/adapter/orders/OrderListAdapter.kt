/*
 * Lists appointments as booking cards and connects each card's buttons to order actions.
 * onCreateViewHolder builds a BookingCardBase binding and stores it in an OrderViewHolder.
 * onBindViewHolder fills the booking id, date, amount and status, and uses activityName to choose
 * which of the track button and the report area show. The download and repeat buttons get an
 * AppointmentActionListener, and the track, details and two review buttons get an
 * AppointmentClickListener. statusKey then decides which of the invoice, repeat and two review
 * buttons are visible; every branch sets all four, so a recycled card never keeps another order's
 * buttons.
 */
package com.belnerix.customer.adapter.orders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.databinding.BookingCardBase
import com.belnerix.customer.model.order.appointment.list.AppointmentList
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

class OrderListAdapter(
    val context: Context,
    val orders: ArrayList<AppointmentList>,
    val activityName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is reassigned with a new AppPreferences on every bind; reading it before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast holds because onCreateViewHolder only returns OrderViewHolder.
        val orderHolder = holder as OrderViewHolder
        appPreferences = AppPreferences(context)


        val data = orders[position]
        // The local value shadows the field and holds the same instance, so both listeners below
        // get the preferences created for this bind.
        val appPreferences = appPreferences
        // The booking id is written only when it is neither null nor empty; otherwise the view
        // keeps its current text.
        if (data.bookingId != null) {
            if (data.bookingId != "") {
                orderHolder.binding.bookingId.text = data.bookingId!!.toString()

            }
        }
        if (data.bookedOn != null) {
            if (data.bookedOn != "") {
                c.n(
                    "getDefault(...)",
                    data.bookedOn.toString(),
                    orderHolder.binding.date
                )

            }
        }
        // A null or zero bill value leaves the amount view as it is; a value of 450, for example,
        // is shown as "450".
        if (data.billValue != null) {
            if (data.billValue != 0)
                orderHolder.binding.amount.text = data.billValue.toString()
        }
        if (data.bookingStatus != null) {
            if (data.bookingStatus != "") {
                c.n(
                    "getDefault(...)",
                    data.bookingStatus.toString(),
                    orderHolder.binding.bookingStatus
                )
            }
        }

        // Only "pastOrders" shows deliveredLayoutReport; the track button is hidden on both paths.
        if (activityName == "pastOrders") {
            orderHolder.binding.btnTrack.visibility = View.GONE
            orderHolder.binding.deliveredLayoutReport.visibility = View.VISIBLE
        } else {
            orderHolder.binding.btnTrack.visibility = View.GONE

            orderHolder.binding.deliveredLayoutReport.visibility = View.GONE
        }

        val downloadInvoice = orderHolder.binding.downloadInvoice
        val repeatOrder = orderHolder.binding.repeatAppointment
        val serviceFeedback = orderHolder.binding.serviceReviewButton
        val executiveFeedback = orderHolder.binding.executiveReviewButton

        // Each listener captures this row's AppointmentList, so a click acts on the order bound at
        // that moment.
        downloadInvoice.setOnClickListener(
            AppointmentActionListener(
                orderHolder, context, data, appPreferences,
                0 // type: Download Invoice
            )
        )

        repeatOrder.setOnClickListener(
            AppointmentActionListener(
                orderHolder, context, data, appPreferences,
                1// type: Repeat Order
            )
        )

        // Lowercasing with Locale.ROOT keeps matching the same under every device locale,
        // including ones with special case rules such as Turkish. A null or unlisted status
        // hides all four buttons.
        when (data.statusKey?.lowercase(Locale.ROOT)) {
            "admin_cancelled" -> {
                // An order cancelled by the admin offers no buttons at all.
                serviceFeedback.visibility = View.GONE
                executiveFeedback.visibility = View.GONE
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            "completed" -> {
                // A completed order never shows the executive review. The service review shows
                // only when serviceRatingStatus is exactly "0"; for example "0" shows it, while
                // "1", "" or null hide it. Completed is the only status that shows the invoice and
                // repeat buttons.
                executiveFeedback.visibility = View.GONE
                if (data.serviceRatingStatus != null) {
                    if (data.serviceRatingStatus != "") {
                        if (data.serviceRatingStatus == "0") {
                            serviceFeedback.visibility = View.VISIBLE
                        } else {
                            serviceFeedback.visibility = View.GONE
                        }
                    } else {
                        serviceFeedback.visibility = View.GONE
                    }
                } else {
                    serviceFeedback.visibility = View.GONE
                }
                downloadInvoice.visibility = View.VISIBLE
                repeatOrder.visibility = View.VISIBLE
            }

            "booking_confirmed" -> {
                // A confirmed booking shows none of the four buttons yet.
                serviceFeedback.visibility = View.GONE
                executiveFeedback.visibility = View.GONE
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }


            "sample_collected" -> {
                // The executive review shows only when executiveRatingStatus is exactly "0". The
                // same rule applies to sample_received, hand_over_to_hub and testing_process,
                // which also hide the service review, invoice and repeat buttons.
                serviceFeedback.visibility = View.GONE
                if (data.executiveRatingStatus != null) {
                    if (data.executiveRatingStatus != "") {
                        if (data.executiveRatingStatus == "0") {
                            executiveFeedback.visibility = View.VISIBLE
                        } else {
                            executiveFeedback.visibility = View.GONE
                        }
                    } else {
                        executiveFeedback.visibility = View.GONE
                    }
                } else {
                    executiveFeedback.visibility = View.GONE
                }
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            "executive_cancelled" -> {
                // executive_cancelled, executive_accepted, executive_requested, executive_rejected
                // and executive_visit all hide every button, the same as booking_confirmed and
                // admin_cancelled.
                serviceFeedback.visibility = View.GONE
                executiveFeedback.visibility = View.GONE
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            "sample_received" -> {
                // This status uses the same executive review rule as sample_collected.
                serviceFeedback.visibility = View.GONE
                if (data.executiveRatingStatus != null) {
                    if (data.executiveRatingStatus != "") {
                        if (data.executiveRatingStatus == "0") {
                            executiveFeedback.visibility = View.VISIBLE
                        } else {
                            executiveFeedback.visibility = View.GONE
                        }
                    } else {
                        executiveFeedback.visibility = View.GONE
                    }
                } else {
                    executiveFeedback.visibility = View.GONE
                }
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            "executive_accepted" -> {
                serviceFeedback.visibility = View.GONE
                executiveFeedback.visibility = View.GONE
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            "executive_requested" -> {
                serviceFeedback.visibility = View.GONE
                executiveFeedback.visibility = View.GONE
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            "executive_rejected" -> {
                serviceFeedback.visibility = View.GONE
                executiveFeedback.visibility = View.GONE
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            "executive_visit" -> {
                serviceFeedback.visibility = View.GONE
                executiveFeedback.visibility = View.GONE
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            "hand_over_to_hub" -> {
                // This status uses the same executive review rule as sample_collected.
                serviceFeedback.visibility = View.GONE
                if (data.executiveRatingStatus != null) {
                    if (data.executiveRatingStatus != "") {
                        if (data.executiveRatingStatus == "0") {
                            executiveFeedback.visibility = View.VISIBLE
                        } else {
                            executiveFeedback.visibility = View.GONE
                        }
                    } else {
                        executiveFeedback.visibility = View.GONE
                    }
                } else {
                    executiveFeedback.visibility = View.GONE
                }
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            "testing_process" -> {
                // This status uses the same executive review rule as sample_collected.
                serviceFeedback.visibility = View.GONE
                if (data.executiveRatingStatus != null) {
                    if (data.executiveRatingStatus != "") {
                        if (data.executiveRatingStatus == "0") {
                            executiveFeedback.visibility = View.VISIBLE
                        } else {
                            executiveFeedback.visibility = View.GONE
                        }
                    } else {
                        executiveFeedback.visibility = View.GONE
                    }
                } else {
                    executiveFeedback.visibility = View.GONE
                }
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }

            else -> {
                serviceFeedback.visibility = View.GONE
                executiveFeedback.visibility = View.GONE
                downloadInvoice.visibility = View.GONE
                repeatOrder.visibility = View.GONE
            }
        }

        // The track button gets a listener even though both activityName branches hide it.
        orderHolder.binding.btnTrack.setOnClickListener(
            AppointmentClickListener(
                context,
                data,
                0 //type-track
            )
        )

        // The type code passed to AppointmentClickListener chooses the action, so 0 to 3 must stay
        // matched to the buttons they are set on.
        orderHolder.binding.btnViewDetails.setOnClickListener(
            AppointmentClickListener(
                context,
                data,
                1 // type-details
            )
        )

        executiveFeedback.setOnClickListener(
            AppointmentClickListener(
                context,
                data,
                2// type-executiveReview
            )
        )

        serviceFeedback.setOnClickListener(
            AppointmentClickListener(
                context,
                data,
                3 //type- serviceReview
            )
        )

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = c.e(
            parent,
            "parent",
            R.layout.item_booking_orders,
            parent,
            "inflate(...)"
        ) as BookingCardBase
        val viewHolder = OrderViewHolder(
            binding.c
        )
        // binding is lateinit, so it has to be set here before onBindViewHolder reads it.
        viewHolder.binding = binding
        return viewHolder
    }

    companion object {
        @JvmStatic
        fun showToast(toast: android.widget.Toast, message: String?, activity: android.app.Activity) =
            com.belnerix.customer.activity.checkout.CheckoutActivity.showCustomToast(toast, message, activity)
    }
}
