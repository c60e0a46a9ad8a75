// Stand-in for Google Analytics' measurement hub under its minified name (`k0`; the served
// measurement SDK keeps it obfuscated under other names): a the context, d its configuration
// (d() whether measurement is off), e its stored state, f its logger, i and m its services, w its
// deep-link helper, F its event logger, D its clock. h(x) and j(x) check that a part is there. Nothing is sent
// anywhere: events and log lines stay on this device (the log goes to android.util.Log).
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class k0 {
    public final Context a;
    public final Config d = new Config();
    public final Storage e = new Storage();
    public final Logger f = new Logger();
    public final Service i = new Service();
    public final Helper w;
    public final Events F = new Events();
    public final com.google.android.gms.common.util.Clock D = com.google.android.gms.common.util.DefaultClock.getInstance();
    public boolean disabled;

    public k0(Context context) {
        a = context;
        w = new Helper(this);
    }

    public boolean d() {
        return disabled;
    }

    public Service m() {
        return i;
    }

    public static void h(Object part) {
        if (part == null) throw new IllegalStateException("Component not created");
    }

    public static void j(Object part) {
        h(part);
    }

    /** Flag values of the configuration, read as numbers. */
    public static final class Config {
        public long H(String appId, Object flag) {
            Object value = flag instanceof C.Flag ? ((C.Flag) flag).a(appId) : flag;
            return value instanceof Number ? ((Number) value).longValue() : 0L;
        }
    }

    /** The stored state: N a flag, Q a text, R a time in milliseconds. */
    public static final class Storage {
        public final BoolPref N = new BoolPref();
        public final TextPref Q = new TextPref();
        public final LongPref R = new LongPref();
    }

    public static final class BoolPref {
        public boolean value;

        public void b(boolean value) {
            this.value = value;
        }
    }

    public static final class TextPref {
        public String value;

        public void j(String value) {
            this.value = value;
        }
    }

    public static final class LongPref {
        public long value;

        public long c() {
            return value;
        }

        public void d(long value) {
            this.value = value;
        }
    }

    /** The logger and its channels: C, E and i errors, G and H information. */
    public static final class Logger {
        public final Channel C = new Channel(Log.ERROR);
        public final Channel E = new Channel(Log.ERROR);
        public final Channel i = new Channel(Log.ERROR);
        public final Channel G = new Channel(Log.INFO);
        public final Channel H = new Channel(Log.INFO);

        public String K() {
            return "FA";
        }
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "FA", message);
        }

        public void b(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void c(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }

        public void d(String message, Object first, Object second, Object third) {
            Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
        }
    }

    /**
     * A background service of the hub; A() checks that it runs on its own thread and B() that it
     * is set up, Q(withConfig) gives the app info that updates are sent for (none is kept here),
     * and O(task) runs a task on the service (at once: there is no service thread here).
     */
    public static final class Service {
        public void A() {
        }

        public void B() {
        }

        public Object Q(boolean withConfig) {
            return null;
        }

        public void O(Runnable task) {
            task.run();
        }
    }

    /** The deep-link helper; b_2 is the hub it belongs to. */
    public static final class Helper {
        public final Object b_2;

        Helper(Object hub) {
            b_2 = hub;
        }
    }

    /** Logged events, kept in order: origin, name, parameters. */
    public static final class Events {
        public final java.util.List<Object[]> logged = new java.util.ArrayList<>();

        public void H(String origin, String name, Bundle params) {
            logged.add(new Object[] {origin, name, params});
        }
    }
}
