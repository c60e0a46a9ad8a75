/*
 * Handles the buttons of the report-issue dialog, with the mode fixed by the constructor that is
 * called. The (activity, dialog) constructor gives mode 0, and the (dialog, activity) constructor
 * gives mode 1. Mode 0 sends the activity's appointment id and issue text with the user token,
 * then closes the dialog. Mode 1 only closes the dialog and resets the activity's selected index.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.app.Dialog
import android.view.View

import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.OrderReportInput

/**
 * Mode 0 submits the reported issue; mode 1 closes the dialog and clears the selected item.
 */
class ReportIssueClickListener private constructor(
    private val action: Int,
    private val dialog: Dialog?,
    private val activity: BookingDetailsActivity
) : View.OnClickListener {

    constructor(activity: BookingDetailsActivity, dialog: Dialog) : this(0, dialog, activity)

    constructor(dialog: Dialog?, activity: BookingDetailsActivity) : this(1, dialog, activity)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                try {
                    val input = OrderReportInput()
                    input.appointmentId = activity.appointmentId
                    input.reportIssue = activity.reportIssue
                    // The call is asynchronous, so the dismiss below runs before any response
                    // arrives. The callback also receives the dialog, in mode 2.
                    ApiUtils.getApiService().updateReportIssue("${activity.preferences!!.getStr("USERTOKEN")}", input).enqueue(BookingResponseCallback(activity, dialog!!, 2))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (dialog!!.isShowing)
                        dialog.dismiss()
                }
                if (dialog!!.isShowing)
                    dialog.dismiss()
            }

            else -> {
                if (dialog != null && dialog.isShowing)
                    dialog.dismiss()
                // -1 matches no list position, so no item is left selected.
                activity.selectedIndex = -1
            }
        }
    }
}
