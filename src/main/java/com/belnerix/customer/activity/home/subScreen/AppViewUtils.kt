package com.belnerix.customer.activity.home.subScreen

import android.app.Activity
import com.belnerix.customer.R

/** The slide-in transition the favourites screens use when they open another screen. */
object AppViewUtils {
    @JvmStatic
    fun openActivityAnim(activity: Activity) =
        activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
}
