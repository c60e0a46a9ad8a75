// Stand-in for a minified thread factory (`n`, built with a kind): background daemon threads.
package androidx.core.provider;

import java.util.concurrent.ThreadFactory;

public final class n implements ThreadFactory {
    private final int kind;

    public n(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "background-" + kind);
        thread.setDaemon(true);
        return thread;
    }
}
