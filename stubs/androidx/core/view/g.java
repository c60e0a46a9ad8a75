// Stand-in for a minified library event (`g`, built with the event time and a kind): handed to
// each analytics listener; kind 18 is "player released", which an AnalyticsListener hears as
// onPlayerReleased.
package androidx.core.view;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.q;

public final class g implements q.Event {
    private final Object eventTime;
    private final int kind;

    public g(Object eventTime, int kind) {
        this.eventTime = eventTime;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        if (kind == 18 && listener instanceof AnalyticsListener && eventTime instanceof AnalyticsListener.EventTime) {
            ((AnalyticsListener) listener).onPlayerReleased((AnalyticsListener.EventTime) eventTime);
        }
    }
}
