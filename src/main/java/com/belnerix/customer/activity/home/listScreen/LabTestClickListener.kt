/*
 * Handles clicks on a lab test row, with the action chosen by mode. Mode 0, set by the
 * two-argument constructor, opens the free products dialog from the item's bogo details and name,
 * and throws if either is null. Mode 1 adds the test to favourites. Any other mode opens
 * LabTestDetailsActivity with the id as the "id" extra. Modes 1 and above do nothing unless status
 * is "1".
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View

import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.labtest.LabTestDetails

class LabTestClickListener(
    private val details: LabTestDetails,
    private val activity: LabTestViewallActivity
    ,private val mode: Int
): View.OnClickListener {
    constructor(activity: LabTestViewallActivity,detail: LabTestDetails): this(detail,activity,0)
    override fun onClick(view: View?) {
        when(mode){
            0->{
                ApiUtils.loadFreeProductsDialog(
                    activity,
                    details.bogo_details!!,
                    details.name!!,
                    "test"
                )
            }
            1->{
                if(details.status != null && details.status == "1") {
                    LabTestViewallActivity.addToFavourite(
                        activity,
                        details.id!!.toString()
                    )
                }
            }
            else->{
                if(details.status !=null && details.status == "1") {
                    activity.startActivity(
                        Intent(
                            activity,
                            LabTestDetailsActivity::class.java
                        ).putExtra("id", details.id)
                    )
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }
}
