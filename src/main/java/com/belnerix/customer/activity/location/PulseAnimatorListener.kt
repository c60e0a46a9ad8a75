/*
 * Sets a ground overlay's width in metres on every frame of a pulse animation. The width is 20
 * times 2 times the animated fraction, so each cycle takes it from 0 to 40, and at fraction 0.5 it
 * is 20. Both kind values compute the same width.
 */
package com.belnerix.customer.activity.location

import android.animation.ValueAnimator
import android.os.RemoteException
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.RuntimeRemoteException

// Grows the overlay's size with the animation progress.
class PulseAnimatorListener(private val overlay: GroundOverlay?, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                var mFraction = valueAnimator.animatedFraction
                val mCurrentRadius = (mFraction * 20 * 2)
                try {
                    // The overlay must be non-null. A RemoteException from the maps service is
                    // rethrown unchecked as RuntimeRemoteException.
                    overlay!!.setDimensions(mCurrentRadius)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            else -> {
                var mFraction = valueAnimator.animatedFraction
                val mCurrentRadius = (mFraction * 20 * 2)
                try {
                    overlay!!.setDimensions(mCurrentRadius)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
    }

}
