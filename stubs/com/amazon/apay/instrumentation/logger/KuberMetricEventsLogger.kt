// Stand-in for the Amazon Pay UPI SDK's metric logger (analytics, not served): each event is appended as one
// JSON line to the SDK's metric event file through the app's EventFileWriter. Nothing is uploaded.
package com.amazon.apay.instrumentation.logger

import com.amazon.apay.instrumentation.model.ClientSdkData
import com.amazon.apay.instrumentation.writer.EventFileWriter
import org.json.JSONObject

class KuberMetricEventsLogger private constructor(private val clientSdkData: ClientSdkData) {

    fun addMetricEvent(eventName: String, operationName: String) {
        addMetricEvent(eventName, operationName, null, null)
    }

    fun addMetricEvent(eventName: String, operationName: String, metaDataKey: String?, metaDataValue: String?) {
        val event = JSONObject()
            .put("eventName", eventName)
            .put("operationName", operationName)
            .put("clientId", clientSdkData.clientId)
            .put("clientSdkName", clientSdkData.appName)
            .put("clientSdkVersion", clientSdkData.appVersion)
            .put("clientAdditionalMetadata", clientSdkData.appMetadata)
            .put("timestamp", System.currentTimeMillis())
        if (metaDataKey != null) event.put(metaDataKey, metaDataValue)
        EventFileWriter(clientSdkData.context).writeEvent(clientSdkData.appName, event.toString() + "\n", "MetricEvent")
    }

    companion object {
        @JvmStatic
        fun getInstance(clientSdkData: ClientSdkData) = KuberMetricEventsLogger(clientSdkData)
    }
}
