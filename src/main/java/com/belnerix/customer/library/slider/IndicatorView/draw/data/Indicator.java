/*
 * Holds the indicator's settings and state in public fields that other classes read and write
 * directly. count starts at 3 and selectedPosition at -1, and all other numbers start at zero. The
 * two getters replace a null animationType with NONE and a null orientation with HORIZONTAL,
 * storing the default so later direct reads of the field see it too.
 */
package com.belnerix.customer.library.slider.IndicatorView.draw.data;

import com.belnerix.customer.library.slider.IndicatorView.animation.type.IndicatorAnimationType;

public class Indicator {
    public final IndicatorAnimationType getAnimationType() {
        if (animationType == null) {
            animationType = IndicatorAnimationType.NONE;
        }
        return animationType;
    }

    public final Orientation getOrientation() {
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        return orientation;
    }

    public int count = 3;

    public int animationPosition;
    public int selectedPosition = -1;
    public int lastSelectedPosition;

    public float progress;

    public int coordinateX;
    public int coordinateY;

    public int radius;
    public int selectedRadius;
    public int unselectedRadius;

    public int scaleFactor;

    public int padding;
    public int progressOffset;
    public int spacing;

    public IndicatorAnimationType animationType;

    public Orientation orientation;

    public long animationDuration;

    public boolean interactive;

    public int strokeWidth;

    public VisibilityMode visibilityMode;

    public boolean autoVisibility;

    public boolean rtl;
}
