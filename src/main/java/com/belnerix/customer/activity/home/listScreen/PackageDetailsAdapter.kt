/*
 * Fills package rows for either the related-packages list or the view-all list. Which list is
 * fixed at construction by whichever of the two nullable activities is set. onCreateViewHolder and
 * onBindViewHolder branch on the same viewallActivity check, so each binder receives the holder
 * type created for it. Both binders read one PackageDetails per position and set availability,
 * offer badge, name, preparation note, prices, savings, turnaround, test count and favourite icon.
 * They then attach click listeners that take the item and activity. For an available item, each
 * bind also queues a cart request from the stored city id and hands the reply to
 * CouponResponseCallback with the row's holder.
 */
package com.belnerix.customer.activity.home.listScreen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.databinding.ProductCardBindingBase
import com.belnerix.customer.databinding.ServiceCompactBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Package rows for two screens. On PackageDetailsActivity (related packages) each row uses
 * item_home_top_package with PackageViewHolder; each entry of mData is cast to PackageDetails when
 * its row binds, so any other element type throws ClassCastException at that point. On
 * PackageViewallActivity each row uses item_package_list with PackageViewHolder2.
 */
class PackageDetailsAdapter private constructor(
    private val detailsActivity: PackageDetailsActivity?,
    private val viewallActivity: PackageViewallActivity?,
    val cont: Context,
    val mData: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Related-packages constructor. The list is untyped, so element types are checked only by the
     * cast in bindDetails.
     */
    constructor(activity: PackageDetailsActivity, cont: Context, mData: ArrayList<*>) :
            this(activity, null, cont, mData)

    /**
     * View-all constructor. The same activity also serves as the context, and the list is typed as
     * PackageDetails.
     */
    constructor(activity: PackageViewallActivity, cont: PackageViewallActivity, mData: ArrayList<PackageDetails>) :
            this(null, activity, cont, mData)

    /**
     * Reassigned from cont at the start of each bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // This check must match the one in onBindViewHolder. A PackageViewHolder reaching
        // bindViewall, or the reverse, would fail its cast.
        if (viewallActivity != null) {
            val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_package_list, parent, "inflate(...)") as ProductCardBindingBase
            return PackageViewHolder2(this, binding)
        }
        // Every details row uses item_home_top_package, and viewType is never read.
        var itemView = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_home_top_package, parent, "inflate(...)"
        ) as ServiceCompactBaseBinding
        return PackageViewHolder(this, itemView)
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (viewallActivity != null) {
            bindViewall(holder as PackageViewHolder2, position, viewallActivity)
        } else {
            // The private primary constructor is reached only through the two secondary ones, and
            // each sets exactly one activity. So detailsActivity is non-null whenever
            // viewallActivity is null.
            bindDetails(holder, position, detailsActivity!!)
        }
    }

    /**
     * Binds a related-packages row. Views written on only some branches keep what the previous
     * item bound to this recycled row.
     */
    @SuppressLint("SetTextI18n")
    private fun bindDetails(holder: RecyclerView.ViewHolder, position: Int, activity: PackageDetailsActivity) {
        val viewHolder = holder as PackageViewHolder
        appPreferences = AppPreferences(cont)
        var details = mData[position] as PackageDetails
        var appPreferences = appPreferences
        var callback = holder
        var activity = activity
        var binding = callback.binding



        // is_bogo "1" shows the offer content. Null or other values make it INVISIBLE, keeping its
        // layout space.
        if (details.is_bogo != null) {
            if (details.is_bogo == "1") {
                binding.bogoContent.visibility = View.VISIBLE

            } else {
                binding.bogoContent.visibility = View.INVISIBLE
            }
        } else {
            binding.bogoContent.visibility = View.INVISIBLE
        }


        // PackageClickListener instances are told apart by the trailing 5, 6, 7 and 8 for the
        // offer content, favourite icon, container and show-all button. This first call passes
        // activity before details.
        binding.bogoContent.setOnClickListener(
            PackageClickListener(
                activity, details, 5
            )
        )




        // A null status leaves the unavailable overlay as previously bound. "1" hides it, and any
        // other value shows it.
        if (details.status != null) {
            if (details.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }



        if (details.name != null && details.name != "") {
            CheckoutUtils.setItemText("getDefault(...)", details.name.toString(), binding.serviceName, true)
        }

        // Reset before branching so a row last collapsed to one line can show a short description
        // in full. Only descriptions over 80 characters are cut back: 81 characters collapses and
        // shows viewMoreButton, 80 does not.
        binding.instruction.maxLines = Integer.MAX_VALUE
        if (details.is_test_preparation != null && details.is_test_preparation != "") {
            if (details.is_test_preparation != "0") {
                if (details.description != null && details.description != "") {
                    binding.instruction.visibility = View.VISIBLE
                    binding.instruction.text = details.description.toString().capitalize(Locale.getDefault())
                    if (details.description.toString().length > 80) {
                        binding.instruction.maxLines = 1
                        binding.viewMoreButton.visibility = View.VISIBLE
                    } else {
                        binding.viewMoreButton.visibility = View.GONE
                    }
                } else {
                    binding.instruction.visibility = View.VISIBLE
                    binding.instruction.text =
                        activity.resources.getString(R.string.no_preparation_needed)
                    binding.viewMoreButton.visibility = View.GONE
                }

            } else {
                binding.instruction.visibility = View.VISIBLE
                binding.instruction.text =
                    activity.resources.getString(R.string.no_preparation_needed)
                binding.viewMoreButton.visibility = View.GONE
            }
        } else {
            binding.instruction.visibility = View.VISIBLE
            binding.instruction.text =
                activity.resources.getString(R.string.no_preparation_needed)
            binding.viewMoreButton.visibility = View.GONE
        }

        // The offer price is written to price and the MRP to demoPrice. A null or empty value
        // leaves its view unchanged.
        if (details.offerPrice != null && details.offerPrice != "") {
            ch.qos.logback.core.subst.c.u("\u20b9 ", details.offerPrice, binding.price)
        }

        if (details.mrpPrice != null && details.mrpPrice != "") {
            ch.qos.logback.core.subst.c.o("\u20b9 ", details.mrpPrice!!, binding.demoPrice, 16)
        }

        if ((details.offerPrice != null && details.offerPrice != "") && (details.mrpPrice != null && details.mrpPrice != "")) {
            binding.offer.text =
                "You Save ${Math.round((details.mrpPrice!!.toDouble() - details.offerPrice!!.toDouble()) / details.mrpPrice!!.toDouble() * 100)} %"
        }

        if (details.tat != null && details.tat != "") {
            binding.tat.text = details.tat.toString()
            binding.tat.isSelected = true
        }

        // A null or zero count leaves the tests text as previously bound.
        if (details.labTestCount != null && details.labTestCount != 0) {
            binding.tests.text = "${details.labTestCount}"
            binding.tests.isSelected = true
        }


        // Null or 0 shows un_fav_icon; any other value shows fav_icon.
        if (details.isFavourite != null) {
            if (details.isFavourite == 0) {
                binding.favIcon.setImageResource(R.drawable.un_fav_icon)
            } else {
                binding.favIcon.setImageResource(R.drawable.fav_icon)
            }
        } else {

            binding.favIcon.setImageResource(R.drawable.un_fav_icon)
        }



        binding.favIcon.setOnClickListener(
            PackageClickListener(
                details,
                activity,
                6
            )
        )




        binding.container.setOnClickListener(
            PackageClickListener(
                details,
                activity,
                7
            )
        )




        // The flag is recreated per bind and captured by the listener, so every rebind starts
        // collapsed, and the label is first reset to view_more. Expanding removes the line limit
        // with middle ellipsizing; collapsing returns to one line with a trailing ellipsis. The
        // label toggles only for status "1".
        var isExpanded = false
        binding.viewMoreButton.text = activity.resources.getString(R.string.view_more)
        binding.viewMoreButton.setOnClickListener(View.OnClickListener {
            isExpanded = !isExpanded

            val expandedMaxLines = Integer.MAX_VALUE
            binding.instruction.maxLines = if (isExpanded) expandedMaxLines else 1
            binding.instruction.ellipsize =
                if (isExpanded) TextUtils.TruncateAt.MIDDLE else TextUtils.TruncateAt.END
            if (details.status == "1") {
                if (isExpanded) {
                    binding.viewMoreButton.text = activity.resources.getString(R.string.show_less)
                } else {
                    binding.viewMoreButton.text = activity.resources.getString(R.string.view_more)
                }
            }

        })



        // An available item shows the book label in the primary color and hides addedButton before
        // sending its cart request. That request repeats on every bind. A null id throws through
        // !!, and a null type is sent as "package".
        if (details.status != null) {
            if (details.status == "1") {
                binding.addToCartButton.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                binding.addToCartButton.text = activity.resources.getString(R.string.book)
                binding.addedButton.visibility = View.GONE
                binding.addToCartButton.visibility = View.VISIBLE


                var addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id =
                    appPreferences.getInt("CITYID")
                addtoCartItemInput.product_id = details.id!!
                addtoCartItemInput.type = details.type ?: "package"

                var mAPIService = ApiUtils.getApiService()
                var call =
                    ch.qos.logback.core.subst.c.h(
                        appPreferences,
                        "USERTOKEN",
                        mAPIService,
                        addtoCartItemInput
                    )
                // The reply handler gets the preferences and this row's holder, with 1 as its
                // first argument; bindViewall passes 4.
                call.enqueue(CouponResponseCallback(1, appPreferences, viewHolder))


            } else {

                // Unavailable items keep addToCartButton visible but relabelled not_available in
                // red. They also hide viewMoreButton, so a long description cannot be expanded.
                binding.addedButton.visibility = View.GONE
                binding.addToCartButton.visibility = View.VISIBLE
                binding.addToCartButton.text = activity.resources.getString(R.string.not_available)
                binding.addToCartButton.setTextColor(activity.resources.getColor(R.color.red_FFED0C0C))
                binding.viewMoreButton.visibility = View.GONE
            }
        }

        // Both cart buttons get a PackageCartClickListener with the same objects. The two calls
        // differ only in whether details or appPreferences comes first.
        binding.addToCartButton.setOnClickListener(
            PackageCartClickListener(
                details, appPreferences, viewHolder, activity
            )
        )
        binding.addedButton.setOnClickListener(
            PackageCartClickListener(
                appPreferences, details, viewHolder, activity
            )
        )

        binding.showAllButton.setOnClickListener(
            PackageClickListener(
                details,
                activity,
                8
            )
        )
    }

    /**
     * Binds a view-all row through PackageViewHolder2's binding. It follows the same rules as
     * bindDetails with differently named views, and views left unset on a branch keep their
     * previous values here too.
     */
    private fun bindViewall(holder: PackageViewHolder2, position: Int, activity: PackageViewallActivity) {

        appPreferences = AppPreferences(cont)
        val item = mData[position] as PackageDetails
        val binding = holder.binding

        val mainLayout = binding.mainLayout
        val unAvailableLayout = binding.unAvailableLayout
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

        if(item.status!=null) {
            if(item.status == "1"){
                unAvailableLayout.visibility = View.GONE
            }
            else {
                unAvailableLayout.visibility = View.VISIBLE
            }
        }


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

        // The two-argument PackageItemClickListener is used only for the offer content. The
        // favourite icon and main layout use the three-argument form with 1 and 2.
        contentLayout.setOnClickListener(PackageItemClickListener(activity,item))


        if(item?.name!=null && ""!=item.name){
            CheckoutUtils.setCapitalizedText("getDefault(...)", item.name.toString(), serviceNameText, true)
        }

        // maxLines is set only when a description is shown: one line above 80 characters,
        // unlimited otherwise. The no_preparation_needed branches leave it as previously bound.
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
                        instructionText.maxLines = Integer.MAX_VALUE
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
            ch.qos.logback.core.subst.c.o("\u20b9 ", item.mrpPrice!!, demoPriceText, Paint.STRIKE_THRU_TEXT_FLAG)

        }

        if(item?.tat!=null && ""!=item.tat){
            CheckoutUtils.setCapitalizedText("getDefault(...)", item.tat.toString(), tatText, true)
        }

        // Same rounding as bindDetails, built by concatenation, e.g. "You Save 25 %".
        if(item?.offerPrice!=null && ""!=item.offerPrice && item?.mrpPrice!=null && ""!=item.mrpPrice){
            offerText.text = "You Save " + (Math.round((item.mrpPrice!!.toDouble() - item.offerPrice!!.toDouble()) / item.mrpPrice!!.toDouble() * 100)).toString() + " %"
        }

        if(item?.labTestCount!=null && 0!=item.labTestCount){
            testsText.text = item.labTestCount.toString()
            testsText.isSelected = true
        }


        // A single condition: only a non-null, non-zero isFavourite shows fav_icon.
        if(item?.isFavourite!=null && 0!=item.isFavourite) {
            favIconImage.setImageResource(R.drawable.fav_icon)
        }else{
            favIconImage.setImageResource(R.drawable.un_fav_icon)

        }
        favIconImage.setOnClickListener(PackageItemClickListener(item,activity,1))

        mainLayout.setOnClickListener(PackageItemClickListener(item,activity,2))

        // A fresh flag, false at each bind, shared with the viewMoreButton listener, so its state
        // starts over whenever the row is rebound.
        val boolBookPackage =  Ref.BooleanRef()
        viewMoreButton.setOnClickListener(androidx.media3.ui.s( boolBookPackage, holder,activity, item,23))


        // Available items get the book label and a cart request on every bind, with the reply
        // handled by CouponResponseCallback with 4. A null type is sent as "package". Unlike
        // bindDetails, this path leaves the visibility of both cart buttons unchanged.
        if(item?.status!=null) {
            if (item.status == "1") {
                addToCartButton.setTextColor(
                    activity.resources.getColor(R.color.colorPrimary)
                )
                addToCartButton.text = activity.resources.getString(R.string.book)

                val apiService = ApiUtils.getApiService()
                val cartItemInput = AddtoCartItemInput()
                cartItemInput.city_id = appPreferences.getInt("CITYID")
                cartItemInput.product_id = item.id!!
                cartItemInput.type = item.type ?: "package"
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

        // Both cart buttons share one listener class, told apart by 0 for addToCartButton and 1
        // for addedButton.
        addToCartButton.setOnClickListener(PackageActionClickListener(item,appPreferences,holder,activity,0))

        addedButton.setOnClickListener(PackageActionClickListener(item,appPreferences,holder,activity,1))

        val showAllButton = binding.showAllButton

        // The show-all button uses ClickHandler with the context and 11, whereas bindDetails uses
        // PackageClickListener.
        showAllButton.setOnClickListener(ClickHandler(item, activity,cont,11))
    }
}
