package androidx.media3.extractor.jpeg;

import com.belnerix.customer.library.slider.IndicatorView.draw.controller.ResourceLoader;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Failure listener of ResourceLoader.reportApiUsage: a failed usage report stores the time of its
 * call in the loader's sink, so the next report waits out the 30-minute interval from then.
 */
public final class UsageReportFailureListener implements OnFailureListener {
    private final ResourceLoader loader;
    private final long elapsedRealtime;

    public UsageReportFailureListener(ResourceLoader loader, long elapsedRealtime) {
        this.loader = loader;
        this.elapsedRealtime = elapsedRealtime;
    }

    @Override
    public void onFailure(Exception e) {
        ((AtomicLong) loader.sink).set(elapsedRealtime);
    }
}
