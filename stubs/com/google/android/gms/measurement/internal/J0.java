// Stand-in for a minified two-part holder (`J0`): c the object it works for (a token refresher in
// the merged Firebase code), b its name.
package com.google.android.gms.measurement.internal;

public class J0 {
    public Object b;
    public Object c;

    public J0() {
    }

    public J0(Object owner, Object name) {
        c = owner;
        b = name;
    }
}
