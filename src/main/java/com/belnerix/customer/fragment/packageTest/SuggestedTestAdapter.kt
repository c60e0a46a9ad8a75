/*
 * RecyclerView adapter that draws each FrequentListDetails as a service card and wires up its
 * buttons. String flags on the item drive the binding: status "1" marks it available and is_bogo
 * "1" shows the offer container. is_test_preparation and description pick the instruction text,
 * and the two price strings fill the price fields and the savings percentage. For each available
 * item, every bind also builds an add-to-cart input and enqueues a request whose callback gets the
 * preferences, fragment, holder and mode 28. Clicks are handed to LabTestItemClickListener,
 * SwitchClickListener and LabTestFrequentCartClickListener, each given the item and fragment.
 */
package com.belnerix.customer.fragment.packageTest

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.databinding.ServiceCardBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import com.makeramen.roundedimageview.RoundedImageView
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Adapter for the suggested lab test list.
 */
class SuggestedTestAdapter(
    val fragment: LabTestFragment, cont: FragmentActivity, mData: ArrayList<FrequentListDetails>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * items is the same list passed in as mData, not a copy, so changes the caller makes to it
     * appear once the adapter is notified.
     */
    val items: ArrayList<FrequentListDetails> = mData
    val context: Context = cont
    /**
     * Set anew from context on every onBindViewHolder call; reading it before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as SuggestedTestViewHolder
        appPreferences = AppPreferences(context)
        val item = items[position]

        val details: FrequentListDetails = item

        val preferences: AppPreferences = appPreferences

        val binding: ServiceCardBase = viewHolder.binding
        val labFragment: LabTestFragment = viewHolder.adapter.fragment



        // A null status leaves unAvailableLayout as it was, which on a reused holder is whatever
        // the previous item set.
        if (details.status != null) {
            if (details.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }
        // Anything other than "1", including null, hides the container with INVISIBLE, so it still
        // keeps its space in the layout.
        if (details.is_bogo != null) {
            if (details.is_bogo == "1") {
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.INVISIBLE
            }
        } else {
            binding.container.visibility = View.INVISIBLE
        }

        val llCard: View = binding.card
        val tvPrice: AppCompatTextView = binding.price
        val tvName: AppCompatTextView = binding.serviceName
        val tvAdd: View = binding.addToCart
        val tvExistingQty: View = binding.addedButton
        val ivFav: RoundedImageView = binding.favIcon
        val labelPrepare: View = binding.viewMore
        val labelDesc: AppCompatTextView = binding.instruction

        llCard.setOnClickListener(LabTestItemClickListener(details, labFragment, 0))
        binding.container.setOnClickListener(LabTestItemClickListener(labFragment, details))
        // The name is set only when non-empty; otherwise a recycled holder keeps the previous
        // item's name. The same holds for the two price fields below.
        if (details.name != null && details.name != "") {
            CheckoutUtils.setTextWithCaps(
                "getDefault(...)", details.name.toString(), tvName, true
            )
        }

        // Only a non-empty is_test_preparation other than "0" together with a non-empty
        // description shows the description; every other combination shows no_preparation_needed
        // and hides labelPrepare.
        if (details.is_test_preparation != null && details.is_test_preparation != "") {

            if (details.is_test_preparation != "0") {

                if (details.description != null && details.description != "") {

                    labelDesc.visibility = View.VISIBLE
                    labelDesc.text = details.description.toString()
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

                    // A description of 81 characters or more is cut to one line and labelPrepare
                    // appears; at 80 or fewer the full text shows and labelPrepare is hidden.
                    if (details.description.toString().length > 80) {
                        labelDesc.setMaxLines(1)
                        labelPrepare.visibility = View.VISIBLE
                    } else {
                        labelDesc.setMaxLines(Int.MAX_VALUE)
                        labelPrepare.visibility = View.GONE
                    }
                } else {

                    labelDesc.visibility = View.VISIBLE
                    labelDesc.text = labFragment.getResources().getString(R.string.no_preparation_needed)
                    labelPrepare.visibility = View.GONE
                }
            } else {
                labelDesc.visibility = View.VISIBLE
                labelDesc.text = labFragment.getResources().getString(R.string.no_preparation_needed)
                labelPrepare.visibility = View.GONE
            }
        } else {
            labelDesc.visibility = View.VISIBLE
            labelDesc.text = labFragment.getResources().getString(R.string.no_preparation_needed)
            labelPrepare.visibility = View.GONE
        }
        if (details.offerPrice != null && details.offerPrice != "") {
            val tvTotal: AppCompatTextView = binding.demoPrice
            ch.qos.logback.core.subst.c.u("₹ ", details.offerPrice, tvTotal)
        }
        if (details.mrpPrice != null && details.mrpPrice != "") {
            ch.qos.logback.core.subst.c.o(
                "₹ ", details.mrpPrice!!, tvPrice, Paint.STRIKE_THRU_TEXT_FLAG
            )
        }
        if (details.offerPrice != null && details.offerPrice != "") {
            if (details.mrpPrice != null && details.mrpPrice != "") {
                val tvDiscount: TextView = binding.offer
                tvDiscount.text = ("You Save " + Math.round(
                    (details.mrpPrice!!.toDouble() - details.offerPrice!!.toDouble()) / details.mrpPrice!!.toDouble() * 100
                ) + " %")
            }
        }
        // A null isFavourite is treated like 0 and gets the un_fav_icon.
        if (details.isFavourite != null) {
            if (details.isFavourite == 0) {
                ivFav.setImageResource(R.drawable.un_fav_icon)
            } else {
                ivFav.setImageResource(R.drawable.fav_icon)
            }
        } else {
            ivFav.setImageResource(R.drawable.un_fav_icon)
        }

        // As with unAvailableLayout above, a null status leaves the visibility of both cart
        // buttons as it was.
        if (details.status != null) {
            if (details.status == "1") {

                tvExistingQty.visibility = View.GONE
                tvAdd.visibility = View.VISIBLE

                // product_id uses details.id!!, so an available item without an id throws here.
                // The request is sent on each bind, including rebinding after a scroll.
                val input = AddtoCartItemInput()
                input.city_id = preferences.getInt("CITYID")
                input.product_id = details.id!!
                input.type = details.type.toString()
                val callback = ch.qos.logback.core.subst.c.h(
                    preferences, "USERTOKEN", ApiUtils.getApiService(), input
                )
                callback.enqueue(
                    com.facebook.internal.d(
                        preferences, labFragment, viewHolder, 28
                    )
                )
            } else {
                tvExistingQty.visibility = View.GONE
                tvAdd.visibility = View.GONE
            }
        }

        ivFav.setOnClickListener(LabTestItemClickListener(details, labFragment, 2))
        // A new BooleanRef is made on each bind, so whatever SwitchClickListener keeps in it
        // starts false again whenever the holder is rebound.
        val enabled = Ref.BooleanRef()
        labelPrepare.setOnClickListener(
            SwitchClickListener(enabled, viewHolder, labFragment, details, 13)
        )
        // Mode 0 goes to the add button and mode 1 to the existing-quantity button.
        tvAdd.setOnClickListener(LabTestFrequentCartClickListener(details, preferences, labFragment, viewHolder, 0))
        tvExistingQty.setOnClickListener(LabTestFrequentCartClickListener(details, preferences, labFragment, viewHolder, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The value c.e returns for the parent and R.layout.item_suggested_test is cast to
        // ServiceCardBase, and a different type throws ClassCastException.
        val itemBinding = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_suggested_test, parent, "inflate(...)"
        ) as ServiceCardBase
        return SuggestedTestViewHolder(this, itemBinding)
    }
}
