// Stand-in for core's package-private activity recreator (minified `f`): the main-thread handler (g)
// and the hidden ActivityThread members that an activity restart below API 28 goes through, looked
// up once; each is null where the platform has none.
package androidx.core.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class f {
    public static final Handler g = new Handler(Looper.getMainLooper());
    /** Activity.mMainThread. */
    public static final Field b = field("mMainThread");
    /** Activity.mToken. */
    public static final Field c = field("mToken");
    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method d = method("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method e = method("performStopActivity", android.os.IBinder.class, boolean.class);
    /** ActivityThread.requestRelaunchActivity, with its ten arguments (API 26 and 27). */
    public static final Method f = method("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class,
            java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
            android.content.res.Configuration.class, boolean.class, boolean.class);

    private f() {
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
