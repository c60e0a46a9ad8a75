// Stand-in for the Amazon Pay UPI SDK's instrumentation model (not served): who sends the events.
package com.amazon.apay.instrumentation.model

import android.content.Context

data class ClientSdkData(
    val clientId: String,
    val context: Context,
    val appName: String,
    val appVersion: String,
    val appMetadata: String
)
