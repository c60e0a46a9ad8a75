/*
 * Lists the user's saved addresses on the checkout screen, one bound row per entry in mData. Each
 * row's card gets an action 0 CheckoutActionClickListener, so a tap runs that listener's address
 * check. The check can update this adapter's shared address field and change-address label.
 * Binding a row also writes any address flagged as default into preferences.
 */
package com.belnerix.customer.activity.checkout

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.ServiceSummaryBase
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.textfield.TextInputEditText

class CheckoutAddressAdapter(
    val activity: CheckoutActivity,
    val cont: Context,
    val mData: ArrayList<AddressDetails>,
    val address: TextInputEditText,
    val changeAddress: AppCompatTextView
) : RecyclerView.Adapter<CartAddressViewHolder>() {

    /**
     * Recreated from cont on every bind, so it is only initialised after the first
     * onBindViewHolder call.
     */
    lateinit var appPreferences: AppPreferences

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartAddressViewHolder {
        return CartAddressViewHolder(this, ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_cart_address, parent, "inflate(...)") as ServiceSummaryBase)
    }

    @SuppressLint("SetTextI18n", "CutPasteId")
    override fun onBindViewHolder(holder: CartAddressViewHolder, position: Int) {
        appPreferences = AppPreferences(cont)
        val itemDetails = mData[position]
        holder.itemCartAddressBinding.apply {
            // The adapter and holder are passed so the listener can reach the shared address
            // field, the label and the checkout activity.
            card.setOnClickListener(CheckoutActionClickListener(itemDetails, appPreferences, holder.adapter.activity, holder.adapter, holder, 0))

            // A null or empty title or address clears that field.
            if (itemDetails.title != null && itemDetails.title != "") {
                // The title is shown in the binding's price view and the address in its name view;
                // a null or empty value blanks the view.
                ch.qos.logback.core.subst.c.n("getDefault(...)", itemDetails.title.toString(), price)
            } else {
                price.setText("")
            }
            if (itemDetails.address != null && itemDetails.address != "") {
                ch.qos.logback.core.subst.c.n("getDefault(...)", itemDetails.address.toString(), name)
            } else {
                name.setText("")
            }

            // Only the exact text "1" marks the default. That row shows demoPrice and stores its
            // address text and id, so if several rows are flagged, the last one bound wins.
            if (itemDetails.default != null && itemDetails.default != "") {
                if (itemDetails.default.equals("1")) {
                    demoPrice.visibility = View.VISIBLE
                    appPreferences.setStr(
                        "UserDefaultAddress",
                        itemDetails.address.toString()
                    )
                    appPreferences.setStr("UserDefaultAddressId", itemDetails.id.toString())
                } else {
                    demoPrice.visibility = View.GONE
                }

            }else{
                demoPrice.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
