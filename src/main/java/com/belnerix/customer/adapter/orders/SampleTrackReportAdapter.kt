/*
 * Lists sample reports in a RecyclerView using item_track_sample rows. A row is shown only when
 * its report has a non-empty status. Such a row is labelled by its list position, and its details
 * view gets an ActionClickListener that carries the report and the context. Rows without a status
 * are collapsed with GONE.
 */
package com.belnerix.customer.adapter.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.databinding.PdfItemBindingBase
import com.belnerix.customer.model.order.appointment.track.SampleTrackReport
import com.belnerix.customer.service.AppPreferences

class SampleTrackReportAdapter(
    private val cont: Context,
    private val reports: List<SampleTrackReport?>?
) : RecyclerView.Adapter<OrderViewHolder2>() {

    /**
     * reports must not be null, or this throws NullPointerException.
     */
    override fun getItemCount(): Int =
        reports!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder2 {
        val binding = DataBindingUtil.inflate<PdfItemBindingBase>(
            LayoutInflater.from(parent.context), // Use the active context
            R.layout.item_track_sample,
            parent,
            false
        )

        return OrderViewHolder2(binding.root).apply {
            this.binding = binding
        }
    }

    override fun onBindViewHolder(holder: OrderViewHolder2, position: Int) {
        AppPreferences(cont)
        // Each item in the list must be non-null as well.
        val result = reports!![position]!!
        val binding: PdfItemBindingBase = holder.binding

        binding.apply {
            if (!result.status.isNullOrEmpty()) {
                cardContent.visibility = View.VISIBLE
                // Positions start at zero, so the first row reads "Report - 0".
                pdfImageName.text = "Report - $position"
                pdfImageViewDetails.setOnClickListener(
                    ActionClickListener(19, result, cont)
                )
            } else {
                cardContent.visibility = View.GONE
            }
        }
    }
}
