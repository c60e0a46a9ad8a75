/*
 * Defers exception recording on SdkTracker, either on a given tracker instance or through a static
 * path, by holding the labels, messages and Throwable until run().
 */
package in.dortarix.hypersdk.core;

public final class SdkTrackerErrorTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final Object source;
    public final String tag;
    public final String category;
    public final String message;
    public final String detail;
    public final Throwable error;

    /**
     * Fixes kind 0 with the tracker in source; the field named detail receives extra.
     */
    public SdkTrackerErrorTask(SdkTracker tracker, String label, String category, String message, String extra, Throwable error) {
        this.kind = 0;
        this.source = tracker;
        this.tag = label;
        this.category = category;
        this.message = message;
        this.detail = extra;
        this.error = error;
    }

    /**
     * Fixes kind 1 and stores the last String, detail, in source, while the field named detail
     * takes extra; run() casts source back to String for recordStaticException.
     */
    public SdkTrackerErrorTask(String label, String category, Throwable error, String message, String extra, String detail) {
        this.kind = 1;
        this.tag = label;
        this.category = category;
        this.error = error;
        this.message = message;
        this.detail = extra;
        this.source = detail;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : SdkTracker.recordException((SdkTracker) this.source, this.tag, this.category, this.message, this.detail, this.error);return;
            default : SdkTracker.recordStaticException(this.tag, this.category, this.error, this.message, this.detail, (String) this.source); return;
        }
    }
}
