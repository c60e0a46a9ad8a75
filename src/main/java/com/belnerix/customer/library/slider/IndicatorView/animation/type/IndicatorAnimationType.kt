package com.belnerix.customer.library.slider.IndicatorView.animation.type

/** How the page dots of a SliderView move; the dots are drawn the same way for each. */
enum class IndicatorAnimationType { NONE, WORM }
