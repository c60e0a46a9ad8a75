// Stand-in for a bottom-sheet style settle task under its minified name (`w`): e the behaviour, b the
// target state, c whether it is posted; b(state) settles again at a state.
package com.google.android.gms.common.api.internal;

public class w {
    public Object e;
    public int b;
    public boolean c;
    public int settledAt = -1;

    public w(Object behavior, int state) {
        e = behavior;
        b = state;
    }

    public void b(int state) {
        b = state;
        settledAt = state;
    }
}
