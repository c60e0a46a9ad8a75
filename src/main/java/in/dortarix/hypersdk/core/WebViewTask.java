/*
 * Defers one of seven calls around web views, JavaScript bridges and DortarixServices setup,
 * keeping three Object slots that run() casts according to kind. Three constructors fill the slots
 * in different orders, so the same field can hold a name, a view or a tracker depending on which
 * constructor and kind were used.
 */
package in.dortarix.hypersdk.core;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import in.dortarix.hypersdk.safe.DortarixWebView;

import org.json.JSONObject;

public final class WebViewTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final Object owner;
    public final Object name;
    public final Object payload;

    /**
     * name must be a String. input may be any Object for kind 0, a DortarixWebView for 2, an
     * SdkTracker for 3 and a String for 4.
     */
    public WebViewTask(JsInterface host, String name, Object input, int kind) {
        this.kind = kind;
        this.owner = host;
        this.name = name;
        this.payload = input;
    }

    /**
     * Puts root into name and assetFactory into payload; for kind 5, view is a DortarixServices,
     * assetFactory a FragmentActivity and root a ViewGroup, while any other kind above 5 expects a
     * JSONObject and an SdkTracker in those positions.
     */
    public WebViewTask(Object view, Object assetFactory, Object root, int kind) {
        this.kind = kind;
        this.owner = view;
        this.payload = assetFactory;
        this.name = root;
    }

    /**
     * Fixes kind 1, with the view kept in owner and the value in payload.
     */
    public WebViewTask(String name, DortarixWebView view, String value) {
        this.kind = 1;
        this.name = name;
        this.owner = view;
        this.payload = value;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : DynamicUI.deliverResult((DynamicUI) this.owner, this.payload, (String) this.name); return;
            case 1  : DuiInterface.loadIntoWebView((String) this.name, (DortarixWebView) this.owner, (String) this.payload); return;
            case 2  : DuiInterface.attachWebView((DuiInterface) this.owner, (String) this.name, (DortarixWebView) this.payload); return;
            case 3  : DuiInterface.runTrackedTask((DuiInterface) this.owner, (String) this.name, (SdkTracker) this.payload); return;
            case 4  : JsInterface.runJsCall((JsInterface) this.owner, (String) this.name, (String) this.payload); return;
            case 5  : DortarixServices.attachContainer((DortarixServices) this.owner, (FragmentActivity) this.payload, (ViewGroup) this.name); return;
            default : DortarixServices.handleConfig((DortarixServices) this.owner, (JSONObject) this.payload, (SdkTracker) this.name); return;
        }
    }
}
