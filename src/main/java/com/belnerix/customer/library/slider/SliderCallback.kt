package com.belnerix.customer.library.slider

/** Told which page a SliderView shows after each change. */
interface SliderCallback {
    fun onSliderPageChanged(position: Int) {}
}
