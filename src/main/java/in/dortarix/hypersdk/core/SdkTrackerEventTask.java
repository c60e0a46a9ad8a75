/*
 * Defers a static SdkTracker record with a tag, category, message, detail and arbitrary payload;
 * no tracker instance is held, so kind 0 routes it to recordStaticEvent and every other kind to
 * recordStaticEntry, with all five values passed in stored order.
 */
package in.dortarix.hypersdk.core;

public final class SdkTrackerEventTask implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final String tag;
    public final String category;
    public final String message;
    public final String detail;
    public final Object payload;

    public SdkTrackerEventTask(String tag, String category, String message, String detail, Object payload, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.category = category;
        this.message = message;
        this.detail = detail;
        this.payload = payload;
    }

    @Override
    public final void run()

    {
        switch (this.kind) {
            case 0  : SdkTracker.recordStaticEvent(this.tag, this.category, this.message, this.detail, this.payload); return;
            default : SdkTracker.recordStaticEntry(this.tag, this.category, this.message, this.detail, this.payload); return;
        }
    }
}
