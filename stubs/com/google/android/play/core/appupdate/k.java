// Minified (R8) name of play app-update's AppUpdateOptions builder: a is the update type, b the bits of the
// properties set, and a() builds the served AppUpdateOptions.
package com.google.android.play.core.appupdate;

public final class k {
    public int a;
    public byte b;

    public AppUpdateOptions a() {
        return AppUpdateOptions.newBuilder(a).setAllowAssetPackDeletion(false).build();
    }
}
