// Stand-in for Play services' dynamic object wrapper under its minified name (`b`): the wrapped object.
package com.google.android.gms.dynamic;

public class b {
    public final Object a;

    public b(Object wrapped) {
        a = wrapped;
    }
}
