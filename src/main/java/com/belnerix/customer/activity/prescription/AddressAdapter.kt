/*
 * Shows the saved addresses on the prescription upload screen, one card per AddressDetails item.
 * onCreateViewHolder inflates item_cart_address into an AddressViewHolder that keeps a reference
 * back to this adapter. onBindViewHolder fills the title and address views, shows or hides the
 * default marker, and gives the card a SwitchClickListener built from the item, the preferences
 * and the activity. Binding a row whose default flag is "1" also stores that address and its id in
 * AppPreferences, so those keys end up holding whichever default row was bound last.
 */
package com.belnerix.customer.activity.prescription

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.databinding.ServiceSummaryBase
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.service.AppPreferences

class AddressAdapter(val activity: UploadPrescriptionActivity, private val context: Context, private val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Recreated on every bind and passed to that row's click listener; it is lateinit, so it can
     * only be read after the first bind.
     */
    private lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressViewHolder).apply {
            appPreferences = AppPreferences(context)
            // Every entry must be an AddressDetails; any other type in items throws
            // ClassCastException here.
            val list = items.get(position) as AddressDetails

            // The listener receives the item, the preferences and the activity as they are at bind
            // time, with 10 as its last argument; rebinding the row replaces it.
            binding.card.setOnClickListener(
                SwitchClickListener(
                    list,
                    appPreferences,
                    adapter.activity,
                    this,
                    10
                )
            )

            // A null or empty title clears the view, so a recycled row shows no stale text.
            // The same applies to the address below.
            if (list.title != null && list.title != "") {
                ch.qos.logback.core.subst.c.n("getDefault(...)", list.title.toString(), binding.price)
            } else {
                ch.qos.logback.core.subst.c.n("getDefault(...)", "", binding.price)
            }

            if (list.address != null && list.address != "") {
                ch.qos.logback.core.subst.c.n("getDefault(...)", list.address.toString(), binding.name)
            } else {
                ch.qos.logback.core.subst.c.n("getDefault(...)", "", binding.name)
            }

            when {
                // The marker shows only when default is exactly "1"; null, empty or any other
                // value hides it, so a recycled row never keeps a stale marker.
                list.default != null && list.default != "" -> {
                    when {
                        list.default == "1" -> {
                            binding.demoPrice.visibility = View.VISIBLE
                            // This write happens only when this row is bound, for example when it
                            // scrolls into view, not when the list is loaded.
                            appPreferences.setStr("UserDefaultAddress", list.address.toString())
                            appPreferences.setStr("UserDefaultAddressId", list.id.toString())
                        }

                        else -> {
                            binding.demoPrice.visibility = View.GONE
                        }
                    }
                }

                else -> {
                    binding.demoPrice.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_cart_address, parent, "inflate(...)") as ServiceSummaryBase
        return AddressViewHolder(this, binding)
    }
}
