// Stand-in for play-core's internal provider under its minified name (`c`): zza() the value.
package com.google.android.play.core.appupdate.internal;

public interface c {
    Object zza();
}
