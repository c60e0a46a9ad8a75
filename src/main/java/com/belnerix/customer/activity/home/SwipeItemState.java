/*
 * Mutable record of a RectF, an int position and one reference, with no logic.
 */
package com.belnerix.customer.activity.home;

import android.graphics.RectF;

public final class SwipeItemState {
    public RectF bounds;
    public int position;
    public androidx.media3.exoplayer.analytics.o playerListener;
}
