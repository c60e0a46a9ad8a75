/*
 * Holds one patient row's binding plus the adapter that created it, whose preferences
 * onBindViewHolder reads.
 */
package com.belnerix.customer.activity.user.patient

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ListItemBindingBase2

class PatientViewHolder(
    val adapter: PatientListAdapter,
    val binding: ListItemBindingBase2,
) :
    RecyclerView.ViewHolder(binding.root)
