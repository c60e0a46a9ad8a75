package com.amazon.android.apay.common.resource

import android.app.Activity
import android.content.Intent

import com.amazon.android.apay.common.model.AmazonPaymentRequest

/**
 * Charge operations for Native SDK
 *
 */
interface Charge {
    /**
     * Returns an [Intent] to start the payment for the given request.
     *
     * @param amazonPaymentRequest The request object containing the request parameters
     *   to initiate payment through Amazon
     * @param activity The activity instance from the calling context
     *
     * @return an Intent to launch a Amazon Payments activity
     */

    fun getChargeIntent(amazonPaymentRequest: AmazonPaymentRequest, activity: Activity): Intent
}
