// Stand-in for Google Analytics' configuration flags under their minified name (`C`): a the list of
// all flags; k0 the session timeout in milliseconds; u the HTTP status codes after which an upload
// backs off. Each flag's a(appId) gives its value; no remote configuration is fetched here.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public final class C {
    public static final List<Flag> a = new ArrayList<>();
    public static final Flag k0 = flag(1800000L);
    public static final Flag u = flag("429,503");

    private C() {
    }

    private static Flag flag(Object defaultValue) {
        Flag flag = new Flag(defaultValue);
        a.add(flag);
        return flag;
    }

    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object a(Object appId) {
            return defaultValue;
        }
    }
}
