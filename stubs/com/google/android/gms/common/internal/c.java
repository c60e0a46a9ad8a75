// Stand-in for a Play services failed-connection callback under its minified name (`c`): h(result).
package com.google.android.gms.common.internal;

public interface c {
    void h(com.google.android.gms.common.a result);
}
