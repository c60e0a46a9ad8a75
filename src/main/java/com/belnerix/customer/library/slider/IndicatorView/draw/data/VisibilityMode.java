/*
 * Lists three visibility modes; Indicator stores one in visibilityMode, which starts null.
 */
package com.belnerix.customer.library.slider.IndicatorView.draw.data;

public enum VisibilityMode {
    On,
    Off,
    Auto
}
