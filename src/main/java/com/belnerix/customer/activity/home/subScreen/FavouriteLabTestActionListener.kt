/*
 * Handles taps on a favourite lab test row for one of two actions, chosen by which secondary
 * constructor built the listener. Both actions run only when the test's status is "1". Each fills
 * an AddtoCartItemInput from the stored CITYID and the test's id and type, then enqueues a request
 * made with the "USERTOKEN" key and a callback that receives the preferences, holder and activity.
 * Mode 0 first records this row in activity.selectedId; mode 1 first clears that field and hides
 * addedButton, but only when it points at this row.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.LabTest
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

/**
 * The mode is set only by the two secondary constructors: 0 for one action, 1 for the other.
 */
class FavouriteLabTestActionListener private constructor(
    private val mode: Int,
    private val labTest: LabTest,
    private val activity: FavouriteLabTestsScreenActivity,
    private val position: Int,
    private val holder: FavouriteLabTestViewHolder,
    private val appPreferences: AppPreferences?
) : View.OnClickListener {

    /**
     * Only the argument order separates this from the next constructor: holder before
     * appPreferences gives mode 1.
     */
    constructor(
        labTest: LabTest,
        activity: FavouriteLabTestsScreenActivity,
        position: Int,
        holder: FavouriteLabTestViewHolder,
        appPreferences: AppPreferences?,
    ) : this(1, labTest, activity, position, holder, appPreferences)

    /**
     * appPreferences before holder gives mode 0, so swapping those two arguments at a call site
     * changes which action a tap runs.
     */
    constructor(
        labTest: LabTest,
        activity: FavouriteLabTestsScreenActivity,
        position: Int,
        appPreferences: AppPreferences?,
        holder: FavouriteLabTestViewHolder
    ) : this(0, labTest, activity, position, holder, appPreferences)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // A null status, or any value other than "1", makes the tap do nothing.
                if (labTest.status != null) {
                    if (labTest.status=="1") {
                        // Set before the request is sent; the mode-1 branch clears it only while
                        // it still equals this position.
                        activity.selectedId = position

                        val input = AddtoCartItemInput()
                        // appPreferences!! throws if the listener was built with null preferences,
                        // and labTest.id!! throws on a missing id, both before any request is
                        // made.
                        input.city_id = appPreferences!!.getInt("CITYID")
                        input.product_id = labTest.id!!
                        input.type = labTest.type.toString()


                        val call2 = CheckoutUtils
                            .requestWithToken(appPreferences, "USERTOKEN",
                                ApiUtils.getApiService(), input)
                        call2.enqueue(com.google.firebase.messaging.p(appPreferences,holder,activity,labTest,8))

                    }
                }
            }
            else -> {
                if (labTest.status != null) {
                    if (labTest.status=="1") {
                        // When selectedId holds a different row, or is null, that row's state is
                        // left alone and the request below is still sent.
                        if (activity.selectedId!=null
                            && activity.selectedId== position){
                            activity.selectedId = null
                            holder.binding.addedButton.visibility = View.GONE
                        }
                        val input = AddtoCartItemInput()
                        input.city_id = appPreferences!!.getInt("CITYID")
                        input.product_id = labTest.id!!
                        input.type = labTest.type.toString()
                        val call2 = ch.qos.logback.core.subst.c
                            .h(appPreferences, "USERTOKEN",
                                ApiUtils.getApiService(), input)
                        call2.enqueue(com.facebook.x(appPreferences,holder,activity,
                            21))
                    }

                }
            }

        }

    }
}
