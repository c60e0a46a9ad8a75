/*
 * Binds favourite lab tests, stored as LabTest objects in an untyped list, into item_lab_test_list
 * rows. onCreateViewHolder inflates a row and wraps it in a FavouriteLabTestViewHolder.
 * onBindViewHolder casts the holder and the item, then bindLabTest fills every view and attaches
 * the click listeners. Rows share state with the activity through activity.selectedId: only the
 * row at that position loads the suggested-tests panel, and the close icon clears the id. For an
 * available test, each bind also builds a cart input, passes it to c.h and enqueues the result
 * with a CouponResponseCallback that holds this row's holder.
 */
package com.belnerix.customer.activity.home.subScreen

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
import com.belnerix.customer.model.favourite.LabTest
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import kotlin.jvm.internal.Ref
import java.util.Locale

class FavouriteLabTestAdapter(
    private val activity: FavouriteLabTestsScreenActivity,
    private val cont: FavouriteLabTestsScreenActivity,
    private val mData: ArrayList<Any>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is not set before the first bind. Each bind replaces it with a new AppPreferences built
     * from cont and then passes it to bindLabTest as dataStoreManager.
     */
    private lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(v: RecyclerView.ViewHolder, position: Int) {
        // Holders come only from onCreateViewHolder, so this cast holds; a holder of any other
        // type would throw ClassCastException.
        val holder = v as FavouriteLabTestViewHolder
        appPreferences = AppPreferences(context = cont)
        val labTestList = mData[position] as LabTest
        bindLabTest(activity, holder, labTestList, appPreferences, position)
    }

    private fun bindLabTest(
        activity: FavouriteLabTestsScreenActivity,
        holder: FavouriteLabTestViewHolder,
        labTestList: LabTest,
        dataStoreManager: AppPreferences,
        position: Int
    ) {

        val binding = holder.itemLabTestListBinding

        // A status of "1" hides the unavailable overlay and any other value shows it. A null
        // status leaves the overlay as the recycled view last had it.
        if (labTestList.status != null) {
            if (labTestList.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }

        // Only an is_bogo of "1" shows the offer badge. Any other value, null included, makes it
        // INVISIBLE, which keeps its layout space instead of collapsing it as GONE would.
        if (labTestList.is_bogo != null) {
            if (labTestList.is_bogo == "1") {
                binding.bogoContent.visibility = View.VISIBLE
            } else {
                binding.bogoContent.visibility = View.INVISIBLE
            }
        } else {
            binding.bogoContent.visibility = View.INVISIBLE
        }

        // The container listener gets action code 0, and the favourite icon below gets 2. The
        // badge uses the two-argument constructor with the activity first.
        binding.container.setOnClickListener(LabTestRowClickListener(labTestList, activity, 0))
        binding.bogoContent.setOnClickListener(LabTestRowClickListener(activity, labTestList))

        // A null or empty name skips this call, so the view keeps whatever text it had before.
        if (labTestList.name != null && labTestList.name != "") {
            CheckoutUtils.setCapitalizedText(
                "getDefault(...)",
                labTestList.name.toString(),
                binding.serviceName,
                true
            )
        }
        // Only a preparation flag that is not null, empty or "0", together with a non-empty
        // description, shows the description. Every other case shows no_preparation_needed and
        // hides view more. For example, flag "1" with a 120-character description shows one line
        // plus view more; an 80-character description shows in full, because the test is strictly
        // greater than 80.
        if (labTestList.is_test_preparation != null && labTestList.is_test_preparation != "") {
            if (labTestList.is_test_preparation != "0") {
                if (labTestList.description != null && labTestList.description != "") {
                    binding.instruction.visibility = View.VISIBLE
                    binding.instruction.text =
                        labTestList.description.toString().capitalize(Locale.getDefault())
                    if (labTestList.description.toString().length > 80) {
                        binding.instruction.maxLines = 1
                        binding.viewMoreButton.visibility = View.VISIBLE
                    } else {
                        // This restores unlimited lines because a recycled row may still hold
                        // maxLines = 1 from a longer description.
                        binding.instruction.maxLines = Int.MAX_VALUE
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
        if (labTestList.ageGroup != null && labTestList.ageGroup != "") {
            binding.ageGroup.text = labTestList.ageGroup.toString()
            binding.ageGroup.isSelected = true
        }
        if (labTestList.offerPrice != null && labTestList.offerPrice != "") {
            // Prices are written only when they are non-empty. The list price goes into demoPrice
            // together with Paint.STRIKE_THRU_TEXT_FLAG.
            c.u("\u20B9 ", labTestList.offerPrice, binding.price)
        }
        if (labTestList.mrpPrice != null && labTestList.mrpPrice != "") {
            c.o("\u20B9 ", labTestList.mrpPrice!!, binding.demoPrice, Paint.STRIKE_THRU_TEXT_FLAG)
        }
        // Null and zero clear the offer text. For example, 20 renders "You Save 20 %".
        binding.offer.text = ""
        if (labTestList.discount != null) {
            if (labTestList.discount != 0) {
                binding.offer.text = "You Save " + labTestList.discount + " %"
            }
        }

        // A non-zero isFavourite shows fav_icon; null or 0 shows un_fav_icon.
        if (labTestList.isFavourite != null) {
            if (labTestList.isFavourite != 0) {
                binding.favIcon.setImageResource(R.drawable.fav_icon)
            } else {
                binding.favIcon.setImageResource(R.drawable.un_fav_icon)
            }
        } else {
            binding.favIcon.setImageResource(R.drawable.un_fav_icon)
        }
        // The suggestions panel opens only for the row whose position equals activity.selectedId.
        // Loading it needs a non-null id, because the !! throws otherwise. Every other row hides
        // the panel.
        if (activity.selectedId != null) {
            if (activity.selectedId == position) {
                FavouriteLabTestsScreenActivity.loadFrequentTests(activity, holder.itemLabTestListBinding.suggestedLayout, binding.suggestedList, binding.indicator, labTestList.id!!)
            } else {
                holder.itemLabTestListBinding.suggestedLayout.visibility = View.GONE
            }
        } else {
            holder.itemLabTestListBinding.suggestedLayout.visibility = View.GONE
        }

        // This hides the panel and clears selectedId without notifying the adapter, so other rows
        // change only when they are next bound.
        binding.closeIcon.setOnClickListener {
            binding.suggestedLayout.visibility = View.GONE
            activity.selectedId = null
        }

        // For status "1", the book button is styled and a cart input is built from the stored
        // CITYID, the test id and its type. That input goes to c.h with the "USERTOKEN" key and
        // ApiUtils.apiService, and this happens on every bind, not on a tap. A null id throws
        // here, and a null type becomes the text "null".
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
                    CouponResponseCallback(9, dataStoreManager, holder)
                )

            } else {
                // An unavailable test gets a red not_available button and loses the added and
                // view-more buttons. A null status skips both branches.
                binding.addedButton.visibility = View.GONE
                binding.addToCartButton.visibility = View.VISIBLE
                binding.addToCartButton.text = activity.resources.getString(R.string.not_available)
                binding.addToCartButton.setTextColor(activity.resources.getColor(R.color.red_FFED0C0C))
                binding.viewMoreButton.visibility = View.GONE
            }
        }

        binding.favIcon.setOnClickListener(
            LabTestRowClickListener(
                labTestList,
                activity,
                2
            )
        )

        // Expanded state shared with the view-more click handler
        val viewMore = Ref.BooleanRef()
        // A new BooleanRef is made on each bind, so its flag restarts at false whenever the row is
        // bound again.
        binding.viewMoreButton.setOnClickListener(
            androidx.media3.ui.s(viewMore, holder, activity, labTestList, 25)
        )

        // Both buttons use FavouriteLabTestActionListener with the same values. Only the order of
        // dataStoreManager and holder differs, and that order selects different constructors.
        binding.addToCartButton.setOnClickListener(
            FavouriteLabTestActionListener(
                labTestList,
                activity, position, dataStoreManager, holder
            )
        )
        binding.addedButton.setOnClickListener(
            FavouriteLabTestActionListener(
                labTestList,
                activity, position, holder, dataStoreManager
            )
        )
    }

    /**
     * The inflated binding must be an ServiceDetailSecondaryBaseBinding for this cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            c.e(
                parent, "parent", R.layout.item_lab_test_list, parent, "inflate(...)"
            ) as ServiceDetailSecondaryBaseBinding
        return FavouriteLabTestViewHolder(this, binding)
    }

    companion object { const val DEFAULT_VALUE = 0 }
}
