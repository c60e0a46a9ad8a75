// Stand-in for work's network state constraint tracker under its minified name (`f`), built from the
// application context and the task executor that it reports on. j is its log tag, f() reads the
// active network's state and c(state) keeps the state that the tracker's network callback reports.
package androidx.work.impl.constraints.trackers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.work.impl.constraints.NetworkState;

public class f {
    public static final String j = "NetworkStateTracker";

    public final Context context;
    public final Object taskExecutor;
    public Object state;

    public f(Context context, Object taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }

    public void c(Object state) {
        this.state = state;
    }

    public NetworkState f() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        boolean connected = info != null && info.isConnected();
        boolean validated = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        boolean notRoaming = info != null && !info.isRoaming();
        return new NetworkState(connected, validated, cm.isActiveNetworkMetered(), notRoaming);
    }
}
