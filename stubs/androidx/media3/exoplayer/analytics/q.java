// Stand-in for media3's analytics collector internals (minified `q`): F() the current event time,
// K(time, id, event) sends one event to the listeners in f, f.d() lets them all go.
package androidx.media3.exoplayer.analytics;

import java.util.ArrayList;
import java.util.List;

public class q {
    public final Listeners f = new Listeners();

    /** The time of an event: when it is made. */
    public Object F() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public void K(Object eventTime, int eventId, Object event) {
        for (Object listener : new ArrayList<>(f.listeners)) {
            if (event instanceof Event) ((Event) event).invoke(listener);
        }
    }

    public interface Event {
        void invoke(Object listener);
    }

    public static final class Listeners {
        public final List<Object> listeners = new ArrayList<>();

        public void d() {
            listeners.clear();
        }
    }
}
