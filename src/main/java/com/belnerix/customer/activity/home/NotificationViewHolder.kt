/*
 * Holds one notification row: its binding, whose root becomes the item view, and the owning
 * NotificationAdapter.
 */
package com.belnerix.customer.activity.home

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.NotificationBaseBinding

class NotificationViewHolder(val adapter: NotificationAdapter, val itemNotificationBinding: NotificationBaseBinding) : RecyclerView.ViewHolder(itemNotificationBinding.root) {
}
