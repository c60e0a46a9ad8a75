/*
 * Defers one of six calls on AndroidInterface, DuiInterface or JBridge, each taking a key, a call
 * id and one extra object. The first two constructors differ only in argument order and take kind
 * from the caller; the third fixes kind 2 for a JSON response. run() casts owner and payload
 * according to kind.
 */
package in.dortarix.hypersdk.core;

import android.animation.ObjectAnimator;
import android.util.Pair;

import org.json.JSONObject;

public final class InterfaceDispatchTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final String key;
    public final String value;

    /**
     * Suits kind 0, 1 or 3, where host is an AndroidInterface and input is a String, Pair or
     * ObjectAnimator respectively.
     */
    public InterfaceDispatchTask(AndroidInterface host, Object input, String key, String callId, int kind) {
        this.kind = kind;
        this.owner = host;
        this.payload = input;
        this.key = key;
        this.value = callId;
    }

    /**
     * Suits kind 4 with a DuiInterface host and SdkTracker input, or kind 5 and above with a
     * JBridge host and String input.
     */
    public InterfaceDispatchTask(Object host, String key, String callId, Object input, int kind) {
        this.kind = kind;
        this.owner = host;
        this.key = key;
        this.value = callId;
        this.payload = input;
    }

    public InterfaceDispatchTask(AndroidInterface owner, String key, JSONObject response, String id) {
        this.kind = 2;
        this.owner = owner;
        this.key = key;
        this.payload = response;
        this.value = id;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : AndroidInterface.runTripleCall((AndroidInterface) this.owner, this.key, this.value, (String) this.payload); return;
            case 1  : AndroidInterface.applyPair((AndroidInterface) this.owner, (Pair) this.payload, this.key, this.value); return;
            case 2  : AndroidInterface.runKeyedJson((AndroidInterface) this.owner, this.key, (JSONObject) this.payload, this.value); return;
            case 3  : AndroidInterface.startAnimator((AndroidInterface) this.owner, (ObjectAnimator) this.payload, this.key, this.value); return;
            case 4  : DuiInterface.runTrackedCall((DuiInterface) this.owner, this.key, this.value, (SdkTracker) this.payload); return;
            default : JBridge.runBridgeCall((JBridge) this.owner, this.key, this.value, (String) this.payload); return;
        }
    }
}
