package com.amazon.android.apay.upi.service

import PrefetchAgreement.PrefetchAgreementInterface
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Looper
import androidx.work.impl.constraints.trackers.h
import com.amazon.android.apay.common.model.AppValidationResponse
import com.amazon.android.apay.common.model.constant.ResponseCode
import com.amazon.android.apay.upi.exception.PrefetchException
import com.amazon.android.apay.upi.utils.MetricsLogger
import com.amazon.android.apay.upi.utils.SignatureValidator
import com.facebook.internal.d
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * All prefetch state lives in PrefetchState and is read or changed only under stateLock, so
 * concurrent prefetch and releasePrefetch calls see one consistent record.
 */
object PrefetchServiceWrapper {
    /**
     * Step 1 to pay.
     * This method prefetch the information required to process payment
     *
     * @param context Context instance.
     * @param forceRefresh Do you want to force refresh existing agreement.
     * @return PrefetchAgreementInterface instance to invoke pay service
     */
    fun prefetch(context: Context, forceRefresh: Boolean): PrefetchAgreementInterface? {

        // bindPrefetchService blocks for up to 3 seconds on a latch that is released from
        // onServiceConnected, which runs on the main thread. Waiting on that thread would stall
        // the callback, so main-thread callers are rejected.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            MetricsLogger.logMetricEvent(
                "prefetchUsingMainThreadException",
                "Prefetch",
                context
            )

            throw IllegalStateException("amazon prefetch service started on main thread")
        }

        val previousAgreement: d?

        stateLock.withLock {

            if(PrefetchState.current!==null) {
                previousAgreement = PrefetchState.current!!
            } else {
                previousAgreement = null
            }

            val checkPrefetch = forceRefresh

            // A forced refresh drops the cached record and its timestamp, so a new record is
            // always built below.
            if (checkPrefetch) {
                MetricsLogger.logMetricEvent(
                    "prefetchForceRefreshing",
                    "Prefetch",
                    context
                )

                if (previousAgreement != null) {
                    unbindPrefetchService(context, previousAgreement.c_2 as PrefetchConnection?)
                    PrefetchState.current = null
                    PrefetchState.cachedAt = 0L
                }

            } else {
                // Without a forced refresh, the cached record is reused only when rebinding
                // reports a valid record. Otherwise it is cleared and rebuilt below.
                if (previousAgreement != null) {
                    // The old connection is unbound before rebinding so two connections are not
                    // left bound at once.
                    unbindPrefetchService(context, previousAgreement.c_2 as PrefetchConnection?)
                    val bound = bindPrefetchService(context)
                    if (bound && PrefetchState.current != null) {
                        return previousAgreement.b_2 as PrefetchAgreementInterface?
                    }
                    PrefetchState.current = null
                    PrefetchState.cachedAt = 0L
                }
            }

            d.e_2

            val connection = PrefetchConnection(context)
            // This throws PrefetchException when no correctly signed service exists. In that case
            // no new record is created.
            val resolveInfo = findPrefetchService(context)

            val intent = Intent("com.amazon.mShop.kuber.service.PREFETCH_SERVICE")

            // The new record starts with no agreement. The connection listener fills it in once
            // the service connects.
            PrefetchState.current = d()
            PrefetchState.current!!.b_2 = null
            PrefetchState.current!!.c_2 = connection
            PrefetchState.current!!.d_2 = resolveInfo
            // This timestamp starts the 24-hour validity window that bindPrefetchService checks.
            PrefetchState.cachedAt = System.currentTimeMillis()

            // The Boolean result is ignored here. A timeout or interruption throws, and a failed
            // bind clears PrefetchState.current, which the null check below reports.
            bindPrefetchService(context)

            return if (PrefetchState.current != null) {
                PrefetchState.current!!.b_2 as PrefetchAgreementInterface?
            } else {
                MetricsLogger.logMetricEvent(
                    "prefetchServiceInfoNull",
                    "Prefetch",
                    context
                )
                null
            }
        }
    }

    /**
     * Finds the service handling com.amazon.mShop.kuber.service.PREFETCH_SERVICE
     * that is signed with the Amazon app signature.
     *
     * @param context Context instance.
     * @return ResolveInfo of the matching service.
     */
    private fun findPrefetchService(context: Context): ResolveInfo {
        val intent = Intent("com.amazon.mShop.kuber.service.PREFETCH_SERVICE")
        val packageManager = context.applicationContext.packageManager
        // Flags 0 return every service declaring the prefetch action, from any package.
        val services = packageManager.queryIntentServices(intent, 0)

        // When nothing declares the action at all, this is reported as APP_NOT_UPDATED.
        if (services.isEmpty()) {
            //Amazon app is old version or does not exist
            MetricsLogger.logMetricEvent(
                "prefetchAppNotUpdated",
                "Prefetch",
                context
            )
            ResponseCode.APP_NOT_UPDATED.run {
                throw PrefetchException(this.details, this.responseCode)
            }
        }

        // Only a service whose package carries the expected signing certificate is accepted. Other
        // packages declaring the same action are ignored.
        val prefetchApplicationIsAmazonVal = findPrefecthServiceWithAPPSignature(services, context)
        if (prefetchApplicationIsAmazonVal.isAmazonPresent) {
            return services[prefetchApplicationIsAmazonVal.amazonPositionInList]
        }

        // Handlers exist but none is correctly signed. An installed shopping package leads to
        // APP_NOT_UPDATED below, and a missing one leads to APP_NOT_FOUND.
        try {
            // Checks whether the Amazon shopping app is installed at all
            context.packageManager.getPackageInfo("in.amazon.mShop.android.shopping", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // Amazon app is not installed
            MetricsLogger.logMetricEvent(
                "prefetchMShopSignatureMismatch",
                "Prefetch",
                context
            )
            throw PrefetchException(
                "Amazon app signature mismatch",
                ResponseCode.APP_NOT_FOUND.responseCode
            )
        }
        //Amazon app is old version or does not exist
        MetricsLogger.logMetricEvent(
            "prefetchAppNotUpdated",
            "Prefetch",
            context
        )
        ResponseCode.APP_NOT_UPDATED.run {
            throw PrefetchException(this.details, this.responseCode)
        }
    }

    /**
     * This signature of Amazon app will be compared with services in the list to find an Amazon service
     *
     * @param services     ArrayList of intent filters.
     * @param context Context instance.
     * @return AppValidationResponse object hold information including if Amazon app is present, its position in list.
     */
    private fun findPrefecthServiceWithAPPSignature(
        services: List<ResolveInfo>,
        context: Context
    ): AppValidationResponse {
        val total = services.size
        // The first correctly signed entry wins, and the returned index points into services.
        for (i in 0 until total) {
            try {
                val packageInfoMSHOP = context.packageManager.getPackageInfo(
                    services[i].serviceInfo.applicationInfo.packageName,
                    PackageManager.GET_SIGNATURES
                )
                if (SignatureValidator.isAmazonSignature(context, packageInfoMSHOP)) {
                    return AppValidationResponse(true, i)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A package removed between the query and this lookup is skipped.
                continue
            }
        }
        // -1 marks no match, so callers must check isAmazonPresent before indexing.
        return AppValidationResponse(false, -1)
    }

    /**
     * Unbind "Prefetch" service if previously bound.
     *
     * @param context    Context instance.
     * @param connection PrefetchConnection instance.
     */
    private fun unbindPrefetchService(context: Context, connection: ServiceConnection?) {
        if (connection != null) {
            try {
                context.unbindService(connection)
            } catch (e: IllegalArgumentException) {
                MetricsLogger.logMetricEvent(
                    "prefetchServiceUnbindException",
                    "Prefetch",
                    context
                )
            }
        }
    }

    /**
     * Bind to "Prefetch" service to fetch Prefetch information for pay API.
     *
     * @param context Context instance.
     * @return false if there is no valid cached prefetch record, true otherwise.
     */
    private fun bindPrefetchService(context: Context): Boolean {
        // 86400000 ms is 24 hours. A record cached at time t is valid while now <= t + 86,400,000,
        // and an older record counts as absent.
        if (PrefetchState.current == null ||
            (System.currentTimeMillis() > (PrefetchState.cachedAt + 86400000L))
        ) {
            return false
        }

        val resolveInfo = PrefetchState.current!!.d_2 as ResolveInfo?
        val componentName = ComponentName(
            resolveInfo!!.serviceInfo.applicationInfo.packageName,
            resolveInfo.serviceInfo.name
        )
        val intent = Intent("com.amazon.mShop.kuber.service.PREFETCH_SERVICE")
        // The explicit component pins the bind to the service chosen by findPrefetchService, so
        // other apps declaring the same action are not bound.
        intent.component = componentName
        val connection = PrefetchConnection(context)

        // The count of 1 is released once, when the listener handles a successful
        // onServiceConnected.
        val serviceConnectedCount = CountDownLatch(1)
        // Always set the listener when we create a new connection
        connection.listener = h(
            context, PrefetchState.current!!, connection, serviceConnectedCount,
            4
        )
        val serviceBound = context.bindService(
            intent,
            connection,
            Context.BIND_AUTO_CREATE or Context.BIND_NOT_FOREGROUND or Context.BIND_IMPORTANT
        )
        if (serviceBound) {
            // On background thread - Wait until onServiceConnected call before continuing
            try {
                // This waits at most 3 seconds. A false result means the connected callback did
                // not arrive in time.
                val connectionSucceeded =
                    serviceConnectedCount.await(3L, TimeUnit.SECONDS)
                if (!connectionSucceeded) {
                    // A timed-out record is cleared so the next call starts from scratch.
                    unbindPrefetchService(context, connection)
                    PrefetchState.current = null
                    PrefetchState.cachedAt = 0L
                    MetricsLogger.logMetricEvent(
                        "prefetchConnectTimeout",
                        "Prefetch",
                        context
                    )
                    throw Exception("Connection timeout occurred, retry")
                }
            } catch (iX: InterruptedException) {
                unbindPrefetchService(context, connection)
                PrefetchState.current = null
                PrefetchState.cachedAt = 0L
                MetricsLogger.logMetricEvent(
                    "prefetchConnectInterrupted",
                    "Prefetch",
                    context
                )
                throw java.lang.InterruptedException("Thread interrupted while making connection, Ex=> $iX")
            }
        } else {
            MetricsLogger.logMetricEvent(
                "prefetchUnableToBind",
                "Prefetch",
                context
            )
            // A failed bind clears the record but still returns true, because a valid record
            // existed when the call began.
            PrefetchState.current = null
            PrefetchState.cachedAt = 0L
        }
        // true means a valid cached record existed and a bind was attempted, not that the service
        // connected.
        return true
    }

    /**
     * Unbind "Prefetch" service and reset its cached agreement and connection
     *
     * @param context Context instance.
     */
    fun releasePrefetch(context: Context?) {
        stateLock.withLock {
            // This only acts when a connection is recorded. The record and its timestamp stay, so
            // a later prefetch within 24 hours can rebind to the stored service.
            if ((PrefetchState.current?.c_2 as PrefetchConnection?) != null) {
                // context must be non-null whenever a connection is recorded, because the !!
                // throws on null.
                unbindPrefetchService(context!!, PrefetchState.current!!.c_2 as PrefetchConnection?)
                PrefetchState.current!!.b_2 = null
                PrefetchState.current!!.c_2 = null
            }
        }
    }

    private val stateLock = ReentrantLock()

    /**
     * current is null before the first prefetch and after any clearing. cachedAt is reset to 0
     * whenever current is cleared.
     */
    private object PrefetchState {
        var current: d? = null

        var cachedAt = 0L
    }
}
