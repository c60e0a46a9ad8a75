/*
 * Handles clicks on a frequent-list item shown in FavouriteLabTestsScreenActivity, with caseIndex
 * picking the action. Case 0 opens LabTestDetailsActivity with the item id, case 1 shows the
 * free-products dialog from the item's bogo details and name, and any other value adds the item id
 * to favourites. The detail and favourite actions run only when status is exactly "1"; the
 * free-products action has no status check.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails

public class FrequentItemClickListener(public final val item: FrequentListDetails, public final val activity: FavouriteLabTestsScreenActivity, public final val caseIndex: Int) : View.OnClickListener {

    /**
     * Shorter constructor with the parameters in the other order; it always sets caseIndex 1, the
     * free-products action.
     */
    public constructor(activity: FavouriteLabTestsScreenActivity, details: FrequentListDetails) : this(details, activity, 1) {
    }

    public override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                if (item.status != null && item.status == "1") {
                    activity.startActivity(
                        Intent(activity, LabTestDetailsActivity::class.java).putExtra(
                            "id",
                            item.id
                        )
                    )
                    activity.overridePendingTransition(0, 0)
                    return
                }
                return
            }
            1 -> {
                // bogo_details and name are force-unwrapped, so a click throws if either is null.
                ApiUtils.loadFreeProductsDialog(
                    activity,
                    item.bogo_details!!,
                    item.name!!,
                    "test"
                )
                return
            }
            else -> {
                if (item.status != null && item.status == "1") {
                    // The id is force-unwrapped and turned into a String before it is passed on.
                    FavouriteLabTestsScreenActivity.addFavouriteLabTest(
                        activity,
                        item.id!!.toString()
                    )
                    return
                }
                return
            }
        }
    }
}
