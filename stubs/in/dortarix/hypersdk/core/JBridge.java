// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the bridge that the payment page
// calls. The payment page is not rebuilt, so its calls are dropped.
package in.dortarix.hypersdk.core;

import android.graphics.drawable.Drawable;

public class JBridge {
    static void applyDrawable(JBridge bridge, int id, Drawable image, SdkTracker tracker) {
    }

    static void runTextTask(JBridge bridge, String text) {
    }

    static void runTextCallback(JBridge bridge, String text) {
    }

    static void runBridgeCall(JBridge bridge, String key, String callId, String payload) {
    }
}
