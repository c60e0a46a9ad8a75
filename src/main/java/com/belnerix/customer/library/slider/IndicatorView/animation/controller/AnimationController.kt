package com.belnerix.customer.library.slider.IndicatorView.animation.controller

import com.belnerix.customer.library.slider.IndicatorView.IndicatorUpdateListener
import com.belnerix.customer.library.slider.IndicatorView.draw.data.Indicator

/** Animates the page indicator's selection; indicator and listener may each be null. */
class AnimationController(val indicator: Indicator?, val listener: IndicatorUpdateListener?)
