/*
 * Handles the cart buttons on a search-result lab test row, keyed by a mode that only the two
 * secondary constructors set. Acting only on status "1", each mode fills an AddtoCartItemInput
 * from the stored CITYID and the test's id and type. It then enqueues a request made with the
 * "USERTOKEN" key and a callback that receives the preferences, holder and activity. Mode 0
 * records this row in activity.selectedPosition first. Mode 1 clears that field and hides
 * addedButton, but only when it still equals this row's position.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.search.LabTestList
import com.belnerix.customer.service.AppPreferences

class SearchLabTestActionListener private constructor(
    private val mode: Int,
    private val labTest: LabTestList,
    private val activity: SearchScreenActivity,
    private val position: Int,
    private val holder: LabTestListViewHolder2,
    private val appPreferences: AppPreferences?
) : View.OnClickListener {

    /**
     * holder before appPreferences gives mode 1; the next constructor differs only in that order
     * and gives mode 0.
     */
    constructor(
        labTest: LabTestList,
        activity: SearchScreenActivity,
        position: Int,
        holder: LabTestListViewHolder2,
        appPreferences: AppPreferences?,
    ) : this(1, labTest, activity, position, holder, appPreferences)

    constructor(
        labTest: LabTestList,
        activity: SearchScreenActivity,
        position: Int,
        appPreferences: AppPreferences?,
        holder: LabTestListViewHolder2,
    ) : this(0, labTest, activity, position, holder, appPreferences)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // A null status, or any value other than "1", leaves the tap with no effect.
                if (labTest.status!=null) {
            if (labTest.status=="1") {
                // Recorded before the request is sent; mode 1 compares against it to find the row
                // to reset.
                activity.selectedPosition = position

                val input = AddtoCartItemInput()
                // appPreferences!! and labTest.id!! throw before any request is built if either is
                // null.
                input.city_id = appPreferences!!.getInt("CITYID")
                input.product_id = labTest.id!!
                input.type = labTest.type.toString()

                val call2 = CheckoutUtils
                    .requestWithToken(appPreferences, "USERTOKEN",
                        ApiUtils.getApiService(), input)
                call2.enqueue(com.google.firebase.messaging.p(appPreferences,holder,activity,labTest,9))

            }
        }
    }
            else -> {
                if (labTest.status != null) {
                    if (labTest.status == "1") {
                        // When another row, or no row, is selected, nothing is reset, but the
                        // request below is still sent.
                        if (activity.selectedPosition != null
                            && activity.selectedPosition == position
                        ) {
                            activity.selectedPosition = null
                            holder.binding.addedButton.visibility = View.GONE
                        }
                        val input = AddtoCartItemInput()
                        input.city_id = appPreferences!!.getInt("CITYID")
                        input.product_id = labTest.id!!
                        input.type = labTest.type.toString()
                        val call2 = ch.qos.logback.core.subst.c
                            .h(
                                appPreferences,
                                "USERTOKEN",
                                ApiUtils.getApiService(),
                                input
                            )
                        // The callback here gets the preferences, holder and activity, but not the
                        // test itself, unlike the mode-0 callback.
                        call2.enqueue(
                            com.facebook.internal.d(
                                appPreferences,holder,activity,24)
                        )
                    }

                }
            }

        }

    }
}
