// Stand-in for the UPI payment SDK's top-level packages (not served): the SDK-wide registry of services.
package core;

public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private final ObjectFactory factory = new ObjectFactory();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Object get(Class<?> type) {
        return factory.getInstance(type);
    }

    public ObjectFactory getObjectFactory() {
        return factory;
    }
}
