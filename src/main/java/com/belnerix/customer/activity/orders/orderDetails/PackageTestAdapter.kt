/*
 * Shows the packages of a booking in a RecyclerView, one row per package. Each row is inflated
 * from the package test list layout and wrapped in a PackageTestViewHolder. That holder receives
 * the position, the package and this adapter's context. The activity is kept public so holders can
 * read and change its selected index when expanding or collapsing rows.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.databinding.TestListItemBindingBase
import com.belnerix.customer.model.testpackage.PackageLabTest
import com.belnerix.customer.service.AppPreferences

class PackageTestAdapter(
    val activity: BookingDetailsActivity,
    cont: Context,
    mData: ArrayList<PackageLabTest>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = cont
    val packages = mData

    /**
     * The list is the same object passed to the constructor, so later changes to it only show
     * after a notify call on this adapter.
     */
    override fun getItemCount() = packages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageTestViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_package_test_list, parent, "inflate(...)"
        ) as TestListItemBindingBase
        return PackageTestViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppPreferences(context)
        // The cast holds because onCreateViewHolder always builds a PackageTestViewHolder.
        val pkg = packages[position]
        (holder as PackageTestViewHolder).bind(position, pkg, context)
    }
}
