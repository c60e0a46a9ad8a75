/*
 * Binds each entry of items, cast to LabTestDetails, into a HomeLabTestViewHolder row on the home
 * screen. It sets availability, the buy-one-get-one badge, texts, prices, discount, the favourite
 * icon and the book button. For a test whose status is "1", each bind also builds a cart item
 * input from the saved city id and the test's id and type, then enqueues a token request for it.
 * Every click listener is set again on each bind, so a reused row's listeners always get the item
 * it currently shows.
 */
package com.belnerix.customer.activity.home

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.media3.ui.s
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceDetailBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

import java.util.Locale

import kotlin.jvm.internal.Ref

import ch.qos.logback.core.subst.b
import ch.qos.logback.core.subst.c

/**
 * screen and context are both HomeMainScreen. context is only used to build AppPreferences, and
 * screen supplies resources and listener targets. items is untyped, but each element is cast to
 * LabTestDetails on bind, and any other type throws.
 */
class LabTestAdapter2(val screen: HomeMainScreen, val context: HomeMainScreen, val items: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced with a new AppPreferences on every bind. It is unset until the first row is bound,
     * and reading it earlier throws.
     */
    lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns HomeLabTestViewHolder.
        val homeLabTestViewHolder = holder as HomeLabTestViewHolder
        appPreferences = AppPreferences(context)

        val labTestDetails = items[position] as LabTestDetails

        // A null status runs neither branch, so the unavailable layout keeps the visibility it
        // already had. The book button section below also skips a null status.
        if (labTestDetails.status != null) {
            if (labTestDetails.status == "1") {
                homeLabTestViewHolder.binding.unAvailableLayout.visibility = View.GONE
            } else {
                homeLabTestViewHolder.binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }

        // Only is_bogo "1" shows the badge. A null value or any other value makes it INVISIBLE,
        // which still keeps its space in the layout.
        if(labTestDetails.is_bogo != null)
        {
            if(labTestDetails.is_bogo == "1")
            {
                homeLabTestViewHolder.binding.bogoContent.visibility = View.VISIBLE
            }
            else
            {
                homeLabTestViewHolder.binding.bogoContent.visibility = View.INVISIBLE
            }
        }
        else
        {
            homeLabTestViewHolder.binding.bogoContent.visibility = View.INVISIBLE
        }


        homeLabTestViewHolder.binding.bogoContent.setOnClickListener(LabTestClickListener(screen,labTestDetails))

        //Set data to view holder
        if (labTestDetails.name != null && labTestDetails.name != "") {
            CheckoutUtils.setCapitalizedText("getDefault(...)", labTestDetails.name.toString(), homeLabTestViewHolder.binding.serviceName, true)
        }

        //Preparation
        if (labTestDetails.is_test_preparation != null && labTestDetails.is_test_preparation != "") {
            // A non-empty flag other than "0", together with a non-empty description, shows that
            // description capitalised. Every other combination shows the no-preparation string and
            // hides View More.
            if (labTestDetails.is_test_preparation != "0") {
                if (labTestDetails.description != null && labTestDetails.description != "") {
                    homeLabTestViewHolder.binding.instruction.visibility = View.VISIBLE
                    homeLabTestViewHolder.binding.instruction.text = labTestDetails.description.toString().capitalize(Locale.getDefault())
                    // Over 80 characters collapses to one line and shows View More. For example,
                    // 81 characters gives maxLines 1, while exactly 80 shows every line with View
                    // More gone.
                    if (labTestDetails.description.toString().length > 80) {
                        homeLabTestViewHolder.binding.instruction.maxLines = 1
                        homeLabTestViewHolder.binding.viewMoreButton.visibility = View.VISIBLE
                    } else {
                        homeLabTestViewHolder.binding.instruction.maxLines = Integer.MAX_VALUE
                        homeLabTestViewHolder.binding.viewMoreButton.visibility = View.GONE
                    }
                } else {
                    homeLabTestViewHolder.binding.instruction.visibility =
                        View.VISIBLE
                    homeLabTestViewHolder.binding.instruction.text =
                        screen.resources.getString(R.string.no_preparation_needed)
                    homeLabTestViewHolder.binding.viewMoreButton.visibility = View.GONE
                }
            } else {
                homeLabTestViewHolder.binding.instruction.visibility = View.VISIBLE
                homeLabTestViewHolder.binding.instruction.text =
                    screen.resources.getString(R.string.no_preparation_needed)
                homeLabTestViewHolder.binding.viewMoreButton.visibility = View.GONE
            }
        } else {
            homeLabTestViewHolder.binding.instruction.visibility = View.VISIBLE
            homeLabTestViewHolder.binding.instruction.text =
                screen.resources.getString(R.string.no_preparation_needed)
            homeLabTestViewHolder.binding.viewMoreButton.visibility = View.GONE
        }
        // tat, sex, age group and both prices are written only when non-null and non-empty.
        // Otherwise their views are not touched on this bind.
        if (labTestDetails.tat != null && labTestDetails.tat != "") {
            CheckoutUtils.setCapitalizedText("getDefault(...)", labTestDetails.tat.toString(), homeLabTestViewHolder.binding.tat, true)
        }
        if (labTestDetails.sex != null && labTestDetails.sex != "") {
            CheckoutUtils.setCapitalizedText("getDefault(...)", labTestDetails.sex.toString(), homeLabTestViewHolder.binding.sex, true)
        }
        if (labTestDetails.ageGroup != null && labTestDetails.ageGroup != "") {
            homeLabTestViewHolder.binding.ageGroup.text = labTestDetails.ageGroup.toString()
            homeLabTestViewHolder.binding.ageGroup.isSelected = true
        }
        if (labTestDetails.offerPrice != null && labTestDetails.offerPrice != "") {
            c.u("₹ ", labTestDetails.offerPrice, homeLabTestViewHolder.binding.price)
        }
        if (labTestDetails.mrpPrice != null && labTestDetails.mrpPrice != "") {
            // The MRP is passed with Paint.STRIKE_THRU_TEXT_FLAG, while the offer price above gets
            // no flag.
            c.o("₹ ", labTestDetails.mrpPrice!!, homeLabTestViewHolder.binding.demoPrice, Paint.STRIKE_THRU_TEXT_FLAG)
        }
        // A discount of 15 shows "You Save 15 %". Zero or null leaves the offer text empty.
        homeLabTestViewHolder.binding.offer.text = ""
        if (labTestDetails.discount != null) {
            if (labTestDetails.discount != 0) {
                homeLabTestViewHolder.binding.offer.text = "You Save " + labTestDetails.discount + " %"
            }
        }
        // Any non-zero isFavourite, such as 1 or 2, shows the filled icon. Zero or null shows the
        // empty one.
        if (labTestDetails.isFavourite != null) {
            if (labTestDetails.isFavourite != 0) {
                homeLabTestViewHolder.binding.favIcon.setImageResource(R.drawable.fav_icon)
            } else {
                homeLabTestViewHolder.binding.favIcon.setImageResource(R.drawable.un_fav_icon)
            }
        } else {
            homeLabTestViewHolder.binding.favIcon.setImageResource(R.drawable.un_fav_icon)
        }



        if (labTestDetails.status != null) {
            if (labTestDetails.status == "1") {
                // For an available test, the book button is reset to the book text in the primary
                // colour and the added button is hidden before the request below is enqueued.
                homeLabTestViewHolder.binding.addToCartButton.setTextColor(screen.resources.getColor(R.color.colorPrimary))
                homeLabTestViewHolder.binding.addToCartButton.text = screen.resources.getString(R.string.book)
                homeLabTestViewHolder.binding.addedButton.visibility = View.GONE
                homeLabTestViewHolder.binding.addToCartButton.visibility = View.VISIBLE

                // On every bind of this row, including rebinds after scrolling, an available item
                // asks the server whether it is in the cart; nothing is added.
                val addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id = appPreferences.getInt("CITYID")
                // id must be non-null. Otherwise !! throws after the button reset above has
                // already been applied.
                addtoCartItemInput.product_id = labTestDetails.id!!
                addtoCartItemInput.type = labTestDetails.type.toString()
                val apiInterface = ApiUtils.getApiService()
                // Built from the same input fields that AddToCartClickListener fills on a click:
                // saved city id, test id and type as a string.
                val call = c.h(appPreferences, "USERTOKEN", apiInterface, addtoCartItemInput)
                call.enqueue(b(11, this, homeLabTestViewHolder))
            } else {
                // Any status other than "1" turns the book button into a red not-available label.
                // It also hides View More, overriding what the preparation section set above.
                homeLabTestViewHolder.binding.addedButton.visibility = View.GONE
                homeLabTestViewHolder.binding.addToCartButton.visibility = View.VISIBLE
                homeLabTestViewHolder.binding.addToCartButton.text =
                    screen.resources.getString(R.string.not_available)
                homeLabTestViewHolder.binding.addToCartButton.setTextColor(screen.resources.getColor(R.color.red_FFED0C0C))
                homeLabTestViewHolder.binding.viewMoreButton.visibility = View.GONE
            }
        }

        //view more button click; the expanded state is kept across clicks
        val isShowFull = Ref.BooleanRef()
        // A new BooleanRef is made on every bind, so its element starts false for each newly bound
        // item. It is shared only with this row's View More listener.
        homeLabTestViewHolder.binding.viewMoreButton.setOnClickListener(s(isShowFull, homeLabTestViewHolder, screen, labTestDetails, 9))
        //fav icon click
        homeLabTestViewHolder.binding.favIcon.setOnClickListener(LabTestClickListener(labTestDetails, screen,1))
        homeLabTestViewHolder.binding.container.setOnClickListener(LabTestClickListener(labTestDetails, screen,2))
        homeLabTestViewHolder.binding.closeIcon.setOnClickListener(ToggleVisibilityListener(homeLabTestViewHolder,0))
        homeLabTestViewHolder.binding.closeIcon.setOnClickListener(ToggleVisibilityListener(homeLabTestViewHolder,1))
        //book button click
        homeLabTestViewHolder.binding.addToCartButton.setOnClickListener(LabTestCartClickListener(labTestDetails,homeLabTestViewHolder.adapter.screen,position,homeLabTestViewHolder.adapter,homeLabTestViewHolder,0))
        //added button click
        homeLabTestViewHolder.binding.addedButton.setOnClickListener(s(this, labTestDetails, homeLabTestViewHolder, screen, 10))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            c.e(parent, "parent", R.layout.item_home_lab_test, parent, "inflate(...)") as ServiceDetailBaseBinding
        return HomeLabTestViewHolder(this, itemBinding)
    }

    /**
     * Delegates to SliderBannerAdapter.showCustomToast, passing the toast, message and activity.
     */
    companion object { fun showToast(adapter: LabTestAdapter2, toast: android.widget.Toast, message: String, activity: android.app.Activity) = com.belnerix.customer.adapter.homescreen.SliderBannerAdapter.showCustomToast(toast, message, activity) }
}
