// Stand-in for Play services' lifecycle delegate under its minified name (`c`).
package com.google.android.gms.dynamic;

public interface c {
}
