// Stand-in for play-core's single-instance provider wrapper under its minified name (`b`): a(provider)
// gives a provider whose value is made once.
package com.google.android.play.core.appupdate.internal;

public final class b implements c {
    private final c provider;
    private Object value;
    private boolean made;

    private b(c provider) {
        this.provider = provider;
    }

    public static Object a(Object provider) {
        return provider instanceof c && !(provider instanceof b) ? new b((c) provider) : provider;
    }

    @Override
    public synchronized Object zza() {
        if (!made) {
            value = provider.zza();
            made = true;
        }
        return value;
    }
}
