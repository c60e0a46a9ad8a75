// Stand-in for the DortaRix hyper SDK (payment gateway, not served): tags logs with the current session.
package in.dortarix.hypersdk.analytics;

import org.json.JSONObject;

public final class LogSessioniser {
    private static JSONObject session = new JSONObject();

    private LogSessioniser() {
    }

    /** sets the session properties */
    public static synchronized void d(JSONObject properties) {
        session = properties;
    }
}
