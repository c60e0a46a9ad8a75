// Stand-in for oopsnointernet (not served): watches the device's connectivity for one screen while it lives,
// shows the dialog while offline and dismisses it, telling the callbacks, when a network is back.
package org.imaginativeworld.oopsnointernet.components;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;
import org.imaginativeworld.oopsnointernet.dialogs.base.BaseNoInternetDialog;

public class NoInternetObserveComponent implements DefaultLifecycleObserver {
    /** Holds the dialog (a_2). */
    public static final class Holder {
        public Object a_2;
    }

    public final Holder f = new Holder();
    private final Context context;
    private final ConnectionCallback connectionCallback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            main.post(NoInternetObserveComponent.this::d);
        }

        @Override
        public void onLost(Network network) {
            main.post(NoInternetObserveComponent.this::e);
        }
    };

    public NoInternetObserveComponent(Context context, Lifecycle lifecycle, BaseNoInternetDialog dialog,
                                      ConnectionCallback connectionCallback) {
        this.context = context;
        this.connectionCallback = connectionCallback;
        f.a_2 = dialog;
        lifecycle.addObserver(this);
    }

    /** True when the active network reaches the internet. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * This stub registers only a default-network callback and does not listen for airplane-mode
     * switches, unlike the library, which also reacts to airplane mode.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) cm.registerDefaultNetworkCallback(callback);
        if (isConnected(context)) d(); else e();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                cm.unregisterNetworkCallback(callback);
            } catch (IllegalArgumentException notRegistered) {
                // already unregistered
            }
        }
        BaseNoInternetDialog dialog = (BaseNoInternetDialog) f.a_2;
        if (dialog.isShowing()) dialog.dismiss();
    }

    /** Connection is back: dismiss the dialog and tell the callbacks. */
    public void d() {
        if (!isConnected(context)) return;
        BaseNoInternetDialog dialog = (BaseNoInternetDialog) f.a_2;
        boolean wasShowing = dialog.isShowing();
        if (wasShowing) dialog.dismiss();
        if (connectionCallback != null) connectionCallback.hasActiveConnection(true);
        if (wasShowing && dialog.b != null) dialog.b.i();
    }

    /** A network was lost: show the dialog when no other network is up. */
    public void e() {
        if (isConnected(context)) return;
        BaseNoInternetDialog dialog = (BaseNoInternetDialog) f.a_2;
        if (connectionCallback != null) connectionCallback.hasActiveConnection(false);
        if (!dialog.isShowing()) dialog.show();
    }
}
