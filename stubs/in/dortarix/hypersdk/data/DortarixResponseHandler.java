// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the handle the SDK passes with an event.
package in.dortarix.hypersdk.data;

import org.json.JSONObject;

public interface DortarixResponseHandler {
    void onResponse(JSONObject response);
}
