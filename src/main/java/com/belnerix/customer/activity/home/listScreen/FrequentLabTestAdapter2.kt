/*
 * Binds each FrequentListDetails entry of an untyped list into a lab-test row. onCreateViewHolder
 * inflates the row layout and wraps it, together with this adapter, in an ItemViewHolder.
 * onBindViewHolder reads the item and sets availability, BOGO badge, name, preparation text,
 * prices, discount and favourite icon. For available items it also builds an AddtoCartItemInput
 * and enqueues a cart call. Finally it wires click listeners that get the holder, the activity,
 * the item and the row position, so later clicks act on the bound row.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Every element of mData must be a FrequentListDetails, because onBindViewHolder casts it and
 * would throw ClassCastException otherwise.
 */
class FrequentLabTestAdapter2(
    private val activity: FrequentLabTestViewallActivity,
    private val cont: Context,
    private val mData: ArrayList<*>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned on every bind, and read back through holder.adapter when the cart input is built;
     * reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int { return mData.size }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val holder = holder1 as ItemViewHolder
        appPreferences = AppPreferences(cont)
        val response = mData[position] as FrequentListDetails
        val adapter = holder.adapter
        val binding = holder.itemRevelantLabTestBinding
        val itemStoreBinding = holder

        // Only status "1" hides the unavailable overlay and any other value shows it; a null
        // status leaves whatever visibility a recycled row already had.
        if (response.status != null) {
            if (response.status == "1") binding.unAvailableLayout.visibility = View.GONE
            else binding.unAvailableLayout.visibility = View.VISIBLE
        }
        // The BOGO badge shows only for exactly "1"; it uses INVISIBLE rather than GONE, so the
        // badge keeps its space in the layout.
        if (response.is_bogo != null){
            if (response.is_bogo == "1"){
                binding.bogoContent.visibility = View.VISIBLE
            }else binding.bogoContent.visibility = View.INVISIBLE
        }else binding.bogoContent.visibility = View.INVISIBLE
        val bogoContent = binding.bogoContent
        val closeIcon = binding.closeIcon
        val demoPrice = binding.demoPrice
        val ageGroup = binding.ageGroup
        val sex = binding.sex
        val tat = binding.tat
        val serviceName = binding.serviceName
        val addedButton = binding.addedButton
        val favIcon = binding.favIcon
        val addToCartButton = binding.addToCartButton
        val viewMoreButton = binding.viewMoreButton
        val instruction = binding.instruction
        val activity = adapter.activity
        bogoContent.setOnClickListener(FrequentClickListener(activity, response, 3))
        if (response.name != null && response.name != "")
            CheckoutUtils.setTextWithCase("getDefault(...)", response.name.toString(), serviceName, true)
        // The instruction row is always shown. The description appears only when
        // is_test_preparation is non-empty and not "0" and the description is non-empty; every
        // other path shows the no-preparation string and hides view more.
        if (response.is_test_preparation != null && response.is_test_preparation != ""){
            if(response.is_test_preparation != "0"){
                if (response.description != null && response.description != "") {
                    instruction.visibility = View.VISIBLE
                    instruction.text = response.description.toString().capitalize(Locale.getDefault())
                    // A description longer than 80 characters starts collapsed, for example 120
                    // characters shows one line plus view more, while 50 characters shows in full.
                    // maxLines is reset in both branches so a recycled row does not keep an
                    // earlier state.
                    if (response.description.toString().length > 80) {
                        instruction.maxLines = 1
                        viewMoreButton.visibility = View.VISIBLE
                    } else {
                        instruction.maxLines = Int.MAX_VALUE
                        viewMoreButton.visibility = View.GONE
                    }
                } else {
                    instruction.visibility = View.VISIBLE
                    instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                    viewMoreButton.visibility = View.GONE
                }
            }else{
                instruction.visibility = View.VISIBLE
                instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                viewMoreButton.visibility = View.GONE
            }
        } else {
            instruction.visibility = View.VISIBLE
            instruction.text = activity.resources.getString(R.string.no_preparation_needed)
            viewMoreButton.visibility = View.GONE
        }
        if (response.tat != null && response.tat != "")
            CheckoutUtils.setTextWithCase("getDefault(...)", response.tat.toString(), tat, true)

        if (response.sex != null && response.sex != "")
            CheckoutUtils.setTextWithCase("getDefault(...)", response.sex.toString(), sex, true)

        if (response.ageGroup != null && response.ageGroup != "") {
            ageGroup.text = response.ageGroup.toString()
            ageGroup.isSelected = true
        }

        if (response.offerPrice != null && response.offerPrice != "")
            c.u("₹ ", response.offerPrice, binding.price)
        if (response.mrpPrice != null && response.mrpPrice != "")
            c.o("₹ ", response.mrpPrice!!, demoPrice, Paint.STRIKE_THRU_TEXT_FLAG)
        if (response.discount != null && response.discount != 0)
            // For example, a discount of 15 shows "You Save 15 %". A value of 0 or null clears the
            // text.
            binding.offer.text = "You Save " + response.discount + " %"
        else binding.offer.text = ""

        // Any non-zero isFavourite counts as a favourite; null or 0 shows the empty icon.
        if (response.isFavourite != null && response.isFavourite != 0)
            favIcon.setImageResource(R.drawable.fav_icon)
        else favIcon.setImageResource(R.drawable.un_fav_icon)

        // This branch runs on every bind, so the cart call below is sent again each time the row
        // is rebound while scrolling.
        if (response.status != null) {
            if (response.status == "1") {
                addToCartButton.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                addToCartButton.text = activity.resources.getString(R.string.book)
                addedButton.visibility = View.GONE
                addToCartButton.visibility = View.VISIBLE
                val inputObject = AddtoCartItemInput()
                inputObject.city_id = adapter.appPreferences.getInt("CITYID")
                // response.id!! throws NullPointerException when an available item has no id; a
                // missing type falls back to "test".
                inputObject.product_id = response.id!!
                inputObject.type = response.type ?: "test"
                val apiService = ApiUtils.apiService
                val call1 = c.h(adapter.appPreferences, "USERTOKEN", apiService, inputObject)
                call1.enqueue(ch.qos.logback.core.subst.b(19, adapter, itemStoreBinding))
            } else {
                addedButton.visibility = View.GONE
                addToCartButton.visibility = View.VISIBLE
                addToCartButton.text = activity.resources.getString(R.string.not_available)
                addToCartButton.setTextColor(activity.resources.getColor(R.color.red_FFED0C0C))
                viewMoreButton.visibility = View.GONE
            }
        }
        // A fresh BooleanRef per bind is shared with the view-more listener, so the expand state
        // starts over whenever the row is rebound.
        var isViewmore = Ref.BooleanRef()
        viewMoreButton.setOnClickListener(androidx.media3.ui.s(isViewmore, itemStoreBinding, activity, response, 16))
        favIcon.setOnClickListener(FrequentClickListener(response, activity, 4))
        closeIcon.setOnClickListener(BannerVisibilityListener(itemStoreBinding, 0))
        closeIcon.setOnClickListener(BannerVisibilityListener(itemStoreBinding, 1))
        val adapter1 = holder.adapter
        val activity1 = adapter1.activity
        // The position is captured when the row is bound, not when it is clicked.
        addToCartButton.setOnClickListener(FrequentTestClickListener(response, activity1, position, adapter1, itemStoreBinding))
        addedButton.setOnClickListener(FrequentTestClickListener(adapter, response, itemStoreBinding, activity))
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = c.e(parent, "parent", R.layout.item_lab_test_list, parent, "inflate(...)") as ServiceDetailSecondaryBaseBinding
        return ItemViewHolder(this, binding)
    }
}
