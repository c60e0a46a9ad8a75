/*
 * Defers one of eleven single-argument calls on several SDK classes, keeping the target and its
 * argument as Objects and casting them in run(). The caller must pair kind with matching owner and
 * arg types, since a mismatched object throws ClassCastException when the task runs rather than
 * when it is built.
 */
package in.dortarix.hypersdk.core;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final Object owner;
    public final Object arg;

    public DispatchTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run()

    {
        // Kinds 0 to 9 are listed explicitly; any other value, for example 10 or 42, starts the
        // SmsConsentHandler with a Context.
        switch (this.kind) {
            case 0  : AndroidInterface.runSingleCall((AndroidInterface) this.owner, (String) this.arg); return;
            case 1  : DynamicUI.runScriptTask((DynamicUI) this.owner, (String) this.arg); return;
            case 2  : SmsReceiver.handleConsent((SmsReceiver) this.owner, (SmsConsentHandler) this.arg); return;
            case 3  : DuiInterface.runWithActivity((DuiInterface) this.owner, (Activity) this.arg); return;
            case 4  : DuiInterface.runStringTask((DuiInterface) this.owner, (String) this.arg); return;
            case 5  : DortarixServices.attachActivity((DortarixServices) this.owner, (FragmentActivity) this.arg); return;
            case 6  : Renderer.renderArgs((Renderer) this.owner, (String[]) this.arg); return;
            case 7  : Renderer.renderText((Renderer) this.owner, (String) this.arg); return;
            // Cases 8 and 9 take the argument first and the tracker second, the reverse of the
            // stored order.
            case 8  : SdkTracker.handleMessage((String) this.arg, (SdkTracker) this.owner); return;
            case 9  : SdkTracker.handleJson((JSONObject) this.arg, (SdkTracker) this.owner); return;
            default : SmsConsentHandler.startWithContext((SmsConsentHandler) this.owner, (Context) this.arg); return;
        }
    }
}
