/*
 * Fills the same row layout used for favourites, this time for LabTestList search results on
 * SearchScreenActivity. onBindViewHolder casts the holder and item, and bindLabTest sets every
 * view and listener. Which row shows suggested tests is decided by activity.selectedPosition,
 * which both the close icon and PackageCartClickListener2 clear. Each bind of an available test
 * builds a cart input and enqueues it with CouponResponseCallback code 22, and view more is
 * handled by SwitchClickListener.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.search.LabTestList
import com.belnerix.customer.service.AppPreferences
import kotlin.jvm.internal.Ref
import java.util.Locale

class SearchLabTestAdapter(
    private val activity: SearchScreenActivity,
    private val cont: Context,
    private val mData: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each bind recreates this from cont and passes it on as dataStoreManager.
     */
    private lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(v: RecyclerView.ViewHolder, position: Int) {
        // Holders come only from onCreateViewHolder below; any other type would throw
        // ClassCastException.
        val holder = v as LabTestListViewHolder2
        appPreferences = AppPreferences(context = cont)
        // Every element of mData must be a LabTestList.
        val labTestList = mData[position] as LabTestList
        bindLabTest(activity, holder, labTestList, appPreferences, position)
    }

    private fun bindLabTest(
        activity: SearchScreenActivity,
        holder: LabTestListViewHolder2,
        labTestList: LabTestList,
        dataStoreManager: AppPreferences,
        position: Int
    ) {

        val binding = holder.binding

        // A status of "1" hides the unavailable overlay. A null status leaves it as the recycled
        // view had it.
        if (labTestList.status != null) {
            if (labTestList.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }

        // Only "1" shows the badge; null and other values use INVISIBLE, which keeps its space.
        if (labTestList.is_bogo != null) {
            if (labTestList.is_bogo == "1") {
                binding.bogoContent.visibility = View.VISIBLE
            } else {
                binding.bogoContent.visibility = View.INVISIBLE
            }
        } else {
            binding.bogoContent.visibility = View.INVISIBLE
        }

        // The container gets action code 0 and the favourite icon gets 2. The badge uses the
        // two-argument constructor.
        binding.container.setOnClickListener(LabTestClickListener2(labTestList, activity, 0))
        binding.bogoContent.setOnClickListener(LabTestClickListener2(activity, labTestList))

        if (labTestList.name != null && labTestList.name != "") {
            CheckoutUtils.setCapitalizedText(
                "getDefault(...)",
                labTestList.name.toString(),
                binding.serviceName,
                true
            )
        }
        // This is reset before the branches so that a row recycled from a long description shows
        // full text in every case except the one that lowers it.
        binding.instruction.maxLines = Int.MAX_VALUE
        if (labTestList.is_test_preparation != null && labTestList.is_test_preparation != "") {
            if (labTestList.is_test_preparation != "0") {
                if (labTestList.description != null && labTestList.description != "") {
                    binding.instruction.visibility = View.VISIBLE
                    binding.instruction.text =
                        labTestList.description.toString().capitalize(Locale.getDefault())
                    // For example, a 90-character description is cut to one line with view more
                    // shown; at 80 characters or fewer it shows in full.
                    if (labTestList.description.toString().length > 80) {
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
        if (labTestList.tat != null && labTestList.tat != "") {
            CheckoutUtils.setCapitalizedText(
                "getDefault(...)",
                labTestList.tat.toString(),
                binding.tat,
                true
            )
        }
        if (labTestList.sex != null && labTestList.sex != "") {
            CheckoutUtils.setCapitalizedText(
                "getDefault(...)",
                labTestList.sex.toString(),
                binding.sex,
                true
            )
        }
        // Age group is written only when non-empty, and the view is marked selected.
        if (labTestList.ageGroup != null && labTestList.ageGroup != "") {
            binding.ageGroup.text = labTestList.ageGroup.toString()
            binding.ageGroup.isSelected = true
        }
        if (labTestList.offerPrice != null && labTestList.offerPrice != "") {
            c.u("\u20B9 ", labTestList.offerPrice, binding.price)
        }
        // The list price is drawn in demoPrice with Paint.STRIKE_THRU_TEXT_FLAG.
        if (labTestList.mrpPrice != null && labTestList.mrpPrice != "") {
            c.o("\u20B9 ", labTestList.mrpPrice!!, binding.demoPrice, Paint.STRIKE_THRU_TEXT_FLAG)
        }
        // A null or zero discount clears the offer text. For example, a discount of 15 reads
        // "You Save 15 %".
        if (labTestList.discount != null && labTestList.discount != 0) {
            binding.offer.text = "You Save " + labTestList.discount + " %"
        } else {
            binding.offer.text = ""
        }

        // A null or zero isFavourite shows un_fav_icon.
        if (labTestList.isFavourite != null && labTestList.isFavourite != 0) {
            binding.favIcon.setImageResource(R.drawable.fav_icon)
        } else {
            binding.favIcon.setImageResource(R.drawable.un_fav_icon)
        }
        // Only the row at selectedPosition loads suggested tests, and it needs a non-null id for
        // the !!. Every other row hides the panel.
        if (activity.selectedPosition != null) {
            if (activity.selectedPosition == position) {
                activity.loadSuggestedTests(holder.binding.suggestedLayout, binding.suggestedList, binding.indicator, labTestList.id!!)
            } else {
                holder.binding.suggestedLayout.visibility = View.GONE
            }
        } else {
            holder.binding.suggestedLayout.visibility = View.GONE
        }

        // This clears the selection without notifying the adapter, so other rows change only when
        // they are next bound.
        binding.closeIcon.setOnClickListener {
            binding.suggestedLayout.visibility = View.GONE
            activity.selectedPosition = null
        }

        // For status "1", each bind builds an input from the stored CITYID, the id and the type,
        // passes it to c.h and enqueues it with code 22 and this holder. A null id throws, and a
        // null type becomes "null".
        if (labTestList.status != null) {
            if (labTestList.status == "1") {

                binding.addToCartButton.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                binding.addToCartButton.text = activity.resources.getString(R.string.book)

                c.h(
                    dataStoreManager,
                    "USERTOKEN",
                    ApiUtils.apiService,
                    AddtoCartItemInput().apply {
                        city_id = dataStoreManager.getInt(
                            "CITYID"
                        )
                        product_id = labTestList.id!!
                        type = labTestList.type.toString()
                    }).enqueue(
                    CouponResponseCallback(22, dataStoreManager, holder)
                )

            } else {
                // An unavailable test gets a red not_available button. A null status changes
                // neither button.
                binding.addedButton.visibility = View.GONE
                binding.addToCartButton.visibility = View.VISIBLE
                binding.addToCartButton.text = activity.resources.getString(R.string.not_available)
                binding.addToCartButton.setTextColor(activity.resources.getColor(R.color.red_FFED0C0C))
                binding.viewMoreButton.visibility = View.GONE
            }
        }

        binding.favIcon.setOnClickListener(
            LabTestClickListener2(
                labTestList,
                activity,
                2
            )
        )

        // Expanded state shared with the view-more click handler
        val viewMore = Ref.BooleanRef()
        // A fresh BooleanRef per bind restarts the shared flag at false, and the handler also gets
        // code 1.
        binding.viewMoreButton.setOnClickListener(
            SwitchClickListener(viewMore, holder, activity, labTestList, 1)
        )

        // Both buttons use SearchLabTestActionListener; the two differ only in the order of holder
        // and dataStoreManager, which picks the constructor.
        binding.addToCartButton.setOnClickListener(
            SearchLabTestActionListener(
                labTestList,
                activity, position, dataStoreManager, holder
            )
        )
        binding.addedButton.setOnClickListener(
            SearchLabTestActionListener(
                labTestList,
                activity, position, holder, dataStoreManager
            )
        )
    }

    /**
     * Inflates item_lab_test_list; the result must be an ServiceDetailSecondaryBaseBinding for the cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            c.e(
                parent, "parent", R.layout.item_lab_test_list, parent, "inflate(...)"
            ) as ServiceDetailSecondaryBaseBinding
        return LabTestListViewHolder2(this, binding)
    }
}
