package androidx.media3.ui

import androidx.work.impl.constraints.trackers.ConnectivityCallback
import com.bumptech.glide.manager.ConnectivityMonitor

/**
 * The Runnable that the shared network callback ConnectivityCallback posts to the UI thread in its kind 1, built as
 * ConnectivityChangeRunnable(kind, callback, connected). It tells that callback's owner, a Glide connectivity listener,
 * whether a network is up.
 */
class ConnectivityChangeRunnable(val kind: Int, private val callback: ConnectivityCallback, private val connected: Boolean) : Runnable {
    override fun run() {
        (callback.b as ConnectivityMonitor.ConnectivityListener).onConnectivityChanged(connected)
    }
}
