/*
 * Builds one metric event and hands it to the Kuber metric events logger. Each call collects the
 * device's Android ID and, when a payment request is given, three query parameters of its payment
 * URL. These go into a JSON string that is passed as additional parameters when the logger
 * instance is obtained. The event is then recorded with or without one metadata pair.
 */
package com.amazon.android.apay.upi.utils

import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.amazon.android.apay.common.model.AmazonPaymentRequest
import com.amazon.apay.instrumentation.logger.KuberMetricEventsLogger
import com.amazon.apay.instrumentation.model.ClientSdkData
import org.json.JSONObject

/**
 * Metric logger object.
 * Contains functions to initialise and add metric events.
 *
 */
internal object MetricsLogger {

    /**
     * Records an event with no metadata pair by passing null for both metadata arguments.
     */
    fun logMetricEvent(
        eventName: String,
        operationName: String,
        context: Context,
        paymentRequest: AmazonPaymentRequest? = null
    ) {
        sendMetric(eventName, operationName, context, paymentRequest, null, null)
    }

    /** An error event: its code and detail travel as the metadata key and value. */
    fun sendErrorMetric(eventName: String, operationName: String, context: Context, paymentRequest: AmazonPaymentRequest?, errorCode: String, errorDetail: String) =
        sendMetric(eventName, operationName, context, paymentRequest, errorCode, errorDetail)

    fun sendMetric(
        eventName: String,
        operationName: String,
        context: Context,
        paymentRequest: AmazonPaymentRequest? = null,
        metaDataKey: String? = null,
        metaDataValue: String? = null
    ) {

        val masterJson = JSONObject()

        // Stays null if reading the setting throws; the exception is swallowed and the key is then
        // left out of the JSON.
        var androidID: String? = null
        // Catching Security Exception.
        // Suppressing it, as it does not indicate a failure state
        try {
            androidID = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
        }

        if (androidID != null) {
            masterJson.put("deviceUniqueIdentification", androidID)
        }


        if (paymentRequest != null) {
            var url: Uri? = null
            var tid: String? = null
            var mc: String? = null
            var tr: String? = null
            try {
                url = Uri.parse(paymentRequest.paymentUrl)
            } catch (e: Exception) {
            }

            // A parse failure leaves url null, so all three values are null. JSONObject.put with a
            // null value stores nothing, so a URL without tr produces no transactionReferenceId
            // entry.
            tid = url?.getQueryParameter("tid")
            mc = url?.getQueryParameter("mc")
            tr = url?.getQueryParameter("tr")

            masterJson.put("transactionId", tid)
            masterJson.put("merchantCategory", mc)
            masterJson.put("transactionReferenceId", tr)
        }

        val additionalParameters = masterJson.toString()

        KuberMetricEventsLogger.getInstance(
            ClientSdkData(
                "<client-sdk-id>", context,
                "com.amazon.android.apay.upi",
                "D.1.0.3",
                additionalParameters
            )
        )
            .run {
                // The pair is attached only when both parts are non-empty. SignatureValidator's
                // error reports pass a null key with a stack trace as the value, so they take the
                // two-argument call and the trace is not attached.
                if (metaDataKey.isNullOrEmpty() || metaDataValue.isNullOrEmpty()) {
                    addMetricEvent(eventName, operationName)
                } else {
                    addMetricEvent(eventName, operationName, metaDataKey, metaDataValue)
                }
            }
    }
}
