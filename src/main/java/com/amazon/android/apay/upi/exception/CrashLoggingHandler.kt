package com.amazon.android.apay.upi.exception

import android.content.Context
import android.provider.Settings

import com.amazon.apay.instrumentation.logger.CrashEventsLogger
import com.amazon.apay.instrumentation.model.ClientSdkData

import org.json.JSONObject

/**
 * Handles uncaught crashes: logs them and passes them on to the previous default handler.
 *
 * @property context - The context from which the SDK was invoked.
 */
class CrashLoggingHandler(private val context: Context) :
    Thread.UncaughtExceptionHandler {

    /**
     * Default UncaughtExceptionHandler set before this one
     */
    @Suppress("PropertyName")
    private val _handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Called when an uncaught crash occurs.
     *
     * @param thread - Thread.
     * @param throwable - Error thrown by the system when an Uncaught crash occurs.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            CrashEventsLogger.getInstance(
                ClientSdkData(
                    "00000000-0000-0000-0000-000000000000",
                    context,
                    "com.amazon.android.apay.upi",
                    "D.1.0.3",
                    JSONObject().apply {
                        // If reading the id fails it yields null, so the identifier key is left
                        // out of the JSON and the crash is still logged without it.
                        try {
                            Settings.Secure.getString(context.contentResolver, "android_id")
                        } catch (error: Exception) {
                            null
                        }
                        ?.let {
                            put(
                                "deviceUniqueIdentification",
                                it
                            )
                        }
                    }.toString()
                )
            ).logCrashEvent(throwable)

        } catch (error: Exception) {
            // a failure while logging must not hide the original crash
        } finally {
            // This runs in finally, so the handler installed before this one still receives every
            // crash whether or not logging succeeded. Nothing is forwarded when none was set.
            _handler?.uncaughtException(thread, throwable)
        }
    }
}
