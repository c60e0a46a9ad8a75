// Stand-in for Crashlytics' internal controller under its minified name (`k`), which the served
// artifact does not carry: a(controller) flushes its pending work, m sends stored reports on the
// worker's executor (e_2.a), and q completes once unsent reports are dealt with. No reports are
// stored here, so each step completes at once.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class k {
    public final Reports m = new Reports();
    public final Worker e_2 = new Worker();
    public final TaskCompletionSource<Void> q = new TaskCompletionSource<>();

    public static Task<Void> a(k controller) {
        return Tasks.forResult(null);
    }

    public static class Reports {
        public Task<Void> f(Executor executor, Object dataTransportState) {
            return Tasks.forResult(null);
        }
    }

    public static class Worker {
        public final Executor a = Executors.newSingleThreadExecutor();
    }
}
