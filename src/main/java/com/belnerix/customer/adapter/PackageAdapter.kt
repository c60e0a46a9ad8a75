/*
 * Shows the names of a coupon's packages or tests as single text rows in the coupon details
 * dialog. onCreateViewHolder inflates item_package_drop_down and stores its TextItemBinding on a
 * BindingViewHolder. onBindViewHolder then reads that binding and passes each item's name, with
 * nameView, to a helper.
 */
package com.belnerix.customer.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.TextItemBinding
import com.belnerix.customer.model.coupon.CouponCodePackageTest
import com.belnerix.customer.service.AppPreferences

class PackageAdapter(@JvmField val context: Context, @JvmField val items: List<CouponCodePackageTest>?) : RecyclerView.Adapter<BindingViewHolder>() {

    override fun getItemCount(): Int {
        // items must be non-null. CouponClickListener builds this adapter only for lists it has
        // already checked are non-empty.
        return items!!.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        AppPreferences(this.context)
        val couponCodePackageTest: CouponCodePackageTest = items!!.get(position)
        val itemPackageDropDownBinding: TextItemBinding = holder.binding
        ch.qos.logback.core.subst.c.n("getDefault(...)", couponCodePackageTest.name.toString(), itemPackageDropDownBinding.nameView)
        // Setting a TextView as selected is what starts a marquee scroll when it uses marquee
        // ellipsizing.
        itemPackageDropDownBinding.nameView.isSelected = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflate = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_package_drop_down, parent, "inflate(...)") as TextItemBinding
        val bindingViewHolder: BindingViewHolder = BindingViewHolder(inflate.root)
        // onBindViewHolder reads this binding, so it must be set before the holder is returned.
        bindingViewHolder.binding = inflate
        return bindingViewHolder
    }
}
