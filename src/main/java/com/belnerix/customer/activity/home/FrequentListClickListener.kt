/*
 * Handles taps on an item of the frequently booked list, with type choosing one of three actions
 * for the same FrequentListDetails. The actions are showing the item's free BOGO products, opening
 * its lab test details, and adding it to favourites as a "test". The last two do nothing unless
 * the item's status is exactly "1".
 */
package com.belnerix.customer.activity.home

import android.content.Intent
import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.testpackage.BOGOProductDetails

class FrequentListClickListener(
    val details: FrequentListDetails,
    val screen: HomeMainScreen,
    val type: Int,
) : View.OnClickListener {

    /**
     * Fixes type to 0, the free-products action.
     */
    constructor(screen: HomeMainScreen, details: FrequentListDetails) : this(
        details,
        screen,
        0
    )

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Either !! throws if the item has no bogo_details or no name, before any dialog
                // appears.
                val bogoDetails: List<BOGOProductDetails> = details.bogo_details!!
                val name = details.name!!
                ApiUtils.loadFreeProductsDialog(
                    screen,
                    bogoDetails,
                    name,
                    "test",
                )
            }

            1 -> {
                // A null status, or any value other than "1" such as "0", makes the tap do
                // nothing.
                if (details.status == null || details.status != "1") {
                    return
                }

                val intent = Intent(screen, LabTestDetailsActivity::class.java)
                // The details screen receives the item only through the "id" extra.
                intent.putExtra("id", details.id)
                screen.startActivity(intent)
                screen.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit,
                )
            }

            else -> {
                if (details.status == null || details.status != "1") {
                    return
                }

                val id = details.id!!
                HomeMainScreen.addToFavourites(screen, id.toString(), "test")
            }
        }
    }
}
