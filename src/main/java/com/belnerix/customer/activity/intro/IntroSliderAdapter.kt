/*
 * Supplies the pages of a slider from one untyped list, so every callback branches on viewType and
 * casts the item at the position to the model that branch expects. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder loads the item's image with Glide,
 * centre-cropped and without animation. It falls back to a loading drawable when the item has no
 * image or starting the load throws. Only the banner branch sets a click listener on the image.
 */
package com.belnerix.customer.activity.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.g
import com.belnerix.customer.R
import com.belnerix.customer.adapter.homescreen.ImageViewHolder
import com.belnerix.customer.library.slider.SliderViewAdapter
import com.belnerix.customer.library.slider.SliderViewHolder
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.model.banner.IntroBannerList
import com.belnerix.customer.service.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

// viewType 0 shows intro slides (IntroBannerList), any other value shows home banners (BannerList)
class IntroSliderAdapter(
    val context: Context, val sliderItems: ArrayList<*>,
    val viewType: Int
) : SliderViewAdapter<SliderViewHolder>() {

    /**
     * Both branches return the list size, so the count does not depend on viewType.
     */
    override fun getCount(): Int {
        return when (viewType) {
            0 -> sliderItems.size
            else -> sliderItems.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderViewHolder {
        return when (viewType) {
            0 -> {
                // The layout is inflated with a null parent, so the layout_ attributes on its root
                // element are not applied.
                val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.item_intro_slider, null)
                IntroSliderViewHolder(inflate)
            }
            else -> {
                val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_home, null)
                ImageViewHolder(inflate)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: SliderViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // The list must hold IntroBannerList items for viewType 0 and BannerList items
                // otherwise; a mismatch throws ClassCastException here or in the casts below.
                val vh: IntroSliderViewHolder = viewHolder as IntroSliderViewHolder
                val imageView = vh.imageView
                val appPreferences = AppPreferences(context)
                if ((sliderItems[position] as IntroBannerList).image != null && (sliderItems[position] as IntroBannerList).image != "") {
                    // The catch covers only errors thrown while the request is built and started,
                    // such as Glide.with on a destroyed activity; a failed download is reported by
                    // Glide and does not reach this block.
                    try {
                        ((Glide.with(context)
                            .load((sliderItems[position] as IntroBannerList).image)
                            .dontAnimate() as RequestBuilder<*>)
                            .centerCrop() as RequestBuilder<*>)
                            .into(imageView)
                    } catch (e: java.lang.Exception) {
                        imageView.setImageResource(R.drawable.banner_loading)
                        e.printStackTrace()
                    }
                } else {
                    imageView.setImageResource(R.drawable.banner_loading)
                }

                // With a null or empty name, the title keeps whatever text the holder already
                // showed.
                if ((sliderItems[position] as IntroBannerList).name != null && (sliderItems[position] as IntroBannerList).name != "") {
                    vh.titleView.text = (sliderItems[position] as IntroBannerList).name!!.trim()
                }
            }
            else -> {
                val imageView = (viewHolder as ImageViewHolder).imageView
                val appPreferences = AppPreferences(context)
                if ((sliderItems[position] as BannerList).image != null && (sliderItems[position] as BannerList).image!!.isNotEmpty()) {
                    try {
                        ((Glide.with(context)
                            .load((sliderItems[position] as BannerList).image)
                            .dontAnimate() as RequestBuilder<*>)
                            .centerCrop() as RequestBuilder<*>)
                            .into(imageView)
                    } catch (e: java.lang.Exception) {
                        imageView.setImageResource(R.drawable.banner_loading)
                        e.printStackTrace()
                    }
                } else {
                    imageView.setImageResource(R.drawable.banner_loading)
                }

                imageView.setOnClickListener(
                    g(this, 24)
                )
            }
        }
    }
}
