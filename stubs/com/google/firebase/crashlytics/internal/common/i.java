// Stand-in for Crashlytics' internal core under its minified name (`i`), which the served artifact
// does not carry: e_2, the controller it drives.
package com.google.firebase.crashlytics.internal.common;

public class i {
    public final k e_2 = new k();
}
