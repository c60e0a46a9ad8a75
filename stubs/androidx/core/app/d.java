// Stand-in for core's minified recreate tasks (`d`, built with a kind): kind 0 hands the token to
// the lifecycle watcher; kind 1 takes the watcher off the application again.
package androidx.core.app;

import android.app.Application;

public final class d implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public d(int kind, Object callbacks, Object token) {
        this.kind = kind;
        this.first = callbacks;
        this.second = token;
    }

    public d(int kind, Object application, Object callbacks, boolean unused) {
        this(kind, application, callbacks);
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((e) first).a = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
        }
    }
}
