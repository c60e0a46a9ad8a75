/*
 * Defers one of four calls, two on AndroidInterface and two on SdkTracker, by parking their
 * arguments in shared fields and casting them back in run(). Each constructor fixes which types
 * sit in owner and payload.
 */
package in.dortarix.hypersdk.core;

import org.json.JSONObject;

public final class AndroidInterfaceTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final String key;
    public final String value;
    public final String extra;

    /**
     * For kind 0, host must be an AndroidInterface and source a String; for kinds outside 0 to 2,
     * host must be an SdkTracker, otherwise the cast in run() throws ClassCastException.
     */
    public AndroidInterfaceTask(Object host, String key, String value, String detail, Object source, int kind) {
        this.kind = kind;
        this.owner = host;
        this.key = key;
        this.value = value;
        this.extra = detail;
        this.payload = source;
    }

    /**
     * Fixes kind at 1, so run() hands config to runJsonCall.
     */
    public AndroidInterfaceTask(AndroidInterface host, JSONObject config, String key, String value, String id) {
        this.kind = 1;
        this.owner = host;
        this.payload = config;
        this.key = key;
        this.value = value;
        this.extra = id;
    }

    /**
     * Fixes kind at 2 and swaps roles: the error goes into owner and the context string into
     * payload, matching the casts in case 2.
     */
    public AndroidInterfaceTask(String key, String value, String id, String context, Throwable error) {
        this.kind = 2;
        this.key = key;
        this.value = value;
        this.extra = id;
        this.payload = context;
        this.owner = error;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : AndroidInterface.runStringCall((AndroidInterface) this.owner, this.key, this.value, this.extra, (String) this.payload); return;
            case 1  : AndroidInterface.runJsonCall((AndroidInterface) this.owner, (JSONObject) this.payload, this.key, this.value, this.extra); return;
            case 2  : SdkTracker.recordError(this.key, this.value, this.extra, (String) this.payload, (Throwable) this.owner); return;
            default : SdkTracker.recordValue((SdkTracker) this.owner, this.key, this.value, this.extra, this.payload); return;
        }
    }
}
