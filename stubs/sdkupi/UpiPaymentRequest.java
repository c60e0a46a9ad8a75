// Stand-in for the UPI payment SDK's top-level packages (not served): one UPI payment being started (billing is not rebuilt; the app's server decides the payment state,
// and answers unpaid).
package sdkupi;

import android.app.Activity;
import android.app.Dialog;

import analytics.EventTracker;

import org.json.JSONObject;

public class UpiPaymentRequest {
    public final EventTracker tracker;
    public final JSONObject response;
    public final Dialog dialog;
    public final Activity activity;

    public UpiPaymentRequest(EventTracker tracker, JSONObject response, Dialog dialog, Activity activity) {
        this.tracker = tracker;
        this.response = response;
        this.dialog = dialog;
        this.activity = activity;
    }
}
