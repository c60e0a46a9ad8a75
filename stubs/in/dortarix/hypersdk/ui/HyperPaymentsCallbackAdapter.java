// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the app's listener for the SDK's events.
package in.dortarix.hypersdk.ui;

import in.dortarix.hypersdk.data.DortarixResponseHandler;

import org.json.JSONObject;

public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject event, DortarixResponseHandler handler);
}
