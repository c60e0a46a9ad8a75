/*
 * Forwards a Play services task's success or failure to SMS consent or SMS retriever handlers,
 * using owner as their target.
 */
package in.dortarix.hypersdk.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class SmsListener implements OnSuccessListener, OnFailureListener {
    // Selects the action performed on failure.
    public final int kind;
    public final Object owner;

    public SmsListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception exception)

    {
        // Only kind 1 treats owner as an SdkTracker for consent failure; any other kind treats it
        // as an SMSRetriever.
        switch (this.kind) {
            case 1  : SmsConsentHandler.onConsentFailure((SdkTracker) this.owner, exception); return;
            default : SMSRetriever.onStartFailure((SMSRetriever) this.owner, exception); return;
        }
    }

    @Override
    public void onSuccess(Object output)

    {
            // Success does not look at kind and always casts owner to SdkTracker and the result to
            // Void.
            SmsConsentHandler.onConsentSuccess((SdkTracker) this.owner, (Void) output);
    }
}
