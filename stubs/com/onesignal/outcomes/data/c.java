// Stand-in for OneSignal's outcome service under its minified name (`c`): the API client and the
// outcome version it speaks (0 or 1).
package com.onesignal.outcomes.data;

public class c {
    public final Object apiClient;
    public final int version;

    public c(Object apiClient, int version) {
        this.apiClient = apiClient;
        this.version = version;
    }
}
