// Minified (R8) name of Maps' OnCameraIdleListener: told when the camera has stopped moving (set with c.k).
package com.google.android.gms.maps;

public interface b {
    void b();
}
