/*
 * Handles taps that add a lab test to the cart from the favourites screen, and tracks which row
 * has a pending add. The primary constructor takes the holder before the preferences and leaves
 * mode at 1. The secondary constructor takes those two in the swapped order and sets mode 0, so
 * argument order alone picks the behaviour. Mode 0 records the row position in
 * activity.pendingPackageId and sends through CheckoutUtils.requestWithToken to h. Other modes
 * clear that marker when it matches this row, hide addedButton, and send through c.h to y.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import androidx.work.impl.constraints.trackers.h
import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.LabTest
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import com.google.common.reflect.y

class LabTestCartClickListener(
    private val labTest: LabTest,
    private val activity: FavouriteScreenActivity,
    private val position: Int,
    private val holder: LabTestListViewHolder,
    private val appPreferences: AppPreferences
) : View.OnClickListener {

    /**
     * The default of 1 stays for the primary constructor; only the secondary constructor changes
     * it.
     */
    private var mode = 1

    constructor(
        labTest: LabTest,
        activity: FavouriteScreenActivity,
        position: Int,
        appPreferences: AppPreferences,
        holder: LabTestListViewHolder
    ) : this(labTest, activity, position, holder, appPreferences
    ) {
        // This body runs after delegation to the primary constructor, so it overrides the default
        // of 1.
        this.mode = 0
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (labTest.status != null && labTest.status == "1") {

                    // The position is recorded before the request is built, so the marker already
                    // exists while the reply is pending.
                    activity.pendingPackageId = position
                    val catItem = AddtoCartItemInput()
                    catItem.city_id = appPreferences.getInt("CITYID")
                    // A null test id throws NullPointerException here, after pendingPackageId has
                    // already been set.
                    catItem.product_id = labTest.id!!
                    catItem.type = labTest.type.toString()

                    val apiService = ApiUtils.getApiService()
                    val call = CheckoutUtils.requestWithToken(
                        appPreferences, "USERTOKEN", apiService, catItem
                    )

                    call.enqueue(
                        h(
                            appPreferences, holder, activity, labTest, 9
                        )
                    )
                }
            }

            else -> {
                if (labTest.status != null && labTest.status == "1") {

                    // The marker is cleared only when it points at this row. For example,
                    // pendingPackageId 3 with position 3 clears it and hides addedButton, while
                    // pendingPackageId 5 leaves both alone.
                    if (activity.pendingPackageId != null && activity.pendingPackageId == position
                    ) {
                        activity.pendingPackageId = null
                        holder.binding.addedButton.visibility = View.GONE
                    }

                    val catItem = AddtoCartItemInput()
                    catItem.city_id = appPreferences.getInt("CITYID")
                    catItem.product_id = labTest.id!!
                    catItem.type = labTest.type.toString()

                    val apiService = ApiUtils.getApiService()
                    val call = c.h(
                        appPreferences, "USERTOKEN", apiService, catItem
                    )

                    call.enqueue(
                        y(
                            appPreferences, holder, activity, 22
                        )
                    )
                }
            }
        }

    }
}
