// Stand-in for the DortaRix hyper SDK (payment gateway, not served): its log upload queue. The SDK's log
// server is not rebuilt, so logs are kept in memory and dropped on flush.
package in.dortarix.hypersdk.analytics;

import java.util.ArrayList;
import java.util.List;

public final class LogPusher {
    private static final List<Object> PENDING = new ArrayList<>();

    private LogPusher() {
    }

    /** adds one log line */
    public static synchronized void g(String line) {
        PENDING.add(line);
    }

    /** adds a batch */
    public static synchronized void a(ArrayList<?> batch) {
        PENDING.addAll(batch);
    }

    /** flushes the given logs: there is no log server, so they are dropped */
    public static synchronized void d(Iterable<?> logs) {
        for (Object log : logs) PENDING.remove(log);
    }
}
