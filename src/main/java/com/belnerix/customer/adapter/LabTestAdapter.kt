/*
 * Shows a list of lab tests in a RecyclerView. Each holder gets its binding once at creation, and
 * each bind casts the list element to LabTest and passes its test name and the row's nameView to
 * c.n.
 */
package com.belnerix.customer.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.databinding.TextItemBinding
import com.belnerix.customer.model.testpackage.LabTest
import com.belnerix.customer.service.AppPreferences

class LabTestAdapter (
    val context: Context,
    val items: ArrayList<*>
) : RecyclerView.Adapter<SecondaryBindingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondaryBindingViewHolder {
        // The value returned by c.e is cast to TextItemBinding, so any other type fails here with
        // ClassCastException.
        val binding = c.e(parent, "parent", R.layout.item_package_drop_down, parent, "inflate(...)") as TextItemBinding
        return SecondaryBindingViewHolder(binding.root).also {
            it.binding = binding
        }
    }

    override fun onBindViewHolder(holder: SecondaryBindingViewHolder, position: Int) {
        AppPreferences(context)
        // items is an untyped list, so an element that is not a LabTest throws ClassCastException
        // when its row is bound.
        val item = items[position] as LabTest
        val binding = holder.binding
        c.n("getDefault(...)", item.testName.toString(), binding.nameView)
        binding.nameView.isSelected = true
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
