// Stand-in for Crashlytics' file store under its minified name (`c`): c its folder.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class c {
    public final File c;

    public c(File folder) {
        c = folder;
    }
}
