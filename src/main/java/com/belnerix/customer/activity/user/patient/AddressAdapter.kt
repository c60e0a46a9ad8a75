/*
 * Shows each AddressDetails in mData as a card row inside AddPatientActivity. onCreateViewHolder
 * inflates the row layout and wraps it in an AddressViewHolder that keeps a reference back to this
 * adapter. onBindViewHolder fills the title, the address line and the default-address marker from
 * the entry at that position, and routes card taps through ActionClickListener with the activity.
 * The list is only read here, so whoever changes mData must notify the adapter.
 */
package com.belnerix.customer.activity.user.patient

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.databinding.CardItemBaseBinding
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

class AddressAdapter(val activity: AddPatientActivity, val cont: Context, val mData: ArrayList<AddressDetails>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AddressViewHolder; any other
        // holder type would throw ClassCastException here.
        val viewHolder = holder as AddressViewHolder
        appPreferences = AppPreferences(cont)

        val addressDetails: AddressDetails = mData[position]

        with(viewHolder) {
            val containerLayout: View = itemAddressBinding.containerLayout
            val labelText: View = itemAddressBinding.labelText
            val iconView: AppCompatImageView = itemAddressBinding.iconView

            // containerLayout is hidden on every bind whatever the address holds, and the click
            // listener set just below is replaced on each bind, so a recycled card never keeps an
            // earlier row's address.
            containerLayout.visibility = View.GONE

            // Set click listener for card view
            itemAddressBinding.cardView.setOnClickListener(ActionClickListener(15, addressDetails, adapter.activity))

            if (addressDetails.title != null && addressDetails.title != "") {
                // Only the first letter is title-cased, and only when it is lower case. For
                // example "home" becomes "Home". A null or empty title clears the text.
                itemAddressBinding.subtitleText.text = addressDetails.title.toString()
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            } else {
                itemAddressBinding.subtitleText.text = ""
            }

            // The address line goes into titleText while the title went into subtitleText, with
            // the same first-letter casing, so "main road" shows as "Main road" but "12 main road"
            // stays as typed because a digit is not lower case.
            if (addressDetails.address != null && addressDetails.address != "") {
                itemAddressBinding.titleText.text = addressDetails.address.toString()
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            } else {
                itemAddressBinding.titleText.text = ""
            }

            // Only the exact string "1" marks the default address, with the selected icon and a
            // visible label; "0", any other value, null or empty all get the unselected icon with
            // the label gone. Every branch sets both views, which matters because a recycled
            // holder keeps whatever the previous row left.
            if (addressDetails.default != null && addressDetails.default != "") {
                if (addressDetails.default == "1") {
                    iconView.setImageResource(R.drawable.address_selected)
                    labelText.visibility = View.VISIBLE
                } else {
                    iconView.setImageResource(R.drawable.address_unselected)
                    labelText.visibility = View.GONE
                }
            } else {
                iconView.setImageResource(R.drawable.address_unselected)
                labelText.visibility = View.GONE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every row uses item_address bound as CardItemBaseBinding and viewType is not consulted;
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val binding: CardItemBaseBinding = DataBindingUtil.inflate(inflater, R.layout.item_address, parent, false)
        return AddressViewHolder(this, binding)
    }

}
