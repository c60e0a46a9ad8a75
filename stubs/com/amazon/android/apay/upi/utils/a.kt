// Minified (R8) name of the Amazon Pay UPI SDK's MetricsLogger, as MultiModeHandler calls it: a.a is the
// logger and a.a(logger, event, operation, context, request, defaults) is sendMetric with its defaults.
// Hands on to the app's copy of MetricsLogger.
package com.amazon.android.apay.upi.utils

import android.content.Context
import com.amazon.android.apay.common.model.AmazonPaymentRequest

class a private constructor() {
    companion object {
        @JvmField
        val a = a()

        @JvmStatic
        fun a(logger: a, eventName: String, operationName: String, context: Context?, paymentRequest: AmazonPaymentRequest?, defaults: Int) {
            MetricsLogger.sendMetric(eventName, operationName, context!!, paymentRequest)
        }
    }
}
