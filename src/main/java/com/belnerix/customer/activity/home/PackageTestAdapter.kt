/*
 * Shows PackageLabTest entries as expandable rows, each with a package name and a nested list of
 * its lab tests. The expanded row is chosen by homeScreen.lastCount, which lives on the screen
 * rather than in this adapter. Tapping a row's name hands its position and holder to
 * ExpandClickListener. Each bind gives the nested list a fresh LabTestAdapter.
 */
package com.belnerix.customer.activity.home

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
import com.belnerix.customer.model.testpackage.LabTest
import com.belnerix.customer.model.testpackage.PackageLabTest
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList

class PackageTestAdapter(
    homeScreen: HomeMainScreen,
    container: HomeMainScreen,
    items: ArrayList<Any>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val homeScreen: HomeMainScreen
    val container: HomeMainScreen
    val items: ArrayList<Any>

    init {
        this.homeScreen = homeScreen
        this.container = container
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is ignored: every row inflates R.layout.item_package_test_list.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = c.e(
            group,
            "parent",
            R.layout.item_package_test_list,
            group,
            "inflate(...)"
        ) as TestListItemBindingBase
        return PackageTestViewHolder(this, binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as PackageTestViewHolder
        val appPreferences = AppPreferences(container)
        // Every element must be a PackageLabTest, or this cast throws ClassCastException.
        val packageLabTest = items[i] as PackageLabTest
        val binding = holder.binding
        val nameText = binding.nameText
        val dropDownIcon = binding.dropDownIcon
        val listLayout = binding.listLayout
        val testList = binding.testList
        c.n(
            "getDefault(...)",
            packageLabTest.packageName.toString(),
            nameText
        )
        val innerHomeScreen = holder.adapter.homeScreen
        // lastCount names the one open row. With lastCount 2, row 2 opens and every other row
        // closes; with null, all rows close, so at most one is open at a time.
        val lastCount = innerHomeScreen.lastCount
        // Only the expanded position shows its test list
        if (lastCount == null || lastCount != i) {
            listLayout.visibility = View.GONE
            dropDownIcon.setImageResource(R.drawable.drop_down_closed)
        } else {
            listLayout.visibility = View.VISIBLE
            dropDownIcon.setImageResource(R.drawable.drop_down_opened)
        }
        val name = binding.nameLayout
        // The listener captures the bind-time position i and this holder, with 1 as the trailing
        // argument.
        name.setOnClickListener(ExpandClickListener(innerHomeScreen, i, holder, 1))
        // A null or empty labTest leaves testList empty, not holding a recycled row's tests.
        testList.adapter = null
        if (packageLabTest.labTest != null) {
            if (packageLabTest.labTest!!.isNotEmpty()) {
                // Each bind builds a new vertical layout manager and adapter for the nested list.
                // Nested scrolling is turned off, so the inner list does not join the parent's
                // nested scrolling.
                testList.layoutManager = LinearLayoutManager(container, LinearLayoutManager.VERTICAL, false)
                // This cast needs labTest to be an ArrayList; any other List type throws
                // ClassCastException.
                val adapter = LabTestAdapter(container, packageLabTest.labTest as ArrayList<LabTest>)
                testList.adapter = adapter
                testList.isNestedScrollingEnabled = false
                testList.setHasFixedSize(true)
                testList.itemAnimator = DefaultItemAnimator()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
