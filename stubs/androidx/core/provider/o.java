// Stand-in for a minified task (`o`, built with a kind) that hands a measurement upload status
// update to the measurement service. No such service runs here, so the task logs the update on
// this device (android.util.Log) and sends nothing.
package androidx.core.provider;

import android.util.Log;

public final class o implements Runnable {
    private final Object service;
    private final Object info;
    private final Object update;
    private final int kind;

    public o(Object service, Object info, Object update, int kind, boolean unused) {
        this.service = service;
        this.info = info;
        this.update = update;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.i("FA", "status update " + update + " for " + info + " (" + kind + ")");
    }
}
