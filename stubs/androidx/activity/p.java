// Stand-in for activity's minified fully-drawn reporter (`p`): a(p) is its posted report task,
// which reports once, when no reporter is still holding it back.
package androidx.activity;

public class p {
    public final Object lock = new Object();
    public int reporters;
    public boolean reported;
    public boolean posted;
    public final Runnable report;

    public p(Runnable report) {
        this.report = report;
    }

    public static void a(p reporter) {
        synchronized (reporter.lock) {
            reporter.posted = false;
            if (reporter.reporters == 0 && !reporter.reported) {
                reporter.report.run();
                reporter.reported = true;
            }
        }
    }
}
