// Stand-in for a minified two-part holder of the measurement SDK (`J0`): c its second part.
package com.google.android.gms.measurement.internal;

public class J0 {
    public Object b;
    public Object c;
}
