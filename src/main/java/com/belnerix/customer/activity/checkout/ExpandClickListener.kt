package com.belnerix.customer.activity.checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.model.reportfraud.ReportContent

/**
 * Opens or closes one expandable row of a package's test list (or picks one report reason, kind
 * 9). [target] is the screen that keeps the open row's position, [holder] the row's view holder,
 * and [kind] says which screen it is: 0 checkout, 1 home, 2 package details, 3 package view-all,
 * 4 favourite packages, 5 favourites, 6 search, 7 edit appointment, 8 booking details and
 * 9 booking details' report reasons. Tapping the open row closes it; any other row opens and the
 * one open before closes.
 */
class ExpandClickListener(
    private val target: Any,
    private val position: Int,
    private val holder: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> with(target as CheckoutActivity) { selectedIndex = if (selectedIndex == position) -1 else position }
            1 -> with(target as HomeMainScreen) { lastCount = if (lastCount == position) null else position }
            2 -> with(target as PackageDetailsActivity) { selectedPosition = if (selectedPosition == position) null else position }
            3 -> with(target as PackageViewallActivity) { selectedPosition = if (selectedPosition == position) null else position }
            4 -> with(target as FavouritePackagesScreenActivity) { expandedPosition = if (expandedPosition == position) null else position }
            5 -> with(target as FavouriteScreenActivity) { pendingLabTestId = if (pendingLabTestId == position) null else position }
            6 -> with(target as SearchScreenActivity) { expandedPosition = if (expandedPosition == position) null else position }
            7 -> with(target as EditAppointmentDetails) { pendingCount = if (pendingCount == position) -1 else position }
            8 -> with(target as BookingDetailsActivity) { selectedIndex = if (selectedIndex == position) null else position }
            else -> with(target as BookingDetailsActivity) {
                // A report reason stays picked when tapped again.
                selectedIndex = position
                reportIssue = (holder as? ReportContent)?.name
                reportAdapter?.notifyDataSetChanged()
                return
            }
        }
        (holder as? RecyclerView.ViewHolder)?.bindingAdapter?.notifyDataSetChanged()
    }
}
