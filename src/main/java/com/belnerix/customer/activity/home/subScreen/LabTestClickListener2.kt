/*
 * Click handler for a search-screen lab test whose action is fixed by kind: 0 opens
 * LabTestDetailsActivity, 1 shows the free-products dialog, and any other value goes to
 * SearchScreenActivity.handleProductAction. Both public constructors delegate to the private one,
 * and the argument order picks between them. Each sets labTest, so the lateinit is initialised
 * before onClick can run.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.search.LabTestList

class LabTestClickListener2 private constructor(
    private val activity: SearchScreenActivity,
) :
    View.OnClickListener {
    private lateinit var labTest: LabTestList
    private var kind = 0

    constructor(
        labTest: LabTestList,
        activity: SearchScreenActivity,
        kind: Int,
    ) : this(activity) {
        this.kind = kind
        this.labTest = labTest
    }

    constructor(
        activity: SearchScreenActivity,
        labTest: LabTestList,
    ) : this(activity) {
        // The activity-first constructor always produces kind 1.
        kind = 1
        this.labTest = labTest
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 ->
                if (labTest.status != null && labTest.status == "1") {
                    activity.startActivity(
                        Intent(activity, LabTestDetailsActivity::class.java)
                            .putExtra("id", labTest.id),
                    )
                    // Passing 0 for both animations opens the details screen with no transition.
                    activity.overridePendingTransition(0, 0)
                }

            // This path has no status check, and a null bogo_details or name throws
            // NullPointerException.
            1 ->
                ApiUtils.loadFreeProductsDialog(
                    activity,
                    labTest.bogo_details!!,
                    labTest.name!!,
                    "test"
                )

            else ->                 if (labTest.status != null && labTest.status == "1") {
                SearchScreenActivity.handleProductAction(activity, labTest.id!!.toString(), "test")
            }
        }
    }
}
