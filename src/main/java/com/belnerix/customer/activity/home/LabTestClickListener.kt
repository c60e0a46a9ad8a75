/*
 * Routes a tap on a lab test card by mode. Mode 0 opens the free-products dialog with the item's
 * BOGO details and name, mode 1 adds it to favourites as a "test", and any other value opens
 * LabTestDetailsActivity with its id and a left slide animation. Modes other than 0 act only when
 * status is "1"; mode 0 does not check status.
 */
package com.belnerix.customer.activity.home

import android.content.Intent
import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.labtest.LabTestDetails

/**
 * To manage Click Functionality
 */
class LabTestClickListener : View.OnClickListener {

    private val mode: Int
    private val screen: HomeMainScreen?
    private val details: LabTestDetails?

    constructor(screen: HomeMainScreen?, details: LabTestDetails?) {
        this.mode = 0
        this.screen = screen
        this.details = details
    }

    /**
     * Lets the caller pick any mode, while the two-argument constructor is always mode 0.
     */
    constructor(details: LabTestDetails?, screen: HomeMainScreen?, mode: Int) {
        this.mode = mode
        this.details = details
        this.screen = screen
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Each !! here throws NullPointerException when screen, details, bogo_details or
                // name is null.
                ApiUtils.loadFreeProductsDialog(
                    screen!!,
                    details!!.bogo_details!!,
                    details!!.name!!, "test"
                )
            }

            1 -> {
                if (details!!.status != null) {
                    if (details!!.status == "1") {
                        HomeMainScreen.addToFavourites(screen!!,"${details!!.id!!}", "test")
                    }
                }
            }

            else -> {
                if (details!!.status != null) {
                    if (details!!.status == "1") {
                        val intent = Intent(screen, LabTestDetailsActivity::class.java)
                        intent.putExtra("id", details!!.id)
                        screen!!.startActivity(intent)
                        screen.overridePendingTransition(
                            R.anim.animate_slide_left_enter,
                            R.anim.animate_slide_left_exit
                        )
                    }
                }
            }
        }
    }

}
