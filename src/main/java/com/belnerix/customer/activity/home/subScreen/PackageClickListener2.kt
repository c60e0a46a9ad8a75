/*
 * Routes taps on a search package row by action code. Code 0 opens the free-products dialog, 1
 * opens PackageDetailsActivity, and any other code toggles the favourite. Codes 1 and above act
 * only when status is "1".
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.search.PackageList

class PackageClickListener2 : View.OnClickListener {
    private lateinit var packageItem: PackageList
    private lateinit var activity: SearchScreenActivity

    private var action:Int = 0

    /**
     * This constructor fixes the action at 0, so it always opens the free-products dialog.
     */
    constructor(activity: SearchScreenActivity, packageItem: PackageList) {
        this.packageItem = packageItem
        this.activity = activity
        this.action = 0
    }

    constructor(packageItem: PackageList, activity: SearchScreenActivity, action: Int) {
        this.packageItem = packageItem
        this.activity = activity
        this.action = action
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.apply {
                    // bogo_details and name must both be non-null, or the !! throws before any
                    // dialog appears.
                    ApiUtils.loadFreeProductsDialog(
                        context = this, packageItem.bogo_details!!, packageItem.name!!, "package"
                    )
                }
            }

            1 -> {
                if (packageItem.status != null && packageItem.status == "1") {
                    // The package id is passed under the "id" extra, and the call to
                    // overridePendingTransition(0, 0) below turns off the switch animation.
                    activity.startActivity(
                        Intent(
                            activity, PackageDetailsActivity::class.java
                        ).putExtra("id", packageItem.id)
                    )
                    activity.overridePendingTransition(0, 0)
                }
            }

            else -> {
                if (packageItem.status != null && packageItem.status == "1") {
                    // The id is sent as a string with the category "package"; a null id throws.
                    activity.toggleFavourite(packageItem.id!!.toString(), "package")
                }
            }
        }
    }
}
