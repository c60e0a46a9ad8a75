/*
 * Binds a list of PackageDetails into RecyclerView rows that show a package's name, prices,
 * discount, turnaround, test count, preparation text, favourite state and buy-one-get-one badge.
 * onCreateViewHolder inflates each row and wraps its binding in a HomePackageViewHolder that keeps
 * a reference to this adapter. onBindViewHolder first creates the shared AppPreferences and then
 * hands the holder and its item to bind. bind sets the views it touches and wires click listeners
 * that carry the package, the screen and a numeric code. For available packages, bind also
 * enqueues a cart request through the API service using the stored city id and user token.
 */
package com.belnerix.customer.activity.home

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceCompactBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences
import com.makeramen.roundedimageview.RoundedImageView
import java.util.Locale

/**
 * Holds the screen twice: screen is read back through the holder in bind, and cont is used to
 * build AppPreferences. mData accepts any type, but each item at a bound position must be a
 * PackageDetails, or the cast in onBindViewHolder throws ClassCastException.
 */
class TopPackageAdapter(
    val screen: HomeMainScreen,
    val cont: HomeMainScreen,
    val mData: ArrayList<Any>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned on every bind; bind and the listeners it installs read it, so it must be set
     * before bind runs.
     */
    lateinit var appPreferences: AppPreferences


    override fun getItemCount(): Int {
     return mData.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Inflates R.layout.item_home_top_package against the parent and casts the result to
    // ServiceCompactBaseBinding; the holder keeps both the binding and this adapter.
    val binding: ServiceCompactBaseBinding =
        ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_home_top_package, parent, "inflate(...)"
        ) as ServiceCompactBaseBinding
        return HomePackageViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder: HomePackageViewHolder = holder as HomePackageViewHolder
        // Must come before bind, which reads the CITYID and USERTOKEN values through this
        // instance.
        appPreferences = AppPreferences(cont)
        bind(
            holder,
            mData[position] as PackageDetails)
    }

    private fun bind(packageViewHolder: HomePackageViewHolder, packageDetails: PackageDetails) {
        val binding: ServiceCompactBaseBinding = packageViewHolder.binding
        val screen: HomeMainScreen = packageViewHolder.adapter.screen
        // The badge is shown only when is_bogo is exactly "1". Null or any other value makes it
        // INVISIBLE, which unlike GONE keeps its space in the row.
        if (packageDetails.is_bogo != null) {
            if (packageDetails.is_bogo == "1") {
                binding.bogoContent.visibility = View.VISIBLE
            } else {
                binding.bogoContent.visibility =  View.INVISIBLE
            }
        } else {
            binding.bogoContent.visibility =  View.INVISIBLE
        }
        val bogoContent: View = binding.bogoContent
        val tests: AppCompatTextView = binding.tests
        val tat: AppCompatTextView = binding.tat
        val demoPrice: AppCompatTextView = binding.demoPrice
        val serviceName: AppCompatTextView = binding.serviceName
        val unAvailableLayout: View = binding.unAvailableLayout
        val addedButton: View = binding.addedButton
        val favIcon: RoundedImageView = binding.favIcon
        val addToCartButton: AppCompatTextView = binding.addToCartButton
        val readMore: View = binding.viewMoreButton
        val instruction: AppCompatTextView = binding.instruction
        bogoContent.setOnClickListener(
            PackageClickListener(
                screen,
                packageDetails,
                4
            )
        )
        // When status is null, this block leaves the unavailable overlay with whatever visibility
        // the recycled row already had.
        if (packageDetails.status != null) {
            if (packageDetails.status == "1") {
                unAvailableLayout.visibility = View.GONE
            } else {
                unAvailableLayout.visibility = View.VISIBLE
            }
        }

        if (packageDetails.name != null && packageDetails.name != "") {
            CheckoutUtils.setTextWithCase(
                "getDefault(...)",
                "" + packageDetails.name,
                serviceName,
                true
            )
        }
        // Reset first because rows are recycled, so a row collapsed to one line for an earlier
        // item would otherwise keep that limit.
        instruction.setMaxLines(Integer.MAX_VALUE)
        // The description appears only when is_test_preparation is non-empty and not "0" and a
        // description exists. Every other case shows no_preparation_needed and hides the read more
        // button.
        if (packageDetails.is_test_preparation != null && packageDetails.is_test_preparation != "") {
            if (packageDetails.is_test_preparation != "0") {
                if (packageDetails.description != null && packageDetails.description != "") {
                    instruction.setVisibility(View.VISIBLE)
                    instruction.setText(packageDetails.description.toString().capitalize(Locale.getDefault()))
                    // Long instructions are collapsed to one line behind "read more"
                    if ((packageDetails.description + "").length > 80) {
                        // A description of 81 characters is cut to one line, while one of exactly
                        // 80 stays fully visible with read more hidden.
                        instruction.setMaxLines(1)
                        readMore.setVisibility(View.VISIBLE)
                    } else {
                        readMore.setVisibility(View.GONE)
                    }
                } else {
                    instruction.setVisibility(View.VISIBLE)
                    instruction.setText(screen.getResources().getString(R.string.no_preparation_needed))
                    readMore.setVisibility(View.GONE)
                }
            } else {
                instruction.setVisibility(View.VISIBLE)
                instruction.setText(screen.getResources().getString(R.string.no_preparation_needed))
                readMore.setVisibility(View.GONE)
            }
        } else {
            instruction.setVisibility(View.VISIBLE)
            instruction.setText(screen.getResources().getString(R.string.no_preparation_needed))
            readMore.setVisibility(View.GONE)
        }
        if (packageDetails.offerPrice != null && packageDetails.offerPrice != "") {
            val price: AppCompatTextView = binding.price
            ch.qos.logback.core.subst.c.u("₹ ", packageDetails.offerPrice, price)
        }
        if (packageDetails.mrpPrice != null && packageDetails.mrpPrice != "") {
            ch.qos.logback.core.subst.c.o(
                "₹ ", packageDetails.mrpPrice!!,
                demoPrice, Paint.STRIKE_THRU_TEXT_FLAG
            )
        }
        if (packageDetails.offerPrice != null && packageDetails.offerPrice != "" &&
            packageDetails.mrpPrice != null && packageDetails.mrpPrice != ""
        ) {
            // Discount of the offer price against the MRP, in percent
            binding.offer.text = "You Save " + java.lang.Math.round(
                (packageDetails.mrpPrice!!.toDouble() - packageDetails.offerPrice!!
                    .toDouble()) / packageDetails.mrpPrice!!.toDouble() * 100
            ) + " %"
        }

        if (packageDetails.tat != null && packageDetails.tat != "") {
            tat.setText("" + packageDetails.tat)
            tat.setSelected(true)
        }
        // The count is written only when it is non-null and not 0; otherwise the text keeps what
        // the recycled row had.
        if (packageDetails.labTestCount != null) {
            if (packageDetails.labTestCount == null || packageDetails.labTestCount != 0) {
                tests.setText("" + packageDetails.labTestCount)
                tests.setSelected(true)
            }
        }

        // Any non-zero isFavourite shows fav_icon, while null or 0 shows un_fav_icon.
        if (packageDetails.isFavourite != null) {
            if (packageDetails.isFavourite == null || packageDetails.isFavourite != 0) {
                favIcon.setImageResource(R.drawable.fav_icon)
            } else {
                favIcon.setImageResource(R.drawable.un_fav_icon)
            }
        } else {
            favIcon.setImageResource(R.drawable.un_fav_icon)
        }
        // The favourite icon, the row container, showAllButton and the badge above each get their
        // own trailing number on PackageClickListener.
        favIcon.setOnClickListener(
            PackageClickListener(
                packageDetails,
                screen,
                5
            )
        )
        binding.container.setOnClickListener(
            PackageClickListener(
                packageDetails,
                screen,
                6
            )
        )
        // Local to this bind and captured by the lambda, so each rebind starts from false whatever
        // was tapped before. The first tap removes the line limit and hides the read more button.
        var readMoreSelector = false
        readMore.setOnClickListener {
            if (!readMoreSelector) {
                readMoreSelector = true
                instruction.setMaxLines(Integer.MAX_VALUE)
                readMore.setVisibility(View.GONE)
            } else {
                readMoreSelector = false
                instruction.setMaxLines(1)
                readMore.setVisibility(View.VISIBLE)
            }
        }
        // For status "1", the button reads book, and on every bind a cart request is built and
        // enqueued with the stored CITYID and USERTOKEN. packageDetails.id!! throws
        // NullPointerException when id is null. Any other non-null status shows not_available in
        // red and hides read more, while a null status leaves both buttons as the recycled row had
        // them.
        if (packageDetails.status != null) {
            if (packageDetails.status == "1") {
                addToCartButton.setTextColor(screen.getResources().getColor(R.color.colorPrimary))
                addToCartButton.setText(screen.getResources().getString(R.string.book))
                addedButton.setVisibility(View.GONE)
                addToCartButton.setVisibility(View.VISIBLE)
                val addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id = appPreferences.getInt("CITYID")
                addtoCartItemInput.product_id = packageDetails.id!!
                addtoCartItemInput.type = "" + packageDetails.type
                ch.qos.logback.core.subst.c.h(
                    appPreferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(),
                    addtoCartItemInput
                )
                    .enqueue(ch.qos.logback.core.subst.b(15, appPreferences, packageViewHolder))
            } else {
                addedButton.setVisibility(View.GONE)
                addToCartButton.setVisibility(View.VISIBLE)
                addToCartButton.setText(screen.getResources().getString(R.string.not_available))
                addToCartButton.setTextColor(screen.getResources().getColor(R.color.red_FFED0C0C))
                readMore.setVisibility(View.GONE)
            }
        }
        // Both buttons get PackageClickListener2 with the same four values, with the package and
        // the preferences passed in opposite order.
        addToCartButton.setOnClickListener(
            PackageClickListener2(packageDetails, appPreferences, packageViewHolder, screen)
        )
        addedButton.setOnClickListener(
            PackageClickListener2(appPreferences, packageDetails, packageViewHolder, screen)
        )

        binding.showAllButton.setOnClickListener(
            PackageClickListener(packageDetails, screen, 7)
        )
    }
}
