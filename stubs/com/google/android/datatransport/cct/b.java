// Stand-in for the CCT transport backend under its minified name (`b`): g_2 its read timeout, a_2 its
// data encoder holder (payload the JSON encoder builder).
package com.google.android.datatransport.cct;

public class b {
    public int g_2 = 40000;
    public final Holder a_2;

    public b(Object encoderBuilder) {
        a_2 = new Holder(encoderBuilder);
    }

    public static final class Holder {
        public final Object payload;

        Holder(Object payload) {
            this.payload = payload;
        }
    }
}
