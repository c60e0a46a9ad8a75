/*
 * Handles a click on a frequent-list item hosted by LabTestDetailsActivity, with the mode picking
 * the action. Mode 0 shows the free-products dialog from bogo_details. Mode 1 opens another
 * LabTestDetailsActivity for the item's id. Any other mode passes the id to selectProduct. The
 * last two act only when status is exactly "1".
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View

import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails

class FrequentListClickListener(
    @JvmField val frequentDetails: FrequentListDetails,
    @JvmField val activity: LabTestDetailsActivity,
    @JvmField val mode: Int
) : View.OnClickListener {

    /**
     * The two-argument form fixes mode at 0, so its clicks always show the free-products dialog.
     */
    constructor(
        activity: LabTestDetailsActivity,
        frequentDetails: FrequentListDetails
    ) : this(frequentDetails, activity, 0)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // bogo_details and name are force-unwrapped, so a null in either throws here.
                ApiUtils.loadFreeProductsDialog(
                    activity,
                    frequentDetails.bogo_details!!,
                    frequentDetails.name!!,
                    "test"
                );
            }
            1 -> {
                if (frequentDetails.status != null) {
                    if (frequentDetails.status == "1") {
                        activity.startActivity(
                            Intent(
                                activity,
                                LabTestDetailsActivity::class.java
                            ).putExtra("id", frequentDetails.id)
                        );
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }
            else -> {
                if (frequentDetails.status != null) {
                    if (frequentDetails.status == "1") {
                        activity.selectProduct(frequentDetails.id!!.toString());
                    }
                }
            }

        }
    }

}
