// Stand-in for Material's back-gesture handler under its minified name (`b`; material 1.4.0 has
// no motion package). The app only holds it, so no member is needed.
package com.google.android.material.motion;

public interface b {
}
