/*
 * Builds one Indicator state object and wires it into the helpers that use it. The ResourceLoader
 * gets the Indicator as its values and an IndicatorDrawer over the same Indicator as its target,
 * and a CallbackDispatcher is also built over that Indicator. getIndicator returns the shared
 * instance and creates a fresh default one only if the field was set to null.
 */
package com.belnerix.customer.library.slider.IndicatorView.draw;

import com.belnerix.customer.activity.user.patient.CallbackDispatcher;
import com.belnerix.customer.library.slider.IndicatorView.draw.controller.MeasureController;
import com.belnerix.customer.library.slider.IndicatorView.draw.controller.ResourceLoader;
import com.belnerix.customer.library.slider.IndicatorView.draw.data.Indicator;
import com.belnerix.customer.library.slider.IndicatorView.draw.drawer.IndicatorDrawer;

public class DrawManager {
    public final ResourceLoader resourceLoader;
    public final MeasureController measureController;
    public final CallbackDispatcher animationManager;
    /**
     * Not final, unlike the helpers: if it is replaced, the loader, drawer and dispatcher still
     * hold the instance built in the constructor.
     */
    public Indicator indicator;

    public DrawManager() {
        indicator = new Indicator();

        resourceLoader = new ResourceLoader();
        resourceLoader.values = indicator;

        IndicatorDrawer drawer = new IndicatorDrawer(indicator);
        resourceLoader.target = drawer;

        measureController = new MeasureController();
        animationManager = new CallbackDispatcher(indicator, 8);
    }

    public final Indicator getIndicator() {
        if (indicator == null) {
            indicator = new Indicator();
        }
        return indicator;
    }
}
