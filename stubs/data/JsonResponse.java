// Stand-in for the UPI payment SDK's top-level packages (not served): builds a JSON-backed response type from its text.
package data;

import core.ObjectFactory;

public final class JsonResponse {
    private JsonResponse() {
    }

    /** A new instance of type, made by its (String) constructor; null when the text is not JSON. */
    public static <T> T fromJsonString(String json, ObjectFactory factory, Class<T> type) {
        try {
            return type.getConstructor(String.class).newInstance(json);
        } catch (java.lang.reflect.InvocationTargetException notJson) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
