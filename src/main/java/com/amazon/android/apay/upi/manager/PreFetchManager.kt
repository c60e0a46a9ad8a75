/*
 * Asks the shopping app, through a bound remote interface, for payment-instrument details and
 * returns them as a PrefetchResponse. preFetch checks the context, installs the crash handler and
 * confirms the package is installed, then calls prefetchWithRetries. That method asks
 * PrefetchServiceWrapper for the interface up to four times, the last time in fallback mode, and
 * hands the first non-null one to fetchDetailsFromMShop. The request goes out as a Gson JSON
 * string and the reply is parsed back the same way. Apart from the context checks, failures come
 * back as fixed PrefetchResponses values rather than as exceptions.
 */
package com.amazon.android.apay.upi.manager

import PrefetchAgreement.PrefetchAgreementInterface

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.RemoteException

import com.amazon.android.apay.common.model.PrefetchRequest
import com.amazon.android.apay.common.model.PrefetchResponse
import com.amazon.android.apay.common.model.constant.ResponseCode
import com.amazon.android.apay.upi.constants.PrefetchResponses
import com.amazon.android.apay.upi.exception.CrashLoggingHandler
import com.amazon.android.apay.upi.exception.PrefetchException
import com.amazon.android.apay.upi.service.PrefetchServiceWrapper
import com.amazon.android.apay.upi.utils.MetricsLogger
import com.google.gson.Gson

/**
 * Implementation for Pre-Fetch method.
 *
 */
class PreFetchManager {

    /**
     * Pre-checks for preFetch method
     *
     * @param prefetchRequest
     * @param context
     *
     * @throws IllegalArgumentException
     */
    fun preFetch(
        prefetchRequest: PrefetchRequest,
        context: Context
    ): PrefetchResponse {

        require(context != null) { "Context cannot be null" }
        // Only an Activity or the application context itself passes; a Service, for example, has a
        // different applicationContext and is rejected.
        if (context is Activity || context == context.applicationContext) {
            if (Thread.getDefaultUncaughtExceptionHandler() !is CrashLoggingHandler) {
                Thread.setDefaultUncaughtExceptionHandler(CrashLoggingHandler(context))
            }
        } else {
            throw IllegalArgumentException("Do not pass context other than activity or application context")
        }

        MetricsLogger.sendMetric(
            "prefetchFunctionInitiate",
            "Prefetch",
            context
        )

        val pm = context.packageManager

        try {
            // Flags 0 asks only for basic package info; the call is used just to see whether
            // NameNotFoundException is thrown.
            pm.getPackageInfo("in.amazon.mShop.android.shopping", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            MetricsLogger.sendMetric(
                "prefetchMShopNotInstalled",
                "Prefetch",
                context
            )
            // An absent package returns the 404 response at once, without trying to bind the
            // service.
            return PrefetchResponses.appNotFound
        }

        // Wall-clock start for the duration metric sent after the call.
        val startTime = System.currentTimeMillis()
        MetricsLogger.sendMetric(
            "prefetchFetchAndGetResponseInitiate",
            "Prefetch",
            context
        )
        val response = prefetchWithRetries(
            prefetchRequest,
            context

        )
        // The elapsed milliseconds are part of the metric name, for example "timeConsumed=250".
        MetricsLogger.sendMetric(
            "timeConsumed=" + (System.currentTimeMillis() - startTime),
            "Prefetch",
            context
        )
        // For the default failure this reads "response=false,responseCode=420".
        MetricsLogger.sendMetric(
            "response=" + response.responseValue + ",responseCode=" + response.responseCode,
            "Prefetch",
            context
        )
        MetricsLogger.sendMetric(
            "prefetchCallComplete",
            "Prefetch",
            context
        )
        return response
    }

    /**
     * A wrapper function for the prefetch api but with retries
     * to get the response from Amazon application.
     */
    fun prefetchWithRetries(
        request: PrefetchRequest,
        context: Context
    ): PrefetchResponse {

        // The wrapper is a single object; the same reference goes to fetchDetailsFromMShop so it
        // can release the binding.
        val prefetchServiceWrapper = PrefetchServiceWrapper

        // Stays the result only when all four attempts get a null interface.
        var resp: PrefetchResponse = PrefetchResponses.featureNotEnabled
        // Attempts 0 to 2 are normal requests and attempt 3 is the fallback; a null interface
        // moves on at once, with no delay between attempts.
        for (i in 0 until 4) {
            // the last attempt uses the fallback
            val isFallback = i == 3
            try {
                val stub = prefetchServiceWrapper.prefetch(context, isFallback)
                if (stub != null){
                    MetricsLogger.sendMetric(
                        "prefetchReceivedInterfaceFromWrapperSuccessfully",
                        "Prefetch",
                        context
                    )
                    // fetchDetailsFromMShop catches its own exceptions, so its result is returned
                    // whatever happens inside it.
                    resp = fetchDetailsFromMShop(prefetchServiceWrapper, stub, request, context)

                    // Releasing here also covers the case where fetchDetailsFromMShop failed
                    // before its own release call.
                    prefetchServiceWrapper.releasePrefetch(context)
                    return resp
                }
            } catch (e: RemoteException) {
                // After a RemoteException the binding is released and the loop goes on to the next
                // attempt.
                prefetchServiceWrapper.releasePrefetch(context)
                MetricsLogger.sendErrorMetric(
                    "prefetchUnableToGetTheService",
                    "Prefetch",
                    context,
                    null,
                    ResponseCode.INTERNAL_SERVER_ERROR.responseCode.toString(),
                    e.stackTraceToString()
                )
            } catch (prefetchException: PrefetchException) {
                // A PrefetchException ends the loop and passes its own code and message through
                // unchanged.
                return PrefetchResponse(
                    false,
                    prefetchException.responseCode,
                    prefetchException.message
                )
            } catch (e: Exception) {
                MetricsLogger.sendErrorMetric(
                    "prefetchUnknownExceptionFound",
                    "Prefetch",
                    context,
                    null,
                    ResponseCode.INTERNAL_SERVER_ERROR.responseCode.toString(),
                    e.stackTraceToString()
                )
                // Any other exception also ends the loop, with no further attempts.
                return PrefetchResponses.featureNotEnabled
            }
        }
        // something failed all the way above and we couldn't make a call to the Amazon application
        return resp
    }

    /**
     * fetchDetailsFromMShop
     *
     * @param prefetchServiceWrapper
     * @param pai
     * @param request
     * @param context
     * @return [PrefetchResponse] A data class with details .
     */
    internal fun fetchDetailsFromMShop(
        prefetchServiceWrapper: PrefetchServiceWrapper,
        pai: PrefetchAgreementInterface,
        request: PrefetchRequest,
        context: Context
    ): PrefetchResponse {
        // Every failure in this block, including a JSON parse error, maps to featureNotEnabled.
        try {
            val gson = Gson()
            val prefetchRequestString = gson.toJson(request)
            MetricsLogger.sendMetric(
                "prefetchCallMShopFunction",
                "Prefetch",
                context
            )
            val responseString = pai.getDetailsForInstruments(prefetchRequestString)
            // The binding is released right after the remote call returns, before the reply is
            // checked or parsed.
            prefetchServiceWrapper.releasePrefetch(context)

            // A null reply from the remote side is treated as the feature being unavailable.
            if (responseString == null) {
                MetricsLogger.sendMetric(
                    "prefetchResponseStringNull",
                    "Prefetch",
                    context
                )
                return PrefetchResponses.featureNotEnabled
            }

            // Gson fills the fields by name from the reply; malformed JSON throws and is caught
            // below.
            val response: PrefetchResponse =
                gson.fromJson(responseString, PrefetchResponse::class.java)
            return response
        } catch (e: Exception) {
            MetricsLogger.sendErrorMetric(
                "prefetchCallExceptionThrown",
                "Prefetch",
                context,
                null,
                ResponseCode.INTERNAL_SERVER_ERROR.responseCode.toString(),
                e.stackTraceToString()
            )
            return PrefetchResponses.featureNotEnabled
        }
    }
}
