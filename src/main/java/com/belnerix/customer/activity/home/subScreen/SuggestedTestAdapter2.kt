/*
 * RecyclerView adapter that shows FrequentListDetails entries on SearchScreenActivity as
 * item_suggested_test cards. onCreateViewHolder wraps a ServiceCardBase binding in a
 * SuggestedTestViewHolder2. onBindViewHolder fills the card with availability, BOGO badge, name,
 * preparation text, prices, discount and favourite icon, then attaches click listeners that
 * receive the item, holder and activity. For an available item, each bind also enqueues an
 * add-to-cart request whose CouponResponseCallback gets the holder. The list is typed
 * ArrayList<Any>, so every element must be a FrequentListDetails or binding throws
 * ClassCastException.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.databinding.ServiceCardBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import kotlin.jvm.internal.Ref
import java.util.Locale

class SuggestedTestAdapter2(
    activity: SearchScreenActivity, cont: Context,
    mData: ArrayList<Any>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity: SearchScreenActivity
    /**
     * This is the passed list itself, not a copy; changes to it show only after a notify call.
     */
    private val items: ArrayList<Any>
    private val context: Context
    /**
     * Reassigned with a new AppPreferences at the start of every bind.
     */
    private lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Needed for decapitalize(Locale), which the standard library marks experimental.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder returns only SuggestedTestViewHolder2.
        val holder = viewHolder as SuggestedTestViewHolder2
        appPreferences = AppPreferences(context)
        val item = items[position] as FrequentListDetails
        val appPreferences = appPreferences
        val adapter = holder.adapter
        val binding = holder.binding
        // A null status leaves unAvailableLayout as it was, which on a recycled row is whatever
        // the previous item set.
        if (item.status != null) {
            if (item.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }
        // The BOGO container is shown only for is_bogo "1". INVISIBLE rather than GONE keeps its
        // space, so the card layout does not shift.
        if (item.is_bogo != null) {
            if (item.is_bogo == "1") {
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.INVISIBLE
            }
        } else {
            binding.container.visibility = View.INVISIBLE
        }
        val container = binding.container
        val image = binding.addToCart
        val title = binding.addedButton
        val subtitle = binding.price
        val price = binding.serviceName
        val offer = binding.unAvailableCart
        val bogoImage = binding.favIcon
        val viewMore = binding.viewMore
        val instruction = binding.instruction
        val activity = adapter.activity
        // The container, the whole card and the favourite icon each get a
        // FrequentListClickListener: the two-argument form here, kind 1 for the card and kind 2
        // for the icon.
        container.setOnClickListener(
            FrequentListClickListener(activity, item)
        )
        binding.card.setOnClickListener(
            FrequentListClickListener(
                item,
                activity,
                1
            )
        )
        if (item.name != null) {
            if (item.name != "") {
                // Only a non-null, non-empty name is written; otherwise the text is left
                // untouched.
                CheckoutUtils.setTextToUpperCase(
                    "getDefault(...)",
                    item.name.toString(),
                    price,
                    true
                )
            }
        }
        // The description is shown only when is_test_preparation is non-null, non-empty and not
        // "0", and the description itself is non-null and non-empty. Every other path shows
        // no_preparation_needed and hides View more.
        if (item.is_test_preparation != null) {
            if (item.is_test_preparation != "") {
                if (item.is_test_preparation != "0") {
                    if (item.description != null) {
                        if (item.description != "") {
                            instruction.visibility = View.VISIBLE
                            // Lowercases only the first character using the default locale, so
                            // "Fasting required" becomes "fasting required".
                            instruction.text = item.description.toString()
                                .decapitalize(Locale.getDefault())
                            // Descriptions longer than 80 characters collapse to one line with
                            // View more shown: 81 characters collapses, while 80 shows in full.
                            if (item.description.toString().length > 80) {
                                instruction.maxLines = 1
                                viewMore.visibility = View.VISIBLE
                            } else {
                                instruction.maxLines = Int.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        } else {
                            instruction.visibility = View.VISIBLE
                            instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                            viewMore.visibility = View.GONE
                        }
                    } else {
                        instruction.visibility = View.VISIBLE
                        instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                        viewMore.visibility = View.GONE
                    }
                } else {
                    instruction.visibility = View.VISIBLE
                    instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                    viewMore.visibility = View.GONE
                }
            } else {
                instruction.visibility = View.VISIBLE
                viewMore.visibility = View.GONE
                instruction.text = activity.resources.getString(R.string.no_preparation_needed)
            }
        } else {
            instruction.visibility = View.VISIBLE
            viewMore.visibility = View.GONE
            instruction.text = activity.resources.getString(R.string.no_preparation_needed)
        }
        // Cleared first so a recycled card does not keep the previous item's prices when this item
        // has none.
        binding.demoPrice.text = ""
        binding.offer.text = ""
        if (item.offerPrice != null) {
            if (item.offerPrice != "") {
                val demoPrice = binding.demoPrice
                ch.qos.logback.core.subst.c.u("₹ ", item.offerPrice, demoPrice)
            }
        }
        if (item.mrpPrice != null) {
            if (item.mrpPrice != "") {
                ch.qos.logback.core.subst.c.o(
                    "₹ ",
                    item.mrpPrice!!,
                    subtitle,
                    Paint.STRIKE_THRU_TEXT_FLAG
                )
            }
        }
        if (item.offerPrice != null) {
            if (item.offerPrice != "") {
                if (item.mrpPrice != null) {
                    if (item.mrpPrice != "") {
                        binding.offer.text = (
                                "You Save " +
                                        Math.round(100 *
                                                ((item.mrpPrice!!
                                                    .toDouble() -
                                                        item.offerPrice!!
                                                            .toDouble()) /
                                                        item.mrpPrice!!
                                                            .toDouble())) + " %"
                                )
                    }
                }
            }
        }
        // A null or 0 isFavourite shows un_fav_icon; any other value shows fav_icon.
        if (item.isFavourite != null) {
            if (item.isFavourite == 0) {
                bogoImage.setImageResource(R.drawable.un_fav_icon)
            } else {
                bogoImage.setImageResource(R.drawable.fav_icon)
            }
        } else {
            bogoImage.setImageResource(R.drawable.un_fav_icon)
        }
        // An available item hides the not-available label and enqueues an add-to-cart request with
        // code 21. This runs on every bind, so each rebind of the row sends it again. A null
        // status runs neither branch.
        if (item.status != null) {
            if (item.status == "1") {
                offer.visibility = View.GONE
                val add_item = AddtoCartItemInput()
                add_item.city_id = appPreferences.getInt("CITYID")
                // A null id throws NullPointerException here.
                add_item.product_id = item.id!!
                add_item.type = item.type.toString()
                val callAddToCart = ch.qos.logback.core.subst.c.h(
                    appPreferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(), add_item
                )
                callAddToCart.enqueue(
                    CouponResponseCallback(
                        21,
                        appPreferences,
                        holder
                    )
                )
            } else {
                // An unavailable item hides both cart buttons and View more, and shows
                // not_available in red.
                title.visibility = View.GONE
                image.visibility = View.GONE
                offer.visibility = View.VISIBLE
                offer.text = activity.resources.getString(R.string.not_available)
                offer.setTextColor(activity.resources.getColor(R.color.red_FFED0C0C))
                viewMore.visibility = View.GONE
            }
        }
        // A fresh flag per bind, starting false, is shared with the View more listener, so any
        // expanded state resets when the row is rebound.
        val isReadMore = Ref.BooleanRef()
        viewMore.setOnClickListener(
            SwitchClickListener(
                isReadMore,
                holder,
                activity,
                item,
                0
            )
        )
        // The addToCart view gets kind 0 and addedButton gets kind 1 of the same listener.
        image.setOnClickListener(
            FrequentItemAddToCartListener(
                item,
                appPreferences,
                holder,
                activity,
                0
            )
        )
        title.setOnClickListener(
            FrequentItemAddToCartListener(
                item,
                appPreferences,
                holder,
                activity,
                1
            )
        )
        bogoImage.setOnClickListener(
            FrequentListClickListener(
                item,
                activity,
                2
            )
        )
    }

    override fun onCreateViewHolder(
            group: ViewGroup,
            i: Int
    ): RecyclerView.ViewHolder {
        // The object returned by c.e for item_suggested_test and the parent group is cast to
        // ServiceCardBase.
        val binding = ch.qos.logback.core.subst.c.e(
                group, "parent",
                R.layout.item_suggested_test, group, "inflate(...)"
        ) as ServiceCardBase
        return SuggestedTestViewHolder2(
                this,
                binding
        )
    }

    /**
     * The vals are declared without initialisers, so they are assigned here from the constructor
     * arguments.
     */
    init {
        items = mData
        this.activity = activity
        context = cont
    }
}
