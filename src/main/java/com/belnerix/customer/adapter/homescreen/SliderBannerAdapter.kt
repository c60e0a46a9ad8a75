/*
 * Supplies banner images to the slider library in one of two layouts chosen by type. Type 0 uses
 * item_banner_home with BannerViewHolder, and any other value uses item_full_banner_home with
 * GifImageHolder. onCreateViewHolder and onBindViewHolder branch on the same type, so the cast
 * made during binding matches the holder that was created. Every element of sliderItems must be a
 * BannerList. Glide loads the images, and banner_loading is shown for an empty URL or a failure
 * while building the request. A custom-toast helper is also provided, both as an instance method
 * and as a static one.
 */
package com.belnerix.customer.adapter.homescreen

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.library.slider.SliderViewAdapter
import com.belnerix.customer.library.slider.SliderViewHolder
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.service.AppPreferences
import com.bumptech.glide.Glide

class SliderBannerAdapter (
    val context: Context,
    val sliderItems: ArrayList<*>,
    val type: Int): SliderViewAdapter<SliderViewHolder>() {
    /**
     * Null until the first bind, then replaced by a new AppPreferences on every bind.
     */
    var prefs: AppPreferences? = null
    override fun onBindViewHolder(viewHolder: SliderViewHolder, position: Int) {
        when (type) {
            0 -> {
                // This cast holds because type is fixed for the whole adapter, and
                // onCreateViewHolder built a BannerViewHolder for type 0.
                val holder = viewHolder as BannerViewHolder
                val imageView = holder.imageView
                prefs = AppPreferences(context)
                if ((sliderItems[position] as BannerList).image != null && (sliderItems[position] as BannerList).image != "") {
                    try {
                        Glide.with(context)
                            .load((sliderItems[position] as BannerList).image)
                            .dontAnimate()
                            .centerCrop()
                            .into(imageView)
                    } catch (e: Exception) {
                        // The placeholder is used only when building the request throws. A URL
                        // that fails to download is handled inside Glide.
                        imageView.setImageResource(R.drawable.banner_loading)
                        e.printStackTrace()
                    }
                } else {
                    imageView.setImageResource(R.drawable.banner_loading)
                }
                imageView.setOnClickListener {
                }
            }
            else -> {
                // Any type other than 0, such as 1 or -1, comes here and expects a GifImageHolder.
                val holder = viewHolder as GifImageHolder
                val imageView = holder.imageView
                prefs = AppPreferences(context)
                if ((sliderItems[position] as BannerList).image != null && (sliderItems[position] as BannerList).image != "") {
                    try {
                        Glide.with(context)
                            .load((sliderItems[position] as BannerList).image)
                            .dontAnimate()
                            .centerCrop()
                            .into(imageView)
                    } catch (e: Exception) {
                        imageView.setImageResource(R.drawable.banner_loading)
                        e.printStackTrace()
                    }
                } else {
                    imageView.setImageResource(R.drawable.banner_loading)
                }
                imageView.setOnClickListener {
                }
            }
        }

    }

    /**
     * Both branches return the full list size, so type has no effect on the count.
     */
    override fun getCount(): Int {
        when (type) {
            0 -> {
                return sliderItems.size
            }
            else -> {
                return sliderItems.size
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderViewHolder {
        val inflate: View
        when (type) {
            0 -> {
                // Because null is passed as the root, the layout_ attributes on the XML root view
                // are not applied to the returned view.
                inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_home, null)
                return BannerViewHolder(inflate)
            }
            else -> {
                inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_full_banner_home, null)
                return GifImageHolder(inflate)
            }
        }        
    }

    fun showToast(
        toast: Toast,
        s: String,
        activity: Activity
    ) {
        // When the activity has no view with custom_toast_layout_id, root is null and the new
        // toast layout itself is returned. The text view is then looked up in whatever view
        // inflate returns.
        val layout = activity.layoutInflater.inflate(
            R.layout.custom_toast,
            activity.findViewById(R.id.custom_toast_layout_id)
        )
        val text = layout.findViewById<AppCompatTextView>(R.id.text)
        text.text = s
        // The toast sits at the bottom of the screen, raised 250 pixels from the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        c.i(toast, Toast.LENGTH_SHORT, layout)
    }
    
    companion object {
        @JvmStatic
        fun showCustomToast(
            toast: Toast,
            s: String,
            activity: Activity
        ) {
            val layout = activity.layoutInflater.inflate(
                R.layout.custom_toast,
                activity.findViewById(R.id.custom_toast_layout_id)
            )
            val text = layout.findViewById<AppCompatTextView>(R.id.text)
            text.text = s
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            c.i(toast, Toast.LENGTH_SHORT, layout)
        }
    }


}
