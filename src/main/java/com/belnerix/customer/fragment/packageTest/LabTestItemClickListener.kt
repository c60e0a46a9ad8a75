/*
 * Handles taps on a suggested-test entry in three ways set by mode. Mode 0 opens
 * LabTestDetailsActivity with the entry's id as the "id" extra. Mode 1 shows the free-products
 * dialog from the entry's BOGO details and name. Any other mode adds the entry to favourites by
 * its id as a string. Mode 0 and the favourites mode act only when status is "1", and the
 * two-argument constructor always sets mode 1.
 */
package com.belnerix.customer.fragment.packageTest

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails

class LabTestItemClickListener : View.OnClickListener {
    val fragment: LabTestFragment
    val details: FrequentListDetails
    val mode: Int

    constructor(
        details: FrequentListDetails,
        fragment: LabTestFragment,
        mode: Int
    ) {
        this.mode = mode
        this.details = details
        this.fragment = fragment
    }

     constructor(
        fragment: LabTestFragment,
        details: FrequentListDetails
    ) {
        this.fragment = fragment
        this.details = details
        mode = 1
    }

    override fun onClick(v: View) {
        when(mode){
            0->{
                details.let{
                    if(it.status!=null&&it.status=="1") {
                        fragment.startActivity(
                            Intent(
                                fragment.requireActivity(),
                                LabTestDetailsActivity::class.java
                            ).putExtra("id", it.id)
                        )
                    }
                }
            }
            1->{
                val activity: FragmentActivity = fragment.requireActivity()
                details.bogo_details.let {bogoDetails->
                    details.name.let {name->
                        ApiUtils.loadFreeProductsDialog(activity,bogoDetails!!,name!!,"test")
                    }
                }
            }
            else->{
                details.let {
                    if(it.status!=null&&it.status=="1") {
                        LabTestFragment.addToFavourites(fragment, it.id!!.toString())
                    }
                }
            }
        }

    }
}
