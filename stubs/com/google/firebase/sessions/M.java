// Stand-in for the sessions SDK's application-info maker under its minified name (`M`): a(app) the
// app's package name.
package com.google.firebase.sessions;

public final class M {
    private M() {
    }

    public static String a(com.google.firebase.i app) {
        return app.a_2.getPackageName();
    }
}
