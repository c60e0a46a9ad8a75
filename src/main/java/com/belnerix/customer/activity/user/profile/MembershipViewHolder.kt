/*
 * Holds one membership row's binding together with the adapter that created it.
 */
package com.belnerix.customer.activity.user.profile

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.MembershipSummaryBaseBinding

class MembershipViewHolder(val adapter: MembershipAdapter, val binding: MembershipSummaryBaseBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
