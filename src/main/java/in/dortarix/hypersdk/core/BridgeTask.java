/*
 * Defers a text call on JBridge: run() passes the stored text to runTextTask when kind is 0 and to
 * runTextCallback for any other kind.
 */
package in.dortarix.hypersdk.core;

public final class BridgeTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final JBridge bridge;
    public final String text;

    public BridgeTask(JBridge bridge, String text, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.text = text;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : JBridge.runTextTask(this.bridge, this.text); return;
            default : JBridge.runTextCallback(this.bridge, this.text); return;
        }
    }
}
