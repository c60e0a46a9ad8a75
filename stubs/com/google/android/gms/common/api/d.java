// Stand-in for a Play services API client under its minified name (`d`): disconnect().
package com.google.android.gms.common.api;

public interface d {
    void disconnect();
}
