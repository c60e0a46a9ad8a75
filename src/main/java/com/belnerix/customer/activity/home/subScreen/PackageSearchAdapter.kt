/*
 * Binds package search results into expandable rows, each with a package name and a nested list of
 * its lab tests. At most one row is open at a time, because the search activity holds a single
 * expandedPosition. Taps on a name row go to ExpandClickListener with code 6. Items are held as
 * Any and cast on bind, so every item must be a PackageLabTest and every holder a
 * PackageTestViewHolder2.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ExpandClickListener
import com.belnerix.customer.adapter.LabTestAdapter
import com.belnerix.customer.databinding.TestListItemBindingBase
import com.belnerix.customer.model.search.PackageLabTest
import com.belnerix.customer.model.testpackage.LabTest
import com.belnerix.customer.service.AppPreferences

import ch.qos.logback.core.subst.c

class PackageSearchAdapter(
    activity: SearchScreenActivity,
    context: Context,
    items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: SearchScreenActivity
    val context: Context

    val items: ArrayList<Any>

    init {
        this.activity = activity
        this.context = context
        this.items = items
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns PackageTestViewHolder2.
        val viewHolder = holder as PackageTestViewHolder2
        AppPreferences(context)
        val item = this.items[position] as PackageLabTest
        val binding = viewHolder.binding
        val packageNameText: AppCompatTextView = binding.nameText
        val dropDownIcon: AppCompatImageView = binding.dropDownIcon
        val testsLayout: View = binding.listLayout
        val testsList: RecyclerView = binding.testList
        c.n("getDefault(...)", item.packageName.toString(), packageNameText)
        val searchActivity = viewHolder.adapter.activity
        // A null value closes every row. For example, an expandedPosition of 2 opens row 2 and
        // closes every other row as it is bound.
        val expandedPosition = searchActivity.expandedPosition
        if (expandedPosition == null || expandedPosition != position) {
            testsLayout.visibility = View.GONE
            dropDownIcon.setImageResource(R.drawable.drop_down_closed)
        } else {
            testsLayout.visibility = View.VISIBLE
            dropDownIcon.setImageResource(R.drawable.drop_down_opened)
        }
        binding.nameLayout.setOnClickListener(ExpandClickListener(searchActivity, position, viewHolder, 6))
        // A null or empty test list skips the nested list setup.
        if (item.packageLabTest != null) {
            if (item.packageLabTest!!.isNotEmpty()) {
                testsList.layoutManager = LinearLayoutManager(searchActivity)
                // The cast assumes an ArrayList; any other List type throws ClassCastException.
                val list = item.packageLabTest as ArrayList<LabTest>
                val adapter = LabTestAdapter(context, list)
                testsList.adapter = adapter
                // With nested scrolling off, scroll gestures on the inner list are not passed to
                // the outer list as nested scrolls.
                testsList.isNestedScrollingEnabled = false
                testsList.setHasFixedSize(true)
                testsList.itemAnimator = DefaultItemAnimator()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The returned binding is cast to TestListItemBindingBase, so item_package_test_list must
        // produce that binding type.
        val binding = c.e(
            parent,
            "parent",
            R.layout.item_package_test_list,
            parent,
            "inflate(...)"
        ) as TestListItemBindingBase
        return PackageTestViewHolder2(this, binding)
    }
}
