// Stand-in for a queued lifecycle step of Play services' deferred helper (minified `j`): b() runs it.
package com.google.android.gms.dynamic;

public interface j {
    void b();
}
