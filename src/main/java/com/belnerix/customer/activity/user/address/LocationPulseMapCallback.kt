/*
 * Reacts to camera movement on the address map. When movement starts, it cancels the pulse
 * animation. When the camera settles, it stores the new centre in the activity, asks the activity
 * to reverse-geocode it, and starts a fresh pulsing circle there. Both callbacks share the
 * activity's pulseAnim field, and the old animator is cancelled before a new one is stored.
 */
package com.belnerix.customer.activity.user.address

import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.animation.AccelerateDecelerateInterpolator
import com.belnerix.customer.R
import com.belnerix.customer.activity.location.PulseAnimatorListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions

class LocationPulseMapCallback(val activity: AddAddressActivity)
    : GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {
    /**
     * Runs for every reason value, so a gesture or a programmatic move stops the pulse alike.
     */
    override fun onCameraMoveStarted(reason: Int) {
        activity.pulseAnim?.cancel()
        activity.googleMap!!.c()
    }

    override fun onCameraIdle() {
        activity.latLng = activity.googleMap!!.d().target
        // A centre with either coordinate exactly 0.0 leaves latitude and longitude unchanged and
        // skips geocoding, so the submit check still sees the previous values.
        if (activity.latLng!!.latitude != 0.0 &&
            activity.latLng!!.longitude != 0.0
        ) {
            activity.latitude = activity.latLng!!.latitude
            activity.longitude = activity.latLng!!.longitude
            activity.reverseGeocode(activity.latitude, activity.longitude)
        }
        activity.googleMap!!.c()
        // To animate the circle, create a background drawable resource
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        // setSize supplies the intrinsic width and height used to size the bitmap below.
        drawable.setSize(500, 500)
        drawable.setColor(0x55DDDDDD.toInt())
        drawable.setStroke(5, activity.resources.getColor(R.color.colorPrimary))
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        // Add a ground overlay to google map view.
        val options = GroundOverlayOptions()
        // The image is placed at the camera target with a width of 40 metres.
        options.position(activity.googleMap!!.d().target, 40f)
        options.image(BitmapDescriptorFactory.fromBitmap(bitmap))
        val pulseOverlay = activity.googleMap!!.a(options)
        // Create animator with radius
        activity.pulseAnim?.cancel()
        val pulseAnim = ValueAnimator()
        activity.pulseAnim = pulseAnim
        pulseAnim.repeatCount = ValueAnimator.INFINITE
        pulseAnim.repeatMode = ValueAnimator.RESTART
        // Values run from 0 to 20 over 2000 ms and restart endlessly. The accelerate-decelerate
        // curve makes the value change slowest near both ends.
        pulseAnim.setIntValues(0, 20)
        pulseAnim.duration = 2000L
        pulseAnim.setEvaluator(IntEvaluator())
        pulseAnim.interpolator = AccelerateDecelerateInterpolator()
        pulseAnim.addUpdateListener(PulseAnimatorListener(pulseOverlay, 1))
        pulseAnim.start()
    }
}
