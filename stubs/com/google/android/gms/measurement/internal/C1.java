// Stand-in for Google Analytics' upload manager under its minified name (`C1`): E the measurement
// hub, c the queue of batches waiting (l), b the network state (X), N whether an upload is running.
// zzaW() is its work queue, zzaV() its logger. No analytics server is reachable here, so batches
// wait in the queue; J() and K() end an upload round, r(appId) starts one for an app.
package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.Map;

public class C1 {
    public final k0 E;
    public final l c = new l();
    public final X b = new X();
    public boolean N;
    private final Queue queue = new Queue();

    public C1(k0 hub) {
        E = hub;
    }

    public Queue zzaW() {
        return queue;
    }

    public k0.Logger zzaV() {
        return E.f;
    }

    /** Checks that the manager has started. */
    public void i0() {
    }

    /** Ends an upload round; the next one waits for the next event. */
    public void J() {
        N = false;
    }

    public void K() {
        N = false;
    }

    public void r(String appId) {
        N = c.G(appId);
    }

    /** The reply to an upload of an app's configuration: logged. */
    public void x(String name, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        zzaV().H.c("Config fetched. appId, status", name, status);
    }

    /** The reply to an upload of a batch: logged. */
    public void v(boolean fromQueue, int status, Throwable error, byte[] body, String appId, List<String> rowIds) {
        zzaV().H.c("Upload answered. appId, status", appId, status);
    }

    public static void Q(Object part) {
        if (part == null) throw new IllegalStateException("Upload Component not created");
    }

    /** The manager's work queue: A() checks the calling thread, J(task) runs a task. */
    public static final class Queue {
        public void A() {
        }

        public void J(Runnable task) {
            task.run();
        }
    }
}
