/*
 * Sends a cart request for a lab test when its row is clicked, but only when the test's status is
 * "1". If the status is null or anything else, the click does nothing. The constructor that is
 * called fixes the mode: holder before preferences gives mode 1, and preferences before holder
 * gives mode 0. Mode 0 stores the row position in the screen's lastResponseCode before sending.
 * Mode 1 first clears that field and hides the row's added button if the field holds this
 * position. Both modes build the same AddtoCartItemInput from the saved city id and the test's id
 * and type.
 */
package com.belnerix.customer.activity.home

import android.view.View

import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.LabTest
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

import com.facebook.x

import androidx.work.impl.constraints.trackers.h

import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.checkout.CheckoutUtils

class AddToCartClickListener : View.OnClickListener {

    /**
     * Set only by the constructors, where the order of holder and preferences picks 1 or 0.
     * onClick treats 0 as one case and every other value as the other.
     */
    val mode: Int

    val labTest: LabTest
    val activity: HomeMainScreen
    val position: Int
    val holder: LabTestViewHolder
    /**
     * Nullable, but onClick reads the city id through !!, so clicking an available test with null
     * preferences throws before any request is built.
     */
    val preferences: AppPreferences?

    constructor(
        labTest: LabTest,
        activity: HomeMainScreen,
        position: Int,
        holder: LabTestViewHolder,
        preferences: AppPreferences?
    ) {
        mode = 1
        this.labTest = labTest
        this.activity = activity
        this.position = position
        this.holder = holder
        this.preferences = preferences
    }


    constructor(
        labTest: LabTest,
        activity: HomeMainScreen,
        position: Int,
        preferences: AppPreferences?,
        holder: LabTestViewHolder
    ) {
        mode = 0
        this.labTest = labTest
        this.activity = activity
        this.position = position
        this.preferences = preferences
        this.holder = holder
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (labTest.status != null) {
                    if (labTest.status == "1") {
                        // Stores this row's position so that a mode-1 click at the same position
                        // can later recognise it and reset it.
                        activity.lastResponseCode = position
                        val addtoCartItemInput = AddtoCartItemInput()
                        addtoCartItemInput.city_id = preferences!!.getInt("CITYID")
                        addtoCartItemInput.product_id = labTest.id!!
                        addtoCartItemInput.type = labTest.type.toString()
                        val apiInterface = ApiUtils.getApiService()
                        val call = CheckoutUtils.requestWithToken(
                            preferences,
                            "USERTOKEN",
                            apiInterface,
                            addtoCartItemInput
                        )
                        call.enqueue(
                            h(
                                preferences, holder, activity,
                                labTest, 6
                            )
                        )
                    }
                }
            }
            else -> {
                if (labTest.status != null) {
                    if (labTest.status == "1") {
                        // Only a matching position is reset. If the stored value is 3 and position
                        // is 3, the field becomes null and this row's added button is hidden.
                        // Position 4 leaves both unchanged, and the request is still sent.
                        if (activity.lastResponseCode != null && activity.lastResponseCode == position) {
                            activity.lastResponseCode = null
                            holder.itemBinding.addedButton.visibility = View.GONE
                        }
                        val addtoCartItemInput = AddtoCartItemInput()
                        addtoCartItemInput.city_id = preferences!!.getInt("CITYID")
                        addtoCartItemInput.product_id = labTest.id!!
                        addtoCartItemInput.type = labTest.type.toString()
                        val apiInterface = ApiUtils.getApiService()
                        val call = c.h(
                            preferences,
                            "USERTOKEN",
                            apiInterface,
                            addtoCartItemInput
                        )
                        call.enqueue(x(preferences, holder, activity, 12))
                    }
                }
            }
        }
    }


}
