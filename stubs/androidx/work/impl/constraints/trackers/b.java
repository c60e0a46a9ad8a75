// Stand-in for work's battery not low constraint tracker under its minified name (`b`), built from the
// application context and the task executor that it reports on.
package androidx.work.impl.constraints.trackers;

import android.content.Context;

public class b {
    public final Context context;
    public final Object taskExecutor;

    public b(Context context, Object taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
