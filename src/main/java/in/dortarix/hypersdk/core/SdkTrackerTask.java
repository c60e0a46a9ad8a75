/*
 * Defers a record on a given SdkTracker instance, carrying label, category, message, extra and an
 * arbitrary payload. run() passes all of them in stored order to recordEvent for kind 0,
 * recordEntry for kind 1 and recordLog for any other kind, such as 2.
 */
package in.dortarix.hypersdk.core;

public final class SdkTrackerTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final SdkTracker tracker;
    public final String label;
    public final String category;
    public final String message;
    public final String extra;
    public final Object payload;

    /**
     * kind is the last argument but decides which of the three record methods runs.
     */
    public SdkTrackerTask(SdkTracker tracker, String label, String category, String message, String extra, Object payload, int kind) {
        this.kind = kind;
        this.tracker = tracker;
        this.label = label;
        this.category = category;
        this.message = message;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : SdkTracker.recordEvent(this.tracker, this.label, this.category, this.message, this.extra, this.payload); return;
            case 1  : SdkTracker.recordEntry(this.tracker, this.label, this.category, this.message, this.extra, this.payload); return;
            default : SdkTracker.recordLog(this.tracker, this.label, this.category, this.message, this.extra, this.payload); return;
        }
    }
}
