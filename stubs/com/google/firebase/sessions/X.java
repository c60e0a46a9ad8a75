// Stand-in for the sessions SDK's settings source under its minified name (`X`), built on the app context.
package com.google.firebase.sessions;

import android.content.Context;

public class X {
    public final Context context;

    public X(Context context) {
        this.context = context;
    }
}
