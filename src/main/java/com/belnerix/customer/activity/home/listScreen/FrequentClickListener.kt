/*
 * Routes a click on a frequent-test item by its action code. Codes 0 and 3 open the free-products
 * dialog for the item's bogo_details, 1 opens LabTestDetailsActivity with the item's id, and 2 or
 * any other value adds the item to favourites. Opening details and favouriting happen only when
 * status is "1", while the free-products dialog opens whatever the status.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails

class FrequentClickListener(val details: FrequentListDetails,
                            val activity: FrequentLabTestViewallActivity, val action: Int)
    : View.OnClickListener {

    /**
     * Builds the same listener as the primary constructor, with activity and details passed in the
     * other order.
     */
    constructor(activity: FrequentLabTestViewallActivity, details: FrequentListDetails, action: Int) : this(details, activity, action)

    override fun onClick(p0: View?) {
        if (action == 0){
            //----------bogo tag-----------
            ApiUtils.loadFreeProductsDialog(activity, details.bogo_details!!, details.name!!, "test")
        }
        else if (action == 1){
            //-----------direct test details---------------
            if (details.status != null && details.status =="1"){
                val intent = Intent(activity, LabTestDetailsActivity::class.java).putExtra("id", details.id)
                activity.startActivity(intent)
                // Passing zero for both animations makes the details screen appear without a
                // transition.
                activity.overridePendingTransition(0, 0)
            }
        }
        else if (action == 2){
            if (details.status != null && details.status =="1") {
                FrequentLabTestViewallActivity.addToFavourites(activity, details.id!!.toString())
            }
        }
        else if (action == 3) {
            //----------bogo tag-----------
            ApiUtils.loadFreeProductsDialog(activity, details.bogo_details!!, details.name!!, "test")
        }
        else {
            if (details.status != null && details.status =="1") {
                FrequentLabTestViewallActivity.addToFavourites(activity, details.id!!.toString())
            }
        }
    }
}
