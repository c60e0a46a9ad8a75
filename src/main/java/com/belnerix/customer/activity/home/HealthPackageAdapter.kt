/*
 * Binds a list of health packages into RecyclerView rows, each inflated from
 * R.layout.item_home_package and held in a HealthPackageViewHolder that points back at this
 * adapter. Each bind reads string flags on the package to set visibility. status and is_bogo count
 * as on only when they equal "1", and is_test_preparation counts as on when it is non-empty and
 * not "0". The bind then fills prices, discount text, test count and favourite icon, and attaches
 * click listeners that carry the package, the screen and, for the cart buttons, the preferences
 * and the holder. For available packages, every bind also enqueues a call built from the saved
 * city id and the user token.
 */
package com.belnerix.customer.activity.home

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.media3.ui.s
import androidx.recyclerview.widget.RecyclerView

import ch.qos.logback.core.subst.b
import ch.qos.logback.core.subst.c

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.databinding.ServiceListBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * homeScreen and container are both HomeMainScreen. Bind code reaches homeScreen through the
 * holder's adapter reference, which is this adapter, while container feeds AppPreferences and the
 * show-all ClickHandler.
 */
class HealthPackageAdapter(
    val homeScreen: HomeMainScreen,
    val container: HomeMainScreen,
    val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned at the start of every bind, so it holds the instance from the last bound row.
     * Each listener and callback keeps the instance current when it was built.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is ignored: every row inflates R.layout.item_home_package and is cast to
     * ServiceListBaseBinding.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = c.e(
            group,
            "parent",
            R.layout.item_home_package,
            group,
            "inflate(...)"
        ) as ServiceListBaseBinding
        return HealthPackageViewHolder(this, binding)
    }

    override fun onBindViewHolder(v: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = v as HealthPackageViewHolder
        appPreferences = AppPreferences(container)
        // Every position must hold a HealthPackage, or this cast throws ClassCastException.
        val healthPackageItem = items[pos] as HealthPackage
        val innerViewHolder = viewHolder.adapter
        val bindingBase = viewHolder.binding
        // Status "1" means available. A null status hides unAvailableLayout.
        if (healthPackageItem.status != null) {
            if (healthPackageItem.status == "1") {
                bindingBase.unAvailableLayout.visibility = View.GONE
            } else {
                bindingBase.unAvailableLayout.visibility = View.VISIBLE
            }
        } else {
            bindingBase.unAvailableLayout.visibility = View.GONE
        }
        // is_bogo follows the same "1" rule, but its off case is INVISIBLE, which keeps
        // bogoContent's space in the layout, whereas unAvailableLayout uses GONE.
        if (healthPackageItem.is_bogo != null) {
            if (healthPackageItem?.is_bogo == "1") {
                bindingBase.bogoContent.visibility = View.VISIBLE
            } else {
                bindingBase.bogoContent.visibility = View.INVISIBLE
            }
        } else {
            bindingBase.bogoContent.visibility = View.INVISIBLE
        }
        val bogoContent = bindingBase.bogoContent
        val addedButton = bindingBase.addedButton
        val tests = bindingBase.tests
        val todaySlot = bindingBase.tat
        val demoPrice = bindingBase.demoPrice
        val serviceName = bindingBase.serviceName
        val favIcon = bindingBase.favIcon
        val addToCartButton = bindingBase.addToCartButton
        val viewMoreButton = bindingBase.viewMoreButton
        val instruction = bindingBase.instruction
        val innerHomeScreen = innerViewHolder.homeScreen
        bogoContent.setOnClickListener(
            HealthPackageClickListener(
                innerHomeScreen,
                healthPackageItem
            )
        )
        if (healthPackageItem.name != null && healthPackageItem.name != "") {
            CheckoutUtils.setTextFormatted(
                "getDefault(...)",
                healthPackageItem.name.toString(),
                serviceName,
                true
            )
        }
        // Only a non-empty is_test_preparation other than "0", together with a non-empty
        // description, shows the description. Every other combination shows no_preparation_needed
        // with viewMoreButton hidden, and instruction always ends visible.
        if (healthPackageItem.is_test_preparation != null && healthPackageItem.is_test_preparation != "") {
            if (healthPackageItem.is_test_preparation != "0") {
                if (healthPackageItem.description != null && healthPackageItem.description != "") {
                    instruction.visibility = View.VISIBLE
                    instruction.text = healthPackageItem.description.toString()
                        .capitalize(Locale.getDefault())
                    // A description longer than 80 characters collapses to one line and shows
                    // viewMoreButton. An 81-character text gets maxLines 1, while an 80-character
                    // one gets Int.MAX_VALUE and no button.
                    if ((healthPackageItem.description.toString()).length > 80) {
                        instruction.maxLines = 1
                        viewMoreButton.visibility = View.VISIBLE
                    } else {
                        instruction.maxLines = Int.MAX_VALUE
                        viewMoreButton.visibility = View.GONE
                    }
                } else {
                    instruction.visibility = View.VISIBLE
                    instruction.text = innerHomeScreen.resources.getString(R.string.no_preparation_needed)
                    viewMoreButton.visibility = View.GONE
                }
            } else {
                instruction.visibility = View.VISIBLE
                instruction.text = innerHomeScreen.resources.getString(R.string.no_preparation_needed)
                viewMoreButton.visibility = View.GONE
            }
        } else {
            instruction.visibility = View.VISIBLE
            instruction.text = innerHomeScreen.resources.getString(R.string.no_preparation_needed)
            viewMoreButton.visibility = View.GONE
        }
        if (healthPackageItem.offerPrice != null && healthPackageItem.offerPrice != "") {
            val price = bindingBase.price
            c.u("₹ ", healthPackageItem.offerPrice, price)
        }
        // Paint.STRIKE_THRU_TEXT_FLAG is the platform paint flag for struck-through text, passed
        // here with the MRP and demoPrice.
        if (healthPackageItem.mrpPrice != null && healthPackageItem.mrpPrice != "") {
            c.o(
                "₹ ",
                healthPackageItem.mrpPrice!!,
                demoPrice,
                Paint.STRIKE_THRU_TEXT_FLAG
            )
        }
        if (healthPackageItem.offerPrice != null && healthPackageItem.offerPrice != "") {
            if (healthPackageItem.mrpPrice != null && healthPackageItem.mrpPrice != "") {
                val offer = bindingBase.offer
                val str = "You Save " + Math.round(
                    (100 * ((healthPackageItem.mrpPrice!!.toDouble() - healthPackageItem.offerPrice!!.toDouble()) / healthPackageItem.mrpPrice!!.toDouble()))
                ) + " %"
                offer.text = str
            }
        }
        if (healthPackageItem.tat != null && healthPackageItem.tat != "") {
            CheckoutUtils.setTextFormatted(
                "getDefault(...)",
                healthPackageItem.tat.toString(),
                todaySlot,
                true
            )
        }
        // A null or 0 count leaves the tests text empty.
        tests.text = ""
        if (healthPackageItem.labTestCount != null) {
            if (healthPackageItem.labTestCount != 0) {
                tests.text = healthPackageItem.labTestCount.toString()
                tests.isSelected = true
            }
        }
        // Any non-zero isFavourite shows the filled icon; null and 0 both show the empty one.
        if (healthPackageItem.isFavourite != null) {
            if (healthPackageItem.isFavourite != 0) {
                favIcon.setImageResource(R.drawable.fav_icon)
            } else {
                favIcon.setImageResource(R.drawable.un_fav_icon)
            }
        } else {
            favIcon.setImageResource(R.drawable.un_fav_icon)
        }
        // The favourite icon and the whole card share HealthPackageClickListener, told apart only
        // by the trailing 1 or 2. bogoContent above uses the other constructor.
        favIcon.setOnClickListener(
            HealthPackageClickListener(
                healthPackageItem,
                innerHomeScreen,
                1
            )
        )
        bindingBase.container.setOnClickListener(
            HealthPackageClickListener(
                healthPackageItem,
                innerHomeScreen,
                2
            )
        )
        // A fresh flag, starting false, is made on each bind and captured by viewMoreButton's
        // listener, so its state does not carry over when the holder is rebound.
        val flag = Ref.BooleanRef()
        viewMoreButton.setOnClickListener(
            s(
                flag,
                viewHolder,
                innerHomeScreen,
                healthPackageItem,
                13
            )
        )
        // An available package sets the book label and, on every bind, asks the server whether it
        // is in the cart (a read: nothing is added), using the saved city id. A null status skips
        // all of this.
        if (healthPackageItem.status != null) {
            if (healthPackageItem.status == "1") {
                addToCartButton.setTextColor(innerHomeScreen.resources.getColor(R.color.colorPrimary))
                addToCartButton.text = innerHomeScreen.resources.getString(R.string.book)
                val addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id = appPreferences.getInt("CITYID")
                // id!! throws NullPointerException when an available package has no id.
                addtoCartItemInput.product_id = healthPackageItem.id!!
                addtoCartItemInput.type = healthPackageItem.type.toString()
                val call = c.h(
                    appPreferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(),
                    addtoCartItemInput
                )
                // The callback gets this bind's preferences and holder, along with 14.
                call.enqueue(
                    b(
                        14,
                        appPreferences,
                        viewHolder
                    )
                )
            } else {
                // This branch runs after the instruction block, so hiding viewMoreButton here
                // overrides the VISIBLE set for long descriptions on unavailable packages.
                addedButton.visibility = View.GONE
                addToCartButton.visibility = View.VISIBLE
                addToCartButton.text = innerHomeScreen.resources.getString(R.string.not_available)
                addToCartButton.setTextColor(innerHomeScreen.resources.getColor(R.color.red_FFED0C0C))
                viewMoreButton.visibility = View.GONE
            }
        }
        // Both cart buttons use HealthPackageAddToCartListener. The argument order selects the
        // constructor: the screen comes second here and last for addedButton.
        addToCartButton.setOnClickListener(
            HealthPackageAddToCartListener(
                healthPackageItem,
                innerHomeScreen,
                appPreferences,
                viewHolder
            )
        )
        addedButton.setOnClickListener(
            HealthPackageAddToCartListener(
                healthPackageItem,
                appPreferences,
                viewHolder,
                innerHomeScreen
            )
        )
        bindingBase.showAllButton.setOnClickListener(
            ClickHandler(
                healthPackageItem,
                innerHomeScreen,
                container,
                2
            )
        )
    }
}
