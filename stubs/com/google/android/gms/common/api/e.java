// Stand-in for a Play services API descriptor under its minified name (`e`): its name.
package com.google.android.gms.common.api;

public class e {
    public final String name;

    public e(String name) {
        this.name = name;
    }
}
