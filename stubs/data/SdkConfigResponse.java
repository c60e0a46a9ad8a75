// Stand-in for the UPI payment SDK's top-level packages (not served): the SDK configuration answer ("code", "data").
package data;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigResponse extends JSONObject {
    public SdkConfigResponse(String json) throws JSONException {
        super(json);
    }
}
