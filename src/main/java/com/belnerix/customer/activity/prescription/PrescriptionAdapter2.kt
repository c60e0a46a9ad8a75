/*
 * Binds each uploaded prescription to a card in a vertical list: its ID, optional booking text, a
 * capitalised and colour-coded status, and a horizontally paged carousel of its files with a page
 * indicator. The adapter creates PrescriptionAdapter holders over item_prescription bindings and
 * reads every field afresh from mData in onBindViewHolder. Each bind also builds a new file
 * adapter and snap helper. Clicks on the primary image and the third label go to
 * SwitchClickListener and ActionClickListener, which receive the bound prescription.
 */
package com.belnerix.customer.activity.prescription

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.adapter.homescreen.FileBannerAdapter
import com.belnerix.customer.databinding.CarouselBinding
import com.belnerix.customer.model.prescription.UploadedPrescription
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

class PrescriptionAdapter2(
    private val activity: PrescriptionActivity,
    private val cont: Context,
    private val mData: ArrayList<UploadedPrescription>
) : RecyclerView.Adapter<PrescriptionAdapter>() {
    /**
     * Replaced with a new AppPreferences on every bind, so it is only initialised once at least
     * one row has been bound; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences : AppPreferences
    /** The screen that shows the list. */
    val hostActivity: PrescriptionActivity get() = activity
    /** Handed to the delete call's callback, which refreshes this screen's list. */
    val appointmentId: PrescriptionActivity get() = activity

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The holder gets this adapter and the inflated binding; attachToRoot is false because
     * RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrescriptionAdapter {
        return PrescriptionAdapter(this,DataBindingUtil.inflate<CarouselBinding>(
            LayoutInflater.from(parent.context), R.layout.item_prescription, parent, false))
    }

    /**
     * Every view touched here is set on both branches because holders are recycled; leaving a
     * branch unset would keep values from the row previously bound to this holder.
     */
    override fun onBindViewHolder(holder: PrescriptionAdapter, position: Int) {
        val context = cont
        appPreferences = AppPreferences(context)
        val prescription = mData[position]
        val preferences = appPreferences
        with(holder.binding) {
            primaryLabel.text = "Prescription ID - ${prescription.id}"
            // A nonzero appointmentId shows the footer and hides the image, e.g. 42 gives the
            // footer; both null and 0 fall back to showing the image.
            if (prescription.appointmentId != null) {
                if (prescription.appointmentId != 0) {
                    footer.visibility = View.VISIBLE
                    primaryImage.visibility = View.GONE
                } else {
                    footer.visibility = View.GONE
                    primaryImage.visibility = View.VISIBLE
                }
            } else {
                footer.visibility = View.GONE
                primaryImage.visibility = View.VISIBLE
            }
            if (prescription.bookingString != null && prescription.bookingString != "") {
                labelOne.text = prescription.bookingString.toString()
            } else labelOne.text = ""
            // Only the first character is titlecased with the default locale, e.g. "pending"
            // becomes "Pending"; a status that already starts in upper case is kept unchanged.
            var status1 = prescription.status
            if (status1 != null && status1 != "") {
                if (status1.isNotEmpty()) {
                    val char = status1[0]
                    status1 = if (char.isLowerCase()) status1.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    } else status1
                }
                labelTwo.text = status1

                // The colour is matched on the raw status, not the capitalised one, so only these
                // exact strings hit the first two cases; "cancelled appointment" in lower case
                // still gets the pending colour.
                when (prescription.status) {
                    "Cancelled Appointment" -> {
                        labelTwo.setTextColor(ContextCompat.getColor(context, R.color.canceledTextColor))
                    }

                    "Converted into appointment" -> {
                        labelTwo.setTextColor(ContextCompat.getColor(context, R.color.acceptedTextColor))
                    }

                    else -> {
                        labelTwo.setTextColor(ContextCompat.getColor(context, R.color.pendingTextColor))
                    }
                }
            } else labelTwo.text = ""
            // Files get a horizontal carousel with one indicator per file, starting at the first;
            // a null or empty file list hides the whole container.
            if (prescription.fileArray != null && prescription.fileArray!!.isNotEmpty()) {
                container.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                val adapter = FileBannerAdapter(activity,prescription.fileArray!!)
                recyclerView.adapter = adapter
                recyclerView.isNestedScrollingEnabled = false
                pageIndicator.createIndicators(prescription.fileArray!!.size, 0)
                // A recycled holder may already carry the snap helper from an earlier bind, and
                // attachToRecyclerView throws IllegalStateException when a fling listener is
                // already set, so it is cleared first.
                recyclerView.onFlingListener = null
                val pagerSnapHelper = PagerSnapHelper()
                pagerSnapHelper.attachToRecyclerView(recyclerView)
                pageIndicator.attachToRecyclerView(recyclerView, pagerSnapHelper)
                // Lets the indicator follow later changes to the file adapter's data.
                adapter.registerAdapterDataObserver(pageIndicator.adapterDataObserver)
            } else container.visibility = View.GONE
            // Listeners are rebuilt on each bind so they capture the prescription now at this
            // position rather than one from an earlier bind.
            primaryImage.setOnClickListener(SwitchClickListener(holder,context,prescription,preferences,9))
            labelThree.setOnClickListener(ActionClickListener(14,context,prescription))
        }
    }
}
