// Stand-in for work's storage not low constraint tracker under its minified name (`g`), built from the
// application context and the task executor that it reports on.
package androidx.work.impl.constraints.trackers;

import android.content.Context;

public class g {
    public final Context context;
    public final Object taskExecutor;

    public g(Context context, Object taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
