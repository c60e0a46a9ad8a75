/*
 * Shows a package's lab-test groups as an expandable list, where each row has a name and a nested
 * list of that group's lab tests. Expansion state lives on the activity as selectedPosition: a
 * bound row is open only when its position equals that value. Tapping a row's name area passes the
 * position to ExpandClickListener with code 2. On each bind, the nested RecyclerView is filled
 * through LabTestAdapter, or its adapter is cleared when the group has no tests.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ExpandClickListener
import com.belnerix.customer.adapter.LabTestAdapter
import com.belnerix.customer.databinding.TestListItemBindingBase
import com.belnerix.customer.model.testpackage.LabTest
import com.belnerix.customer.model.testpackage.PackageLabTest
import com.belnerix.customer.service.AppPreferences

/**
 * activity supplies the shared selectedPosition, and context is used for the nested layout manager
 * and LabTestAdapter.
 */
class PackageTestAdapter(val activity : PackageDetailsActivity, val context: Context, val items: ArrayList<PackageLabTest>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_package_test_list, parent,
            "inflate(...)") as TestListItemBindingBase
        return PackageTestViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val prefs = AppPreferences(context)
        val item = items[position]
        val viewHolder = holder as PackageTestViewHolder
        val name = viewHolder.binding.nameText
        val dropDownIcon = viewHolder.binding.dropDownIcon
        val listLayout = viewHolder.binding.listLayout
        val testList = viewHolder.binding.testList
        ch.qos.logback.core.subst.c.n("getDefault(...)", item.packageName.toString(), name)
        // The selection is read through the holder's adapter, which is this adapter, so it comes
        // from this activity. Example: with selectedPosition 2, row 2 shows its list and the
        // opened icon while rows 0, 1 and 3 collapse; a null selection collapses every row.
        val select = viewHolder.adapter.activity.selectedPosition
        if (select == null || select != position){
            listLayout.visibility = View.GONE
            dropDownIcon.setImageResource(R.drawable.drop_down_closed)
        } else {
            listLayout.visibility = View.VISIBLE
            dropDownIcon.setImageResource(R.drawable.drop_down_opened)
        }
        // The listener is set on every bind, so a recycled holder always carries its current
        // position.
        viewHolder.binding.nameLayout.setOnClickListener(ExpandClickListener(activity, position, viewHolder, 2))
        // The nested list is set when the package has lab tests, and cleared otherwise.
        if (item.labTest != null && item.labTest!!.isNotEmpty()) {
                testList.layoutManager = LinearLayoutManager(context)
                // This cast requires labTest to be an ArrayList at runtime; any other List type
                // throws ClassCastException.
                val packageList = item.labTest as ArrayList<LabTest>
                val packageListAdapter = LabTestAdapter(context, packageList)
                testList.adapter = packageListAdapter
                testList.isNestedScrollingEnabled = false
                testList.setHasFixedSize(true)
                testList.itemAnimator = DefaultItemAnimator()
                packageListAdapter.notifyDataSetChanged()
        } else {
            // Without this, a recycled row could keep showing the previous group's tests.
            testList.adapter = null
        }
    }
}
