/*
 * Fills saved-address cards from mData for the edit-appointment screen and sends each card's tap
 * to SwitchClickListener in mode 3 with the address, preferences, details and holder.
 * onCreateViewHolder inflates item_cart_address and wraps it in an AddressViewHolder that keeps
 * this adapter, so onBindViewHolder can reach details through the holder. Binding also marks the
 * default address with demoPrice and writes that address and its id into AppPreferences, so the
 * stored default is set only when that row is bound.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.databinding.ServiceSummaryBase
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList

class AddressAdapter(
    val details: EditAppointmentDetails,
    val cont: Context,
    val mData: ArrayList<AddressDetails>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A new AppPreferences is assigned here at the start of every bind; reading it before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns only AddressViewHolder, so this cast holds; any other holder
        // type would throw ClassCastException.
        val view = holder as AddressViewHolder
        val binding = view.binding
        appPreferences = AppPreferences(cont)
        val address = mData[position] as AddressDetails

        with(binding) {
            this.card.setOnClickListener(SwitchClickListener(address, appPreferences, view.adapter.details, view, 3))

            if (address.title != null && address.title != "") {
                ch.qos.logback.core.subst.c.n("getDefault(...)", address.title.toString(), price)
            }
            if (address.address != null && address.address != "") {
                ch.qos.logback.core.subst.c.n("getDefault(...)", address.address.toString(), name)

            }

            if (address.default != null && address.default != "") {
                if (address.default == "1") {
                    // The default address is remembered in the preferences
                    demoPrice.visibility = View.VISIBLE
                    appPreferences.setStr("UserDefaultAddress", address.address.toString())
                    appPreferences.setStr("UserDefaultAddressId",  address.id.toString())
                } else {
                    demoPrice.visibility = View.GONE
                }
            } else {
                demoPrice.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_cart_address, parent, "inflate(...)") as ServiceSummaryBase
        return AddressViewHolder(this, binding)
    }
}
