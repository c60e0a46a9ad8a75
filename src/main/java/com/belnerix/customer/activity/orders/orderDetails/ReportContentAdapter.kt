/*
 * Lists ReportContent options as selectable rows built from item_report_content, marking the row
 * whose position equals the activity's selectedIndex. The activity is reached through the holder's
 * adapter reference. Each row's click goes to ExpandClickListener with the activity, the row
 * position, the item and action 9.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ExpandClickListener
import com.belnerix.customer.databinding.PaymentMethodBaseBinding
import com.belnerix.customer.model.reportfraud.ReportContent
import com.belnerix.customer.service.AppPreferences

/**
 * Each element of items is cast to ReportContent during binding.
 */
class ReportContentAdapter (private val activity: BookingDetailsActivity, private val context: Context, private val items: ArrayList<*>, private val reportList: RecyclerView)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(
            parent,
            "parent",
            R.layout.item_report_content,
            parent,
            "inflate(...)"
        ) as PaymentMethodBaseBinding
        return ReportContentViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = (holder as ReportContentViewHolder)
        val ctx = context
        appPreferences = AppPreferences(ctx)
        // A list element that is not a ReportContent throws ClassCastException here.
        val items = items.get(position) as ReportContent
        val act = h.adapter.activity
        val b = h.binding

        if (items.name != null && items.name != "") {
            // A null or empty name skips the c.n call for paymentMethodName.
            ch.qos.logback.core.subst.c.n("getDefault(...)", items.name.toString(), b.paymentMethodName)
        }

        // the row at the activity's selected index shows the selected icon
        if (act.selectedIndex != null) {
            // When selectedIndex is null, every row shows the unselected icon. With selectedIndex
            // 2, only the third row shows the selected icon.
            if (position == act.selectedIndex) {
                b.selectionIcon.setImageResource(R.drawable.payment_selected)
            } else {
                b.selectionIcon.setImageResource(R.drawable.payment_unselected)
            }
        } else {
            b.selectionIcon.setImageResource(R.drawable.payment_unselected)
        }

        // The listener captures the position from this bind, so it reports the row's position at
        // the time it was last bound.
        b.selectReportLayout.setOnClickListener(ExpandClickListener(act, position, items, 9))

    }
}
