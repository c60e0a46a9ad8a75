/*
 * RecyclerView adapter that shows one expandable row per PackageLabTest, made of a name, a
 * drop-down icon and a nested list of that package's lab tests. Which row is open is decided by
 * comparing activity.pendingLabTestId with the row position. Tapping the name hands the position
 * and holder to ExpandClickListener. Each bind builds a new LabTestAdapter for the nested list and
 * also stores it in activity.adapter, so that field refers to the adapter of the most recently
 * bound row.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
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

class PackageTestAdapter(
    private val activity: FavouriteScreenActivity,
    private val context: Context,
    private val items: ArrayList<PackageLabTest>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun getItemCount(): Int {
        return items.size
    }



    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever returns PackageTestViewHolder.
        val mHolder = holder as PackageTestViewHolder
        val sharedPreferences = AppPreferences(context)
        val result: PackageLabTest = items[position]
        val binding: TestListItemBindingBase = mHolder.binding
        val packageNameList: ArrayList<LabTest>


        val nameText: AppCompatTextView = binding.nameText
        val dropDownIcon = binding.dropDownIcon
        val listLayout: View = binding.listLayout
        val testList: RecyclerView = binding.testList

        c.n(
            "getDefault(...)",
            result.packageName.toString(),
            nameText
        )

        // Only one position can equal pendingLabTestId, so at most one row is expanded; for
        // example, a value of 2 opens the third row and closes all others. Both branches set the
        // visibility and the icon because recycled views keep the previous row's state.
        if (activity.pendingLabTestId != null && activity.pendingLabTestId == position) {
            listLayout.visibility = View.VISIBLE
            dropDownIcon.setImageResource(R.drawable.drop_down_opened)
        } else {
            listLayout.visibility = View.GONE
            dropDownIcon.setImageResource(R.drawable.drop_down_closed)
        }

        // A new listener is created on each bind and captures the position at bind time, along
        // with the constant 5.
        binding.nameLayout.setOnClickListener(
            ExpandClickListener(activity, position, mHolder, 5)
        )


        // A null or empty packageLabTest leaves testList empty, not holding a recycled row's tests.
        testList.adapter = null
        if (result.packageLabTest != null && (result.packageLabTest?.isNotEmpty() == true)) {
            testList.layoutManager = LinearLayoutManager(context)

            // The cast throws ClassCastException if packageLabTest holds some other List
            // implementation.
            packageNameList = result.packageLabTest as ArrayList<LabTest>
            activity.adapter = LabTestAdapter(context, packageNameList)
            testList.adapter = activity.adapter
            testList.isNestedScrollingEnabled = false
            testList.setHasFixedSize(true)
            testList.itemAnimator = DefaultItemAnimator()

            if (activity.bindingHelper != null) {
                activity.adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * viewType is ignored, so every row is inflated from item_package_test_list. The result of c.e
     * is cast to TestListItemBindingBase and throws if it is another type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: TestListItemBindingBase =
            c.e(
                parent,
                "parent",
                R.layout.item_package_test_list,
                parent,
                "inflate(...)"
            ) as TestListItemBindingBase
        return PackageTestViewHolder(this, binding)
    }
}
