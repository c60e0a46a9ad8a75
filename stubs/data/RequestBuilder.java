// Stand-in for the UPI payment SDK's top-level packages (not served): a queued SDK event request, read back from its JSON.
package data;

import core.ObjectFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    public final JSONObject body;

    public RequestBuilder(JSONObject body) {
        this.body = body;
    }

    public static RequestBuilder fromJson(ObjectFactory factory, String json) throws JSONException {
        return new RequestBuilder(new JSONObject(json));
    }
}
