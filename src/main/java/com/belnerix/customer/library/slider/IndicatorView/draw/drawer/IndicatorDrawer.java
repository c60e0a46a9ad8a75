package com.belnerix.customer.library.slider.IndicatorView.draw.drawer;

import com.belnerix.customer.library.slider.IndicatorView.draw.data.Indicator;

/**
 * The page indicator's drawer. It shares DrawManager's one Indicator, so it sees every change the
 * resource loader and the dispatcher make to it.
 */
public class IndicatorDrawer {
    public final Indicator indicator;

    public IndicatorDrawer(Indicator indicator) {
        this.indicator = indicator;
    }
}
