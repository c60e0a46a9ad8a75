/*
 * Shows each PackageLabTest as a header with its package name and a nested list of that package's
 * lab tests. Only the row whose position equals details.pendingCount is expanded. Taps on the
 * header go to ExpandClickListener with the row's position. The nested list gets a new adapter and
 * layout manager on each bind. Every item must be a PackageLabTest and every holder a
 * PackageTestViewHolder, or the casts throw.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.checkout.ExpandClickListener
import com.belnerix.customer.adapter.LabTestAdapter
import com.belnerix.customer.databinding.TestListItemBindingBase
import com.belnerix.customer.model.search.PackageLabTest
import com.belnerix.customer.model.testpackage.LabTest
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList

class PackageTestAdapter(
    val details: EditAppointmentDetails,
    cont: Context,
    mData: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = cont
    val items: ArrayList<*> = mData

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appHolder = holder as PackageTestViewHolder

        val context: Context = this.context
        AppPreferences(context)
        val item = items[position]
        val list = item as PackageLabTest
        val binding = appHolder.binding
        val nameText = binding.nameText
        val dropDownIcon = binding.dropDownIcon
        val listLayout = binding.listLayout
        val testList = binding.testList
        c.n(
            "getDefault(...)",
            list.packageName.toString(),
            nameText
        )

        val details = appHolder.adapter.details
        // For example, pendingCount 2 opens the third row and closes all the others. A value that
        // matches no position, such as -1, leaves every row closed.
        if (details.pendingCount == position) {
            listLayout.visibility = View.VISIBLE
            dropDownIcon.setImageResource(R.drawable.drop_down_opened)
        } else {
            listLayout.visibility = View.GONE
            dropDownIcon.setImageResource(R.drawable.drop_down_closed)
        }

        // ExpandClickListener receives details and position, so the open row is decided by
        // pendingCount rather than by view state.
        binding.nameLayout.setOnClickListener(
            ExpandClickListener(details, position, appHolder, 7)
        )
        // When packageLabTest is null or empty, testList is left without an adapter.
        testList.adapter = null
        if (list.packageLabTest != null) {

            if (list.packageLabTest!!.isNotEmpty()) {

                // The layout manager and adapter are replaced on each bind, so a recycled row
                // never shows the tests of the package it held before.
                testList.layoutManager = LinearLayoutManager(context)

                // This is com.belnerix.customer.adapter.LabTestAdapter, not the class of the same
                // name in this package. The ArrayList<LabTest> cast is unchecked.
                val adapter = LabTestAdapter(context, list.packageLabTest as ArrayList<LabTest>)
                testList.adapter = adapter
                // Nested scrolling is off so the inner list does not scroll on its own inside the
                // outer list.
                testList.isNestedScrollingEnabled = false
                testList.setHasFixedSize(true)
                testList.itemAnimator = DefaultItemAnimator()
                // The adapter was just attached with its full data, so this notify only asks for a
                // full redraw of the nested list.
                adapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * viewType is ignored, so every row inflates item_package_test_list, cast to
     * TestListItemBindingBase.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val userListBinding = c.e(
            parent,
            "parent",
            R.layout.item_package_test_list,
            parent,
            "inflate(...)"
        ) as TestListItemBindingBase


        return PackageTestViewHolder(this, userListBinding)
    }
}
