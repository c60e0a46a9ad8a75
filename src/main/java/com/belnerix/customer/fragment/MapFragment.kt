/*
 * Extends SupportMapFragment from Google Maps by placing a MapTouchOverlay over the map's own
 * view. The overlay is added as the last child at full size, so it sits above the map and gets
 * touch events first. Its dispatchTouchEvent hands each event to the default FrameLayout handling.
 */
package com.belnerix.customer.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnerix.customer.R
import com.google.android.gms.maps.SupportMapFragment

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
    "CustomSplashScreen",
)
class MapFragment : SupportMapFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The view built by SupportMapFragment is cast to ViewGroup so the overlay can be added as
        // its child.
        val baseView = super.onCreateView(this.layoutInflater, viewGroup, bundle)

        // The overlay gets the R.color.transparent background.
        val touchView = MapTouchOverlay(this, activity)
        (touchView as View).setBackgroundColor(resources.getColor(R.color.transparent))

        (baseView as ViewGroup).addView(
            touchView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return baseView
    }

}
