/*
 * Slider holder for the banner layout that finds its GIF-capable image view once, at creation.
 */
package com.belnerix.customer.adapter.homescreen

import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.library.slider.SliderViewHolder
import pl.droidsonroids.gif.GifImageView

class BannerViewHolder (itemView: View) : SliderViewHolder(itemView) {
    val imageView: GifImageView = itemView.findViewById(R.id.imageView)
}
