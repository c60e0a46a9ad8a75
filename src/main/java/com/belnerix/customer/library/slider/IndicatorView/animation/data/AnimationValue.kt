package com.belnerix.customer.library.slider.IndicatorView.animation.data

/** The current frame of a page-dot animation, handed to the draw manager before a redraw. */
class AnimationValue
