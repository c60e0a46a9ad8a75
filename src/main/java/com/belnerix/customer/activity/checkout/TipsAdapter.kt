/*
 * Shows tip amounts at checkout, with one card per entry of banners, each cast to BannerList and
 * labelled with its value. A card click goes to ActionClickListener with code 2, the activity and
 * the tapped entry.
 */
package com.belnerix.customer.activity.checkout

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.databinding.TipAmountBindingBase
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList

class TipsAdapter(private val activity: CheckoutActivity,val context: Context,val banners: ArrayList<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Every entry yields a card, including entries with no value, which show a blank amount.
     */
    override fun getItemCount(): Int {
        return banners.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_tips, parent, "inflate(...)") as TipAmountBindingBase
        return TipsViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val myViewHolder = holder as TipsViewHolder
        AppPreferences(context)
        // An entry that is not a BannerList throws ClassCastException here.
        val data = banners[i] as BannerList
        val adapter = myViewHolder.adapter
        val binding = myViewHolder.binding
        // The amount gets a rupee prefix, so value "50" displays "₹ 50". A null or empty value
        // shows no amount.
        if (data.value != null && data.value!=""){
            binding.tipAmount.setText("₹ ${data.value}")
        } else {
            binding.tipAmount.setText("")
        }
        // The listener is replaced on every bind, so a recycled card always reports the entry it
        // currently shows.
        binding.cardLayout.setOnClickListener(
            ActionClickListener(2,adapter.activity,data)
        )
    }

}
