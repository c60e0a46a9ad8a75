/*
 * Binds one package row. It sets the package name, then opens or closes the row's test list
 * depending on whether the row's position equals the activity's selectedIndex. Taps on the name
 * area go to an ExpandClickListener that receives the activity, the position and this holder. When
 * the package has lab tests, a nested vertical list is filled through a LabTestAdapter; otherwise
 * the nested adapter is cleared.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ExpandClickListener
import com.belnerix.customer.adapter.LabTestAdapter
import com.belnerix.customer.databinding.TestListItemBindingBase
import com.belnerix.customer.model.testpackage.LabTest
import com.belnerix.customer.model.testpackage.PackageLabTest

class PackageTestViewHolder(
    private val adapter: PackageTestAdapter,
    itemPackageTestListBinding: TestListItemBindingBase
) : RecyclerView.ViewHolder(itemPackageTestListBinding.root) {
    val binding = itemPackageTestListBinding

    fun bind(
        position: Int,
        pkg: PackageLabTest,
        context: Context
    ) {
        val nameText = binding.nameText
        val dropDownIcon = binding.dropDownIcon
        val listLayout = binding.listLayout
        val labTestsList = binding.testList

        // Set package name
        ch.qos.logback.core.subst.c.n("getDefault(...)", pkg.packageName.toString(), nameText)

        // Handle expand/collapse state
        if (adapter.activity.selectedIndex == position) {
            listLayout.visibility = View.VISIBLE
            dropDownIcon.setImageResource(R.drawable.drop_down_opened)
        } else {
            listLayout.visibility = View.GONE
            dropDownIcon.setImageResource(R.drawable.drop_down_closed)
        }

        binding.nameLayout.setOnClickListener(ExpandClickListener(adapter.activity, position, this, 8))

        // Populate lab tests if available
        if (!pkg.labTest.isNullOrEmpty()) {
            labTestsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The cast needs labTest to actually be an ArrayList; any other List implementation
            // throws ClassCastException here.
            val labTestAdapter = LabTestAdapter(context, pkg.labTest as ArrayList<LabTest>)
            labTestsList.adapter = labTestAdapter
            labTestsList.setNestedScrollingEnabled(false)
            labTestsList.setHasFixedSize(true)
            labTestsList.itemAnimator = DefaultItemAnimator()
            labTestAdapter.notifyDataSetChanged()
        } else {
            // Holders are recycled, so clearing the adapter stops a reused row from still showing
            // the previous package's tests.
            labTestsList.adapter = null
        }
    }
}
