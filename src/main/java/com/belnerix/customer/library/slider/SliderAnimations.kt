package com.belnerix.customer.library.slider

/** The page animations by the name the intro screen uses; SIMPLETRANSFORMATION is the plain slide. */
enum class SliderAnimations { SIMPLETRANSFORMATION }
