/*
 * Binds a list of PackageDetails to home-screen package rows. Each bind fills the name,
 * preparation text, prices with a computed saving percentage, turnaround, test count and favourite
 * icon, then attaches click listeners that carry the details, holder and screen. Rows with status
 * "1" show the book button and enqueue a request for that row; any other non-null status shows
 * "not available". mData is untyped, so every item must be a PackageDetails or the cast in
 * onBindViewHolder throws ClassCastException. cont is only used to build AppPreferences.
 */
package com.belnerix.customer.activity.home

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceListBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences
import java.util.Locale
import kotlin.jvm.internal.Ref

class PackageAdapter(val screen: HomeMainScreen,private val cont: HomeMainScreen, private val mData: ArrayList<*>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * This is created anew on every bind from cont and read by the request input and both cart
     * listeners, so it stays unset until the first bind.
     */
    private lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return mData.size
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The result of this call is cast to ServiceListBaseBinding; any other type throws
        // ClassCastException.
        val binding: ServiceListBaseBinding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_home_package, parent, "inflate(...)") as ServiceListBaseBinding
        return PackageViewHolder(this,binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as PackageViewHolder

        appPreferences = AppPreferences(cont)

        val details = mData[position] as PackageDetails
        // listeners and resources use the screen of the adapter that created the holder
        val screen = holder.adapter.screen
        // Only is_bogo "1" shows the free-products badge; null or any other value makes it
        // INVISIBLE, which keeps its space in the layout.
        if (details.is_bogo != null){
            if (details.is_bogo == "1") {
                holder.binding.bogoContent.visibility = View.VISIBLE
            } else {
                holder.binding.bogoContent.visibility = View.INVISIBLE
            }
        }else{
            holder.binding.bogoContent.visibility = View.INVISIBLE
        }
        holder.binding.bogoContent.setOnClickListener(PackageClickListener(screen,details,0))
        // A null status leaves unAvailableLayout as a recycled row last set it.
        if(details.status != null){
            if(details.status == "1"){
                holder.binding.unAvailableLayout.visibility = View.GONE
            }else{
                holder.binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }
        // A null or empty name leaves whatever text a recycled row had.
        if (details.name != null && details.name != "") {
            CheckoutUtils.setTextWithFlag("getDefault(...)", details.name.toString(), holder.binding.serviceName,true)
        }

        // This is reset first because a previous bind may have clamped it to one line.
        holder.binding.instruction.maxLines = Int.MAX_VALUE
        // The description is shown only when is_test_preparation is set to something other than
        // "0" and the description is non-empty; every other case shows no_preparation_needed.
        if (details.is_test_preparation != null && details.is_test_preparation != "") {
            if (details.is_test_preparation != "0") {
                if (details.description != null && details.description != "") {
                    holder.binding.instruction.visibility = View.VISIBLE
                    holder.binding.instruction.text = details.description.toString().capitalize(Locale.getDefault())
                    // Descriptions over 80 characters are cut to one line and get the view-more
                    // button. For example, 81 characters gets maxLines 1, while 80 stays in full.
                    if (details.description.toString().length > 80) {
                        holder.binding.instruction.maxLines = 1
                        holder.binding.viewMoreButton.visibility = View.VISIBLE
                    } else
                        holder.binding.viewMoreButton.visibility = View.GONE
                } else {
                    holder.binding.instruction.visibility = View.VISIBLE
                    holder.binding.instruction.text =
                        screen.resources.getString(R.string.no_preparation_needed)
                    holder.binding.viewMoreButton.visibility = View.GONE
                }
            } else {
                holder.binding.instruction.visibility = View.VISIBLE
                holder.binding.instruction.text =
                    screen.resources.getString(R.string.no_preparation_needed)
                holder.binding.viewMoreButton.visibility = View.GONE
            }
        } else {
            holder.binding.instruction.visibility = View.VISIBLE
            holder.binding.instruction.text =
                screen.resources.getString(R.string.no_preparation_needed)
            holder.binding.viewMoreButton.visibility = View.GONE
        }

        // Each price is written only when present; a missing one keeps whatever a recycled row
        // showed.
        if (details.offerPrice != null && details.offerPrice != "")
            ch.qos.logback.core.subst.c.u("₹ ",details.offerPrice, holder.binding.price)
        if (details.mrpPrice != null && details.mrpPrice != "")
            ch.qos.logback.core.subst.c.o("₹ ", details.mrpPrice!!, holder.binding.demoPrice, Paint.STRIKE_THRU_TEXT_FLAG)

        // The saving is (mrp − offer) / mrp × 100, rounded. For example, mrp 1000 and offer 750
        // give 250 / 1000 × 100 = 25, shown as "You Save 25 %". Non-numeric prices throw
        // NumberFormatException, and an mrp of "0" divides by zero in double arithmetic, which
        // does not throw.
        if (details.offerPrice != null && details.offerPrice != "" && details.mrpPrice != null && details.mrpPrice != "") {
            val offerPrice = details.mrpPrice!!.toDouble() - details.offerPrice!!
                .toDouble()
            val bestPrice =
                offerPrice / details.mrpPrice!!.toDouble() * 100
            ("You Save " + Math.round(bestPrice) + " %").also {
                holder.binding.offer.text = it
            }
        } else {
            holder.binding.offer.text = ""
        }

        if (details.tat != null && details.tat != "") {
            holder.binding.tat.text = details.tat.toString()
            holder.binding.tat.isSelected = true
        }
        // A null or zero test count leaves the previous text in place.
        if (details.labTestCount != null && details.labTestCount != 0) {
            holder.binding.tests.text = details.labTestCount.toString()
            holder.binding.tests.isSelected = true
        }

        // Any non-zero isFavourite shows the filled icon; null and 0 show the empty one.
        if (details.isFavourite != null) {
            if (details.isFavourite != 0) {
                holder.binding.favIcon.setImageResource(R.drawable.fav_icon)
            } else {
                holder.binding.favIcon.setImageResource(R.drawable.un_fav_icon)
            }
        } else {
            holder.binding.favIcon.setImageResource(R.drawable.un_fav_icon)
        }

        // The details-first constructor of PackageClickListener only reorders the arguments of its
        // primary constructor.
        holder.binding.favIcon.setOnClickListener(PackageClickListener(details,screen,1))
        holder.binding.containerExtra.setOnClickListener(PackageClickListener(details,screen,2))

        // A fresh BooleanRef is made on each bind and handed to the view-more listener along with
        // holder, screen and details. Because it is a mutable box, whatever receives it can change
        // it between clicks.
        val show = Ref.BooleanRef()
        holder.binding.viewMoreButton.setOnClickListener(
            androidx.media3.ui.s(
                show,
                holder,
                screen,
                details,
                12
            )
        )

        // Status "1" shows the book button and asks the server whether the package is in the cart
        // (a read: nothing is added). Any other status shows "not available" and hides view-more.
        // A null status changes neither.
        if (details.status != null) {
            if (details.status == "1") {
                holder.binding.addToCartButton.text = screen.resources.getString(R.string.book)
                holder.binding.addToCartButton.setTextColor(screen.resources.getColor(R.color.colorPrimary))
                holder.binding.addedButton.visibility = View.GONE
                holder.binding.addToCartButton.visibility = View.VISIBLE
                // The input matches the one PackageAddToCartListener builds: city from the CITYID
                // preference, product id and type. A null id throws NullPointerException.
                val input = AddtoCartItemInput()
                input.city_id = appPreferences.getInt("CITYID")
                input.product_id = details.id!!
                input.type = details.type.toString()
                ch.qos.logback.core.subst.c.h(
                    appPreferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(),
                    input
                ).enqueue(ch.qos.logback.core.subst.b(13,appPreferences,holder))
            } else {
                // This branch also hides viewMoreButton, overriding what the preparation branch
                // set above, so it must run after that branch.
                holder.binding.addedButton.visibility = View.GONE
                holder.binding.addToCartButton.visibility = View.VISIBLE
                holder.binding.addToCartButton.text =
                    screen.resources.getString(R.string.not_available)
                holder.binding.addToCartButton.setTextColor(screen.resources.getColor(R.color.red_FFED0C0C))
                holder.binding.viewMoreButton.visibility = View.GONE
            }
        }

        // Both buttons get PackageAddToCartListener, and the argument order picks its constructor.
        // addToCartButton passes details first, giving mode 0; addedButton passes preferences
        // first, giving mode 1.
        holder.binding.addToCartButton.setOnClickListener(PackageAddToCartListener(details,appPreferences,holder,screen))
        holder.binding.addedButton.setOnClickListener(PackageAddToCartListener(appPreferences,details,holder,screen))
        holder.binding.showAllButton.setOnClickListener(PackageClickListener(details,screen,3))
    }

}
