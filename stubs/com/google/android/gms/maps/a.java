// Minified (R8) name of the Maps camera listener that is told when the camera starts to move (set with c.l).
package com.google.android.gms.maps;

public interface a {
    void a();
}
