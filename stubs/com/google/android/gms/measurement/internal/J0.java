// Stand-in for a minified two-part holder (`J0`): c the object it works for (a token refresher in
// the merged Firebase code), b its name. As the refresher's task it runs a token refresh; sign-in is
// not rebuilt here and holds no user, so a run has no token to refresh.
package com.google.android.gms.measurement.internal;

public class J0 implements Runnable {
    public Object b;
    public Object c;

    public J0() {
    }

    public J0(Object owner, Object name) {
        c = owner;
        b = name;
    }

    @Override
    public void run() {
    }
}
