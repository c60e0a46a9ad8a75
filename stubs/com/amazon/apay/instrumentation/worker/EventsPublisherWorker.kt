// Stand-in for the Amazon Pay UPI SDK's event upload worker (analytics, not served): Amazon's event
// service can't be had here, so the worker logs the event it was given and finishes.
package com.amazon.apay.instrumentation.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

class EventsPublisherWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        Log.i("EventsPublisherWorker", "${inputData.getString("clientSdkName")}: ${inputData.getString("event")}")
        return Result.success()
    }
}
