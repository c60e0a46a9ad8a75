// Stand-in for the DortaRix hyper SDK (payment gateway, not served): its service session. The gateway is
// not rebuilt, so the session only keeps the activity and container it is given.
package in.dortarix.hypersdk.core;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

public class DortarixServices {
    FragmentActivity activity;
    ViewGroup container;

    void terminate() {
        activity = null;
        container = null;
    }

    static void attachActivity(DortarixServices services, FragmentActivity activity) {
        services.activity = activity;
    }

    static void attachContainer(DortarixServices services, FragmentActivity activity, ViewGroup container) {
        services.activity = activity;
        services.container = container;
    }

    static void runServiceTask(DortarixServices services) {
    }

    static void runServiceCleanup(DortarixServices services) {
        services.terminate();
    }

    static void handleConfig(DortarixServices services, JSONObject config, SdkTracker tracker) {
    }
}
