/*
 * Routes a click on a health package row to one of three actions chosen by an action code: the
 * free-products dialog, adding the package to favourites, or opening PackageDetailsActivity with a
 * slide-left transition. The two-argument constructor leaves the code at 0, so its listener always
 * opens the free-products dialog.
 */
package com.belnerix.customer.activity.home

import android.content.Intent
import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.HealthPackage

class HealthPackageClickListener : View.OnClickListener {
    private val screen: HomeMainScreen
    private val healthPackage: HealthPackage
    private var action = 0


    constructor(
        healthPackage: HealthPackage,
        screen: HomeMainScreen,
        action: Int
    ) {
        this.screen = screen
        this.healthPackage = healthPackage
        this.action = action
    }

    constructor(
        screen: HomeMainScreen,
        healthPackage: HealthPackage
    ){
        this.screen = screen
        this.healthPackage = healthPackage
    }

    override fun onClick(view: View?) {
        when(action){
            0->{
                // This runs whatever the status; a null bogo_details or name throws
                // NullPointerException.
                ApiUtils.loadFreeProductsDialog(screen, healthPackage.bogo_details!!, healthPackage.name!!, "package")
            }
            1->{
                if (healthPackage.status != null && healthPackage.status == "1") {
                    HomeMainScreen.addToFavourites(screen,healthPackage.id!!.toString(),"package")
                }
            }
            else->{
                // Any code other than 0 and 1 lands here, for example 2 or 7; a status other than
                // "1" does nothing.
                if (healthPackage.status != null && healthPackage.status == "1"){
                    screen.startActivity(Intent(screen, PackageDetailsActivity::class.java).putExtra("id", healthPackage.id))
                    screen.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                }
            }
        }
    }
}
