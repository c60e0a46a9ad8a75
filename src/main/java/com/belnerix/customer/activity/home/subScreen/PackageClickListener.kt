/*
 * Dispatches taps on a package card by an action code fixed at construction. Code 0 opens the
 * free-products dialog, 1 adds the package to favourites, and any other value opens
 * PackageDetailsActivity with the package id under "id".
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.HealthPackage

class PackageClickListener : View.OnClickListener {
    private val activity:FavouriteScreenActivity
    private val healthPackage:HealthPackage
    private val action: Int

    /**
     * This constructor always yields action 0, while the three-argument one takes the caller's
     * code.
     */
    constructor( activity:FavouriteScreenActivity,healthPackage: HealthPackage) {
        this.action = 0
        this.activity = activity
        this.healthPackage = healthPackage
    }

    constructor( healthPackage: HealthPackage,activity:FavouriteScreenActivity,action: Int) {
        this.action = action
        this.healthPackage = healthPackage
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (action) {
            // bogo_details and name use !!, so a package missing either throws on tap.
            0 -> ApiUtils.loadFreeProductsDialog(activity,healthPackage.bogo_details!!,healthPackage.name!!, "package")
            // Favouriting and opening details act only when status is "1", and otherwise the tap
            // does nothing.
            1 -> if (healthPackage.status != null && healthPackage.status == "1") FavouriteScreenActivity.addFavourite(activity,healthPackage.id!!.toString(),"package")
            else -> if (healthPackage.status != null && healthPackage.status == "1") {
                activity.startActivity(Intent(activity, PackageDetailsActivity::class.java).putExtra("id", healthPackage.id))
                // Passing 0 for both animations turns off the transition into the details screen.
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}
