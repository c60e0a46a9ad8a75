/*
 * Binds a list of lab test details into rows of a RecyclerView owned by LabTestDetailsActivity.
 * Each bind reads one entry by position and sets overlays, texts, prices, the favourite icon and
 * the booking button from the item's string and number flags, then attaches click listeners that
 * receive the item, the activity and the holder. When status is "1", the bind also builds a cart
 * item input and enqueues an API call, so a request goes out each time an available row is bound.
 * The holder's parent is this adapter, and the bind code and the listeners reach the activity and
 * appPreferences through it.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceItemBaseBinding2
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import kotlin.jvm.internal.Ref
import java.util.Locale

class LabTestAdapter4(val activity: LabTestDetailsActivity, val cont: Context, val mData:ArrayList<LabTestDetails>) : RecyclerView.Adapter<LabTestViewHolder2>() {

    /**
     * Assigned at the start of every bind, so it is set before the cart request reads it through
     * holder.parent. Reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        // The adapter reads mData directly, so a caller that changes the list must notify the
        // adapter afterwards.
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabTestViewHolder2 {
        // The inflated binding is cast to ServiceItemBaseBinding2, and the cast throws
        // ClassCastException if the object is of another type.
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_revelant_lab_test, parent, "inflate(...)") as ServiceItemBaseBinding2
        return LabTestViewHolder2(this,binding)
    }

    override fun onBindViewHolder(holder: LabTestViewHolder2, position: Int) {

        appPreferences = AppPreferences(cont)
        val item = mData[position]
        val binding = holder.itemRevelantLabTestBinding
        val parent = holder.parent

        val unAvailableLayout = binding.unAvailableLayout
        val contentLayout = binding.bogoContentLayout
        val closeIcon = binding.closeIcon
        val demoPriceText = binding.demoPriceText
        val ageGroupText = binding.ageGroupText
        val sexText = binding.sexText
        val tatText = binding.tatText
        val serviceNameText = binding.serviceNameText
        val addedButton = binding.addedButton
        val favIcon = binding.favIcon
        val addToCartButton = binding.addToCartButton
        val viewMoreButton = binding.viewMoreButton
        val instructionText = binding.instructionText

        // A null status leaves the overlay as the reused view last had it. Any value other than
        // "1", such as "0" or "2", shows the unavailable overlay.
        if(item.status!=null) {
            if(item.status == "1"){
                unAvailableLayout.visibility = View.GONE
            }
            else {
                unAvailableLayout.visibility = View.VISIBLE
            }
        }

        // INVISIBLE rather than GONE keeps the offer layout's space in the row, so rows with and
        // without the offer keep the same height.
        if(item.is_bogo!=null) {
            if(item.is_bogo == "1"){
                contentLayout.visibility = View.VISIBLE
            }
            else {
                contentLayout.visibility = View.INVISIBLE
            }
        }
        else{
            contentLayout.visibility = View.INVISIBLE
        }

        contentLayout.setOnClickListener(LabTestClickListener2(activity, item,5))


        // When name is null or empty, the text view is not written and keeps whatever the reused
        // view last showed.
        if(item?.name!=null && ""!=item.name){
            CheckoutUtils.setCapitalizedText("getDefault(...)", item.name.toString(), serviceNameText, true)
        }

        // A missing, empty or "0" preparation flag shows the no-preparation string. Any other flag
        // value shows the description when there is one.
        if(item?.is_test_preparation !=null && ""!=item.is_test_preparation){
            if(item.is_test_preparation!="0") {
                if (item?.description != null && "" != item.description) {
                    instructionText.visibility = View.VISIBLE
                    instructionText.text =
                        item.description.toString().capitalize(Locale.getDefault())
                    // The limit counts characters of the description. A description of 81
                    // characters is cut to one line with the view-more button, while one of
                    // exactly 80 characters is shown in full.
                    if (item.description.toString().length > 80) {
                        instructionText.maxLines = 1
                        viewMoreButton.visibility = View.VISIBLE
                    } else {
                        instructionText.maxLines = Int.MAX_VALUE
                        viewMoreButton.visibility = View.GONE
                    }
                } else {
                    instructionText.visibility = View.VISIBLE
                    instructionText.text = activity.resources.getString(R.string.no_preparation_needed)
                    viewMoreButton.visibility = View.GONE
                }
            }else{
                instructionText.visibility = View.VISIBLE
                instructionText.text = activity.resources.getString(R.string.no_preparation_needed)
                viewMoreButton.visibility = View.GONE
            }
        }else{
            instructionText.visibility = View.VISIBLE
            instructionText.text = activity.resources.getString(R.string.no_preparation_needed)
            viewMoreButton.visibility = View.GONE
        }

        if(item?.tat!=null && ""!=item.tat){
            CheckoutUtils.setCapitalizedText("getDefault(...)", item.tat.toString(), tatText, true)
        }

        // Sex and age group are written only when non-empty. Otherwise they are cleared.
        if(item?.sex!=null && ""!=item.sex){
            CheckoutUtils.setCapitalizedText("getDefault(...)", item.sex.toString(), sexText, true)
        }
        else {
            sexText.text = ""
        }

        if(item?.ageGroup!=null && ""!=item.ageGroup){
            ageGroupText.text = item.ageGroup.toString()
            ageGroupText.isSelected = true
        }
        else {
            ageGroupText.text = ""
        }

        // The price and its rupee prefix are written only for a non-empty offerPrice. Otherwise
        // the reused view keeps its old price.
        if(item?.offerPrice!=null && ""!=item.offerPrice){
            ch.qos.logback.core.subst.c.u("\u20b9 ", item.offerPrice, binding.priceText)
        }

        if(item?.mrpPrice!=null && ""!=item.mrpPrice){
            // mrpPrice is passed with the strike-through paint flag so the original price shows
            // crossed out beside the offer price.
            ch.qos.logback.core.subst.c.o("\u20b9 ", item.mrpPrice!!, demoPriceText, Paint.STRIKE_THRU_TEXT_FLAG)
        }

        // The saving shown is item.discount as given, not worked out from the two prices. Zero or
        // null clears the text.
        if(item?.discount!=null && 0!=item.discount) {
            binding.offerText.text = "You Save " + item.discount + " %";
        }
        else {
            binding.offerText.text = ""
        }


        // Any non-zero value, for example 1 or 2, counts as a favourite.
        if(item?.isFavourite!=null && 0!=item.isFavourite) {
            favIcon.setImageResource(R.drawable.fav_icon)
        }else{
            favIcon.setImageResource(R.drawable.un_fav_icon)

        }


        if(item?.status!=null) {
            if (item.status == "1") {
                addToCartButton.setTextColor(
                    activity.resources.getColor(R.color.colorPrimary)
                )
                addToCartButton.text = activity.resources.getString(R.string.book)

                addedButton.visibility = View.GONE
                addToCartButton.visibility = View.VISIBLE


                // The cart request carries the city id from preferences and the item's id and
                // type.
                val apiService = ApiUtils.getApiService()
                val cartItemInput = AddtoCartItemInput()
                cartItemInput.city_id = parent.appPreferences.getInt("CITYID")
                // Throws NullPointerException when the item has no id.
                cartItemInput.product_id = item.id!!
                // Items with no type are sent as "test".
                cartItemInput.type = item.type ?: "test"
                val call =
                    ch.qos.logback.core.subst.c.h(
                        parent.appPreferences,
                        "USERTOKEN",
                        apiService,
                        cartItemInput
                    )

                // The callback is given the adapter and the holder, so it can update this row when
                // the response arrives.
                call.enqueue(ch.qos.logback.core.subst.b(24,parent,holder))
            }
            else{
                addedButton.visibility = View.GONE
                addToCartButton.visibility = View.VISIBLE
                addToCartButton.text = activity.resources.getString(R.string.not_available)
                addToCartButton.setTextColor(
                        activity.resources.getColor(R.color.red_FFED0C0C)
                )
                // This runs after the instruction block, so for an unavailable item it hides the
                // view-more button even when a long description turned it on.
                viewMoreButton.visibility = View.GONE
            }
        }

        // A fresh flag is made on every bind and captured by the view-more listener, so its state
        // belongs to the current binding of the row and is reset when the row is rebound.
        val bool =  Ref.BooleanRef()
        viewMoreButton.setOnClickListener(androidx.media3.ui.s(bool, holder,activity,item,18))
        favIcon.setOnClickListener(LabTestClickListener2(item,activity,6))
        binding.contentLayout.setOnClickListener(LabTestClickListener2(item,activity,7))
        closeIcon.setOnClickListener(PanelVisibilityListener(holder,0))
        closeIcon.setOnClickListener(PanelVisibilityListener(holder,1))
        // The book button's listener gets the position and the holder along with the item, and the
        // added button's listener gets the adapter and the holder.
        addToCartButton.setOnClickListener(LabTestItemClickListener(item,parent.activity,position,parent,holder))
        addedButton.setOnClickListener(LabTestItemClickListener(parent,item,holder,activity))

    }

}
