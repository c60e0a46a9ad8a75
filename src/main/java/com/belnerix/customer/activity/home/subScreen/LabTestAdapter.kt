/*
 * Fills favourite lab-test rows and wires their click handlers. onCreateViewHolder inflates
 * item_lab_test_list into a LabTestListViewHolder. onBindViewHolder casts the item at that
 * position to LabTest and writes its fields into the holder's binding: availability, BOGO badge,
 * name, preparation note, turnaround, sex, age group, prices, discount and favourite icon. For a
 * test whose status is "1", binding also enqueues a request built from an AddtoCartItemInput, and
 * CouponResponseCallback receives the holder. Every mData element must be a LabTest, or binding
 * throws ClassCastException.
 */
package com.belnerix.customer.activity.home.subScreen

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.LabTest
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * activity is the one the bind code reaches through viewHolder.adapter.activity, and cont only
 * builds AppPreferences. mData is read by position, so changes to it appear only after the adapter
 * is notified.
 */
class LabTestAdapter(
    val activity: FavouriteScreenActivity,
    private val cont: FavouriteScreenActivity,
    private val mData: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced with a new AppPreferences on each bind. It is therefore set only after the first
     * onBindViewHolder, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only LabTestListViewHolder.
        val viewHolder = holder as LabTestListViewHolder
        appPreferences = AppPreferences(cont)
        val item = mData[position]
        val testData = item as LabTest
        val appPrefs = appPreferences
        val currentActivity = viewHolder.adapter.activity
        val itemBinding = viewHolder.binding

        // A "1" status hides the unavailable overlay and any other value shows it. A null status
        // leaves the overlay as the recycled view last had it.
        testData.status?.let {
            if (testData.status == "1") {
                itemBinding.unAvailableLayout.setVisibility(View.GONE)
            } else {
                itemBinding.unAvailableLayout.setVisibility(View.VISIBLE)
            }
        }
        // Unlike status, a null is_bogo also hides the BOGO badge. INVISIBLE keeps the badge's
        // space, so the row layout does not shift.
        testData.is_bogo?.let {
            if (testData.is_bogo == "1") {
                itemBinding.bogoContent.setVisibility(View.VISIBLE)
            } else {
                itemBinding.bogoContent.setVisibility(View.INVISIBLE)
            }
        } ?: itemBinding.bogoContent.setVisibility(View.INVISIBLE)

        val layout = itemBinding.container
        val btnAdded = itemBinding.addedButton
        val demoPrice = itemBinding.demoPrice
        val txtAgeGroup = itemBinding.ageGroup
        val txtSex = itemBinding.sex
        val txtTat = itemBinding.tat
        val txtServiceName = itemBinding.serviceName
        val suggestedLayout = itemBinding.suggestedLayout
        val imgFav = itemBinding.favIcon
        val btnAdd = itemBinding.addToCartButton
        val btnViewMore = itemBinding.viewMoreButton
        val txtInstruction = itemBinding.instruction
        // The row and the BOGO badge use different LabTestClickListener constructors. The row
        // passes its code as a third argument.
        layout.setOnClickListener(LabTestClickListener(testData, currentActivity,0))
        itemBinding.bogoContent.setOnClickListener(LabTestClickListener( currentActivity,testData))

        // Name, turnaround and sex are written only when non-empty. A null or empty value leaves
        // whatever text the recycled row already had.
        if (testData.name != null && testData.name != "")
            CheckoutUtils.setLocalizedText(
                "getDefault(...)",
                testData.name.toString(),
                txtServiceName,
                true
            )

        // Only a non-empty is_test_preparation other than "0", together with a non-empty
        // description, shows the capitalised description. A missing flag, "0" or a missing
        // description each show no_preparation_needed and hide View More.
        if (testData.is_test_preparation != null && testData.is_test_preparation != "") {
            if (testData.is_test_preparation != "0") {
                if (testData.description != null && testData.description != "") {
                    txtInstruction.setVisibility(View.VISIBLE)
                    txtInstruction.setText(
                        testData.description.toString().capitalize(Locale.getDefault())
                    )
                    // A description of 120 characters is clamped to one line and shows View More,
                    // while one of 80 or fewer shows in full. Setting Int.MAX_VALUE undoes a clamp
                    // left on a recycled row.
                    if ((testData.description.toString().length) > 80) {
                        txtInstruction.setMaxLines(1)
                        btnViewMore.setVisibility(View.VISIBLE)
                    } else {
                        txtInstruction.setMaxLines(Int.MAX_VALUE)
                        btnViewMore.setVisibility(View.GONE)
                    }
                } else {
                    txtInstruction.setVisibility(View.VISIBLE)
                    txtInstruction.setText(
                        currentActivity.getResources()
                            .getString(R.string.no_preparation_needed)
                    )
                    btnViewMore.setVisibility(View.GONE)
                }
            } else {
                txtInstruction.setVisibility(View.VISIBLE)
                txtInstruction.setText(
                    currentActivity.getResources()
                        .getString(R.string.no_preparation_needed)
                )
                btnViewMore.setVisibility(View.GONE)
            }
        } else {
            txtInstruction.setVisibility(View.VISIBLE)
            txtInstruction.setText(
                currentActivity.getResources().getString(R.string.no_preparation_needed)
            )
            btnViewMore.setVisibility(View.GONE)
        }

        if (testData.tat != null && testData.tat != "") CheckoutUtils.setLocalizedText(
            "getDefault(...)", testData.tat.toString(), txtTat, true
        )

        if (testData.sex != null && testData.sex != "") CheckoutUtils.setLocalizedText(
            "getDefault(...)", testData.sex.toString(), txtSex, true
        )

        if (testData.ageGroup != null && testData.ageGroup != "") {
            txtAgeGroup.text = testData.ageGroup.toString()
            txtAgeGroup.setSelected(true)
        }

        // offerPrice goes to price and mrpPrice to demoPrice, each with the rupee prefix. Only the
        // MRP call is given STRIKE_THRU_TEXT_FLAG.
        if (testData.offerPrice != null && testData.offerPrice != "")
            ch.qos.logback.core.subst.c.u("₹ ", testData.offerPrice, itemBinding.price)
        if (testData.mrpPrice != null && testData.mrpPrice != "") ch.qos.logback.core.subst.c.o(
            "₹ ",
            testData.mrpPrice!!,
            demoPrice,
            Paint.STRIKE_THRU_TEXT_FLAG
        )

        // Discount is printed as given, e.g. 15 gives "You Save 15 %". Null or 0 clears the offer
        // text.
        itemBinding.offer.setText("")
        if (testData.discount != null && testData.discount != 0) {
            itemBinding.offer.setText("You Save " + testData.discount + " %")
        }

        // A non-null, non-zero isFavourite picks fav_icon, and null or 0 picks un_fav_icon.
        if (testData.isFavourite != null && testData.isFavourite != 0)
            imgFav.setImageResource(R.drawable.fav_icon)
        else
            imgFav.setImageResource(R.drawable.un_fav_icon)

        // Suggestions are shown only under the item at the activity's pending position
        currentActivity.pendingPackageId?.let { if (it == position)
            // testData.id!! throws if the matching row has no id. Every other row, and every row
            // while pendingPackageId is null, hides suggestedLayout.
            FavouriteScreenActivity.loadFrequentPackages(currentActivity,suggestedLayout,itemBinding.suggestedList,itemBinding.indicator,testData.id!!)
            else  suggestedLayout.setVisibility(View.GONE) } ?: suggestedLayout.setVisibility(View.GONE)

        itemBinding.closeIcon.setOnClickListener(androidx.media3.ui.g(viewHolder,8))

        // Status "1" colours the button primary, labels it book and enqueues the request during
        // binding. Any other status shows not_available in red and hides the added button and View
        // More. A null status touches neither button.
        if (testData.status != null) {
            if (testData.status == "1") {
                btnAdd.setTextColor(currentActivity.resources.getColor(R.color.colorPrimary))
                btnAdd.text = currentActivity.resources.getString(R.string.book)
                val addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id = appPrefs.getInt("CITYID")
                // Throws NullPointerException when the test has no id.
                addtoCartItemInput.product_id = testData.id!!
                addtoCartItemInput.type = testData.type.toString()
                ch.qos.logback.core.subst.c.h(appPrefs,"USERTOKEN", ApiUtils.getApiService(),addtoCartItemInput).enqueue(CouponResponseCallback(17,appPrefs,viewHolder))
            } else {
                btnAdded.visibility = View.GONE
                btnAdd.visibility = View.VISIBLE
                btnAdd.text = currentActivity.resources.getString(R.string.not_available)
                btnAdd.setTextColor(currentActivity.resources.getColor(R.color.red_FFED0C0C))
                btnViewMore.visibility = View.GONE
            }
        }

        imgFav.setOnClickListener(LabTestClickListener(testData, currentActivity,2))
        // A new BooleanRef on each bind gives this row's View More listener its own flag.
        val check = Ref.BooleanRef()
        btnViewMore.setOnClickListener(
                    androidx.media3.ui.s(
                            check,
                            viewHolder,
                            currentActivity,
                            testData,
                            28
                        )
                    )
        // Both calls pass the same values in a different order, so each button resolves to a
        // different LabTestCartClickListener constructor.
        btnAdd.setOnClickListener(LabTestCartClickListener(testData,currentActivity,position,appPrefs,viewHolder))
        btnAdded.setOnClickListener(LabTestCartClickListener(testData,currentActivity,position,viewHolder,appPrefs))
    }

    /**
     * viewType is ignored, so every row uses item_lab_test_list cast to
     * ServiceDetailSecondaryBaseBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(
            parent, "parent",
            R.layout.item_lab_test_list, parent, "inflate(...)"
        ) as ServiceDetailSecondaryBaseBinding
        return LabTestListViewHolder(this, binding)
    }
}
