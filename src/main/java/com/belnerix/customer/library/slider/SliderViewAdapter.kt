package com.belnerix.customer.library.slider

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pages of a SliderView, made and filled through view holders as a RecyclerView adapter does. */
abstract class SliderViewAdapter<VH : SliderViewHolder> : PagerAdapter() {

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = onCreateViewHolder(container)
        container.addView(holder.itemView)
        onBindViewHolder(holder, position)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView((page as SliderViewHolder).itemView)
    }

    override fun isViewFromObject(view: View, page: Any) = (page as SliderViewHolder).itemView === view

    /** Pages are rebuilt when the data changes. */
    override fun getItemPosition(page: Any) = POSITION_NONE
}
