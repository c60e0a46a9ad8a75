package com.belnerix.customer.library.slider

import android.view.View

/** One page of a SliderView; subclasses find their views in [itemView]. */
open class SliderViewHolder(@JvmField val itemView: View)
