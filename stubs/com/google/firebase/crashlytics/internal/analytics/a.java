// Stand-in for Crashlytics' analytics event logger under its minified name (`a`): i(params) logs an
// event.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface a {
    void i(Bundle params);
}
