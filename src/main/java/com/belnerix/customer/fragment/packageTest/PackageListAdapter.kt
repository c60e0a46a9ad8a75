/*
 * Binds package cards in a RecyclerView from mData; addItems appends items and notifies only the
 * inserted range. Each bind creates a new AppPreferences and sets availability, BOGO, instruction,
 * price, discount, test-count and favourite views. It also attaches click listeners that share the
 * item, fragment and holder. For every available item, each bind enqueues a request built from the
 * item and preferences, and its callback receives the preferences, the fragment and the holder.
 */
package com.belnerix.customer.fragment.packageTest

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.databinding.ProductCardBindingBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences
import java.util.Locale
import kotlin.jvm.internal.Ref

class PackageListAdapter(
    val fragment: PackageFragment,
    cont: FragmentActivity,
    val mData: ArrayList<PackageDetails>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced with a new AppPreferences on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferences:AppPreferences
    var previousItemCount: Int = 0
    val cont: Context = cont

    /**
     * The inserted range starts at the list size before the new items are added.
     */
    fun addItems(itemList: List<PackageDetails>) {
        // For example, 10 existing items plus 5 new ones notifies positions 10 through 14; an
        // empty list notifies a zero-length range.
        val start = mData.size
        mData.addAll(itemList)
        notifyItemRangeInserted(start, itemList.size)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated binding is cast to ProductCardBindingBase, so item_package_list must
        // produce that binding type.
        val binding = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_package_list, parent, "inflate(...)"
        ) as ProductCardBindingBase

        // The holder keeps a reference back to this adapter, and bind uses it to reach the
        // fragment.
        return PackageListViewHolder(this,binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val packageHolder = holder as PackageListViewHolder
        val context = cont
        appPreferences = AppPreferences(context)
        previousItemCount = mData.size
        val item = mData[position]
        val preferences = appPreferences
        val binding = packageHolder.binding
        // When status is null, this overlay's visibility is left as it is.
        if (item.status != null) {
            if (item.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }
        // Only "1" shows the BOGO layout; null or any other value makes it INVISIBLE, so it keeps
        // its space.
        if (item.is_bogo != null) {
            if (item.is_bogo == "1") {
                binding.bogoContentLayout.visibility = View.VISIBLE
            } else {
                binding.bogoContentLayout.visibility = View.INVISIBLE
            }
        } else {
            binding.bogoContentLayout.visibility = View.INVISIBLE
        }
        val fragment = packageHolder.adapter!!.fragment
        binding.bogoContentLayout.setOnClickListener(PackageClickListener(fragment, item))
        if (item.name != null && item.name != "") {
            CheckoutUtils.setLocaleText("getDefault(...)", item.name.toString(), binding.serviceNameText, true)
        }
        // The description is shown only when is_test_preparation is non-empty and not "0" and a
        // description exists; every other path shows the no_preparation_needed string without the
        // view-more button.
        if (item.is_test_preparation != null && item.is_test_preparation != "") {
            if (item.is_test_preparation != "0") {
                if (item.description != null && item.description != "") {
                    binding.instructionText.visibility = View.VISIBLE
                    val description = item.description.toString()
                    val locale = Locale.getDefault()
                    binding.instructionText.text = description.capitalize(locale)
                    // Long descriptions are collapsed to one line behind a toggle
                    if (item.description.toString().length > 80) {
                        binding.instructionText.maxLines = 1
                        binding.viewMoreButton.visibility = View.VISIBLE
                    } else {
                        // Resets maxLines so a recycled holder that was collapsed before shows
                        // this item in full.
                        binding.instructionText.maxLines = Int.MAX_VALUE
                        binding.viewMoreButton.visibility = View.GONE
                    }
                } else {
                    binding.instructionText.visibility = View.VISIBLE
                    binding.instructionText.text = fragment.resources.getString(R.string.no_preparation_needed)
                    binding.viewMoreButton.visibility = View.GONE
                }
            } else {
                binding.instructionText.visibility = View.VISIBLE
                binding.instructionText.text = fragment.resources.getString(R.string.no_preparation_needed)
                binding.viewMoreButton.visibility = View.GONE
            }
        } else {
            binding.instructionText.visibility = View.VISIBLE
            binding.viewMoreButton.visibility = View.GONE
            binding.instructionText.text = fragment.resources.getString(R.string.no_preparation_needed)
        }
        if (item.offerPrice != null && item.offerPrice != "") {
            ch.qos.logback.core.subst.c.u("\u20b9 ", item.offerPrice, binding.priceText)
        }
        if (item.mrpPrice != null && item.mrpPrice != "") {
            ch.qos.logback.core.subst.c.o("\u20b9 ", item.mrpPrice!!, binding.demoPriceText, 16)
        }
        if (item.tat != null && item.tat != "") {
            CheckoutUtils.setLocaleText("getDefault(...)", item.tat.toString(), binding.tatText, true)
        }
        // Cleared first so an item without both prices doesn't show the text of a previously bound
        // item.
        binding.offerText.text = ""
        if (item.offerPrice != null && item.offerPrice != ""
            && item.mrpPrice != null && item.mrpPrice != "") {
            val mrpPrice = item.mrpPrice!!
            val parseDouble = mrpPrice.toDouble()
            val offerPrice = item.offerPrice!!
            val saving = parseDouble - offerPrice.toDouble()
            val mrpPrice1 = item.mrpPrice!!
            binding.offerText.text = "You Save " + Math.round(saving / mrpPrice1.toDouble() * 100) + " %"
        }
        binding.testsText.text = ""
        if (item.labTestCount != null) {
            val labTestCount = item.labTestCount
            // A zero count leaves the text empty.
            if (labTestCount == null || labTestCount != 0) {
                binding.testsText.text = item.labTestCount.toString()
                binding.testsText.isSelected = true
            }
        }
        // A null favourite, or a value of 0, shows the un-favourite icon; any other value shows
        // the favourite icon.
        if (item.isFavourite != null) {
            val favourite = item.isFavourite
            if (favourite == null || favourite != 0) {
                binding.favIconImage.setImageResource(R.drawable.fav_icon)
            } else {
                binding.favIconImage.setImageResource(R.drawable.un_fav_icon)
            }
        } else {
            binding.favIconImage.setImageResource(R.drawable.un_fav_icon)
        }
        binding.favIconImage.setOnClickListener(PackageClickListener(item, fragment, 1))
        binding.showAllButton.setOnClickListener(PackageClickListener(item, fragment, 2))
        // A new flag is made on each bind and shared with the view-more listener, so its toggle
        // state starts false every time the card is bound.
        val ref = Ref.BooleanRef()
        binding.viewMoreButton.setOnClickListener(SwitchClickListener(ref, packageHolder, fragment, item, 14))
        // The suggested layout is always hidden on these cards.
        binding.suggestedLayout.visibility = View.GONE
        // Status "1" styles the Book button and enqueues a request; any other non-null status
        // shows Not Available in red and hides view-more, overriding the earlier instruction
        // branch. A null status leaves the buttons unchanged.
        if (item.status != null) {
            if (item.status == "1") {
                binding.addToCartButton.setTextColor(fragment.resources.getColor(R.color.colorPrimary))
                binding.addToCartButton.text = fragment.resources.getString(R.string.book)
                binding.addedButton.visibility = View.GONE
                binding.addToCartButton.visibility = View.VISIBLE
                val input = AddtoCartItemInput()
                input.city_id = preferences.getInt("CITYID")
                // The item id must be non-null, or the request cannot be built and bind throws.
                val id = item.id!!
                input.product_id = id
                input.type = item.type.toString()
                // The request is sent again each time this item is bound, including when it is
                // re-bound while scrolling.
                ch.qos.logback.core.subst.c.h(preferences, "USERTOKEN", ApiUtils.getApiService(), input)
                    .enqueue(com.facebook.internal.d(preferences, fragment, packageHolder, 29))
            } else {
                binding.addedButton.visibility = View.GONE
                binding.addToCartButton.visibility = View.VISIBLE
                binding.addToCartButton.text = fragment.resources.getString(R.string.not_available)
                binding.addToCartButton.setTextColor(fragment.resources.getColor(R.color.red_FFED0C0C))
                binding.viewMoreButton.visibility = View.GONE
            }
        }
        // Both buttons get listeners whatever the status; the trailing 0 and 1 choose the
        // behaviour for the add button and the added button.
        binding.addToCartButton.setOnClickListener(AddToCartClickListener(item, preferences, fragment, packageHolder, 0))
        binding.addedButton.setOnClickListener(AddToCartClickListener(item, preferences, fragment, packageHolder, 1))
        binding.mainLayout.setOnClickListener(SwitchClickListener(item, fragment, packageHolder, context, 15))
    }
}
