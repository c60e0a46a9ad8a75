// Stand-in for media3's package-private asynchronous codec callback (minified `g`): a lock, a count
// of flushes still pending (l), a shut-down flag (m), a(): the flush ends, b(e): an error to report.
package androidx.media3.exoplayer.mediacodec;

public class g {
    public final Object a = new Object();
    public long l;
    public boolean m;
    public IllegalStateException error;

    /** The last pending flush is done: any held error is dropped. */
    public void a() {
        synchronized (a) {
            error = null;
        }
    }

    /** Keeps the error for the codec's next call. */
    public void b(IllegalStateException e) {
        synchronized (a) {
            error = e;
        }
    }
}
