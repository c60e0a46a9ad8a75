package com.belnerix.customer.library.slider.IndicatorView

/** Listens for changes of the slider's page indicator, so that its view can redraw. */
interface IndicatorUpdateListener
