/*
 * Receives the binding callbacks for the prefetch service and hands the resulting agreement
 * interface to whoever is waiting for it. A binder is accepted only when its interface descriptor
 * contains the agreement interface's class name. An accepted binder is wrapped and kept in
 * agreement. When a listener is set, the interface and a connection are also stored in the
 * listener's objects, and the listener's CountDownLatch is then released so the thread waiting on
 * it can continue.
 */
package com.amazon.android.apay.upi.service

import PrefetchAgreement.PrefetchAgreementInterface
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.work.impl.constraints.trackers.h
import com.amazon.android.apay.upi.utils.MetricsLogger
import com.facebook.internal.d
import java.util.concurrent.CountDownLatch

internal class PrefetchConnection(private val appContext: Context) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {

        // Binding to Prefetch Service failed
        if (service == null) {
            MetricsLogger.logMetricEvent(
                "prefetchNullServiceReturned",
                "Prefetch",
                appContext
            )

        } else {
            // The descriptor check uses contains, not equality, so a descriptor with extra text
            // around the class name still passes.
            if (service.interfaceDescriptor.contains(PrefetchAgreementInterface::class.java.name)) {
                agreement = PrefetchAgreementInterface.Stub.asInterface(service)
                listener?.let {
                    val serviceInterface = agreement as PrefetchAgreementInterface
                    MetricsLogger.logMetricEvent(
                        "prefetchServiceConnected",
                        "Prefetch",
                        it.b as Context
                    )

                    (it.c_2 as d).b_2 = serviceInterface
                    (it.c_2 as d).c_2 = (it.d as PrefetchConnection)

                    ((it.e) as CountDownLatch).countDown()
                    return
                }
                return
            } else {
                MetricsLogger.logMetricEvent(
                    "prefetchServiceNameIsNotSame serviceInterfaceName = " + service.interfaceDescriptor + ", prefetchAgreementInterfaceName = " + PrefetchAgreementInterface::class.java.name,
                    "Prefetch",
                    appContext
                )
            }

        }
        // This runs only for a null binder or a descriptor mismatch, because both accepted-binder
        // branches return first; the latch is never released on this path.
        listener?.a(true)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        listener?.a(false)
    }


    var agreement: PrefetchAgreementInterface? = null

    var listener: h? = null

}
