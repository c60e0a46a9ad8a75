// Stand-in for work's network state constraint tracker under its minified name (`f`), built from the
// application context and the task executor that it reports on.
package androidx.work.impl.constraints.trackers;

import android.content.Context;

public class f {
    public final Context context;
    public final Object taskExecutor;

    public f(Context context, Object taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
