package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View

import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails

/**
 * The two-argument constructor fixes mode 0. Mode 1 and any other mode act only when status is
 * "1".
 */
class FrequentItemClickListener : View.OnClickListener {
    val activity: LabTestViewallActivity
    val details: FrequentListDetails
    val mode: Int

    constructor(activity: LabTestViewallActivity, details: FrequentListDetails) {
        this.mode = 0
        this.activity = activity
        this.details = details
    }

    constructor(details: FrequentListDetails, activity: LabTestViewallActivity, mode: Int) {
        this.mode = mode
        this.details = details
        this.activity = activity
    }

    override fun onClick(v: View?) {
        when (mode) {
            // bogo_details and name must be non-null here, since `!!` throws otherwise.
            0 -> ApiUtils.loadFreeProductsDialog(
                activity,
                details.bogo_details!!,
                details.name!!,
                "test"
            )
            1 -> if (details.status != null && details.status!!.equals("1")) {
                activity!!.startActivity(Intent(activity, LabTestDetailsActivity::class.java)
                    .putExtra("id", details.id))
                activity!!.overridePendingTransition(0, 0)
            }
            else -> if (details.status != null && details.status!!.equals("1")){
                LabTestViewallActivity.addToFavourite(activity, details.id!!.toString())
            }
        }
    }
}
