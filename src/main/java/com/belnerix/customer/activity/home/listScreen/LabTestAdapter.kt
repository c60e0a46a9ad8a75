/*
 * Binds lab-test entries to cards in a RecyclerView list. onCreateViewHolder inflates
 * item_suggested_test into a ServiceCardBase binding held by a SuggestedTestViewHolder.
 * onBindViewHolder casts each entry to FrequentListDetails and fills that card: availability,
 * offer badge, title, preparation text, prices, discount, favourite icon and click listeners. For
 * available items each bind also builds an AddtoCartItemInput from the stored city and the item
 * id, and enqueues a request whose callback receives the holder. appPreferences is recreated at
 * the start of each bind, before anything reads it.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceCardBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Entries are typed as Any, but every one must be a FrequentListDetails, since binding casts
 * without checking.
 */
class LabTestAdapter(
    private val activity: LabTestViewallActivity,
    private val context: Context,
    private val items: ArrayList<Any>,

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set at the top of each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast succeeds for holders made by onCreateViewHolder below, which only creates
        // SuggestedTestViewHolder.
        val h = holder as SuggestedTestViewHolder
        appPreferences = AppPreferences(context)
        val b = holder.binding
        val adapter = holder.adapter

        val item = items[position] as FrequentListDetails

        // A null status leaves both this overlay and the cart views below as the recycled card
        // last had them; only "1" hides the overlay.
        if (item.status != null) {
            if (item.status == "1") {
                b.unAvailableLayout.visibility = View.GONE
            } else {
                b.unAvailableLayout.visibility = View.VISIBLE
            }
        }

        // Uses INVISIBLE rather than GONE, so the offer container keeps its space when hidden;
        // null and any value other than "1" hide it.
        if (item.is_bogo != null) {
            if (item.is_bogo == "1") {
                b.container.visibility = View.VISIBLE
            } else {
                b.container.visibility = View.INVISIBLE
            }
        } else b.container.visibility = View.INVISIBLE

        with(b) {
            with(holder.binding) {
                // Both listeners get the same item and activity; the container uses the
                // two-argument constructor, and the card uses the three-argument one with 1.
                container.setOnClickListener(
                    FrequentItemClickListener(
                        activity,
                        item
                    )
                )
                card.setOnClickListener(
                    FrequentItemClickListener(
                        item,
                        activity,
                        1
                    )
                )
            }
            with(adapter) {
                with(holder.binding) {
                    if (item.name != null && item.name != "") {
                        // When the name is null or empty the title is not rewritten, so
                        // serviceName keeps whatever text the reused view held.
                        CheckoutUtils.setTitleCase("getDefault(...)", item.name.toString(), serviceName, true)
                    }
                    // The description is shown only when is_test_preparation is non-empty and not
                    // "0" and the description is non-empty; every other case shows the
                    // no_preparation_needed text with view-more hidden.
                    if (item.is_test_preparation != null && item.is_test_preparation != "") {
                        if (item.is_test_preparation != "0") {
                            if (item.description != null && item.description != "") {
                                instruction.visibility = View.VISIBLE
                                val str = item.description.toString()
                                instruction.text = str.capitalize(Locale.getDefault())

                                // More than 80 characters collapses the text to one line and shows
                                // view-more; 80 or fewer shows the whole text.
                                if (item.description.toString().length > 80) {
                                    instruction.setMaxLines(1)
                                    viewMore.visibility = View.VISIBLE
                                } else {
                                    instruction.setMaxLines(Integer.MAX_VALUE)
                                    viewMore.visibility = View.GONE
                                }
                            } else {
                                instruction.visibility = View.VISIBLE
                                instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                                viewMore.visibility = View.GONE
                            }

                        } else {
                            instruction.visibility = View.VISIBLE
                            instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                            viewMore.visibility = View.GONE
                        }
                    } else {
                        instruction.visibility = View.VISIBLE
                        instruction.text = activity.resources.getString(R.string.no_preparation_needed)
                        viewMore.visibility = View.GONE
                    }
                    // demoPrice gets the offer price, and price gets the MRP with
                    // STRIKE_THRU_TEXT_FLAG; either is skipped when its string is null or empty.
                    if (item.offerPrice != null && item.offerPrice != "") {
                        ch.qos.logback.core.subst.c.u(
                            "\u20b9 ",
                            item.offerPrice, demoPrice
                        )
                    }

                    if (item.mrpPrice != null && item.mrpPrice != "") {
                        ch.qos.logback.core.subst.c.o(
                            "\u20b9 ",
                            item.mrpPrice!!, price, Paint.STRIKE_THRU_TEXT_FLAG
                        )

                    }

                    if (item.offerPrice != null && item.offerPrice != "" &&
                        item.mrpPrice != null && item.mrpPrice != ""
                    ) {
                        // Discount as a fraction of the MRP
                        val mmp_grade: Double =
                            (item.mrpPrice!!.toDouble() - item.offerPrice!!.toDouble()).div(
                                item.mrpPrice!!.toDouble()
                            )
                        // Example: MRP 500 and offer 400 give (500 - 400) / 500 = 0.2, and
                        // Math.round(20.0) yields "You Save 20 %".
                        offer.text = "You Save " + Math.round((100 * mmp_grade)) + " %"
                    } else {
                        offer.text = ""
                    }

                    // Any non-zero isFavourite shows the filled icon; null or 0 shows the unfilled
                    // one.
                    if (item.isFavourite != null && item.isFavourite != 0) {
                        favIcon.setImageResource(R.drawable.fav_icon)
                    } else {
                        favIcon.setImageResource(R.drawable.un_fav_icon)
                    }


                    if (item.status != null) {
                        if (item.status == "1") {
                            unAvailableCart.visibility = View.GONE

                            // The request carries the stored CITYID, the item id and its type;
                            // item.id!! throws if the id is null.
                            val c = AddtoCartItemInput()
                            c.city_id = appPreferences.getInt("CITYID")
                            c.product_id = item.id!!
                            c.type = item.type.toString()

                            ch.qos.logback.core.subst.c.h(
                                appPreferences,
                                "USERTOKEN",
                                ApiUtils.getApiService(),
                                c
                            ).enqueue(
                                ch.qos.logback.core.subst.b(
                                    27,
                                    appPreferences,
                                    h
                                )
                            )
                        } else {
                            // Unavailable items hide both cart buttons and view-more, and show the
                            // not_available label in red.
                            addedButton.visibility = View.GONE
                            addToCart.visibility = View.GONE
                            unAvailableCart.visibility = View.VISIBLE
                            unAvailableCart.text = activity.resources.getString(R.string.not_available)
                            unAvailableCart.setTextColor(
                                activity.resources.getColor(
                                    R.color.red_FFED0C0C
                                )
                            )
                            viewMore.visibility = View.GONE
                        }
                    }

                    favIcon.setOnClickListener(FrequentItemClickListener(item, activity, 2))

                    // Expanded state shared with the read-more click handler
                    val b = Ref.BooleanRef()
                    // A new BooleanRef on every bind means the expanded flag starts false whenever
                    // a row is rebound.
                    viewMore.setOnClickListener(androidx.media3.ui.s(b, h, activity, item, 19))
                    // The two cart buttons pick different AddToCartClickListener constructors by
                    // the order of the activity and holder arguments.
                    addToCart.setOnClickListener(AddToCartClickListener(item, appPreferences, activity, h))

                    addedButton.setOnClickListener(AddToCartClickListener(item, appPreferences, h, activity))

                }
            }

        }


    }


    /**
     * viewType is ignored, so every row uses the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ch.qos.logback.core.subst.c.e(
                parent,
                "parent",
                R.layout.item_suggested_test,
                parent,
                "inflate(...)"
            ) as ServiceCardBase

        val holder = SuggestedTestViewHolder(this, binding)

        return holder
    }


}
