package com.belnerix.customer.activity.home.listScreen

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceCompactBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences
import java.util.ArrayList
import java.util.Locale

/**
 * Each entry of mData is cast to PackageDetails when its row binds, so any other element type
 * throws ClassCastException at that point.
 */
class PackageDetailsAdapter(
    private val activity: PackageDetailsActivity,
    val cont: Context,
    private val mData: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var appPreferences: AppPreferences

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row uses item_home_top_package, and viewType is never read.
        var itemView = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_home_top_package, parent, "inflate(...)"
        ) as ServiceCompactBaseBinding
        return PackageViewHolder(this, itemView)
    }


    override fun getItemCount(): Int {
        return mData.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PackageViewHolder
        // Replaced on every bind, so listeners and callbacks built below get the instance from
        // that bind.
        appPreferences = AppPreferences(cont)
        var details = mData[position] as PackageDetails
        var appPreferences = appPreferences
        var callback = holder
        var activity = activity
        var binding = callback.binding



        if (details.is_bogo != null) {
            if (details.is_bogo == "1") {
                binding.bogoContent.visibility = View.VISIBLE

            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so cards line up the same
                // way.
                binding.bogoContent.visibility = View.INVISIBLE
            }
        } else {
            binding.bogoContent.visibility = View.INVISIBLE
        }


        binding.bogoContent.setOnClickListener(
            PackageClickListener(
                activity, details, 5
            )
        )




        // A null status leaves unAvailableLayout as the recycled holder last had it.
        if (details.status != null) {
            if (details.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }



        if (details.name != null && details.name != "") {
            CheckoutUtils.setItemText("getDefault(...)", details.name.toString(), binding.serviceName, true)
        }

        // The description is shown only when is_test_preparation is neither empty nor "0" and a
        // description exists. Otherwise the text is no_preparation_needed, so instruction is
        // always visible.
        if (details.is_test_preparation != null && details.is_test_preparation != "") {
            if (details.is_test_preparation != "0") {
                if (details.description != null && details.description != "") {
                    binding.instruction.visibility = View.VISIBLE
                    binding.instruction.text = details.description.toString().capitalize(Locale.getDefault())
                    // Over 80 characters starts collapsed to one line with expandButton shown. For
                    // example, 81 collapses and 80 does not.
                    if (details.description.toString().length > 80) {
                        binding.instruction.maxLines = 1
                        binding.expandButton.visibility = View.VISIBLE
                    } else {
                        binding.expandButton.visibility = View.GONE
                    }
                } else {
                    binding.instruction.visibility = View.VISIBLE
                    binding.instruction.text =
                        activity.resources.getString(R.string.no_preparation_needed)
                    binding.expandButton.visibility = View.GONE
                }

            } else {
                binding.instruction.visibility = View.VISIBLE
                binding.instruction.text =
                    activity.resources.getString(R.string.no_preparation_needed)
                binding.expandButton.visibility = View.GONE
            }
        } else {
            binding.instruction.visibility = View.VISIBLE
            binding.instruction.text =
                activity.resources.getString(R.string.no_preparation_needed)
            binding.expandButton.visibility = View.GONE
        }

        if (details.offerPrice != null && details.offerPrice != "") {
            ch.qos.logback.core.subst.c.u("\u20b9 ", details.offerPrice, binding.price)
        }

        if (details.mrpPrice != null && details.mrpPrice != "") {
            ch.qos.logback.core.subst.c.o("\u20b9 ", details.mrpPrice, binding.demoPrice, 16)
        }

        // Rounded percent saved. For example, mrp 2000 and offer 1500 give 25. A non-numeric price
        // throws NumberFormatException.
        if ((details.offerPrice != null && details.offerPrice != "") && (details.mrpPrice != null && details.mrpPrice != "")) {
            binding.offer.text =
                "You Save ${Math.round((details.mrpPrice!!.toDouble() - details.offerPrice!!.toDouble()) / details.mrpPrice!!.toDouble() * 100)} %"
        }

        if (details.tat != null && details.tat != "") {
            binding.tat.text = details.tat.toString()
            binding.tat.isSelected = true
        }

        // A null or zero count leaves the tests text as the recycled holder had it.
        if (details.labTestCount != null && details.labTestCount != 0) {
            binding.tests.text = "${details.labTestCount}"
            binding.tests.isSelected = true
        }


        // A null isFavourite is drawn the same as 0.
        if (details.isFavourite != null) {
            if (details.isFavourite == 0) {
                binding.favIcon.setImageResource(R.drawable.un_fav_icon)
            } else {
                binding.favIcon.setImageResource(R.drawable.fav_icon)
            }
        } else {

            binding.favIcon.setImageResource(R.drawable.un_fav_icon)
        }



        binding.favIcon.setOnClickListener(
            PackageClickListener(
                details,
                activity,
                6
            )
        )




        binding.card.setOnClickListener(
            PackageClickListener(
                details,
                activity,
                7
            )
        )




        // Captured by this bind's listener and reset to false on each bind.
        var isExpanded = false
        binding.expandButton.setOnClickListener(View.OnClickListener {
            isExpanded = !isExpanded

            val expandedMaxLines = Integer.MAX_VALUE
            binding.instruction.maxLines = if (isExpanded) expandedMaxLines else 1
            binding.instruction.ellipsize =
                if (isExpanded) TextUtils.TruncateAt.MIDDLE else TextUtils.TruncateAt.END
            // The label changes only for available items, because unavailable ones hide
            // expandButton.
            if (details.status == "1") {
                if (isExpanded) {
                    binding.expandButton.text = activity.resources.getString(R.string.show_less)
                } else {
                    binding.expandButton.text = activity.resources.getString(R.string.view_more)
                }
            }

        })



        // Available items show the book button and hide addedButton. A cart request is also
        // enqueued on every bind of the row.
        if (details.status != null) {
            if (details.status == "1") {
                binding.addToCartButton.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                binding.addToCartButton.text = activity.resources.getString(R.string.book)
                binding.addedButton.visibility = View.GONE
                binding.addToCartButton.visibility = View.VISIBLE


                var addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id =
                    appPreferences.getInt("CITYID")
                // Throws NullPointerException when an available item has no id.
                addtoCartItemInput.product_id = details.id!!
                // A null type falls back to "package".
                addtoCartItemInput.type = details.type ?: "package"

                var mAPIService = ApiUtils.getApiService()
                var call =
                    ch.qos.logback.core.subst.c.h(
                        appPreferences,
                        "USERTOKEN",
                        mAPIService,
                        addtoCartItemInput
                    )
                call.enqueue(AddToCartCallback(1, appPreferences, viewHolder))


            } else {

                // Unavailable items keep addToCartButton visible but relabel it not_available in
                // red.
                binding.addedButton.visibility = View.GONE
                binding.addToCartButton.visibility = View.VISIBLE
                binding.addToCartButton.text = activity.resources.getString(R.string.not_available)
                binding.addToCartButton.setTextColor(activity.resources.getColor(R.color.red_FFED0C0C))
                binding.expandButton.visibility = View.GONE
            }
        }

        // These two calls reach different PackageCartClickListener constructors, told apart only
        // by the order of details and appPreferences.
        binding.addToCartButton.setOnClickListener(
            PackageCartClickListener(
                details, appPreferences, viewHolder, activity
            )
        )
        binding.addedButton.setOnClickListener(
            PackageCartClickListener(
                appPreferences, details, viewHolder, activity
            )
        )

        binding.showAllButton.setOnClickListener(
            PackageClickListener(
                details,
                activity,
                8
            )
        )

    }


}
