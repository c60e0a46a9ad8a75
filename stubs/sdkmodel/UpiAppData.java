// Stand-in for the UPI payment SDK's top-level packages (not served): one installed UPI app.
package sdkmodel;

import java.util.HashMap;
import java.util.Map;

import core.ObjectFactory;

public class UpiAppData {
    public final ObjectFactory objectFactory;
    private final String packageName;
    private final Map<String, Object> values = new HashMap<>();

    public UpiAppData(ObjectFactory objectFactory, String packageName, String appName) {
        this.objectFactory = objectFactory;
        this.packageName = packageName;
        values.put("appName", appName);
    }

    public String getPackageName() {
        return packageName;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
