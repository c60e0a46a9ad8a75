/*
 * Shows the tests of each package as an accordion on the favourite packages screen. Each row shows
 * the package name and is open only when its position equals the activity's expandedPosition.
 * Tapping the header goes to ExpandClickListener with the position, the holder and the code 4.
 * Open or closed, every row with tests fills its nested list with a LabTestAdapter and records
 * that adapter on the activity.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ExpandClickListener
import com.belnerix.customer.adapter.LabTestAdapter
import com.belnerix.customer.databinding.TestListItemBindingBase
import com.belnerix.customer.model.search.PackageLabTest
import com.belnerix.customer.model.testpackage.LabTest
import com.belnerix.customer.service.AppPreferences
import java.util.ArrayList

class PackageTestAdapter2 internal constructor(
    activity: FavouritePackagesScreenActivity,
    context: Context,
    items: ArrayList<Any>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These fields are assigned in the init block from the constructor arguments.
     */
    val context: Context
    val activity: FavouritePackagesScreenActivity
    val items: ArrayList<Any>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates PackageTestViewHolder3, so this cast holds. Every item
        // must be a PackageLabTest.
        val viewHolder = holder as PackageTestViewHolder3
        AppPreferences(context)
        val item = items[position]
        val model = item as PackageLabTest
        val binding = viewHolder.binding
        c.n("getDefault(...)", model.packageName.toString(), binding.nameText)
        // This is this same adapter's activity, since onCreateViewHolder passes this into each
        // holder.
        val activity = viewHolder.adapter.activity
        val expandedPosition = activity.expandedPosition
        // A null expandedPosition closes every row. Because it holds a single position, at most
        // one row is open at a time.
        if (expandedPosition == null || expandedPosition != position) {
            binding.listLayout.visibility = View.GONE
            binding.dropDownIcon.setImageResource(R.drawable.drop_down_closed)
        } else {
            binding.listLayout.visibility = View.VISIBLE
            binding.dropDownIcon.setImageResource(R.drawable.drop_down_opened)
        }
        binding.nameLayout.setOnClickListener(ExpandClickListener(activity, position, viewHolder, 4))
        // A null or empty packageLabTest leaves testList empty, not holding a recycled row's tests.
        binding.testList.adapter = null
        if (model.packageLabTest != null) {
            val packageLabTest = model.packageLabTest!!
            if (packageLabTest.isNotEmpty()) {
                binding.testList.layoutManager = LinearLayoutManager(context)
                // This cast is unchecked, so the package's test list must really be an ArrayList
                // of LabTest.
                val labTests = model.packageLabTest as ArrayList<LabTest>
                val labTestAdapter = LabTestAdapter(context, labTests)
                // This is overwritten on every bind, so activity.labTestAdapter refers to the
                // nested adapter of whichever row was bound last.
                activity.labTestAdapter = labTestAdapter
                binding.testList.adapter = labTestAdapter
                binding.testList.isNestedScrollingEnabled = false
                // Fixed size tells the nested list that its own size does not depend on its
                // adapter's contents.
                binding.testList.setHasFixedSize(true)
                binding.testList.itemAnimator = DefaultItemAnimator()
                // The refresh runs only once the activity has its package tests adapter (helper).
                if (activity.helper != null) {
                    activity.labTestAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = c.e(
            parent, "parent", R.layout.item_package_test_list, parent, "inflate(...)"
        ) as TestListItemBindingBase
        return PackageTestViewHolder3(this, binding)
    }

    /**
     * Runs after the property declarations and gives the non-null vals their values before any
     * bind can read them.
     */
    init {
        this.context = context
        this.activity = activity
        this.items = items
    }
}
