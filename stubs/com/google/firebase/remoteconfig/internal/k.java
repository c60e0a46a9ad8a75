// Stand-in for firebase-config's internal fetch handler (not served): e(minimumFetchIntervalSeconds) fetches
// the config. The Remote Config server is not rebuilt, so the fetch fails as unavailable.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

public class k {
    public Task<Void> e(long minimumFetchIntervalSeconds) {
        return Tasks.forException(new FirebaseApiNotAvailableException("Remote Config is not available"));
    }
}
