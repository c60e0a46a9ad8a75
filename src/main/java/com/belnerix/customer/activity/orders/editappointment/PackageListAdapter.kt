/*
 * Fills the rows of a package list from PackageList entries: availability, buy-one-get-one tag,
 * name, preparation text, prices, a saving percentage worked out from the two prices, turnaround,
 * test count and the book button. The shared EditAppointmentDetails is reached through each
 * PackageListViewHolder's adapter. For an available package, each bind also sends one request with
 * the user token and city. That request's CouponResponseCallback receives the holder. Taps on the
 * add and added buttons go to PackageClickListener, which edits details.packageList. Taps on the
 * test count go to ClickHandler.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.databinding.ProductCardBindingBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.search.PackageList
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.internal.Ref

class PackageListAdapter(
    val details: EditAppointmentDetails,
    cont: Context,
    mData: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = cont
    val items: ArrayList<*> = mData
    /**
     * Assigned at the start of each bind, before any use. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appHolder = holder as PackageListViewHolder
        appPreferences = AppPreferences(context);
        val list = items[position] as PackageList
        val adapter = appHolder.adapter
        val binding = appHolder.binding
        // A null status leaves the overlay unchanged. "1" hides it and any other value shows it.
        if (list.status != null) {
            when (list.status) {
                "1" -> {
                    binding.unAvailableLayout.visibility = View.GONE
                }
                else -> {
                    binding.unAvailableLayout.visibility = View.VISIBLE
                }
            }
        }

        // Only "1" makes the tag visible. Null or other values make it INVISIBLE but keep its
        // space.
        if (list.is_bogo != null) {
            when (list.is_bogo) {
                "1" -> {
                    binding.bogoContentLayout.visibility = View.VISIBLE

                }
                else -> {
                    binding.bogoContentLayout.visibility = View.INVISIBLE
                }
            }
        } else {
            binding.bogoContentLayout.visibility = View.INVISIBLE
        }
        val bogoTagTxtTv = binding.bogoContentLayout
        val addedButton = binding.addedButton
        val testText = binding.testsText
        val tatText = binding.tatText
        val mrpPriceText = binding.demoPriceText
        val nameText = binding.serviceNameText
        val favIcon = binding.favIconImage
        val addToCartButton = binding.addToCartButton
        val viewMoreButton = binding.viewMoreButton
        val instructionText = binding.instructionText
        val details = adapter.details
        bogoTagTxtTv.setOnClickListener(
            ActionClickListener(
                12,
                details,
                list
            )
        )
        if (list.name != null) {
            if (list.name != "") {
                CheckoutUtils.setCapitalizedText(
                    "getDefault(...)",
                    list.name.toString(),
                    nameText,
                    true
                )
            }
        }

        // The description appears only when is_test_preparation is set, non-empty and not "0" and
        // the description is not empty. Otherwise the text is no_preparation_needed and view more
        // is hidden.
        if (list.is_test_preparation != null && list.is_test_preparation != "") {
            if (list.is_test_preparation != "0") {
                if (list.description != null && list.description != "") {
                    instructionText.visibility = View.VISIBLE
                    instructionText.text =
                        list.description.toString().capitalize(Locale.getDefault())
                    // Descriptions over 80 characters start at one line with view more visible.
                    // Both branches set maxLines because rows are recycled.
                    if (list.description.toString().length > 80) {
                        instructionText.maxLines = 1
                        viewMoreButton.visibility = View.VISIBLE
                    } else {
                        instructionText.maxLines = Int.MAX_VALUE
                        viewMoreButton.visibility = View.GONE
                    }
                } else {
                    instructionText.visibility = View.VISIBLE
                    instructionText.text =
                        details.resources.getString(R.string.no_preparation_needed)
                    viewMoreButton.visibility = View.GONE
                }
            } else {
                instructionText.visibility = View.VISIBLE
                instructionText.text =
                    details.resources.getString(R.string.no_preparation_needed)
                viewMoreButton.visibility = View.GONE
            }
        } else {
            instructionText.visibility = View.VISIBLE
            instructionText.text = details.resources.getString(R.string.no_preparation_needed)
            viewMoreButton.visibility = View.GONE
        }
        if (list.offerPrice != null) {
            if (list.offerPrice != "") {
                val priceText = binding.priceText
                c.u("₹ ", list.offerPrice, priceText)

            }
        }

        if (list.mrpPrice != null) {
            if (list.mrpPrice != "") {
                c.o("₹ ", list.mrpPrice!!, mrpPriceText, Paint.STRIKE_THRU_TEXT_FLAG)
            }
        }

        // Cleared first so a recycled row does not keep an old percentage. It stays empty unless
        // both prices are present.
        binding.offerText.text = ""
        // The saving is (mrp - offer) / mrp * 100, rounded to a Long. For example, mrp "500" and
        // offer "400" give 100 / 500 * 100 = 20, shown as "You Save 20 %". Non-numeric prices
        // throw NumberFormatException. An offer above mrp gives a negative value, and mrp "0"
        // divides by zero in doubles.
        if (list.offerPrice != null && list.offerPrice != "" && list.mrpPrice != null && list.mrpPrice != "") {
            val offerText = binding.offerText
            val offerPer = list.mrpPrice!!.toDouble() - list.offerPrice!!.toDouble()
            val offerSavePercentage = Math.round(offerPer / list.mrpPrice!!.toDouble() * 100)
            offerText.text = "You Save $offerSavePercentage %"
        }

        if (list.tat != null) {
            if (list.tat != "") {
                CheckoutUtils.setCapitalizedText(
                    "getDefault(...)",
                    list.tat.toString(),
                    tatText,
                    true
                )
            }
        }
        // A null or zero count leaves testText unchanged. Otherwise the number is shown as plain
        // text.
        if (list.labTestCount != null) {
            if (list.labTestCount != 0) {
                testText.text = list.labTestCount.toString()
                testText.isSelected = true
            }
        }
        if (list.isFavourite != null) {
            if (list.isFavourite != 0) {
                favIcon.setImageResource(R.drawable.fav_icon)
            } else {
                favIcon.setImageResource(R.drawable.un_fav_icon)
            }
        } else {
            favIcon.setImageResource(R.drawable.un_fav_icon)
        }

        favIcon.visibility = View.GONE
        val isViewMore = Ref.BooleanRef()
        viewMoreButton.setOnClickListener(SwitchClickListener(isViewMore, appHolder, details, list, 7))

        // The show all button is hidden for every package row.
        binding.showAllButton.visibility = View.GONE
        // A null status skips this block, so the button's text and color stay as they were.
        if (list.status != null) {
            if (list.status == "1") {
                addToCartButton.text = details.resources.getString(R.string.book)
                addToCartButton.setTextColor(details.resources.getColor(R.color.colorPrimary))
                val itemObject = AddtoCartItemInput().also {
                    it.city_id = appPreferences.getInt("CITYID")
                    // A null id throws NullPointerException here, before any request is made.
                    it.product_id = list.id!!
                    it.type = list.type.toString()
                }
                val apiService = ApiUtils.getApiService()
                // This runs on every bind of an available package, so scrolling a row back into
                // view sends another request. The response is handled by CouponResponseCallback
                // with code 26 and this row's holder.
                val call = c.h(appPreferences, "USERTOKEN", apiService, itemObject)
                call.enqueue(CouponResponseCallback(26, appPreferences, appHolder))

            } else {
                // Unavailable packages show the add button as a red not_available label, and both
                // added and view more are hidden.
                addedButton.visibility = View.GONE
                addToCartButton.visibility = View.VISIBLE
                addToCartButton.text = details.resources.getString(R.string.not_available)
                addToCartButton.setTextColor(details.resources.getColor(R.color.red_FFED0C0C))
                viewMoreButton.visibility = View.GONE
            }
        }
        // Mode 0 adds the package and mode 1 removes it. Both listeners are set whatever the
        // status, and PackageClickListener itself ignores taps unless status is "1".
        addToCartButton.setOnClickListener(PackageClickListener(list, details, appHolder, 0))


        addedButton.setOnClickListener(PackageClickListener(list, details, appHolder, 1))

        binding.testsText.setOnClickListener(ClickHandler(list, details, context, 19))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated item_package_list binding must be an ProductCardBindingBase, or this cast
        // throws.
        val userListBinding = c.e(
            parent,
            "parent",
            R.layout.item_package_list,
            parent,
            "inflate(...)"
        ) as ProductCardBindingBase

        // viewType is not used, so every row is an item_package_list row.
        return PackageListViewHolder(this, userListBinding)
    }
}
