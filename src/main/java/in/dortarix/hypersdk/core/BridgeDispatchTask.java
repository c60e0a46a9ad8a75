/*
 * Defers an array call or a JSON result on AndroidInterface, or the applying of a Drawable through
 * JBridge, by storing the arguments and dispatching on kind in run(). Each of the three
 * constructors fixes kind to the branch whose casts match what it stored.
 */
package in.dortarix.hypersdk.core;

import android.graphics.drawable.Drawable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BridgeDispatchTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final Object owner;
    public final Object name;
    public final int count;
    public final Object payload;

    public BridgeDispatchTask(AndroidInterface bridge, String name, int count, JSONArray args) {
        this.kind = 0;
        this.owner = bridge;
        this.name = name;
        this.count = count;
        this.payload = args;
    }

    /**
     * Here count carries the response id rather than a count.
     */
    public BridgeDispatchTask(AndroidInterface owner, String name, JSONObject response, int id) {
        this.kind = 1;
        this.owner = owner;
        this.name = name;
        this.payload = response;
        this.count = id;
    }

    /**
     * The Drawable is kept in name and the tracker in payload; the default branch casts them back
     * from those fields.
     */
    public BridgeDispatchTask(JBridge bridge, int id, Drawable image, SdkTracker tracker) {
        this.kind = 2;
        this.owner = bridge;
        this.count = id;
        this.name = image;
        this.payload = tracker;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : AndroidInterface.runArrayCall((AndroidInterface) this.owner, (String) this.name, this.count, (JSONArray) this.payload); return;
            case 1  : AndroidInterface.runJsonResult((AndroidInterface) this.owner, (String) this.name, (JSONObject) this.payload, this.count); return;
            default : JBridge.applyDrawable((JBridge) this.owner, this.count, (Drawable) this.name, (SdkTracker) this.payload); return;
        }
    }
}
