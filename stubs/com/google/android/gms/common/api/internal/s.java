// Stand-in for a Play services remote call under its minified name (`s`): accept(client, completion).
package com.google.android.gms.common.api.internal;

public interface s {
    void accept(Object client, Object completionSource);
}
