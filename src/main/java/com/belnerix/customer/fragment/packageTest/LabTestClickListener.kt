/*
 * Handles a tap on a lab test according to the type set at construction: 0 opens the test's detail
 * screen, 1 shows the free-products dialog for its offer, and any other value adds the test to the
 * fragment's favourites.
 */
package com.belnerix.customer.fragment.packageTest

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.labtest.LabTestDetails

class LabTestClickListener : View.OnClickListener {
    private val details: LabTestDetails?
    private val fragment: LabTestFragment?
    private val typeVal: Int

    /**
     * Always selects type 1, the free-products dialog.
     */
    constructor(fragment: LabTestFragment?, labTestDetails: LabTestDetails?) {
        typeVal = 1
        this.fragment = fragment
        details = labTestDetails
    }

    constructor(detail: LabTestDetails?, fragment: LabTestFragment?, i: Int) {
        typeVal = i
        details = detail
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (typeVal) {
            0 -> {
                // Type 0 and the favourites branch act only when status is exactly "1"; a null or
                // different status makes the tap do nothing.
                if (details!!.status != null) {
                    if (details.status == "1") {
                        val intent = Intent(
                            fragment!!.requireActivity(),
                            LabTestDetailsActivity::class.java
                        )
                        // The test id is passed to the detail screen as the "id" extra.
                        intent.putExtra("id", details.id)
                        fragment.startActivity(intent)
                    }
                }
            }

            // Requires fragment, bogo_details and name to be non-null.
            1 -> ApiUtils.loadFreeProductsDialog(
                fragment!!.requireActivity(),
                details!!.bogo_details!!,
                details.name!!,
                "test"
            )

            else -> {
                if (details!!.status != null) {
                    if (details.status == "1") {
                        LabTestFragment.addToFavourites(fragment!!, details.id!!.toString())
                    }
                }
            }
        }
    }
}
