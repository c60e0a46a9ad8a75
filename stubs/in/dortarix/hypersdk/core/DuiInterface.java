// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the dynamic-UI engine's native
// side, which is not rebuilt; its calls are dropped.
package in.dortarix.hypersdk.core;

import android.app.Activity;

import in.dortarix.hypersdk.safe.DortarixWebView;

public class DuiInterface {
    static void runWithActivity(DuiInterface dui, Activity activity) {
    }

    static void runStringTask(DuiInterface dui, String arg) {
    }

    static void runTrackedCall(DuiInterface dui, String key, String callId, SdkTracker tracker) {
    }

    static void runIndexedTask(DuiInterface dui, int index, String name) {
    }

    static void loadIntoWebView(String name, DortarixWebView view, String value) {
    }

    static void attachWebView(DuiInterface dui, String name, DortarixWebView view) {
    }

    static void runTrackedTask(DuiInterface dui, String name, SdkTracker tracker) {
    }
}
