// Stand-in for a minified background-state listener (`T`, built with its owner and a kind): it keeps
// whether the app went to the background.
package com.google.android.gms.common.api.internal;

public final class T implements BackgroundDetector.BackgroundStateChangeListener {
    public final Object owner;
    public final int kind;
    public boolean inBackground;

    public T(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onBackgroundStateChanged(boolean background) {
        inBackground = background;
    }
}
