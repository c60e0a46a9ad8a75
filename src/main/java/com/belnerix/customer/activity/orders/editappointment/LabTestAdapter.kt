/*
 * Fills the rows of a lab test list from LabTestList entries: availability, buy-one-get-one tag,
 * name, preparation text, turnaround, sex, age group, prices, discount and the add or added
 * button. onCreateViewHolder inflates the row and hands it a LabTestViewHolder that keeps this
 * adapter. onBindViewHolder reaches the shared EditAppointmentDetails through that adapter. Which
 * button shows depends on details.testList, so the rows follow whatever that list holds when they
 * are bound. Each entry in items must be a LabTestList and each holder a LabTestViewHolder, or the
 * casts in onBindViewHolder throw ClassCastException.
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
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding
import com.belnerix.customer.model.search.LabTestList
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.internal.Ref

class LabTestAdapter(
    val details: EditAppointmentDetails,
    cont: Context,
    mData: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = cont
    /**
     * Untyped list; each element is cast to LabTestList when its row is bound.
     */
    val items: ArrayList<*> = mData

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appHolder = holder as LabTestViewHolder
        AppPreferences(context)

        val list = items[position] as LabTestList
        val adapter = appHolder.adapter
        val binding = appHolder.binding
        // The details used below come from the holder's adapter, not directly from the constructor
        // parameter.
        val details = adapter.details

        // A null status leaves unAvailableLayout as it was. "1" hides the overlay, and any other
        // value, such as "0", shows it.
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

        // Only "1" shows the tag. A null or any other value makes it INVISIBLE, so the tag still
        // takes its space in the layout.
        if (list.is_bogo != null) {
            when (list.is_bogo) {
                "1" -> {
                    binding.bogoContent.visibility = View.VISIBLE

                }
                else -> {
                    binding.bogoContent.visibility = View.INVISIBLE
                }
            }
        } else {
            binding.bogoContent.visibility = View.INVISIBLE
        }
        val bogoIndicatorView = binding.bogoContent
        val mrpPriceText = binding.demoPrice
        val ageGroupText = binding.ageGroup
        val sexText = binding.sex
        val tatText = binding.tat
        val nameText = binding.serviceName
        val favIcon = binding.favIcon
        val viewMoreButton = binding.viewMoreButton
        val instructionText = binding.instruction
        val priceText = binding.price
        val closeIcon = binding.closeIcon
        // Code 11 selects the action inside ActionClickListener. The package adapter passes 12 for
        // its own tag.
        bogoIndicatorView.setOnClickListener(
            ActionClickListener(
                11,
                details,
                list
            )
        )
        // A null or empty name leaves nameText unchanged. The same holds for tat and sex below.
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

        // The description is shown only when is_test_preparation is neither null, empty nor "0"
        // and the description is not empty. Every other path shows no_preparation_needed and hides
        // view more.
        if (list.is_test_preparation != null && list.is_test_preparation != "") {
            if (list.is_test_preparation != "0") {
                if (list.description != null && list.description != "") {
                    instructionText.visibility = View.VISIBLE
                    instructionText.text =
                        list.description.toString().capitalize(Locale.getDefault())

                    // Texts longer than 80 characters start collapsed to one line with a view more
                    // button. A description of 81 characters collapses, while one of exactly 80
                    // shows in full.
                    if (list.description.toString().length > 80) {
                        instructionText.maxLines = 1
                        viewMoreButton.visibility = View.VISIBLE
                    } else {
                        // maxLines is reset in both branches because a recycled row may still
                        // carry the one-line limit from an earlier item.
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
        if (list.sex != null) {
            if (list.sex != "") {
                CheckoutUtils.setCapitalizedText(
                    "getDefault(...)",
                    list.sex.toString(),
                    sexText,
                    true
                )

            }

        }
        if (list.ageGroup != null) {
            if (list.ageGroup != "") {
                ageGroupText.text = list.ageGroup.toString()
                ageGroupText.isSelected = true
            }
        }

        if (list.offerPrice != null) {
            if (list.offerPrice != "") {

                c.u("₹ ", list.offerPrice, priceText)
            }
        }

        if (list.mrpPrice != null) {
            if (list.mrpPrice != "") {
                c.o("₹ ", list.mrpPrice!!, mrpPriceText, Paint.STRIKE_THRU_TEXT_FLAG)
            }

        }
        // The offer text is cleared first, so a recycled row never keeps the saving shown for the
        // item it held before.
        binding.offer.text = ""
        if (list.discount != null) {
            // A discount of 0 leaves the offer text empty. Other values are shown as given, e.g.
            // 25 gives "You Save 25 %".
            if (list.discount != 0) {
                binding.offer.text = "You Save ${list.discount} %"
            }
        }

        // A non-zero isFavourite picks fav_icon, and 0 or null picks un_fav_icon. The icon is then
        // hidden anyway.
        if (list.isFavourite != null) {
            if (list.isFavourite != 0) {
                favIcon.setImageResource(R.drawable.fav_icon)
            } else {
                favIcon.setImageResource(R.drawable.un_fav_icon)
            }
        } else {
            favIcon.setImageResource(R.drawable.un_fav_icon)
        }

        closeIcon.setOnClickListener(androidx.media3.ui.g(appHolder, 17))

        favIcon.visibility = View.GONE
        // A new flag is made on each bind, so it starts false. SwitchClickListener shares it with
        // later clicks on this row's view more button.
        val isViewMore = Ref.BooleanRef()
        viewMoreButton.setOnClickListener(SwitchClickListener(isViewMore, appHolder, details, list, 6))
        // A test already in the booked testList shows the added button, any other the add button.
        val added = details.testList.any { it.product_id == list.id }
        binding.addToCartButton.visibility = if (added) View.GONE else View.VISIBLE
        binding.addedButton.visibility = if (added) View.VISIBLE else View.GONE
        // The add button gets mode 0 and the added button mode 1. Both listeners receive the same
        // entry, details and holder.
        binding.addToCartButton.setOnClickListener(LabTestClickListener(list, details, appHolder, 0))
        binding.addedButton.setOnClickListener(LabTestClickListener(list, details, appHolder, 1))
    }

    /**
     * viewType is ignored, so every row uses item_lab_test_list. The cast requires that layout's
     * binding to be a ServiceDetailSecondaryBaseBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val userListBinding = c.e(
            parent,
            "parent",
            R.layout.item_lab_test_list,
            parent,
            "inflate(...)"
        ) as ServiceDetailSecondaryBaseBinding
        return LabTestViewHolder(this, userListBinding)
    }


}
