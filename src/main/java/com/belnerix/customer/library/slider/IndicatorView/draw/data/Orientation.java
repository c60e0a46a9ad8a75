/*
 * Lists two layout directions; Indicator.getOrientation falls back to HORIZONTAL when none is set.
 */
package com.belnerix.customer.library.slider.IndicatorView.draw.data;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
