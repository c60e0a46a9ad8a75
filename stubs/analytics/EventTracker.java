// Stand-in for the UPI payment SDK's top-level packages (not served): records the SDK's events in memory (the SDK's analytics server is not rebuilt).
package analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.ObjectFactory;
import core.ServiceLocator;

public class EventTracker {
    /** One event: its name and values. */
    public static class Event {
        public final String name;
        public final Map<String, Object> values = new LinkedHashMap<>();

        public Event(String name) {
            this.name = name;
        }

        /** value first, then key */
        public Event put(Object value, String key) {
            values.put(key, value);
            return this;
        }
    }

    public final ObjectFactory objectFactory = ServiceLocator.getInstance().getObjectFactory();
    private final List<Object> events = new ArrayList<>();

    public ObjectFactory getObjectFactory() {
        return objectFactory;
    }

    public Event createEvent(String name) {
        return new Event(name);
    }

    public synchronized void track(Event event) {
        events.add(event);
    }

    public void trackEvent(Event event) {
        track(event);
    }

    public synchronized void addEvent(Object event) {
        events.add(event);
    }

    public synchronized List<Object> getEvents() {
        return new ArrayList<>(events);
    }
}
