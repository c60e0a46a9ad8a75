package androidx.media3.ui

import androidx.work.impl.constraints.trackers.e
import com.bumptech.glide.manager.ConnectivityMonitor

/**
 * The Runnable that the shared network callback e posts to the UI thread in its kind 1, built as
 * b(kind, callback, connected). It tells that callback's owner, a Glide connectivity listener,
 * whether a network is up.
 */
class b(val kind: Int, private val callback: e, private val connected: Boolean) : Runnable {
    override fun run() {
        (callback.b as ConnectivityMonitor.ConnectivityListener).onConnectivityChanged(connected)
    }
}
