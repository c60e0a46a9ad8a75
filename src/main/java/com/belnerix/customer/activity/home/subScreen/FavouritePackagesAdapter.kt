/*
 * Binds each favourite health package row. It reads a HealthPackage and sets the availability
 * overlay, offer badge, name, preparation note, prices with the saving percentage, turnaround,
 * test count and favourite icon, then gives every button its own listener. Rows are recycled, so
 * each bind sets visibility and text afresh instead of keeping what an earlier package left. For a
 * package with status "1", each bind also builds an AddtoCartItemInput from the stored city id and
 * the package, passes it to c.h and enqueues the returned call with a CouponResponseCallback.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.s
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import com.belnerix.customer.databinding.ProductCardBindingBase
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

class FavouritePackagesAdapter(
    val activity: FavouritePackagesScreenActivity,
    val container: FavouritePackagesScreenActivity,
    val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Because this is lateinit, reading it before the first bind throws
     * UninitializedPropertyAccessException. It is reassigned from the container on every bind.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates PackageViewHolder2, so this cast holds. Every item must
        // also be a HealthPackage, or the next cast throws.
        val viewHolder = holder as PackageViewHolder2
        appPreferences = AppPreferences(container)
        val model = items[position] as HealthPackage
        val preferences = appPreferences
        val binding = viewHolder.binding
        // Only status "1" or a null status hides the unavailable overlay, and any other value
        // shows it.
        if (model.status != null) {
            if (model.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        } else {
            binding.unAvailableLayout.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the badge's space in the layout when is_bogo is not
        // "1".
        if (model.is_bogo != null) {
            if (model.is_bogo == "1") {
                binding.bogoContentLayout.visibility = View.VISIBLE
            } else {
                binding.bogoContentLayout.visibility = View.INVISIBLE
            }
        } else {
            binding.bogoContentLayout.visibility = View.INVISIBLE
        }
        val activity = viewHolder.owner.activity
        binding.bogoContentLayout.setOnClickListener(
            FavouritePackageClickListener(
                activity,
                model
            )
        )
        if (model.name != null && model.name != "") {
            CheckoutUtils.setLocaleText(
                "getDefault(...)",
                model.name.toString() + "",
                binding.serviceNameText,
                true
            )
        }
        // Reset before the description check because a recycled row may still be limited to one
        // line from an earlier long description.
        binding.instructionText.maxLines = Int.MAX_VALUE
        // The description appears only when is_test_preparation is present and not "0" and a
        // description exists. Every other case shows the no-preparation string and hides view
        // more.
        if (model.is_test_preparation != null && model.is_test_preparation != "") {
            if (model.is_test_preparation != "0") {
                if (model.description != null && model.description != "") {
                    binding.instructionText.visibility = View.VISIBLE
                    binding.instructionText.text =
                        model.description.toString().capitalize(Locale.getDefault())
                    // A description over 80 characters is cut to one line and view more is
                    // offered. A 120-character text starts on one line, while a 60-character one
                    // shows in full.
                    if (model.description.toString().length > 80) {
                        binding.instructionText.maxLines = 1
                        binding.viewMoreButton.visibility = View.VISIBLE
                    } else {
                        binding.viewMoreButton.visibility = View.GONE
                    }
                } else {
                    binding.instructionText.visibility = View.VISIBLE
                    binding.instructionText.text = activity.getString(R.string.no_preparation_needed)
                    binding.viewMoreButton.visibility = View.GONE
                }
            } else {
                binding.instructionText.visibility = View.VISIBLE
                binding.instructionText.text = activity.getString(R.string.no_preparation_needed)
                binding.viewMoreButton.visibility = View.GONE
            }
        } else {
            binding.instructionText.visibility = View.VISIBLE
            binding.instructionText.text = activity.getString(R.string.no_preparation_needed)
            binding.viewMoreButton.visibility = View.GONE
        }
        if (model.offerPrice != null && model.offerPrice != "") {
            c.u("\u20B9 ", model.offerPrice, binding.priceText)
        }
        if (model.mrpPrice != null && model.mrpPrice != "") {
            c.o("\u20B9 ", model.mrpPrice!!, binding.demoPriceText, 16)
        }
        // The saving is (mrp − offer) / mrp × 100, rounded. With mrp "500" and offer "400" this
        // gives (100 / 500) × 100 = 20, shown as "You Save 20 %". Both strings must parse as
        // doubles.
        if (model.offerPrice != null && model.offerPrice != "" && model.mrpPrice != null && model.mrpPrice != "") {
            binding.offerText.text = "You Save " + Math.round(
                (model.mrpPrice!!.toDouble() - model.offerPrice!!.toDouble()) / model.mrpPrice!!.toDouble() * 100
            ) + " %"
        }
        if (model.tat != null && model.tat != "") {
            CheckoutUtils.setLocaleText("getDefault(...)", model.tat.toString() + "", binding.tatText, true)
        }
        // A null or zero count leaves the text empty.
        binding.testsText.text = ""
        if (model.labTestCount != null && model.labTestCount != 0) {
            binding.testsText.text = model.labTestCount.toString()
            binding.testsText.isSelected = true
        }
        // Any non-zero isFavourite shows the filled icon, and null or 0 shows the empty one.
        if (model.isFavourite != null && model.isFavourite != 0) {
            binding.favIconImage.setImageResource(R.drawable.fav_icon)
        } else {
            binding.favIconImage.setImageResource(R.drawable.un_fav_icon)
        }
        // The favourite icon and the whole card share FavouritePackageClickListener, told apart by
        // the codes 1 and 2.
        binding.favIconImage.setOnClickListener(
            FavouritePackageClickListener(
                model,
                activity,
                1
            )
        )
        binding.mainLayout.setOnClickListener(
            FavouritePackageClickListener(
                model,
                activity,
                2
            )
        )
        // A new BooleanRef, false at start, is made on every bind and shared with the view-more
        // listener, so that state begins from false each time the row is bound.
        val expanded = Ref.BooleanRef()
        binding.viewMoreButton.setOnClickListener(
            s(
                expanded,
                viewHolder,
                activity,
                model,
                26
            )
        )
        // The suggested layout is hidden for every row of this list.
        binding.suggestedLayout.visibility = View.GONE
        // With a null status neither branch runs, and the cart buttons keep whatever state the
        // view already had.
        if (model.status != null) {
            if (model.status == "1") {
                binding.addToCartButton.setTextColor(
                    activity.resources.getColor(
                        R.color.colorPrimary
                    )
                )
                binding.addToCartButton.setText(activity.resources.getString(R.string.book))
                val addToCart = AddtoCartItemInput()
                // The request takes the stored city id and needs a non-null package id, because
                // model.id!! throws when it is missing.
                addToCart.city_id = preferences.getInt("CITYID")
                addToCart.product_id = model.id!!
                addToCart.type = model.type.toString()
                val call =
                    c.h(preferences, "USERTOKEN", ApiUtils.getApiService(), addToCart)
                // One call is enqueued per bind, so a row that scrolls back into view sends it
                // again. The holder goes to the callback together with the code 12.
                call.enqueue(CouponResponseCallback(12, preferences, viewHolder))
            } else {
                binding.addedButton.visibility = View.GONE
                binding.addToCartButton.visibility = View.VISIBLE
                binding.addToCartButton.text = activity.resources.getString(R.string.not_available)
                binding.addToCartButton.setTextColor(
                    activity.resources.getColor(
                        R.color.red_FFED0C0C
                    )
                )
                binding.viewMoreButton.visibility = View.GONE
            }
        }
        // The book button and the added button each get an AddToCartClickListener3, built with
        // different argument orders.
        binding.addToCartButton.setOnClickListener(
            AddToCartClickListener3(
                model,
                activity,
                preferences,
                viewHolder
            )
        )
        binding.addedButton.setOnClickListener(
            AddToCartClickListener3(
                model,
                preferences,
                viewHolder,
                activity
            )
        )
        // ClickHandler receives the activity and the container separately, along with the code 14.
        binding.showAllButton.setOnClickListener(
            ClickHandler(
                model,
                activity,
                container,
                14
            )
        )
    }

    /**
     * There is a single view type. Every row inflates item_package_list and gets this adapter
     * passed into its holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = c.e(
            parent, "parent", R.layout.item_package_list, parent, "inflate(...)"
        ) as ProductCardBindingBase
        return PackageViewHolder2(this, binding)
    }

    companion object { const val DEFAULT_VALUE = 0 }
}
