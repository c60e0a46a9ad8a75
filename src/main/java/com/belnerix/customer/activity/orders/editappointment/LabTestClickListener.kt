package com.belnerix.customer.activity.orders.editappointment

import android.view.View

import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.model.search.LabTestList

/**
 * Adds or removes one lab test in the screen's testList.
 */
class LabTestClickListener(
        val labTest: LabTestList,
        val details: EditAppointmentDetails,
        val holder: LabTestViewHolder,
        val mode: Int
) : View.OnClickListener {

    // Mode 0 adds the test to the booked items, any other mode removes it
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Only status "1" acts; any other status, or null, does nothing.
                if (labTest.status != null) {
                    if (labTest.status == "1") {
                        // mrpPrice and offerPrice must be integer strings: "499" parses, "499.00"
                        // throws NumberFormatException; a test with no buy-one-get-one offer is
                        // kept without one.
                        details.testList.add(
                                ItemsBooked(
                                        0, labTest.id,
                                        Integer.parseInt(labTest.mrpPrice!!), "", "",
                                        labTest.name, labTest.type,
                                        Integer.parseInt(labTest.offerPrice!!), labTest.is_bogo,
                                        labTest.bogo_details?.firstOrNull()
                                )
                        )
                        // Rebinds the lists after the change, then swaps the row's buttons by
                        // hand.
                        details.bindPackageAndTestLists()
                        holder.itemLabTestListBinding.addToCartButton.visibility = View.GONE
                        holder.itemLabTestListBinding.addedButton.visibility = View.VISIBLE
                    }
                }
            }
            else ->{
                if (labTest.status != null) {
                    if (labTest.status == "1") {
                        // Removes the booked entry of this test, whether it was booked before or
                        // added on this screen.
                        details.testList.removeAll { it.product_id == labTest.id }
                        details.bindPackageAndTestLists()
                        holder.itemLabTestListBinding.addToCartButton.visibility = View.VISIBLE
                        holder.itemLabTestListBinding.addedButton.visibility = View.GONE
                    }
                }
            }
        }
    }
}
