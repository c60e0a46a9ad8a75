/*
 * Binds each favourite item to a suggested-test card in a RecyclerView and wires the card's taps
 * to listeners. onCreateViewHolder inflates R.layout.item_suggested_test into a ServiceCardBase
 * and wraps it in SuggestedTestViewHolder, which keeps a link back to this adapter.
 * onBindViewHolder follows that link to reach the activity. Each bind sets availability, the offer
 * container, name, preparation text, prices, saving percentage and favourite icon from the item.
 * It then attaches FrequentItemClickListener2 to card, offer and favourite taps, s to the
 * view-more link, and AddToCartClickListener in modes 0 and 1 to the two cart controls.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.s
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.databinding.ServiceCardBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * mData is typed as Any, but every element must be a FrequentListDetails or binding throws
 * ClassCastException.
 */
class SuggestedTestAdapter(
    private val activity: FavouriteScreenActivity,
    private val cont: Context,
    private val mData: ArrayList<Any>,
) : RecyclerView.Adapter<SuggestedTestViewHolder>() {

    /**
     * This is assigned on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: SuggestedTestViewHolder, posi: Int) {
        appPreferences = AppPreferences(cont)

        val item = mData[posi] as FrequentListDetails

        val adapter = holder.adapter
        val binding = holder.binding
        val clInnerBg = binding.card
        val ivImage = binding.addToCart
        val tvTitle = binding.addedButton
        val tvPrice = binding.price
        val tvPriceNew = binding.demoPrice

        val btnAddToCart = binding.unAvailableCart
        val bogoImage = binding.favIcon
        val actv_view_more = binding.viewMore
        val ivInstruction = binding.instruction
        val queueTime = binding.serviceName
        val favIcon = binding.offer
        val buyOneGetOneFree = binding.container
        // holder.adapter is the adapter that created the holder in onCreateViewHolder, so this is
        // the activity passed to this adapter.
        val screenActivity = adapter.activity
        val appPreferences = this.appPreferences
        // Status "1" hides binding.unAvailableLayout, and any other value shows it. A null status leaves the
        // recycled row's previous visibility.
        if (item.status != null) {
            if (item.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }

        // Only is_bogo "1" shows the offer container. Null and other values make it INVISIBLE, so
        // it still takes up layout space.
        if (item.is_bogo != null) {
            if (item.is_bogo == "1") {
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.INVISIBLE
            }
        } else {
            binding.container.visibility = View.INVISIBLE
        }

        // Card taps use FrequentItemClickListener2 in mode 0 and the favourite icon below uses
        // mode 2. The offer container uses the two-argument constructor.
        clInnerBg.setOnClickListener(
            FrequentItemClickListener2(
                item,
                screenActivity,
                0
            )
        )

        buyOneGetOneFree.setOnClickListener(FrequentItemClickListener2(screenActivity, item))

        // A null or empty name leaves serviceName with whatever text the recycled view already
        // held.
        if ((item.name != null) && (item.name != "")) {
            CheckoutUtils.setTextWithBold(
                "getDefault(...)",
                item.name.toString(),
                queueTime,
                true
            )
        }

        // A null, empty or "0" flag, or a non-"0" flag with no description, shows
        // no_preparation_needed and hides the view-more link. Otherwise the description is shown
        // with its first letter title-cased, so "fasting 10 hours" becomes "Fasting 10 hours".
        if ((item.is_test_preparation != null) && (item.is_test_preparation != "")) {
            if (item.is_test_preparation != "0") {
                if ((item.description != null) && (item.description != "")) {
                    ivInstruction.visibility = View.VISIBLE
                    ivInstruction.text =
                        item.description.toString().replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }

                    // Descriptions over 80 characters collapse to one line and show the view-more
                    // link, so 81 characters gives one line. Descriptions of 80 or fewer
                    // characters show in full.
                    if (item.description.toString().length > 80) {
                        ivInstruction.maxLines = 1
                        actv_view_more.visibility = View.VISIBLE
                    } else {
                        ivInstruction.maxLines = Int.MAX_VALUE
                        actv_view_more.visibility = View.GONE
                    }
                } else {
                    ivInstruction.visibility = View.VISIBLE
                    ivInstruction.text = screenActivity.resources.getString(R.string.no_preparation_needed)
                    actv_view_more.visibility = View.GONE
                }
            } else {
                ivInstruction.visibility = View.VISIBLE
                ivInstruction.text = screenActivity.resources.getString(R.string.no_preparation_needed)
                actv_view_more.visibility = View.GONE
            }
        } else {
            ivInstruction.visibility = View.VISIBLE
            ivInstruction.text = screenActivity.resources.getString(R.string.no_preparation_needed)
            actv_view_more.visibility = View.GONE
        }

        // These are cleared first, so a recycled row without offer data shows no stale offer price
        // or saving.
        tvPriceNew.text = ""
        favIcon.text = ""
        if ((item.offerPrice != null) && (item.offerPrice != "")) {
            c.u("₹ ", item.offerPrice, tvPriceNew)
        }

        if ((item.mrpPrice != null) && (item.mrpPrice != "")) {
            c.o(
                "₹ ",
                item.mrpPrice!!,
                tvPrice,
                Paint.STRIKE_THRU_TEXT_FLAG
            )
        }

        if ((item.offerPrice != null) && (item.offerPrice != "") && (item.mrpPrice != null) && (item.mrpPrice != "")) {
            favIcon.text =
                "You Save " + (Math.round(100 * (((item.mrpPrice!!.toDouble()) - (item.offerPrice!!.toDouble())) / (item.mrpPrice!!.toDouble())))).toString() + " %"
        }

        // Only isFavourite 0 or null shows un_fav_icon; any other value shows fav_icon.
        if (item.isFavourite != null) {
            if ((item.isFavourite != null) && (item.isFavourite == 0)) {
                bogoImage.setImageResource(R.drawable.un_fav_icon)
            } else {
                bogoImage.setImageResource(R.drawable.fav_icon)
            }
        } else {
            bogoImage.setImageResource(R.drawable.un_fav_icon)
        }

        // A null status changes neither cart control and sends nothing. Status "1" hides
        // unAvailableCart and enqueues a request built by c.h to CouponResponseCallback with code
        // 16, on each bind of the row. Any other status hides both cart controls and shows
        // unAvailableCart as red not-available text.
        if (item.status != null) {
            if (item.status == "1") {

                btnAddToCart.visibility = View.GONE
                val catItem = AddtoCartItemInput()
                catItem.city_id = appPreferences.getInt("CITYID")
                catItem.product_id = item.id!!
                catItem.type = item.type.toString()

                val apiService = ApiUtils.getApiService()
                val call = c.h(
                    appPreferences, "USERTOKEN", apiService, catItem
                )

                call.enqueue(
                    CouponResponseCallback(
                        16,
                        appPreferences,
                        holder
                    )
                )
            } else {
                tvTitle.visibility = View.GONE
                ivImage.visibility = View.GONE
                btnAddToCart.visibility = View.VISIBLE
                btnAddToCart.text = screenActivity.resources.getString(R.string.not_available)
                btnAddToCart.setTextColor(screenActivity.resources.getColor(R.color.red_FFED0C0C))
                actv_view_more.visibility = View.GONE
            }
        }



        bogoImage.setOnClickListener(FrequentItemClickListener2(item, screenActivity, 2))

        // A new flag is created for each bind and is shared only with the s listener attached to
        // the view-more link.
        val expandText = Ref.BooleanRef()
        val clickId = holder

        actv_view_more.setOnClickListener(s(expandText, clickId, screenActivity, item, 27))




        val viewHolder = holder
        // addToCart taps use AddToCartClickListener mode 0 and addedButton taps use mode 1, so the
        // two controls send through different builders and callbacks.
        ivImage.setOnClickListener(
            AddToCartClickListener(
                item,
                appPreferences, viewHolder, screenActivity, 0

            )
        )
        tvTitle.setOnClickListener(
            AddToCartClickListener(
                item,
                appPreferences, viewHolder, screenActivity, 1

            )
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedTestViewHolder {
        // The object returned by c.e is cast to ServiceCardBase; any other type throws
        // ClassCastException here.
        val binding = c.e(
            parent, "parent", R.layout.item_suggested_test, parent, "inflate(...)"
        ) as ServiceCardBase

        return SuggestedTestViewHolder(this, binding)
    }
}
