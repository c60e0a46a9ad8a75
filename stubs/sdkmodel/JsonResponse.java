// Stand-in for the UPI payment SDK's top-level packages (not served): reads one value of a JSON answer.
package sdkmodel;

import org.json.JSONObject;

public final class JsonResponse {
    private JsonResponse() {
    }

    /** The value under key, or null when the object or the key is missing. */
    public static Object get(JSONObject object, String key) {
        return object == null ? null : object.opt(key);
    }
}
