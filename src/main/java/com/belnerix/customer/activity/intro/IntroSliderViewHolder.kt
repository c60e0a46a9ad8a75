/*
 * Holds the title text view and GIF image view of one intro slide, looking them up once from the
 * item view when the holder is created so that each later bind reuses them.
 */
package com.belnerix.customer.activity.intro

import android.view.View
import android.widget.TextView
import com.belnerix.customer.R
import com.belnerix.customer.library.slider.SliderViewHolder
import pl.droidsonroids.gif.GifImageView

class IntroSliderViewHolder(itemView: View) : SliderViewHolder(itemView) {
    @JvmField
    val titleView: TextView
    @JvmField
    val imageView: GifImageView

    init {
        imageView = itemView.findViewById(R.id.imageView)
        titleView = itemView.findViewById(R.id.title)
    }
}
