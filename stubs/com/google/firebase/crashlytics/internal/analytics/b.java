// Stand-in for Crashlytics' analytics event receiver under its minified name (`b`): j(name, params).
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface b {
    void j(String name, Bundle params);
}
