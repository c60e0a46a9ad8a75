// Stand-in for the Amazon Pay UPI SDK's crash logger (analytics, not served): each crash is appended as one
// JSON line to the SDK's crash event file through the app's EventFileWriter. Nothing is uploaded.
package com.amazon.apay.instrumentation.logger

import com.amazon.apay.instrumentation.model.ClientSdkData
import com.amazon.apay.instrumentation.writer.EventFileWriter
import org.json.JSONObject

class CrashEventsLogger private constructor(private val clientSdkData: ClientSdkData) {

    fun logCrashEvent(throwable: Throwable) {
        val event = JSONObject()
            .put("crash", throwable.stackTraceToString())
            .put("clientId", clientSdkData.clientId)
            .put("clientSdkName", clientSdkData.appName)
            .put("clientSdkVersion", clientSdkData.appVersion)
            .put("clientAdditionalMetadata", clientSdkData.appMetadata)
            .put("timestamp", System.currentTimeMillis())
        EventFileWriter(clientSdkData.context).writeEvent(clientSdkData.appName, event.toString() + "\n", "CrashEvent")
    }

    companion object {
        @JvmStatic
        fun getInstance(clientSdkData: ClientSdkData) = CrashEventsLogger(clientSdkData)
    }
}
