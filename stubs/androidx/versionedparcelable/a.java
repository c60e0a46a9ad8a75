// Minified (R8) name of a class of library helpers that R8 merged: w(context) is firebase-messaging's own
// preferences (the store that its proxy-notification setting lives in). Hands on to the served library.
package androidx.versionedparcelable;

import android.content.Context;
import android.content.SharedPreferences;

public final class a {
    private a() {
    }

    public static SharedPreferences w(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
