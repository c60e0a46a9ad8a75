/*
 * Shows test packages as expandable rows, each with a nested list of its lab tests. Which row is
 * open is held in the activity's selectedPosition, not in the adapter: a row binds open only when
 * its position equals that value. Tapping the name layout hands the position and the holder to
 * ExpandClickListener. Each bind of a package with tests installs a new LabTestAdapter on the
 * row's nested RecyclerView.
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

class PackageTestAdapter2(val activity: PackageViewallActivity, val cont: Context, val mData: ArrayList<PackageLabTest>) : RecyclerView.Adapter<PackageTestViewHolder2>() {

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageTestViewHolder2 {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_package_test_list, parent, "inflate(...)") as TestListItemBindingBase
        return PackageTestViewHolder2(this,binding)
    }

    override fun onBindViewHolder(holder: PackageTestViewHolder2, position: Int) {

        AppPreferences(cont)
        val item = mData[position]
        val parent = holder.parent
        val binding = holder.itemPackageTestListBinding

        val nameText = binding.nameText
        val nameLayout = binding.nameLayout
        val dropDownIcon = binding.dropDownIcon
        val listLayout = binding.listLayout
        val testList = binding.testList

        ch.qos.logback.core.subst.c.n("getDefault(...)", item.packageName.toString(), nameText)


        // Only one position is compared, so at most one row is open at a time, and a null
        // selectedPosition binds every row closed.
        if(parent.activity.selectedPosition!=null && parent.activity.selectedPosition==position) {
            listLayout.visibility = View.VISIBLE
            dropDownIcon.setImageResource(R.drawable.drop_down_opened)
        }
        else{
            listLayout.visibility = View.GONE
            dropDownIcon.setImageResource(R.drawable.drop_down_closed)
        }

        // The listener gets this row's position so it can change selectedPosition, and the holder
        // so it can reach this row's views.
        nameLayout.setOnClickListener(ExpandClickListener(activity,position,holder,3))

        // The nested list is built only for a non-empty labTest. A null or empty list clears
        // the nested adapter of the recycled row. The cast throws ClassCastException
        // if labTest is not an ArrayList.
        if(item.labTest!=null && !item.labTest!!.isEmpty()){
            // A new layout manager and adapter are set on every bind, because a reused row may
            // still hold another package's list.
            testList.layoutManager =  LinearLayoutManager(cont)
            val testAdapter = LabTestAdapter(cont,item.labTest as ArrayList<LabTest>)
            testList.adapter = testAdapter
            // With nested scrolling off, the inner list does not take scroll gestures from the
            // outer list.
            testList.isNestedScrollingEnabled = false;
            testList.setHasFixedSize(true);
            testList.itemAnimator = DefaultItemAnimator()
            testAdapter.notifyDataSetChanged()
        }
        else{
            testList.adapter = null
        }


    }

}
