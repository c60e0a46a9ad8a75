/*
 * Builds the Intent that hands a UPI payment URL to the shopping app, after installing the crash
 * handler and checking that the URL has the upi scheme. The same Intent object is probed twice
 * through SignatureValidator: first with a fixed deep-link URI and the payment URL as an extra,
 * then with the payment URL itself as data. The first probe that succeeds decides the returned
 * Intent, and if neither succeeds an APayException is thrown. Metrics are sent at each step, so a
 * caller sees either a ready Intent or an exception, never a partial result.
 */
package com.amazon.android.apay.upi.manager

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri

import com.amazon.android.apay.common.exception.APayException
import com.amazon.android.apay.common.model.AmazonPaymentRequest
import com.amazon.android.apay.common.model.constant.ResponseCode
import com.amazon.android.apay.upi.exception.CrashLoggingHandler
import com.amazon.android.apay.upi.utils.MetricsLogger
import com.amazon.android.apay.upi.utils.SignatureValidator

import java.net.URI

/**
 * AmazonPay Native SDKs main manager. This is to be used to execute the UPI payment flow.
 */
class PaymentManager {

    /**
     * Returns an [Intent] that launches the Amazon payment for the payment url of the request.
     *
     * @param amazonPaymentRequest The request object containing the request parameters
     *   to initiate payment through Amazon
     * @param activity The activity instance from the calling context
     *
     * @return an Intent to launch a Amazon Payments activity
     */
    fun getAmazonPayIntent(
        amazonPaymentRequest: AmazonPaymentRequest,
        activity: Activity,
    ): Intent {
        require(activity != null) {
            "Activity cannot be null"
        }

        // The check keeps repeated calls from stacking handlers, because each new
        // CrashLoggingHandler captures the current default and forwards crashes to it.
        if (Thread.getDefaultUncaughtExceptionHandler() !is CrashLoggingHandler) {
            // The application context is passed so that the process-wide handler keeps no
            // reference to this activity.
            Thread.setDefaultUncaughtExceptionHandler(CrashLoggingHandler(activity.applicationContext))
        }

        MetricsLogger.sendMetric(
            "sdkIntentInitiate",
            "GetAmazonPayIntent",
            activity,
            amazonPaymentRequest,
        )

        val paymentUrl = amazonPaymentRequest.paymentUrl

        // only payment urls with the upi scheme are accepted
        try {
            require("upi".equals(URI(paymentUrl).scheme, ignoreCase = true))
        } catch (e: Exception) {
            MetricsLogger.sendErrorMetric(
                "validatePayUrlException",
                "Validation",
                activity,
                null,
                ResponseCode.BAD_REQUEST.responseCode.toString(),
                e.stackTraceToString(),
            )
            // The original exception is kept as the cause, so the caller can still see the parse
            // error.
            throw IllegalArgumentException("The supplied paymentUrl is invalid", e)
        }

        val intent = Intent("com.amazon.mShop.kuber.rendering.activity.PaymentRenderingService")

        // The first probe uses this fixed URI, not the payment URL, to see whether a handler for
        // the newer scheme exists.
        val newSchemeUri = Uri.parse("apay_deep_intent://pay")
        intent.data = newSchemeUri

        // The result of this probe alone picks the branch below; the component is set only after
        // the probe.
        val doesResolveToNewScheme = SignatureValidator.isIntentHandledByAmazon(intent, activity)
        if (doesResolveToNewScheme) {
            // flow to call newer kuber activity
            intent.component = ComponentName(
                "in.amazon.mShop.android.shopping",
                "com.amazon.mShop.kuber.rendering.activity.KuberRenderingActivity",
            )
            // On this path the payment URL travels as the encryptedUri extra, while the data stays
            // the fixed deep-link URI.
            intent.putExtra("encryptedUri", paymentUrl)
            MetricsLogger.sendMetric(
                "sdkRenderingContainerAvailableViaNewScheme",
                "GetAmazonPayIntent",
                activity,
                amazonPaymentRequest,
            )
            // Both the scheme-specific metric and the generic availability metric are sent, as the
            // older branch also does, so the generic count covers either path.
            MetricsLogger.sendMetric(
                "sdkRenderingContainerAvailable",
                "GetAmazonPayIntent",
                activity,
                amazonPaymentRequest,
            )
        } else {
            // flow to call older kuber Activity
            intent.component = ComponentName(
                "in.amazon.mShop.android.shopping",
                "com.amazon.mShop.kuber.rendering.activity.KuberRenderingActivity",
            )
            // The same intent is reused for the second probe, now with the payment URL as its
            // data, which the earlier check guarantees has the upi scheme.
            val oldDeepLinkUri = Uri.parse(paymentUrl)
            intent.data = oldDeepLinkUri

            val doesResolveToOldScheme =
                SignatureValidator.isIntentHandledByAmazon(intent, activity)

            if (doesResolveToOldScheme) {
                MetricsLogger.sendMetric(
                    "sdkRenderingContainerAvailableViaOldScheme",
                    "GetAmazonPayIntent",
                    activity,
                    amazonPaymentRequest,
                )
            } else {
                // Reached only when neither probe succeeds; the error metric is sent before the
                // throw so the failure is still recorded.
                val exception = APayException(
                    APayException.ExceptionType.APP_NOT_FOUND,
                    "Could not find Amazon Shopping app in user's device",
                )
                MetricsLogger.sendErrorMetric(
                    "sdkRenderingContainerUnavailable",
                    "GetAmazonPayIntent",
                    activity,
                    amazonPaymentRequest,
                    ResponseCode.APP_NOT_UPDATED.responseCode.toString(),
                    exception.stackTraceToString(),
                )
                throw exception
            }
            MetricsLogger.sendMetric(
                "sdkRenderingContainerAvailable",
                "GetAmazonPayIntent",
                activity,
                amazonPaymentRequest,
            )
        }

        MetricsLogger.sendMetric(
            "sdkIntentCreationSuccessful",
            "GetAmazonPayIntent",
            activity,
            amazonPaymentRequest,
        )

        // The returned intent has the fixed component and whichever data and extras the winning
        // branch set.
        return intent
    }
}
