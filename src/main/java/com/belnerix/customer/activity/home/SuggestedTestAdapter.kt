/*
 * Binds each FrequentListDetails entry to an item_suggested_test card, covering availability, BOGO
 * badge, name, preparation note, prices with saving percentage and favourite icon. It then
 * attaches listeners for details, favourites, view more and the two cart buttons. mData is typed
 * as Any, but every element is cast to FrequentListDetails, so any other type throws
 * ClassCastException at bind. Screen is reached through holder.adapter, which onCreateViewHolder
 * sets to this adapter.
 */
package com.belnerix.customer.activity.home

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceCardBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import java.util.Locale
import kotlin.jvm.internal.Ref

class SuggestedTestAdapter(
    private val screen: HomeMainScreen,
    private val cont: Context,
    private val mData: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Recreated from cont on every bind and handed to the cart listeners; reading it before the
     * first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var appPreferences: AppPreferences

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_suggested_test, parent, "inflate(...)"
        ) as ServiceCardBase
        return SuggestedTestViewHolder(this, binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        appPreferences = AppPreferences(cont)
        holder as SuggestedTestViewHolder
        val listItem = mData[position] as FrequentListDetails
        val adapter = holder.adapter
        val binding = holder.itemSuggestedTestBinding
        val container = binding.container
        // Several locals are named after other views: price holds serviceName, subTitle holds
        // price, image holds addToCart, title holds addedButton, offer holds unAvailableCart and
        // bogoImage holds favIcon.
        val subTitle = binding.price
        val price = binding.serviceName
        val image = binding.addToCart
        val title = binding.addedButton
        val offer = binding.unAvailableCart
        val bogoImage = binding.favIcon
        val viewMore = binding.viewMore
        val instruction = binding.instruction
        // The two-argument FrequentListClickListener goes on the container, mode 1 goes on the
        // whole card, and mode 2 goes on the favourite icon further down.
        container.setOnClickListener(FrequentListClickListener(adapter.screen, listItem))
        binding.card.setOnClickListener(FrequentListClickListener(listItem, adapter.screen, 1))

        /**
         * To manage visibility of the layout on the basis of availability
         */
        if (listItem.status != null) {
            if (listItem.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }

        /**
         * To manage visibility on the basis of BOGO
         */
        if (listItem.is_bogo != null) {
            // INVISIBLE keeps the container's space in the layout; null or any value other than
            // "1" hides it.
            if (listItem.is_bogo == "1") {
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.INVISIBLE
            }
        } else {
            binding.container.visibility = View.INVISIBLE
        }

        if (listItem.name != null && listItem.name != "") {
            CheckoutUtils.setCapitalizedText("getDefault(...)", "${listItem.name}", price, true)
        }

        // The description is shown only when is_test_preparation is non-null, non-empty and not
        // "0" and the description is non-null and non-empty. Each of the five other paths shows
        // no_preparation_needed and hides view more.
        if (listItem.is_test_preparation != null) {
            if (listItem.is_test_preparation != "") {
                if (listItem.is_test_preparation != "0") {
                    if (listItem.description != null) {
                        if (listItem.description != "") {
                            instruction.visibility = View.VISIBLE
                            // Only the first character is title-cased in the default locale, so
                            // "fasting 10 hours" becomes "Fasting 10 hours".
                            instruction.text = "${listItem.description}".replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(
                                    Locale.getDefault()
                                ) else it.toString()
                            }
                            // Over 80 characters, such as 81, the text collapses to one line and
                            // view more appears; at exactly 80 the full text shows. Both branches
                            // set both views, so a recycled row is reset.
                            if ("${listItem.description}".length > 80) {
                                instruction.setMaxLines(1)
                                viewMore.visibility = View.VISIBLE
                            } else {
                                instruction.setMaxLines(Int.MAX_VALUE)
                                viewMore.visibility = View.GONE
                            }
                        } else {
                            instruction.visibility = View.VISIBLE
                            instruction.text = adapter.screen.resources.getString(R.string.no_preparation_needed)
                            viewMore.visibility = View.GONE
                        }
                    } else {
                        instruction.visibility = View.VISIBLE
                        instruction.text = adapter.screen.resources.getString(R.string.no_preparation_needed)
                        viewMore.visibility = View.GONE
                    }
                } else {
                    instruction.visibility = View.VISIBLE
                    instruction.text = adapter.screen.resources.getString(R.string.no_preparation_needed)
                    viewMore.visibility = View.GONE
                }
            } else {
                instruction.visibility = View.VISIBLE
                instruction.text = adapter.screen.resources.getString(R.string.no_preparation_needed)
                viewMore.visibility = View.GONE
            }
        } else {
            instruction.visibility = View.VISIBLE
            instruction.text = adapter.screen.resources.getString(R.string.no_preparation_needed)
            viewMore.visibility = View.GONE
        }

        // Each price is written only when its string is non-null and non-empty; otherwise that
        // view is left untouched.
        if (listItem.offerPrice != null && listItem.offerPrice != "") {
            ch.qos.logback.core.subst.c.u("\u20B9 ", listItem.offerPrice, binding.demoPrice)
        }
        if (listItem.mrpPrice != null && listItem.mrpPrice != "") {
            ch.qos.logback.core.subst.c.o("\u20B9 ", listItem.mrpPrice!!, subTitle, Paint.STRIKE_THRU_TEXT_FLAG)
        }

        // Cleared first, so a recycled row shows no saving when either price is missing.
        binding.offer.text = ""
        if (listItem.offerPrice != null && listItem.offerPrice != "") {
            if (listItem.mrpPrice != null && listItem.mrpPrice != "") {
                binding.offer.text = "You Save ${
                    Math.round(
                        ((listItem.mrpPrice!!.toDouble() - listItem.offerPrice!!.toDouble()) / listItem.mrpPrice!!.toDouble()) * 100
                    )
                } %"
            }
        }

        if (listItem.isFavourite != null) {
            // Any non-zero isFavourite, not only 1, shows the filled icon; null or 0 shows the
            // empty one.
            if (listItem.isFavourite != 0) {
                bogoImage.setImageResource(R.drawable.fav_icon)
            } else {
                bogoImage.setImageResource(R.drawable.un_fav_icon)
            }
        } else {
            bogoImage.setImageResource(R.drawable.un_fav_icon)
        }

        if (listItem.status != null) {
            if (listItem.status == "1") {
                offer.visibility = View.GONE
                title.visibility = View.GONE
                image.visibility = View.VISIBLE

                val addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id = appPreferences.getInt("CITYID")
                addtoCartItemInput.product_id = listItem.id!!
                addtoCartItemInput.type = "${listItem.type}"
                val call = ch.qos.logback.core.subst.c.h(
                    appPreferences, "USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput
                )
                call.enqueue(ch.qos.logback.core.subst.b(10, appPreferences, holder))
            } else {
                // Unavailable items hide both cart buttons and show not_available in red. This
                // also hides view more even when the preparation block above showed it.
                title.visibility = View.GONE
                image.visibility = View.GONE
                offer.visibility = View.VISIBLE
                offer.text = "${adapter.screen.resources.getString(R.string.not_available)}"
                offer.setTextColor(adapter.screen.resources.getColor(R.color.red_FFED0C0C))
                viewMore.visibility = View.GONE
            }
        }
        bogoImage.setOnClickListener(FrequentListClickListener(listItem, adapter.screen, 2))
        // A fresh flag for every bind, starting false, boxed in a Ref so that the view-more
        // listener receives a mutable value rather than a copy.
        val isShown = Ref.BooleanRef()
        viewMore.setOnClickListener(androidx.media3.ui.s(isShown, holder, adapter.screen, listItem, 8))

        // Item-first gives mode 0 on addToCart, which requires status "1"; preferences-first gives
        // mode 1 on addedButton, which sends without that check.
        image.setOnClickListener(FrequentItemClickListener(listItem, appPreferences, holder, adapter.screen))
        title.setOnClickListener(FrequentItemClickListener(appPreferences, listItem, holder, adapter.screen))
    }
}
