// Minified (R8) name of androidx core's ContextCompat, as the app calls it: hands on to the served class.
package androidx.core.content;

import android.content.Context;

public final class d {
    private d() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
