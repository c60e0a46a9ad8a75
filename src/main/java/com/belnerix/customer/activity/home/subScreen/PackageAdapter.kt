/*
 * Fills favourite health-package rows and wires their click handlers. onCreateViewHolder inflates
 * item_package_list into a PackageViewHolder, and onBindViewHolder casts the item at that position
 * to HealthPackage. It writes availability, BOGO badge, name, preparation note, prices, a computed
 * saving, turnaround, test count and favourite icon. Taps go to PackageClickListener,
 * PackageCartClickListener, ClickHandler and a View More listener. For status "1", binding also
 * enqueues a request built from an AddtoCartItemInput, handled by CouponResponseCallback with the
 * holder.
 */
package com.belnerix.customer.activity.home.subScreen

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.databinding.ProductCardBindingBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * activity is reached through the holder for resources and listeners, and cont only builds
 * AppPreferences and is passed to ClickHandler. Every mData element must be a HealthPackage.
 */
class PackageAdapter(
    val activity: FavouriteScreenActivity,
    private val cont: FavouriteScreenActivity,
    private val mData: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned on each bind, so it is uninitialised until the first onBindViewHolder.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PackageViewHolder
        appPreferences = AppPreferences(cont)
        val item = mData[position]
        val labstPackage = item as HealthPackage
        val prefs = appPreferences
        val currentActivity = viewHolder.adapter.activity
        val itemBinding = viewHolder.binding
        // Unlike the lab-test rows, a null status here also hides the unavailable overlay.
        if (labstPackage.status != null) {
            if (labstPackage.status == "1") {
                itemBinding.unAvailableLayout.setVisibility(View.GONE)
            } else {
                itemBinding.unAvailableLayout.setVisibility(View.VISIBLE)
            }
        } else itemBinding.unAvailableLayout.setVisibility(View.GONE)
        if (labstPackage.is_bogo != null) {
            if (labstPackage.is_bogo == "1") {
                itemBinding.bogoContentLayout.setVisibility(View.VISIBLE)
            } else {
                itemBinding.bogoContentLayout.setVisibility(View.INVISIBLE)
            }
        } else itemBinding.bogoContentLayout.setVisibility(View.INVISIBLE)

        // layout is the BOGO badge itself. Tapping it reaches PackageClickListener action 0, which
        // opens the free-products dialog and needs bogo_details and name to be non-null.
        val layout = itemBinding.bogoContentLayout
        val btnAdded = itemBinding.addedButton
        val txtTests = itemBinding.testsText
        val txtTat = itemBinding.tatText
        val demoPrice = itemBinding.demoPriceText
        val txtServiceName = itemBinding.serviceNameText
        val imgFav = itemBinding.favIconImage
        val btnAdd = itemBinding.addToCartButton
        val btnViewMore = itemBinding.viewMoreButton
        val txtInstruction = itemBinding.instructionText

        layout.setOnClickListener(PackageClickListener(currentActivity, labstPackage))

        if (labstPackage.name != null && labstPackage.name != "") CheckoutUtils.setLocalizedText(
            "getDefault(...)", labstPackage.name.toString(), txtServiceName, true
        )
        // Only a non-empty flag other than "0", together with a non-empty description, shows the
        // description. Every other case shows no_preparation_needed and hides View More.
        if (labstPackage.is_test_preparation != null && labstPackage.is_test_preparation != "") {
            if (labstPackage.is_test_preparation != "0") {
                if (labstPackage.description != null && labstPackage.description != "") {
                    txtInstruction.visibility = View.VISIBLE
                    txtInstruction.setText(
                        labstPackage.description.toString()
                            .capitalize(Locale.getDefault())
                    )
                    // Descriptions over 80 characters show one line plus View More. Otherwise
                    // maxLines is reset to undo a clamp left on a recycled row.
                    if ((labstPackage.description.toString().length) > 80) {
                        txtInstruction.maxLines = 1
                        btnViewMore.visibility = View.VISIBLE
                    } else {
                        txtInstruction.maxLines = Int.MAX_VALUE
                        btnViewMore.visibility = View.GONE
                    }
                } else {
                    txtInstruction.visibility = View.VISIBLE
                    txtInstruction.setText(
                        currentActivity.getResources()
                            .getString(R.string.no_preparation_needed)
                    )
                    btnViewMore.visibility = View.GONE
                }
            } else {
                txtInstruction.visibility = View.VISIBLE
                txtInstruction.setText(
                    currentActivity.getResources()
                        .getString(R.string.no_preparation_needed)
                )
                btnViewMore.visibility = View.GONE
            }
        } else {
            txtInstruction.visibility = View.VISIBLE
            txtInstruction.setText(
                currentActivity.getResources().getString(R.string.no_preparation_needed)
            )
            btnViewMore.visibility = View.GONE
        }

        if (labstPackage.offerPrice != null && labstPackage.offerPrice != "") ch.qos.logback.core.subst.c.u(
            "₹ ",
            labstPackage.offerPrice,
            itemBinding.priceText
        )
        if (labstPackage.mrpPrice != null && labstPackage.mrpPrice != "") ch.qos.logback.core.subst.c.o(
            "₹ ",
            labstPackage.mrpPrice!!,
            demoPrice,
            Paint.STRIKE_THRU_TEXT_FLAG
        )
        // Percentage saved on the MRP
        if (labstPackage.offerPrice != null && labstPackage.offerPrice != "" && labstPackage.mrpPrice != null && labstPackage.mrpPrice != "") {
            itemBinding.offerText.setText(
                "You Save " + Math.round(100 * ((labstPackage.mrpPrice!!.toDouble() - labstPackage.offerPrice!!.toDouble()) / labstPackage.mrpPrice!!.toDouble())) + " %"
            )
        }

        if (labstPackage.tat != null && labstPackage.tat != "") CheckoutUtils.setLocalizedText(
            "getDefault(...)", labstPackage.tat.toString(), txtTat, true
        )
        // A null or zero test count clears the count text.
        if (labstPackage.labTestCount != null && labstPackage.labTestCount != 0) {
            // The count is shown as plain digits, for example 12 becomes "12".
            txtTests.setText(labstPackage.labTestCount.toString())
            txtTests.setSelected(true)
        } else txtTests.setText("")
        // A non-null, non-zero isFavourite picks fav_icon, and null or 0 picks un_fav_icon.
        if (labstPackage.isFavourite != null && labstPackage.isFavourite != 0) imgFav.setImageResource(
            R.drawable.fav_icon
        ) else imgFav.setImageResource(R.drawable.un_fav_icon)
        // The icon uses action 1, which adds a favourite, and the card body uses action 2, which
        // opens PackageDetailsActivity. Each acts only when status is "1".
        imgFav.setOnClickListener(PackageClickListener(labstPackage,currentActivity,1))
        itemBinding.mainLayout.setOnClickListener(PackageClickListener(labstPackage,currentActivity,2))
        val check = Ref.BooleanRef()
        btnViewMore.setOnClickListener(
            androidx.media3.ui.s(
                check,
                viewHolder,
                currentActivity,
                labstPackage,
                29
            )
        )
        // Package rows always hide suggestions, unlike lab-test rows.
        itemBinding.suggestedLayout.setVisibility(View.GONE)
        itemBinding.showAllButton.setOnClickListener(ClickHandler(labstPackage,currentActivity,cont, 16))

        // Status "1" labels the button book and enqueues the request, and id!! throws on a null
        // id. Any other status shows not_available in red and hides the added button and View
        // More. A null status changes neither button.
        labstPackage.status?.let {
            if (labstPackage.status == "1") {
                btnAdd.setTextColor(currentActivity.resources.getColor(R.color.colorPrimary))
                btnAdd.text = currentActivity.resources.getString(R.string.book)
                val addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id = prefs.getInt("CITYID")
                addtoCartItemInput.product_id = labstPackage.id!!
                addtoCartItemInput.type = labstPackage.type.toString()
                ch.qos.logback.core.subst.c.h(
                        prefs, "USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput
                    ).enqueue(CouponResponseCallback(18, prefs, viewHolder))
            } else {
                btnAdded.visibility = View.GONE
                btnAdd.visibility = View.VISIBLE
                btnAdd.text = currentActivity.resources.getString(R.string.not_available)
                btnAdd.setTextColor(currentActivity.resources.getColor(R.color.red_FFED0C0C))
                btnViewMore.visibility = View.GONE
            }
        }

        // The argument order picks the constructor: this one yields action 0 and the next yields
        // action 1.
        btnAdd.setOnClickListener(PackageCartClickListener(labstPackage, currentActivity,prefs , viewHolder))
        btnAdded.setOnClickListener(PackageCartClickListener(labstPackage, prefs,viewHolder, currentActivity))
    }

    /**
     * viewType is ignored, so every row is item_package_list bound as ProductCardBindingBase.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_package_list, parent, "inflate(...)"
        ) as ProductCardBindingBase
        return PackageViewHolder(this, binding)
    }
}
