/*
 * Forwards ConnectivityManager network events to the owner held in b, with the handling chosen by
 * mode a. Mode 0 logs the event and passes the tracker's f() result to its c(). Mode 1 posts a
 * ConnectivityChangeRunnable to the UI thread, carrying true when a network becomes available and
 * false when it is lost. Other modes dismiss the no-internet dialog when a network appears and
 * call the component's e() when it is lost. Any event a mode does not handle goes to the base
 * NetworkCallback.
 */
package androidx.work.impl.constraints.trackers

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.bumptech.glide.util.Util
import java.util.Objects
import org.imaginativeworld.oopsnointernet.components.NoInternetObserveComponent
import org.imaginativeworld.oopsnointernet.dialogs.base.BaseNoInternetDialog

// One callback shared by several owners; a selects how b is treated
// (0: tracker f, 1: posts a runnable to the UI thread, 2: NoInternetObserveComponent).
class ConnectivityCallback(val b: Any, val a: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (a) {
            // The runnable takes the same arguments in onLost except for the flag, which alone
            // tells the receiver which change happened.
            1 -> Util.postOnUiThread(androidx.media3.ui.ConnectivityChangeRunnable(1, this, true))

            2 -> {
                val msg = "onAvailable(): $network"
                // The cast needs b to be a NoInternetObserveComponent in this mode; any other
                // object throws ClassCastException.
                val component = b as NoInternetObserveComponent
                val noInternetDialog = component.f.a_2 as BaseNoInternetDialog
                val dialogActionCallback = noInternetDialog.b
                // The dialog's action callback may be unset, and the dialog is dismissed either
                // way.
                if (dialogActionCallback != null)
                    dialogActionCallback.i()

                noInternetDialog.dismiss()
            }

            else -> {
                // Mode 0 does nothing when a network appears; only loss and capability changes
                // update its tracker.
                super.onAvailable(network)
            }
        }
    }

    override fun onLost(network: Network) {
        when (a) {
            0 -> {
                val logger = androidx.work.Logger.get()
                val tag = f.j
                logger.debug(tag, "onLost(): $network")

                val tracker = b as f
                tracker.c(tracker.f())
            }

            1 -> Util.postOnUiThread(androidx.media3.ui.ConnectivityChangeRunnable(1, this, false))

            else -> {
                val msg = "onLost(): $network"
                val component = b as NoInternetObserveComponent
                component.e()
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (a) {
            0 -> {
                val logger = androidx.work.Logger.get()
                val tag = f.j
                Objects.toString(capabilities)
                logger.debug(tag, "onCapabilitiesChanged(): " + Objects.toString(capabilities))

                val tracker = b as f
                tracker.c(tracker.f())
            }

            else -> {
                // Only mode 0 reacts to capability changes.
                super.onCapabilitiesChanged(network, capabilities)
            }
        }
    }
}
