/*
 * Binds lab test entries into list rows and wires each row's buttons. Every bind reads fields of a
 * LabTestDetails item to set text, icons and visibility. For available tests it also asks the
 * server whether the test is already in the cart, handing the holder to the reply callback so it
 * can update the row. Clicks go to LabTestClickListener for offers, favourites and details, to
 * LabTestCartClickListener for booking, or straight to the cart removal API. The row at the
 * activity's pendingId position also loads a suggested-tests strip.
 */
package com.belnerix.customer.activity.home.listScreen

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.LabTestCartClickListener
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class LabTestAdapter2(activity: LabTestViewallActivity,
                      private val cont: LabTestViewallActivity
                      ,private val mData: ArrayList<Any>)
    : RecyclerView.Adapter<LabTestViewHolder>(){
    /**
     * Public so rows reach the activity through holder.adapter.activity.
     */
    val activity = activity
    private lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabTestViewHolder {
        val binding = DataBindingUtil.inflate<ServiceDetailSecondaryBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_lab_test_list,
            parent,
            false
        )
        return LabTestViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: LabTestViewHolder, position: Int) {
        // Preferences are rebuilt on each bind and captured by the click listeners and cart
        // callbacks set below.
        appPreferences = AppPreferences(cont)
        // Every element of mData is cast to LabTestDetails; any other type throws
        // ClassCastException.
        val item = mData[position] as LabTestDetails
        holder.itemLabTestListBinding.apply {
            val activity = holder.adapter.activity
            // A null status leaves the unavailable overlay as the reused row view had it.
            if(item.status !=null){
                if(item.status == "1") {
                    unAvailableLayout.visibility = View.GONE
                }else
                {
                    unAvailableLayout.visibility = View.VISIBLE
                }
            }
            // INVISIBLE rather than GONE keeps the offer badge's space in the layout whether or
            // not it shows.
            if(item.is_bogo != null) {
                if (item.is_bogo == "1") {
                    bogoContent.visibility=View.VISIBLE
                }else {
                    bogoContent.visibility= View.INVISIBLE
                }
            }else {
                bogoContent.visibility= View.INVISIBLE
            }
            bogoContent.setOnClickListener(LabTestClickListener(activity,item))
            if(item.name !=null && item.name !="") {
                // Only the first character is title-cased with the default locale, so "lipid
                // profile" shows as "Lipid profile".
                serviceName.text = item.name.toString().replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault())
                    else it.toString()
                }
                serviceName.isSelected = true
            }
            // Preparation text shows only when the flag is set, not "0", and a description exists.
            // Every other path shows the no_preparation_needed string with the toggle hidden.
            if(item.is_test_preparation !=null && item.is_test_preparation !=""){
                if(item.is_test_preparation != "0"){
                    if(item.description !=null && item.description !="") {
                        instruction.visibility = View.VISIBLE
                        instruction.text =
                            item.description.toString().replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault())
                                else it.toString()
                            }
                        // Descriptions over 80 characters start collapsed to one line with the
                        // toggle shown; one of exactly 80 characters shows in full.
                        if(item.description.toString().length>80){
                            instruction.maxLines=1
                            viewMoreButton.visibility= View.VISIBLE

                        }else {
                            instruction.maxLines=Int.MAX_VALUE
                            viewMoreButton.visibility = View.GONE
                        }
                    }else {
                        instruction.visibility = View.VISIBLE
                        instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                        viewMoreButton.visibility= View.GONE
                    }
                }else{
                    instruction.visibility = View.VISIBLE
                    instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                    viewMoreButton.visibility= View.GONE
                }
            }else {
                instruction.visibility = View.VISIBLE
                instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                viewMoreButton.visibility= View.GONE
            }
            if(item.tat !=null && item.tat !=""){
                tat.text = item.tat.toString().replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault())
                    else it.toString()
                }
                tat.isSelected = true
            }
            if(item.sex !=null && item.sex !=""){
                sex.text = item.sex.toString().replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault())
                    else it.toString()
                }
                sex.isSelected = true
            }
            if(item.ageGroup !=null && item.ageGroup !="") {
                ageGroup.text = item.ageGroup.toString()
                ageGroup.isSelected = true
            }
            if(item.offerPrice !=null && item.offerPrice !="") {
                price.text = "₹ " + item.offerPrice
            }
            if(item.mrpPrice !=null && item.mrpPrice !="") {
                demoPrice.text = "₹ " + item.mrpPrice
                demoPrice.paintFlags = demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            if(item.discount!=null && item.discount!=0){
                // For example, a discount of 20 gives "You Save 20 %". Null or 0 clears the text.
                offer.text="You Save "+item.discount+" %"
            }else {
                offer.text=""
            }
            if(item.isFavourite !=null && item.isFavourite !=0) {
                favIcon.setImageResource(R.drawable.fav_icon)
            }else {
                favIcon.setImageResource(R.drawable.un_fav_icon)
            }
            // Available rows show the book label. The cart state reply, handled by a callback
            // given the preferences and holder, can then change the row.
            if(item.status !=null){
                if(item.status == "1") {
                    addToCartButton.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                    addToCartButton.text = activity.resources.getString(R.string.book)
                    // Each bind of an available row asks the server whether the test is in the cart.
                    val input = AddtoCartItemInput()
                    input.city_id= appPreferences.getInt("CITYID")
                    // A null id throws here before the request is sent.
                    input.product_id= item.id!!
                    input.type=item.type.toString()
                    ApiUtils.getApiService().getSingleCartItem(appPreferences.getStr("USERTOKEN").toString(),input)
                        .enqueue(ch.qos.logback.core.subst.b(28,appPreferences, holder))
                }else {
                    // Unavailable rows hide the added button and the description toggle and show
                    // the not-available label in red.
                    addedButton.visibility=View.GONE
                    addToCartButton.visibility=View.VISIBLE
                    addToCartButton.text = activity.resources.getString(R.string.not_available)
                    addToCartButton.setTextColor(activity.resources.getColor(R.color.red_FFED0C0C))
                    viewMoreButton.visibility=View.GONE
                }
            }
            favIcon.setOnClickListener(LabTestClickListener(item, activity,1))
            // The expanded flag lives per bind, so a rebind always starts collapsed. The toggle
            // switches between one line and at most 20 lines.
            val isVisible = Ref.BooleanRef()
            viewMoreButton.text="View More +"
            viewMoreButton.setOnClickListener{
                if(isVisible.element){
                    holder.itemLabTestListBinding.instruction.maxLines=1
                    holder.itemLabTestListBinding.viewMoreButton.text="View More +"
                    isVisible.element=false

                }else{
                    holder.itemLabTestListBinding.instruction.maxLines=20
                    holder.itemLabTestListBinding.viewMoreButton.text="View Less +"
                    isVisible.element=true
                }
            }
            container.setOnClickListener(LabTestClickListener(item,activity,2))
            // Only the row whose position matches pendingId loads suggestions. All others hide the
            // strip, which also clears a strip left on a reused view.
            if(activity.pendingId !=null) {
                if (activity.pendingId == position) {
                    LabTestViewallActivity.loadFrequentList(
                        activity,
                        suggestedLayout,
                        suggestedList,
                        indicator,
                        item.id!!
                    )
                } else {
                    suggestedLayout.visibility = View.GONE
                }
            }else {
                suggestedLayout.visibility = View.GONE
            }
            closeIcon.setOnClickListener{
                // Rebinding this row runs onBindViewHolder again, which recomputes the strip's
                // visibility from pendingId.
                holder.adapter.notifyItemChanged(holder.adapterPosition)
            }
            // Mode 1, the position and the holder let the cart listener act on this row.
            addToCartButton.setOnClickListener(
                LabTestCartClickListener(item,activity,
                position,appPreferences,holder,1))
            addedButton.setOnClickListener {
                // Only items whose is_removable is "1" send a removal request; others just show an
                // Added toast.
                if(item.is_removable !=null && item.is_removable =="1") {
                    val input = AddtoCartItemInput()
                    input.city_id = appPreferences.getInt("CITYID")
                    input.product_id= item.id!!
                    // When type is null the input keeps its default type.
                    item.type?.let { it1 -> input.type= it1 }
                    ApiUtils.getApiService().removeItemFromCart(appPreferences.getStr("USERTOKEN").toString(),input)
                        .enqueue(ch.qos.logback.core.subst.b(30,appPreferences, holder))
                }else{
                    LabTestViewallActivity.showCustomToast(android.widget.Toast(activity), "Added", activity)
                }
            }
        }
    }

}
