/*
 * Slider view holder that finds its GifImageView, id imageView, once when the holder is created.
 */
package com.belnerix.customer.adapter.homescreen

import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.library.slider.SliderViewHolder
import pl.droidsonroids.gif.GifImageView

class GifImageHolder(itemView: View) : SliderViewHolder(itemView) {
    val imageView: GifImageView =
        itemView.findViewById<GifImageView>(R.id.imageView)
}
