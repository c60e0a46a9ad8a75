package com.belnerix.customer.library.slider

/** How a SliderView moves between pages; SIMPLETRANSFORMATION is the plain slide. */
enum class SliderTransformAnimation { SIMPLETRANSFORMATION }
