/*
 * Lists wallet transactions, one row per TransactionList, with a direction arrow, type, reason,
 * amount and date. Each holder is created once with its binding. Each bind casts the untyped
 * element to TransactionList, so any other element type throws ClassCastException. Every field is
 * written only when present, so a missing field leaves that view as the recycled holder last
 * showed it.
 */
package com.belnerix.customer.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.databinding.TransactionItemBaseBinding
import com.belnerix.customer.model.wallet.TransactionList
import com.belnerix.customer.service.AppPreferences

class WalletAdapter (
    val context: Context,
    val transactions: ArrayList<*>
) : RecyclerView.Adapter<ItemBindingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBindingViewHolder {
        val binding = c.e(parent, "parent", R.layout.item_wallet, parent, "inflate(...)") as TransactionItemBaseBinding
        return ItemBindingViewHolder(binding.root).also {
            it.binding = binding
        }
    }

    override fun onBindViewHolder(holder: ItemBindingViewHolder, position: Int) {
        AppPreferences(context)
        val item = transactions[position] as TransactionList
        val binding = holder.binding
        // Only the exact string "spent" shows the credit arrow. Any other non-empty type, such as
        // "added", shows the debit arrow. A null or empty type leaves both arrows as they were.
        if (item.type != null && item.type != "") {
            if (item.type == "spent") {
                binding.creditArrow.visibility = View.VISIBLE
                binding.debitArrow.visibility = View.GONE
            } else {
                binding.creditArrow.visibility = View.GONE
                binding.debitArrow.visibility = View.VISIBLE
            }

            c.n("getDefault(...)", item.type.toString(), binding.dateText)

        }


        if (item.reason != null && item.reason != "") {
            c.n("getDefault(...)", item.reason.toString(), binding.reason)
        }

        // A zero amount counts as missing and leaves spentText unchanged. The amount goes into
        // spentText and the date goes into the view named amount.
        if (item.walletAmount != null && item.walletAmount != 0) {
            binding.spentText.text = item.walletAmount.toString()
        }

        if (item.date != null && item.date != "") {
            binding.amount.text = item.date.toString()
        }
    }

    override fun getItemCount(): Int {
        return transactions.size
    }
}
