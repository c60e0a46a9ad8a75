/*
 * Handles taps on a package row's add and added buttons. It first changes details.packageList,
 * then calls details.bindPackageAndTestLists(), then swaps which of the row's two buttons is
 * visible. Both modes build the same ItemsBooked from the PackageList, so adding and removing
 * refer to matching values.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.view.View

import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.model.search.PackageList

// Mode 0 adds the package to the booked items, any other mode removes it again
class PackageClickListener(
    val list: PackageList,
    val details: EditAppointmentDetails,
    val viewHolder: PackageListViewHolder,
    val mode: Int
) : View.OnClickListener {
    /**
     * Nothing happens unless status is "1". mrpPrice and offerPrice must parse as Int ("499.00"
     * throws NumberFormatException); an item with no buy-one-get-one offer is kept without one.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (list.status != null) {
                    if (list.status == "1") {
                        // The entry is appended with no check for an existing match. After a
                        // successful add, the add button is hidden, so a second tap on the same
                        // row cannot add it twice.
                        details.packageList.add(
                            ItemsBooked(
                                0,
                                list.id,
                                list.mrpPrice!!.toInt(),
                                "",
                                "",
                                list.name,
                                list.type,
                                list.offerPrice!!.toInt(),
                                list.is_bogo,
                                list.bogo_details?.firstOrNull()
                            )
                        )
                        // The rebind runs only after the list has changed, so the screen is
                        // redrawn from the updated packageList. The button swap that follows only
                        // touches this row.
                        details.bindPackageAndTestLists()
                        viewHolder.binding.addToCartButton.visibility = View.GONE
                        viewHolder.binding.addedButton.visibility = View.VISIBLE
                    }
                }


            }
            else -> {
                if (list.status != null) {
                    if (list.status == "1") {

                        // ArrayList.remove drops the first element that equals this newly built
                        // ItemsBooked, so it finds the entry only if ItemsBooked compares by these
                        // values. When nothing matches, the list stays as it is and no exception
                        // is thrown.
                        details.packageList.remove(
                            ItemsBooked(
                                0,
                                list.id,
                                list.mrpPrice!!.toInt(),
                                "",
                                "",
                                list.name,
                                list.type,
                                list.offerPrice!!.toInt(),
                                list.is_bogo,
                                list.bogo_details?.firstOrNull()
                            )
                        )
                        details.bindPackageAndTestLists()
                        viewHolder.binding.addToCartButton.visibility = View.VISIBLE
                        viewHolder.binding.addedButton.visibility = View.GONE
                    }
                }

            }
        }

    }
}
