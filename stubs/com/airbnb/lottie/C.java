// Stand-in for lottie's task internals (minified `C`): d() hands the result to the listeners.
package com.airbnb.lottie;

import java.util.ArrayList;
import java.util.List;

public class C {
    public final List<Runnable> listeners = new ArrayList<>();

    public void d() {
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }
}
