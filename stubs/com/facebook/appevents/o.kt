/*
 * Stand-in for the Facebook SDK's app events logger under the minified name the app uses
 * (the served facebook-core 16.3.0 keeps it as AppEventsLogger). It hands every event on to the
 * served AppEventsLogger. d is the lock of the anonymous device id, e_2 that id once read.
 */
package com.facebook.appevents

import android.content.Context
import android.os.Bundle

class o(context: Context?, applicationId: String?) {

    private val logger: AppEventsLogger = AppEventsLogger.newLogger(context!!, applicationId)

    fun d(eventName: String?, parameters: Bundle?) {
        logger.logEvent(eventName, parameters)
    }

    /** An event with an optional value to sum; the implicit flag and session id are the SDK's own. */
    fun e(eventName: String?, valueToSum: Double?, parameters: Bundle?, isImplicit: Boolean, sessionId: Any?) {
        if (valueToSum != null) logger.logEvent(eventName, valueToSum, parameters) else logger.logEvent(eventName, parameters)
    }

    companion object {
        @JvmField val d: Any = Any()
        @JvmField var e_2: String? = null
    }
}
