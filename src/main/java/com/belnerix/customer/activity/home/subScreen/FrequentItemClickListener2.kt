/*
 * Handles a click on a frequent-list item in one of three ways chosen by check: open the lab test
 * details, show the free-products dialog, or add the item to favourites. The secondary constructor
 * fixes check to 1, the free-products case.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails

class FrequentItemClickListener2(
    val details: FrequentListDetails,
    val activity: FavouriteScreenActivity,
    val check: Int,
) : View.OnClickListener {
    constructor(activity: FavouriteScreenActivity, details: FrequentListDetails) : this(
        details,
        activity,
        1,
    )

    override fun onClick(view: View?) {
        when (check) {
            0 -> {
                // Only status "1" opens details; a null or other status such as "0" makes the
                // click do nothing.
                if (details.status != null && details.status == "1") {
                    activity.startActivity(
                        Intent(
                            activity,
                            LabTestDetailsActivity::class.java,
                        ).putExtra("id", details.id),
                    )
                    activity.overridePendingTransition(0, 0)
                }
            }

            1 -> {
                // bogo_details and name are force-unwrapped, so an item missing either one throws
                // on click.
                ApiUtils.loadFreeProductsDialog(
                    activity,
                    details.bogo_details!!,
                    details.name!!,
                    "test",
                )
            }

            else -> {
                // Any check other than 0 or 1 lands here; the id is force-unwrapped and passed as
                // a string with the "test" type.
                if (details.status != null && details.status == "1") {
                    FavouriteScreenActivity.addFavourite(activity, details.id!!.toString(), "test")
                }
            }
        }
    }
}
