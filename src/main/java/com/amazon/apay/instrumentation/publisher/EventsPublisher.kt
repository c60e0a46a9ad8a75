package com.amazon.apay.instrumentation.publisher

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import com.amazon.apay.instrumentation.model.ClientSdkData
import com.amazon.apay.instrumentation.worker.EventsPublisherWorker
import com.google.common.reflect.y

/**
 * EventsPublisher is a class that given data forms a WorkManager Request Work.
 */
internal class EventsPublisher(private val clientSdkData: ClientSdkData) {
    /**
     * WorkManager instance for the client's context.
     */
    private val workManager: WorkManagerImpl = WorkManagerImpl.getInstance(clientSdkData.context)

    /**
     * buildEventRequest builds a Work Request for a given event.
     *
     * @param event Event data passed to the worker
     */
    fun buildEventRequest(event: String): y {

        // Build a work request for the events publisher worker
        val eventsPublisherWork = y(EventsPublisherWorker::class.java)

        // Set the constraints of the work
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        (eventsPublisherWork.c_2 as WorkSpec).constraints = constraints

        // Set the input parameter for the work
        val inputData: Data =
            Data.Builder()
                .putString("event", event)
                .putString("clientId", clientSdkData.clientId)
                .putString("clientSdkName", clientSdkData.appName)
                .putString("clientSdkVersion", clientSdkData.appVersion)
                .putString("clientAdditionalMetadata", clientSdkData.appMetadata)
                .build()

        (eventsPublisherWork.c_2 as WorkSpec).input = inputData

        // The request is only built and returned here. The worker gets its inputs under the key
        // names above, so renaming a key changes what the worker sees.
        return eventsPublisherWork
    }
}
