/*
 * Binds each sub-package of a checkout cart package to an expandable row: the header shows the
 * package name and the body holds a nested vertical list of its lab tests. The open row is not
 * stored here. Every bind reads it from CheckoutActivity.selectedIndex. Tapping a header hands the
 * position to ExpandClickListener with kind 0, which toggles that index and then redraws the whole
 * adapter through the holder, so at most one row is open at a time.
 */
package com.belnerix.customer.activity.checkout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.adapter.LabTestAdapter
import com.belnerix.customer.databinding.TestListItemBindingBase
import com.belnerix.customer.model.testpackage.LabTest
import com.belnerix.customer.model.testpackage.PackageLabTest

/**
 * The tests of a package in the checkout cart, one expandable row per sub-package. Only the row at
 * the activity's selectedIndex shows its tests.
 */
class PackageTestListAdapter(
    val activity: CheckoutActivity,
    private val context: Context,
    private val items: ArrayList<PackageLabTest>
) : RecyclerView.Adapter<PackageTestListAdapter.Holder>() {

    /**
     * The holder keeps its adapter next to the binding, so code that is given only the holder can
     * still reach the adapter and its activity.
     */
    class Holder(val adapter: PackageTestListAdapter, val binding: TestListItemBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_package_test_list, parent, "inflate(...)"
        ) as TestListItemBindingBase
        return Holder(this, binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val pkg = items[position]
        val binding = holder.binding
        ch.qos.logback.core.subst.c.n("getDefault(...)", pkg.packageName.toString(), binding.nameText)
        // A position equal to selectedIndex opens. The value -1, which ExpandClickListener sets
        // when the open row is tapped again, matches no position, so every row closes.
        if (activity.selectedIndex == position) {
            binding.listLayout.visibility = View.VISIBLE
            binding.dropDownIcon.setImageResource(R.drawable.drop_down_opened)
        } else {
            binding.listLayout.visibility = View.GONE
            binding.dropDownIcon.setImageResource(R.drawable.drop_down_closed)
        }
        // The holder is passed so the listener can reach its bindingAdapter and redraw every row
        // after the toggle; a new listener is attached on each bind because the position changes
        // as views are recycled.
        binding.nameLayout.setOnClickListener(ExpandClickListener(activity, position, holder, 0))
        if (!pkg.labTest.isNullOrEmpty()) {
            binding.testList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A fresh LabTestAdapter is made on every bind. The cast needs labTest to be an
            // ArrayList at runtime, or it throws ClassCastException.
            val labTestAdapter = LabTestAdapter(context, pkg.labTest as ArrayList<LabTest>)
            binding.testList.adapter = labTestAdapter
            // Nested scrolling is off so the inner test list does not take part in the outer
            // list's nested scrolling.
            binding.testList.isNestedScrollingEnabled = false
            binding.testList.itemAnimator = DefaultItemAnimator()
            labTestAdapter.notifyDataSetChanged()
        }
    }
}
