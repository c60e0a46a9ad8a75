// Minified (R8) name of Maps' GroundOverlay, around the served overlay: a is its delegate, whose zzq(width)
// sets the overlay's width (the height follows the image).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class f {
    public final Delegate a;

    public f(GroundOverlay overlay) {
        a = new Delegate(overlay);
    }

    public static final class Delegate {
        private final GroundOverlay overlay;

        Delegate(GroundOverlay overlay) {
            this.overlay = overlay;
        }

        public void zzq(float width) throws RemoteException {
            overlay.setDimensions(width);
        }
    }
}
