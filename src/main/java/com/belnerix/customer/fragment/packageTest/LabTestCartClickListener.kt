/*
 * Handles taps on a lab-test row's cart buttons. The mode is set by which constructor is used:
 * preferences before holder gives mode 0, and holder before preferences gives mode 1. Both modes
 * act only when the entry's status is "1". Each builds an AddtoCartItemInput from the stored
 * CITYID int and the entry's id and type, then enqueues the call made from it with a callback that
 * receives the holder. Mode 0 also records this row as fragment.selectedId; mode 1 clears it and
 * hides the suggested panel if it pointed at this row.
 */
package com.belnerix.customer.fragment.packageTest

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

class LabTestCartClickListener: View.OnClickListener {
    val details: LabTestDetails
    val fragment: LabTestFragment
    /**
     * The adapter position captured at bind time; it is compared with fragment.selectedId.
     */
    val position: Int
    val preferences: AppPreferences
    val holder: LabTestViewHolder
    val mode: Int

    constructor(
        details: LabTestDetails,
        fragment: LabTestFragment,
        position: Int,
        preferences: AppPreferences,
        holder: LabTestViewHolder
    ) {
        mode = 0
        this.details = details
        this.fragment = fragment
        this.position = position
        this.preferences = preferences
        this.holder = holder
    }

    constructor(
        details: LabTestDetails,
        fragment: LabTestFragment,
        position: Int,
        holder: LabTestViewHolder,
        preferences: AppPreferences
    ) {
        mode = 1
        this.details = details
        this.fragment = fragment
        this.position = position
        this.holder = holder
        this.preferences = preferences
    }


    override fun onClick(v: View?) {
        when (mode) {
            0->{
                details.let {
                    if(it.status!=null&&it.status=="1") {
                        // Set before the request goes out, so the next bind of this position loads
                        // the suggested panel.
                        fragment.selectedId = position
                        val input = AddtoCartItemInput()
                        input.city_id = preferences.getInt("CITYID")
                        // id!! throws NullPointerException for an available entry that has no id;
                        // the same holds in mode 1 below.
                        input.product_id = it.id!!
                        input.type = it.type.toString()
                        CheckoutUtils.requestWithToken(
                            preferences,
                            "USERTOKEN",
                            ApiUtils.getApiService(),
                            input
                        )
                            .enqueue(
                                com.google.firebase.messaging.p(
                                    preferences,
                                    fragment,
                                    holder,
                                    it,
                                    11
                                )
                            )
                    }
                }
            }
            else->{
                details.let {
                    if(it.status!=null&&it.status=="1") {
                        // Clearing only when selectedId is this row leaves another row's open
                        // panel untouched.
                        if (fragment.selectedId != null && fragment.selectedId == position) {
                            fragment.selectedId = null
                            holder.binding.suggestedLayout.visibility = View.GONE
                        }
                        val input = AddtoCartItemInput()
                        input.city_id = preferences.getInt("CITYID")
                        input.product_id = it.id!!
                        input.type = it.type.toString()

                        ch.qos.logback.core.subst.c.h(
                            preferences,
                            "USERTOKEN",
                            ApiUtils.getApiService(),
                            input
                        )
                            .enqueue(
                                com.facebook.x(
                                    preferences, fragment, holder, 28
                                )
                            )

                    }
                }
            }
        }

    }

}
