/*
 * Binds each PackageList item to an item_package_list row hosted by SearchScreenActivity.
 * onBindViewHolder fills the name, preparation notes, prices with a savings percentage,
 * turnaround, test count and favourite icon from one item. It then wires the row's clicks to
 * PackageClickListener2, SwitchClickListener, PackageCartClickListener2 and ClickHandler, passing
 * each the item, the activity and a number. An item with status "1" also starts a cart request
 * built from preferences and the item, whose result goes to CouponResponseCallback with 23 and the
 * holder; any other non-null status gets a red not-available button instead.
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
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.databinding.ProductCardBindingBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.search.PackageList
import com.belnerix.customer.service.AppPreferences
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * Displays a list of Package items using a data binding view.
 *
 * @param searchActivity The [SearchScreenActivity] hosting the list.
 * @param context The context used to read the app preferences.
 * @param items The list of Package items to be displayed.
 */

// Define a custom Adapter for the RecyclerView
class PackageListAdapter(private val searchActivity: SearchScreenActivity,private val context: Context, private val items:  ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned at the start of every bind from the constructor context, so it is set before the
     * cart request and the cart listeners below use it.
     */
    private lateinit var appPreferences: AppPreferences


    /**
     * Returns the size of the data set.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds the data for a specific position to the ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PackageListViewHolder)
        // A new AppPreferences is built on each bind; the cart listeners receive the instance
        // current at that bind.
        appPreferences = AppPreferences(context)
        // Every element of items must be a PackageList; any other type makes this cast throw
        // ClassCastException.
        val item = items[position] as PackageList
        holder.run {
            // Initialize views from the binding object used - R.layout.item_package_list
            val listContainer = binding.mainLayout
            val suggestedLayout = binding.suggestedLayout
            val statusLayout = binding.unAvailableLayout
            val bogoContentLayout = binding.bogoContentLayout
            val priceText = binding.priceText
            val demoPriceText = binding.demoPriceText
            val offerText = binding.offerText
            val serviceNameText = binding.serviceNameText
            val tatText = binding.tatText
            val testsText = binding.testsText
            val favIconImage = binding.favIconImage
            val viewMoreButton = binding.viewMoreButton
            val instructionText = binding.instructionText
            val showAllButton = binding.showAllButton
            val addToCartButton = binding.addToCartButton
            val addedButton = binding.addedButton

            // Configure views based on item data
            bogoContentLayout.setOnClickListener(PackageClickListener2(searchActivity, item))
            if (item.name != null && item.name != "")
                CheckoutUtils.setFormattedText("getDefault(...)", item.name.toString(), serviceNameText, true)
            // Preparation notes are shown only when is_test_preparation is non-empty and not "0"
            // and description is non-empty. Every other combination shows the
            // no_preparation_needed string with the view-more button hidden, and the instruction
            // text is made visible in all cases.
            if (item.is_test_preparation != null && item.is_test_preparation != "") {
                if (item.is_test_preparation != "0") {
                    if (item.description != null && item.description != "") {
                        instructionText.visibility = View.VISIBLE
                        // Only the first character is title-cased, using the default locale, e.g.
                        // "fasting for 10 hours" becomes "Fasting for 10 hours".
                        instructionText.text = item.description.toString().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                        // A description over 80 characters starts collapsed to one line with the
                        // view-more button shown; 80 or fewer shows every line with the button
                        // hidden.
                        if (item.description.toString().length > 80) {
                            instructionText.maxLines = 1
                            viewMoreButton.visibility = View.VISIBLE
                        } else {
                            instructionText.maxLines = Int.MAX_VALUE
                            viewMoreButton.visibility = View.GONE
                        }
                    } else {
                        instructionText.visibility = View.VISIBLE
                        instructionText.text = searchActivity.resources.getString(R.string.no_preparation_needed)
                        viewMoreButton.visibility = View.GONE
                    }
                } else {
                    instructionText.visibility = View.VISIBLE
                    instructionText.text = searchActivity.resources.getString(R.string.no_preparation_needed)
                    viewMoreButton.visibility = View.GONE
                }
            } else {
                instructionText.visibility = View.VISIBLE
                instructionText.text = searchActivity.resources.getString(R.string.no_preparation_needed)
                viewMoreButton.visibility = View.GONE
            }
            // Status "1" hides the unavailable overlay and any other non-null status shows it; a
            // null status leaves the overlay's visibility unchanged.
            if (item.status != null) {
                if (item.status == "1") {
                    statusLayout.visibility = View.GONE
                } else {
                    statusLayout.visibility = View.VISIBLE
                }
            }
            // INVISIBLE rather than GONE keeps the BOGO area's space in the layout, so rows with
            // and without the offer keep the same arrangement.
            if (item.is_bogo != null) {
                if (item.is_bogo == "1") {
                    bogoContentLayout.visibility = View.VISIBLE
                } else {
                    bogoContentLayout.visibility = View.INVISIBLE
                }
            } else {
                bogoContentLayout.visibility = View.INVISIBLE
            }
            if (item.offerPrice != null && item.offerPrice != "")
                c.u("₹ ", item.offerPrice, priceText)
            if (item.mrpPrice != null && item.mrpPrice != "")
                c.o("₹ ", item.mrpPrice!!, demoPriceText, Paint.STRIKE_THRU_TEXT_FLAG)
            if (item.offerPrice != null && item.offerPrice != "" && item.mrpPrice != null && item.mrpPrice != "") {
                offerText.text = "You Save ${Math.round(100 * ((item.mrpPrice!!.toDouble() - item.offerPrice!!.toDouble()) / item.mrpPrice!!.toDouble())).toString()} %"
            }
            if (item.tat != null && item.tat != "")
                CheckoutUtils.setFormattedText("getDefault(...)", item.tat.toString(), tatText, true)
            // A null or zero count clears the tests text.
            if (item.labTestCount != null && item.labTestCount != 0) {
                testsText.text = item.labTestCount.toString()
                testsText.isSelected = true
            } else {
                testsText.text = ""
            }
            // Any non-null, non-zero isFavourite selects fav_icon; null or 0 selects un_fav_icon.
            if (item.isFavourite != null && item.isFavourite != 0) {
                favIconImage.setImageResource(R.drawable.fav_icon)
            } else {
                favIconImage.setImageResource(R.drawable.un_fav_icon)
            }

            // Set up click interactions
            listContainer.setOnClickListener(PackageClickListener2(item, searchActivity, 1))
            favIconImage.setOnClickListener(PackageClickListener2(item, searchActivity, 2))
            // A fresh holder per bind starts at false, so the row comes back unexpanded whenever
            // it is rebound; the SwitchClickListener gets the same object and can change it.
            val isExpandedView = Ref.BooleanRef()
            viewMoreButton.setOnClickListener(
                SwitchClickListener(
                    isExpandedView,
                    holder,
                    searchActivity,
                    item,
                    2
                )
            )
            // The suggested area is hidden for every row in this list.
            suggestedLayout.visibility = View.GONE
            // Handle book test button

            if (item.status != null) {
                // The book and not-available setup runs only for a non-null status; a null status
                // leaves both buttons as they were.
                if (item.status == "1") {
                    addToCartButton.text = searchActivity.resources.getString(R.string.book)
                    // Change text color
                    addToCartButton.setTextColor(
                        searchActivity.resources.getColor(
                            R.color.colorPrimary
                        )
                    )
                    // The request input carries the city from preferences plus the item's id and
                    // type; id must be non-null or the !! throws.
                    val couponInput = AddtoCartItemInput()
                    couponInput.city_id = appPreferences.getInt("CITYID")
                    couponInput.product_id = item.id!!
                    couponInput.type = item.type.toString()
                    c.h(appPreferences, "USERTOKEN", ApiUtils.getApiService(), couponInput)
                        .enqueue(
                            CouponResponseCallback(
                                23,
                                appPreferences,
                                holder
                            )
                        )

                } else {
                    // Unavailable items show only the add button, relabelled not_available in red.
                    addedButton.visibility = View.GONE
                    addToCartButton.visibility = View.VISIBLE
                    addToCartButton.text =
                        searchActivity.resources.getString(R.string.not_available)
                    // Change text color
                    addToCartButton.setTextColor(
                        searchActivity.resources.getColor(
                            R.color.red_FFED0C0C
                        )
                    )
                    // This runs after the description branch above, so an unavailable item has the
                    // view-more button hidden even if that branch showed it.
                    viewMoreButton.visibility = View.GONE
                }
            }

            // The two cart buttons share one listener class and differ only by the final argument:
            // 0 for the add button, 1 for the added button.
            addToCartButton.setOnClickListener(PackageCartClickListener2(
                item,
                searchActivity,
                appPreferences,
                holder,
                0
            ))
            // Handle added button
            addedButton.setOnClickListener(PackageCartClickListener2(
                item,
                searchActivity,
                appPreferences,
                holder,
                1
            ))
            // Set up "Show All" click interaction
            showAllButton.setOnClickListener(
                ClickHandler(
                    item,
                    searchActivity,
                    context,
                    18
                )
            )
        }
    }

    /**
     * Creates and returns a ViewHolder for the data set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate data binding layout for the view
        val binding = c.e(
            parent, "parent", R.layout.item_package_list, parent,
            "inflate(...)"
        ) as ProductCardBindingBase
        // Create and return a binding holder
        return PackageListViewHolder(this, binding)
    }

}
