// Stand-in for core's package-private lifecycle watcher of an activity being recreated (minified
// `e`): a is the token being recreated, set once the restart is posted; b records whether the old
// activity has been destroyed.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class e implements Application.ActivityLifecycleCallbacks {
    public Object a;
    public boolean b;
    private Activity activity;

    public e(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityCreated(Activity a, Bundle s) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle s) {}

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            activity = null;
            b = true;
        }
    }
}
