/*
 * Routes taps on a favourite lab test by mode. Mode 0 opens LabTestDetailsActivity with the test
 * id as the "id" extra. Mode 1 opens the free-products dialog from the test's bogo_details and
 * name. Any other mode calls FavouriteLabTestsScreenActivity.addFavouriteLabTest with the id as a
 * string. The two-argument constructor fixes mode 1; the three-argument one takes the mode from
 * the caller.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.LabTest

class LabTestRowClickListener private constructor(
    private val mode: Int,
    private val activity: FavouriteLabTestsScreenActivity,
    private val labTest: LabTest,
) : View.OnClickListener {

    constructor(
        activity: FavouriteLabTestsScreenActivity,
        labTest: LabTest,
    ) :
            this(1, activity, labTest)

    constructor(labTest: LabTest, activity: FavouriteLabTestsScreenActivity, mode: Int) : this(
        mode,
        activity,
        labTest
    )

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 and the favourite branch act only on status "1"; mode 1 does not check
                // the status.
                if (labTest.status != null) {
                    if (labTest.status == "1") {
                        activity.startActivity(
                            Intent(
                                activity, LabTestDetailsActivity::class.java
                            ).putExtra("id", labTest.id)
                        )
                        // Passing 0 for both animations makes the activity switch with no
                        // transition.
                        activity.overridePendingTransition(
                            0,
                            0
                        )
                    }
                }
            }

            1->{
                // Throws NullPointerException when bogo_details or name is null.
                ApiUtils.loadFreeProductsDialog(activity,labTest.bogo_details!!,labTest.name!!,"test")
            }

            else -> {
                if (labTest.status != null) {
                    if (labTest.status == "1") {
                        // labTest.id!! throws on a missing id.
                        FavouriteLabTestsScreenActivity.addFavouriteLabTest(
                            activity,
                            labTest.id!!.toString()
                        )
                    }
                }
            }

        }

    }
}
