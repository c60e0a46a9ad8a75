// Stand-in for work's battery charging constraint tracker under its minified name (`a`), built from the
// application context and the task executor that it reports on.
package androidx.work.impl.constraints.trackers;

import android.content.Context;

public class a {
    public final Context context;
    public final Object taskExecutor;

    public a(Context context, Object taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
