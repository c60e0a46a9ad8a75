/*
 * Defers a call whose single argument is held in owner: kind 0 inflates through InflateView, kind
 * 1 passes owner as a String message to SdkTracker, and any other kind runs pending
 * SmsConsentHandler work.
 */
package in.dortarix.hypersdk.core;

public final class InflateViewTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final Object owner;

    public InflateViewTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : InflateView.runInflateTask((InflateView) this.owner); return;
            case 1  : SdkTracker.handleStaticMessage((String) this.owner); return;
            default : SmsConsentHandler.runPending((SmsConsentHandler) this.owner); return;
        }
    }
}
