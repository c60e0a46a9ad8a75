package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails

/**
 * Handles taps on a test entry, with an integer mode chosen at construction. The (activity,
 * details) constructor always sets mode 0, which opens the free-products dialog for the test. The
 * (details, activity, mode) constructor lets the caller choose: 1 opens the test's detail screen,
 * and any other value adds the test to favourites. Modes 1 and above act only when the status is
 * "1".
 */
class FrequentListClickListener : View.OnClickListener{
    private val details : FrequentListDetails
    private val activity : SearchScreenActivity
    private val mode : Int

    constructor(activity : SearchScreenActivity, details: FrequentListDetails){
        this.details = details
        this.activity = activity
        this.mode = 0
    }
    constructor(details: FrequentListDetails, activity: SearchScreenActivity, mode : Int){
        this.details = details
        this.activity = activity
        this.mode = mode
    }

    override fun onClick(v: View?) {
        when(mode){
            0 -> {
                // Both bogo_details and name are asserted non-null, so a test without them throws
                // here.
                ApiUtils.loadFreeProductsDialog(activity, details.bogo_details!!, details.name!!, "test")
            }
            1 -> {
                // The status must be exactly "1". With any other status, or with none, the tap
                // does nothing.
                if(details.status != null && details.status=="1") {
                    activity.startActivity(Intent(activity, LabTestDetailsActivity::class.java).putExtra("id", details.id))
                    // Passing zero for both resources switches off the transition animation.
                    activity.overridePendingTransition(0, 0)
                }
            }
            else -> {
                if (details.status != null && details.status == "1") {
                    // The id is sent to the activity as a string, for example 42 becomes "42",
                    // along with the "test" type.
                    activity.addToFavourites(details.id!!.toString(),"test")
                }
            }
        }
    }
}
