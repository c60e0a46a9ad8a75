package com.belnerix.customer.activity.home.listScreen

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.databinding.ProductCardBindingBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences
import kotlin.jvm.internal.Ref
import java.util.Locale
import android.view.ViewGroup

class PackageDetailsAdapter(val activity: PackageViewallActivity,val cont: PackageViewallActivity, val mData:ArrayList<PackageDetails>) : RecyclerView.Adapter<PackageViewHolder2>() {

    /**
     * Reassigned at the start of every bind. Nothing may read it before the first bind.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder2 {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_package_list, parent, "inflate(...)") as ProductCardBindingBase
        return PackageViewHolder2(this,binding)
    }

    override fun onBindViewHolder(holder: PackageViewHolder2, position: Int) {

        appPreferences = AppPreferences(cont)
        val item = mData[position]
        val binding = holder.binding

        val mainLayout = binding.mainLayout
        val unAvailableLayout = binding.unavailableLayout
        val contentLayout = binding.bogoContentLayout
        val priceText = binding.priceText
        val offerText = binding.offerText
        val demoPriceText = binding.demoPriceText
        val tatText = binding.tatText
        val testsText = binding.testsText
        val serviceNameText = binding.serviceNameText
        val favIconImage = binding.favIconImage
        val addedButton = binding.addedButton
        val addToCartButton = binding.addToCartButton
        val instructionText = binding.instructionText
        val viewMoreButton = binding.viewMoreButton

        // Only "1" hides the unavailable overlay and any other value shows it. A null status
        // changes nothing, so a recycled row keeps its earlier overlay state.
        if(item.status!=null) {
            if(item.status == "1"){
                unAvailableLayout.visibility = View.GONE
            }
            else {
                unAvailableLayout.visibility = View.VISIBLE
            }
        }


        // Anything but "1", null included, hides the BOGO layout with INVISIBLE, which keeps its
        // space in the card.
        if(item.is_bogo!=null) {
            if(item.is_bogo == "1"){
                contentLayout.visibility = View.VISIBLE
            }
            else {
                contentLayout.visibility = View.INVISIBLE
            }
        }else{
            contentLayout.visibility = View.INVISIBLE
        }

        contentLayout.setOnClickListener(PackageItemClickListener(activity,item))


        if(item?.name!=null && ""!=item.name){
            CheckoutUtils.setCapitalizedText("getDefault(...)", item.name.toString(), serviceNameText, true)
        }

        // The description replaces the fallback text only when is_test_preparation is non-empty
        // and not "0" and the description is non-empty. Past 80 characters it is cut to one line
        // and the view-more button appears.
        if(item?.is_test_preparation !=null && ""!=item.is_test_preparation){
            if(item.is_test_preparation!="0") {
                if (item?.description != null && "" != item.description) {
                    instructionText.visibility = View.VISIBLE
                    instructionText.text =
                        item.description.toString().capitalize(Locale.getDefault())
                    if (item.description.toString().length > 80) {
                        instructionText.maxLines = 1
                        viewMoreButton.visibility = View.VISIBLE
                    } else {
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

        if(item?.offerPrice!=null && ""!=item.offerPrice){
            ch.qos.logback.core.subst.c.u("\u20b9 ", item.offerPrice, priceText)
        }

        if(item?.mrpPrice!=null && ""!=item.mrpPrice){
            ch.qos.logback.core.subst.c.o("\u20b9 ", item.mrpPrice, demoPriceText, Paint.STRIKE_THRU_TEXT_FLAG)

        }

        if(item?.tat!=null && ""!=item.tat){
            CheckoutUtils.setCapitalizedText("getDefault(...)", item.tat.toString(), tatText, true)
        }

        if(item?.offerPrice!=null && ""!=item.offerPrice && item?.mrpPrice!=null && ""!=item.mrpPrice){
            offerText.text = "You Save " + (Math.round((item.mrpPrice!!.toDouble() - item.offerPrice!!.toDouble()) / item.mrpPrice!!.toDouble() * 100)).toString() + " %"
        }

        if(item?.labTestCount!=null && 0!=item.labTestCount){
            testsText.text = item.labTestCount.toString()
            testsText.isSelected = true
        }


        // Any non-zero isFavourite shows the filled icon, and null or 0 shows the empty one.
        if(item?.isFavourite!=null && 0!=item.isFavourite) {
            favIconImage.setImageResource(R.drawable.fav_icon)
        }else{
            favIconImage.setImageResource(R.drawable.un_fav_icon)

        }
        favIconImage.setOnClickListener(PackageItemClickListener(item,activity,1))

        mainLayout.setOnClickListener(PackageItemClickListener(item,activity,2))

        // A new flag is made on every bind, so rows never share the view-more state held by the
        // listener.
        val boolBookPackage =  Ref.BooleanRef()
        viewMoreButton.setOnClickListener(androidx.media3.ui.s( boolBookPackage, holder,activity, item,23))


        // With status "1", every bind enqueues a new cart request, so scrolling a row back into
        // view sends it again. A null status skips both branches and leaves the buttons as the
        // recycled view had them.
        if(item?.status!=null) {
            if (item.status == "1") {
                addToCartButton.setTextColor(
                    activity.resources.getColor(R.color.colorPrimary)
                )
                addToCartButton.text = activity.resources.getString(R.string.book)

                val apiService = ApiUtils.getApiService()
                val cartItemInput = AddtoCartItemInput()
                cartItemInput.city_id = appPreferences.getInt("CITYID")
                // Throws NullPointerException when the item has no id.
                cartItemInput.product_id = item.id!!
                // A null type becomes the string "null", since toString is called on a nullable
                // value.
                cartItemInput.type = item.type.toString()
                val call =
                    ch.qos.logback.core.subst.c.h(
                        appPreferences,
                        "USERTOKEN",
                        apiService,
                        cartItemInput
                    )

                call.enqueue(CouponResponseCallback(4,appPreferences,holder))
            }
            else{
                addedButton.visibility = View.GONE
                addToCartButton.visibility = View.VISIBLE
                addToCartButton.text = activity.resources.getString(R.string.not_available)
                addToCartButton.setTextColor(
                        activity.resources.getColor(R.color.red_FFED0C0C)
                )
                viewMoreButton.visibility = View.GONE
            }
        }

        // Both buttons get listeners whatever the status. The last argument picks the action.
        addToCartButton.setOnClickListener(PackageActionClickListener(item,appPreferences,holder,activity,0))

        addedButton.setOnClickListener(PackageActionClickListener(item,appPreferences,holder,activity,1))

        val showAllButton = binding.showAllButton

        showAllButton.setOnClickListener(ClickHandler(item, activity,cont,11))

    }

}
