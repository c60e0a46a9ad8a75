// Stand-in for the UPI payment SDK's top-level packages (not served): one shared instance per class.
package core;

import java.util.HashMap;
import java.util.Map;

public class ObjectFactory {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public synchronized Object getInstance(Class<?> type) {
        Object o = instances.get(type);
        if (o == null) {
            try {
                o = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            instances.put(type, o);
        }
        return o;
    }

    public synchronized void put(Class<?> type, Object instance) {
        instances.put(type, instance);
    }
}
