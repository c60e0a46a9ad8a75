/*
 * Dispatches a click on a package row by an integer action code to the free-products dialog, the
 * favourites call, PackageDetailsActivity, or the package's lab-test list. Codes 4 to 6 repeat 0
 * to 2, and every unlisted code behaves like 3, so 9 also opens the lab-test list. Favourite and
 * details act only for status "1"; the other actions ignore status.
 */
package com.belnerix.customer.activity.home

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.testpackage.PackageLabTest
import java.util.Locale

class PackageClickListener(
    private val screen: HomeMainScreen,
    private val details: PackageDetails,
    private val action: Int
) : View.OnClickListener {

    /**
     * This is the primary constructor with its first two arguments swapped, so callers can pass
     * either order.
     */
    constructor(
        details: PackageDetails,
        screen: HomeMainScreen,
        action: Int
    ) : this(screen, details, action)

    override fun onClick(view: View?) {
        // 0/4: free products, 1/5: favourite, 2/6: package details, else: lab tests of the package
        when(action){
            0 ->{
                // A null bogo_details or name throws NullPointerException; the dialog gets the
                // fixed string "package".
                ApiUtils.loadFreeProductsDialog(screen, details.bogo_details!!, details.name!!, "package")
            }
           1 -> {
               if (details.status != null && details.status == "1") {
                   HomeMainScreen.addToFavourites(screen,details.id!!.toString(),"package")
               }
           }
           2 -> {
               if (details.status != null && details.status == "1"){
                   // The package id goes in the "id" extra. The slide animation is applied right
                   // after startActivity, which is where overridePendingTransition has to be
                   // called.
                   screen.startActivity(Intent(screen, PackageDetailsActivity::class.java).putExtra("id", details.id))
                   screen.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
               }
           }
            3->{
                // A null list and an empty list both show the no_test_inside_this_package toast
                // instead. The cast needs the list to be an ArrayList, or it throws
                // ClassCastException.
                if (details.packageLabTest != null && details.packageLabTest!!.size != 0) {
                    // The title is the package name with its first letter capitalised in the
                    // default locale; a null name becomes "Null".
                    HomeMainScreen.showPackageViewAll(screen,details.name.toString().capitalize(Locale.getDefault()),details.packageLabTest as ArrayList<PackageLabTest>);
                } else {
                    CheckoutUtils.showStringToast(screen,R.string.no_test_inside_this_package,"getString(...)", Toast(screen), screen)
                }
            }
            4->{
                ApiUtils.loadFreeProductsDialog(screen, details.bogo_details!!, details.name!!, "package")
            }
            5 -> {
                if (details.status != null && details.status == "1") {
                    HomeMainScreen.addToFavourites(screen,details.id!!.toString(),"package")
                }
            }
            6 -> {
                if (details.status != null && details.status == "1"){
                    screen.startActivity(Intent(screen, PackageDetailsActivity::class.java).putExtra("id", details.id))
                    screen.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                }
            }
            else->{
                if (details.packageLabTest != null && details.packageLabTest!!.size != 0) {
                    HomeMainScreen.showPackageViewAll(screen,details.name.toString().capitalize(Locale.getDefault()),details.packageLabTest as ArrayList<PackageLabTest>);
                } else {
                    CheckoutUtils.showStringToast(screen,R.string.no_test_inside_this_package,"getString(...)", Toast(screen), screen)
                }
            }
        }
    }
}
