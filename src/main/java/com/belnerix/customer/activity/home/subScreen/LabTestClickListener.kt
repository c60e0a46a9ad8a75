/*
 * Routes a tap on a lab test row to one of three actions chosen by mode: opening its detail
 * screen, showing its free-products dialog, or adding it to favourites. The primary constructor
 * gives mode 1. The secondary constructor accepts any mode, and values other than 0 and 1 fall
 * through to the favourite branch.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.LabTest

class LabTestClickListener(
    private val activity: FavouriteScreenActivity,
    private val labTest: LabTest
) : View.OnClickListener {

    private var mode = 1

    constructor(labTest: LabTest, activity: FavouriteScreenActivity, mode: Int) : this(
        activity,
        labTest
    ) {
        this.mode = mode
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (labTest.status != null && labTest.status == "1") {
                    // The test id travels to LabTestDetailsActivity as the "id" extra, and only
                    // status "1" opens the screen.
                    activity.startActivity(
                        Intent(activity, LabTestDetailsActivity::class.java)
                            .putExtra(
                                "id",
                                labTest.id
                            )
                    )
                    // Passing 0 for both animations shows the detail screen with no transition.
                    activity.overridePendingTransition(0, 0)
                }
            }


            // This branch ignores status. A null bogo_details or name throws NullPointerException.
            1 -> {
                ApiUtils.loadFreeProductsDialog(
                    activity,
                    labTest.bogo_details!!, labTest.name!!, "test")
            }

            else -> {
                // The id is sent as a string, with the kind "test".
                if (labTest.status != null && labTest.status == "1") {
                    FavouriteScreenActivity.addFavourite(activity,
                        labTest.id!!.toString(),
                        "test"
                    )
                }
            }
        }
    }
}
