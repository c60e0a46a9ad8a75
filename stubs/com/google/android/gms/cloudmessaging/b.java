// Stand-in for the cloud-messaging request tracker under its minified name (`b`; the served
// play-services-cloud-messaging keeps it under another name): a maps each pending request id to
// its task, and is also the lock that guards it.
package com.google.android.gms.cloudmessaging;

import java.util.HashMap;
import java.util.Map;

public final class b {
    public final Map<String, Object> a = new HashMap<>();
}
