package com.belnerix.customer.activity.home.listScreen

import ch.qos.logback.core.subst.b
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reply to removing a favourite package from the cart. Built as (kind, preferences, screen); kind
 * 13, the favourite packages row, is the only one sent. A success reads the cart badge again,
 * redraws the rows and logs remove_test_packages_to_cart; a failure changes nothing.
 */
class PackageCartCallback(
    val kind: Int,
    private val preferences: AppPreferences,
    private val activity: FavouritePackagesScreenActivity
) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        b.keepToken(preferences, call, response)
        if (response.isSuccessful) {
            activity.updateFavouriteBadge()
            activity.adapter?.notifyDataSetChanged()
            b.logCartEvent(activity, "remove_test_packages_to_cart")
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
    }
}
