/*
 * Keeps LocationConfirmScreen's chosen point in step with the map camera and draws a pulsing
 * circle at the map centre. When the camera starts moving, the running pulse is cancelled. When
 * the camera comes to rest, the centre becomes the screen's coordinates, the address is resolved,
 * and a new circle overlay with a new animator is placed there. The animator is stored on the
 * screen so that the next move or idle can cancel it.
 */
package com.belnerix.customer.activity.location

import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.animation.AccelerateDecelerateInterpolator
import com.belnerix.customer.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng

class LocationMapCallbacks(val screen: LocationConfirmScreen) : GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveStartedListener {

    override fun onCameraMoveStarted(reason: Int) {
        screen.pulseAnimator?.cancel()
        screen.map!!.c()
    }

    override fun onCameraIdle() {
        val latLang: LatLng = screen.map!!.d().target

        when {
            // A zero latitude or longitude counts as no position. For example, a target of (0.0,
            // 77.5) leaves the stored point and address unchanged, but the circle is still drawn.
            latLang.latitude != 0.0 -> {
                when {
                    latLang.longitude != 0.0 -> {
                        screen.latitude = latLang.latitude
                        screen.longitude = latLang.longitude
                        screen.resolveAddress(latLang)
                    }
                }
            }
        }

        screen.map!!.c()
        // circle image for the pulsing overlay
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(500, 500)
            setColor(0x55DDDDDD)
            setStroke(5, screen.resources.getColor(R.color.colorPrimary))
        }

        // setSize(500, 500) sets the intrinsic size, so the bitmap is 500 by 500 pixels.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // The overlay starts 40 map metres wide at the camera target, and PulseAnimatorListener
        // then resizes it on each frame.
        val newOverly: GroundOverlayOptions = GroundOverlayOptions()
                .position(screen.map!!.d().target, 40f).image(BitmapDescriptorFactory.fromBitmap(bitmap))

        val mCircle: GroundOverlay? = screen.map!!.a(newOverly)

        // The old animator repeats forever, so it must be cancelled before it is replaced, or it
        // would keep running.
        screen.pulseAnimator?.cancel()
        screen.pulseAnimator = ValueAnimator().apply {

            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            // The listener reads animatedFraction rather than the animated value, so these bounds
            // do not set the circle size.
            setIntValues(0, 20)
            duration = 2000
            setEvaluator(IntEvaluator())
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(PulseAnimatorListener(mCircle, 0))
            start()
        }

    }
}
