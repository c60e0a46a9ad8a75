/*
 * Shows each PackageLabTest as a row with its name and a nested list of its tests, and at most one
 * row is expanded at a time. openPosition holds the expanded index. A tap on a name toggles it and
 * rebinds every row, so the row open before collapses in the same pass.
 */
package com.belnerix.customer.fragment.packageTest

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.adapter.LabTestAdapter
import com.belnerix.customer.databinding.TestListItemBindingBase
import com.belnerix.customer.model.testpackage.PackageLabTest

/**
 * The tests of a package shown from PackageFragment, one expandable row per group; tapping a
 * row's name opens it and closes the one open before.
 */
class PackageTestAdapter(val fragment: PackageFragment, val context: Context, val items: ArrayList<PackageLabTest>) :
    RecyclerView.Adapter<PackageTestViewHolder>() {

    /** The open row, or null. */
    var openPosition: Int? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageTestViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_package_test_list, parent,
            "inflate(...)") as TestListItemBindingBase
        return PackageTestViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: PackageTestViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        ch.qos.logback.core.subst.c.n("getDefault(...)", item.packageName.toString(), binding.nameText)
        // A row is open only when its index equals openPosition, and null means every row is
        // collapsed.
        val open = openPosition == position
        binding.listLayout.visibility = if (open) View.VISIBLE else View.GONE
        binding.dropDownIcon.setImageResource(if (open) R.drawable.drop_down_opened else R.drawable.drop_down_closed)
        binding.nameLayout.setOnClickListener {
            // Tapping the open row sets null, and tapping another moves it, so with 2 open a tap
            // on 5 gives 5. The position captured at bind time stays current because
            // notifyDataSetChanged rebinds every row.
            openPosition = if (openPosition == position) null else position
            notifyDataSetChanged()
        }
        binding.testList.layoutManager = LinearLayoutManager(context)
        // A fresh LabTestAdapter on a copy of the row's tests is set on every bind, and a null
        // labTest shows an empty list. Nested scrolling is off so the inner list does not scroll
        // on its own inside the outer one.
        binding.testList.adapter = LabTestAdapter(context, ArrayList(item.labTest ?: emptyList()))
        binding.testList.isNestedScrollingEnabled = false
    }
}
