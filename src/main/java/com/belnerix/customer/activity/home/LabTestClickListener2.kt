/*
 * Handles a click on a home-screen lab test in one of three ways, chosen by mode. Mode 0 opens
 * LabTestDetailsActivity with the test id under "id" and a left-slide transition. Mode 1 opens the
 * free-products dialog with the test's buy-one-get-one details. Any other mode adds the test to
 * favourites as type "test". The two-argument constructor always sets mode 1, and opening details
 * or favouriting happens only when status is "1".
 */
package com.belnerix.customer.activity.home

import android.content.Intent
import android.view.View

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.LabTest

class LabTestClickListener2 : View.OnClickListener {
    val mode: Int

    val activity: HomeMainScreen
    val labTest: LabTest

    constructor(labTest: LabTest, screen: HomeMainScreen, mode: Int) {
        this.mode = mode
        this.labTest = labTest
        activity = screen
    }


    constructor(activity: HomeMainScreen, labTest: LabTest) {
        mode = 1
        this.activity = activity
        this.labTest = labTest
    }


    override fun onClick(v: View) {

        when (mode) {
            0 -> {
                if (labTest.status != null) {
                    if (labTest.status == "1") {
                        val intent = Intent(activity, LabTestDetailsActivity::class.java)
                        intent.putExtra("id", labTest.id)
                        activity.startActivity(intent)
                        activity.overridePendingTransition(
                            R.anim.animate_slide_left_enter,
                            R.anim.animate_slide_left_exit
                        )
                    }
                }
            }
            1 -> {
                // Unlike the other modes, this ignores status. bogo_details and name must both be
                // non-null, or !! throws.
                ApiUtils.loadFreeProductsDialog(activity, labTest.bogo_details!!, labTest.name!!, "test")

            }
            else -> {
                if (labTest.status != null) {
                    if (labTest.status == "1") {
                        HomeMainScreen.addToFavourites(activity, labTest.id!!.toString(), "test")
                    }
                }
            }
        }

    }
}
