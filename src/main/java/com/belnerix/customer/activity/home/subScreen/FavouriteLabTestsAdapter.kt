/*
 * Binds FrequentListDetails entries into rows inflated from item_suggested_test. Each bind sets
 * the availability, buy-one-get-one, preparation, price, saving and favourite views from the
 * item's fields, and attaches click listeners that carry the item and the activity. It also
 * enqueues a cart request with a CouponResponseCallback for every available item. Rows are
 * recycled, so each field is given a value on every path, except where a null status leaves a
 * view's visibility unchanged.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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

class FavouriteLabTestsAdapter(
    private val activity: FavouriteLabTestsScreenActivity,
    private val cont: Context,
    private val mData: ArrayList<Any>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned at the start of every onBindViewHolder call; reading it before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Both casts throw ClassCastException if a holder other than LabTestViewHolder, or an
        // mData entry other than FrequentListDetails, reaches this method.
        viewHolder as LabTestViewHolder
        appPreferences = AppPreferences(cont)
        val item = mData[position] as FrequentListDetails
        viewHolder.apply {
            val itemView = binding.card
            val addToCartFrequent = binding.addToCart
            val couponTitle = binding.addedButton
            val couponValue = binding.price
            val couponUnit = binding.serviceName
            val couponDescription = binding.unAvailableCart
            val favouriteProduct = binding.favIcon
            val viewMore = binding.viewMore
            val preparation = binding.instruction
            val freeProduct = binding.demoPrice
            val saving = binding.offer

            // A status of "1" hides binding.unAvailableLayout and any other non-null value shows it. A null
            // status leaves whatever visibility the recycled row already had.
            if (item.status != null) {
                if (item.status == "1") {
                    binding.unAvailableLayout.visibility = View.GONE
                } else {
                    binding.unAvailableLayout.visibility = View.VISIBLE
                }
            }

            // Only is_bogo "1" shows the container. Any other value, or null, makes it INVISIBLE,
            // so it still takes up its layout space.
            if (item.is_bogo != null) {
                if (item.is_bogo == "1") {
                    binding.container.visibility = View.VISIBLE
                } else {
                    binding.container.visibility = View.INVISIBLE
                }
            } else {
                binding.container.visibility = View.INVISIBLE
            }

            // The row gets mode 0 explicitly, while the container uses the two-argument
            // constructor, so the two taps can lead to different actions.
            itemView.setOnClickListener(
                FrequentItemClickListener(
                    item, activity,
                    0
                )
            )
            binding.container.setOnClickListener(
                FrequentItemClickListener(
                    activity, item)
            )

            if (item.name != null && item.name != "") {
                CheckoutUtils.setTextWithFlag(
                    "getDefault(...)",
                    item.name.toString(),
                    couponUnit,
                    true)
            }

            // The description is shown only when is_test_preparation is non-empty and not "0" and
            // the description is non-empty. Every other case shows no_preparation_needed and hides
            // viewMore.
            if (item.is_test_preparation != null&&item.is_test_preparation != "") {
                if (item.is_test_preparation != "0") {
                    if (item.description != null&&item.description != "") {
                        preparation.visibility = View.VISIBLE
                        // Only the first character is title-cased, using the default locale; the
                        // rest of the text is kept as given.
                        preparation.text = item.description.toString()
                            .replaceFirstChar { if(it.isLowerCase()) it.titlecase(Locale.getDefault()) else
                                it.toString() }
                        // Descriptions longer than 80 characters start collapsed. For example, 81
                        // characters gives one line plus viewMore, while exactly 80 shows in full.
                        if (item.description.toString().length > 80) {
                            preparation.maxLines = 1
                            viewMore.visibility = View.VISIBLE
                        } else {
                            // Undoes a maxLines of 1 that a recycled row may still have from a
                            // long description.
                            preparation.maxLines = Int.MAX_VALUE
                            viewMore.visibility = View.GONE
                        }
                    } else {
                        preparation.visibility = View.VISIBLE
                        preparation.text = activity
                            .resources.getString(R.string
                            .no_preparation_needed)
                        viewMore.visibility = View.GONE
                    }
                } else {
                    preparation.visibility = View.VISIBLE
                    preparation.text = activity
                        .resources.getString(R.string
                        .no_preparation_needed)
                    viewMore.visibility = View.GONE
                }
            } else {
                preparation.visibility = View.VISIBLE
                preparation.text = activity
                    .resources.getString(R.string
                    .no_preparation_needed)
                viewMore.visibility = View.GONE
            }

            if (item.offerPrice != null && item.offerPrice != "") {
                ch.qos.logback.core.subst.c.u("\u20B9 ", item.offerPrice.toString(), freeProduct)
            } else {
                // Cleared explicitly so that a recycled row does not keep the previous item's
                // price.
                freeProduct.text = ""
            }

            if (item.mrpPrice != null && item.mrpPrice != "") {
                // The MRP is drawn with the strike-through paint flag, next to the offer price set
                // above.
                ch.qos.logback.core.subst.c.o(
                    "\u20B9 ",
                    item.mrpPrice.toString(), couponValue, Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                couponValue.text = ""
            }

            // Discount shown as a rounded percentage of the MRP
            if (item.offerPrice != null
                && item.offerPrice != ""
                && item.mrpPrice != null
                && item.mrpPrice != ""
            ) {
                // Worked example: MRP "500" and offer "400" give num 100.0 and percentage 20.0, so
                // the text is "You Save 20 %". A non-numeric price throws NumberFormatException.
                // An MRP of "0" divides by zero in double arithmetic, which raises no exception.
                val num = item.mrpPrice!!.toDouble() - item.offerPrice!!.toDouble()
                val percentage = (num / item.mrpPrice!!.toDouble()) * 100.0
                saving.text = "You Save " + Math.round(percentage) + " %"
            } else {
                saving.text = ""
            }

            if (item.isFavourite != null) {
                // A non-zero isFavourite shows fav_icon; 0 or null shows un_fav_icon.
                if (item.isFavourite != null &&
                    item.isFavourite != 0
                ) {
                    favouriteProduct.setImageResource(R.drawable.fav_icon)
                } else {
                    favouriteProduct.setImageResource(R.drawable.un_fav_icon)
                }
            } else {
                favouriteProduct.setImageResource(R.drawable.un_fav_icon)
            }

            // Status "1" sends a cart request on every bind, including when a row scrolls back
            // into view. Any other non-null status hides both cart buttons and shows not_available
            // in red instead.
            if (item.status != null) {
                if (item.status == "1") {
                    couponDescription.visibility = View.GONE
                    val input = AddtoCartItemInput()
                    input.city_id = appPreferences.getInt("CITYID")
                    // item.id!! throws on a missing id during binding.
                    input.product_id = item.id!!
                    input.type = item.type.toString()
                    val call2 = ch.qos.logback.core.subst.c.h(
                        appPreferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        input
                    )
                    call2.enqueue(
                        CouponResponseCallback(
                            8,
                            appPreferences,
                            viewHolder
                        )
                    )
                } else {
                    couponTitle.visibility = View.GONE
                    addToCartFrequent.visibility = View.GONE
                    couponDescription.visibility = View.VISIBLE
                    couponDescription.text = activity
                        .resources.getString(R.string
                        .not_available)
                    couponDescription
                        .setTextColor(activity.resources
                            .getColor(R.color.red_FFED0C0C))
                    viewMore.visibility = View.GONE
                }
            }

            favouriteProduct.setOnClickListener(
                FrequentItemClickListener(item,
                    activity,
                    2)
            )
            // A new BooleanRef is made on every bind and shared only with the viewMore listener,
            // so its value resets whenever the row is rebound.
            val cartVisisble = Ref.BooleanRef()
            viewMore.setOnClickListener(
                androidx.media3.ui.s(
                    cartVisisble,
                    viewHolder, activity, item, 24
                )
            )

            // The add-to-cart button uses mode 0 and addedButton uses mode 1, with the same item,
            // preferences and holder.
            addToCartFrequent.setOnClickListener(
                    AddToCartClickListener2(
                        item,
                        appPreferences,
                        viewHolder, activity,
                        0
                    )
                    )

                couponTitle.setOnClickListener(
               AddToCartClickListener2(
            item,
            appPreferences,
           viewHolder, activity,
           1
                    ))

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row is inflated from item_suggested_test and cast to
        // ServiceCardBase.
        val itemBinding = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_suggested_test, parent, "inflate(...)"
        ) as ServiceCardBase
        return LabTestViewHolder(this, itemBinding)
    }
}
