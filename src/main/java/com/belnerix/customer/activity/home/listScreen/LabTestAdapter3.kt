/*
 * Binds FrequentListDetails items into lab test cards for LabTestDetailsActivity, using the
 * item_revelant_lab_test layout wrapped in RelevantLabTestViewHolder. onCreateViewHolder gives
 * each holder a reference to this adapter. onBindViewHolder reads the activity and appPreferences
 * back through that reference, and it reassigns appPreferences on every bind before any request
 * reads it. Each bind sets the availability, offer, preparation, price and favourite views from
 * the item's string flags. For available items it also enqueues a request carrying an
 * AddtoCartItemInput keyed by CITYID. Clicks on the card, buttons and icons go to listener objects
 * built fresh on each bind.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceItemBaseBinding2
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import java.util.Locale
import kotlin.jvm.internal.Ref

class LabTestAdapter3(
    val activity: LabTestDetailsActivity,
    val context: Context,
    val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onBindViewHolder rather than the constructor, so reading it before the first
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The result is cast to ServiceItemBaseBinding2, so the layout must yield that binding
        // type or the cast throws ClassCastException.
        val binding = ch.qos.logback.core.subst.c.e(
            parent,
            "parent",
            R.layout.item_revelant_lab_test,
            parent,
            "inflate(...)"
        ) as ServiceItemBaseBinding2

        return RelevantLabTestViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns RelevantLabTestViewHolder.
        val handler = holder as RelevantLabTestViewHolder
        // The request further down reads this through adapter, which is this same instance, so it
        // is already set by then.
        appPreferences = AppPreferences(context)
        // items is typed Any, so an element of any other type throws ClassCastException here.
        val frequentDetails = items[position] as FrequentListDetails
        val adapter = handler.adapter
        val binding = handler.binding
        // Only "1" hides the unavailable overlay; a null status leaves the overlay as the reused
        // view last had it.
        if (frequentDetails.status != null) {
            if (frequentDetails.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }

        // Null or any value other than "1" uses INVISIBLE, which keeps the badge's space in the
        // layout, unlike GONE.
        if (frequentDetails.is_bogo != null) {
            if (frequentDetails.is_bogo == "1") {
                binding.bogoContentLayout.visibility = View.VISIBLE
            } else {
                binding.bogoContentLayout.visibility = View.INVISIBLE
            }
        } else {
            binding.bogoContentLayout.visibility = View.INVISIBLE
        }

        val bogoContentLayout = binding.bogoContentLayout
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

        bogoContentLayout.setOnClickListener(
            FrequentListClickListener(
                adapter.activity, frequentDetails
            )
        )
        binding.contentLayout.setOnClickListener(
            FrequentListClickListener(
                frequentDetails, adapter.activity, 1
            )
        )

        // Name, tat, sex, age group and prices are written only when present, so an empty value
        // leaves whatever text the reused view held.
        if (frequentDetails.name != null && frequentDetails.name != "") {
            CheckoutUtils.setTextWithFormat(
                "getDefault(...)",
                frequentDetails.name.toString(),
                serviceNameText,
                true
            )
        }

        // The description appears only when is_test_preparation is non-empty and not "0" and the
        // description is non-empty; every other combination shows no_preparation_needed and hides
        // view-more.
        if (frequentDetails.is_test_preparation != null && frequentDetails.is_test_preparation != "") {
            if (frequentDetails.is_test_preparation != "0") {
                if (frequentDetails.description != null && frequentDetails.description != "") {
                    instructionText.visibility = View.VISIBLE
                    instructionText.text = frequentDetails.description.toString().capitalize(Locale.getDefault())
                    // An 81-character description is clipped to one line with view-more shown,
                    // while an 80-character one shows in full; maxLines is reset both ways because
                    // views are reused.
                    if (frequentDetails.description.toString().length > 80) {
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
            } else {
                instructionText.visibility = View.VISIBLE
                instructionText.text = activity.resources.getString(R.string.no_preparation_needed)
                viewMoreButton.visibility = View.GONE
            }
        } else {
            instructionText.visibility = View.VISIBLE
            instructionText.text = activity.resources.getString(R.string.no_preparation_needed)
            viewMoreButton.visibility = View.GONE
        }

        if (frequentDetails.tat != null && frequentDetails.tat != "") {
            CheckoutUtils.setTextWithFormat(
                "getDefault(...)",
                frequentDetails.tat.toString(),
                tatText,
                true
            )
        }

        if (frequentDetails.sex != null && frequentDetails.sex != "") {
            CheckoutUtils.setTextWithFormat(
                "getDefault(...)",
                frequentDetails.sex.toString(),
                sexText,
                true
            )
        }

        if (frequentDetails.ageGroup != null && frequentDetails.ageGroup != "") {
            ageGroupText.text = frequentDetails.ageGroup.toString()
            ageGroupText.isSelected = true
        }

        if (frequentDetails.offerPrice != null && frequentDetails.offerPrice != "") {
            ch.qos.logback.core.subst.c.u("₹ ", frequentDetails.offerPrice, binding.priceText)
        }

        if (frequentDetails.mrpPrice != null && frequentDetails.mrpPrice != "") {
            ch.qos.logback.core.subst.c.o(
                "₹ ",
                frequentDetails.mrpPrice!!,
                demoPriceText,
                16
            )
        }

        // Null or zero clears offerText. A discount of 15 shows "You Save 15 %".
        binding.offerText.text = ""
        if (frequentDetails.discount != null && frequentDetails.discount != 0) {
            binding.offerText.text =
                "You Save " + frequentDetails.discount.toString() + " %"
        }

        // Any non-null, non-zero isFavourite shows fav_icon; null or 0 shows un_fav_icon.
        if (frequentDetails.isFavourite != null && frequentDetails.isFavourite != 0) {
            favIcon.setImageResource(R.drawable.fav_icon)
        } else {
            favIcon.setImageResource(R.drawable.un_fav_icon)
        }

        // Status "1" shows the book text in colorPrimary and sends a request on every bind; any
        // other non-null status shows not_available in red. A null status changes neither button.
        if (frequentDetails.status != null) {
            if (frequentDetails.status == "1") {
                addToCartButton.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                addToCartButton.text = activity.resources.getString(R.string.book)
                addedButton.visibility = View.GONE
                addToCartButton.visibility = View.VISIBLE

                val input = AddtoCartItemInput()
                input.city_id = adapter.appPreferences.getInt("CITYID")
                // id!! throws NullPointerException for an available item with no id; a missing
                // type is sent as "test".
                input.product_id = frequentDetails.id!!
                input.type = frequentDetails.type ?: "test"

                ch.qos.logback.core.subst.c.h(
                    adapter.appPreferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(),
                    input
                ).enqueue(ch.qos.logback.core.subst.b(23, adapter, handler))
            } else {
                addedButton.visibility = View.GONE
                addToCartButton.visibility = View.VISIBLE
                addToCartButton.text = activity.resources.getString(R.string.not_available)
                addToCartButton.setTextColor(activity.resources.getColor(R.color.red_FFED0C0C))
                viewMoreButton.visibility = View.GONE
            }
        }

        // A new flag starting at false is made on each bind and shared only with the view-more
        // listener built next.
        val isExpandInstruction = Ref.BooleanRef() // for instruction
        viewMoreButton.setOnClickListener(
            androidx.media3.ui.s(isExpandInstruction, handler, adapter.activity, frequentDetails, 17)
        )

        favIcon.setOnClickListener(FrequentListClickListener(frequentDetails, activity, 2))

        closeIcon.setOnClickListener(
            CardVisibilityListener(handler, 0)
        )

        closeIcon.setOnClickListener(
            CardVisibilityListener(handler, 1)
        )

        // Only the add button's listener also receives position.
        addToCartButton.setOnClickListener(FrequentItemClickListener(frequentDetails, adapter.activity, position, adapter, handler))

        addedButton.setOnClickListener(FrequentItemClickListener(adapter,frequentDetails,handler,adapter.activity))
    }
}
