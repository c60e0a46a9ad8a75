// Stand-in for Crashlytics' metadata writer under its minified name (`o`): a its store, c the session
// the keys belong to.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.HashMap;
import java.util.Map;

public class o {
    public final Store a = new Store();
    public final String c;

    public o(String sessionId) {
        c = sessionId;
    }

    /** Keeps each session's keys; h(session, keys, internal) writes them. */
    public static final class Store {
        public final Map<Object, Map<?, ?>> written = new HashMap<>();

        public void h(Object sessionId, Map<?, ?> keys, Object internal) {
            written.put(sessionId, keys);
        }
    }
}
