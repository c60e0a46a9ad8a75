/*
 * Binds LabTest records into home-screen cards. Each card shows availability, an offer badge, a
 * preparation note with a view-more toggle, prices, discount, favourite state and a suggestions
 * panel. onBindViewHolder does almost all the work; clicks go to LabTestClickListener2 and
 * AddToCartClickListener together with the HomeMainScreen reached through the holder. For each
 * available test, binding also builds an add-to-cart input and enqueues a request whose callback
 * receives the holder. The suggestions panel is loaded only on the row whose position equals the
 * screen's lastResponseCode.
 */
package com.belnerix.customer.activity.home

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.LabTest
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

/**
 * Both screen and container are HomeMainScreen: screen supplies resources and lastResponseCode,
 * and container is only used to build AppPreferences. tests is a public mutable list read by
 * position, so RecyclerView must be notified after it changes.
 */
class LabTestAdapter(private val screen: HomeMainScreen, private val container: HomeMainScreen,
                     val tests: ArrayList<LabTest>) : RecyclerView.Adapter<LabTestViewHolder>() {

    /**
     * Rebuilt on every bind and captured by that row's cart listeners and request; nothing reads
     * it before the first onBindViewHolder.
     */
    private lateinit var appPreferences: AppPreferences

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabTestViewHolder {
        // The call receives the parent, the item_lab_test_list layout and the parent again. Its
        // result is cast to ServiceDetailSecondaryBaseBinding, and any other type would throw
        // ClassCastException.
        val view = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_lab_test_list, parent, "inflate(...)") as ServiceDetailSecondaryBaseBinding
        return LabTestViewHolder(this,view)
    }

    override fun onBindViewHolder(holder: LabTestViewHolder, position: Int) {
        appPreferences = AppPreferences(container)
        val test = tests[position]
        val containers = holder.owner.screen

        // A status of "1" means available and hides the unavailable overlay, while any other
        // non-null value shows it. A null status runs neither branch, so the overlay keeps the
        // visibility this recycled view last had.
        if (test.status != null){
            if(test.status == "1"){
                holder.itemBinding.unAvailableLayout.visibility=View.GONE
            }else{
                holder.itemBinding.unAvailableLayout.visibility=View.VISIBLE
            }
        }

        //bogo1+1
        if (test.is_bogo != null){
            if(test.is_bogo == "1"){
               holder.itemBinding.bogoContent.visibility= View.VISIBLE
            }else{
                holder.itemBinding.bogoContent.visibility=View.INVISIBLE
            }
        }
        else{
            holder.itemBinding.bogoContent.visibility=View.INVISIBLE
        }


        // One listener class serves three views, told apart by the third argument: 0 for the card,
        // 1 for the badge and 2 for the favourite icon.
        holder.itemBinding.container.setOnClickListener(LabTestClickListener2(test,containers,0))
        holder.itemBinding.bogoContent.setOnClickListener(LabTestClickListener2(test,containers,1))

        if(test.name != null && test.name != ""){
            // Only the first character is title-cased, for example "lipid profile" becomes "Lipid
            // profile".
            holder.itemBinding.serviceName.text = test.name.toString().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            holder.itemBinding.serviceName.isSelected = true
        }

        // A note is always shown. The description is used only when is_test_preparation is present
        // and not "0" and the description is non-empty; otherwise the note is
        // no_preparation_needed.
        if(test.is_test_preparation != null && test.is_test_preparation != ""){
            if(test.is_test_preparation != "0"){
                if(test.description != "" && test.description != null){
                    holder.itemBinding.instruction.visibility = View.VISIBLE
                    holder.itemBinding.instruction.text = test.description.toString().replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    // Notes longer than 80 characters start as one line with the view-more button.
                    // For example, a 120-character note shows one line, while a 60-character note
                    // shows in full with no button.
                    if(test.description.toString().length > 80){
                        holder.itemBinding.instruction.maxLines = 1
                        holder.itemBinding.viewMoreButton.visibility = View.VISIBLE
                    }
                    else{
                        holder.itemBinding.instruction.maxLines = Int.MAX_VALUE
                        holder.itemBinding.viewMoreButton.visibility = View.GONE
                    }
                }
                else{
                    holder.itemBinding.instruction.visibility = View.VISIBLE
                    holder.itemBinding.instruction.text = screen.resources.getString(R.string.no_preparation_needed)
                    holder.itemBinding.viewMoreButton.visibility = View.GONE
                }
            }else{
                holder.itemBinding.instruction.visibility = View.VISIBLE
                holder.itemBinding.instruction.text = screen.resources.getString(R.string.no_preparation_needed)
                holder.itemBinding.viewMoreButton.visibility = View.GONE
            }
        }else{
            holder.itemBinding.instruction.visibility = View.VISIBLE
            holder.itemBinding.instruction.text = screen.resources.getString(R.string.no_preparation_needed)
            holder.itemBinding.viewMoreButton.visibility = View.GONE
        }

        if(test.tat != null && test.tat != ""){
            holder.itemBinding.tat.text = test.tat.toString().replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            holder.itemBinding.tat.isSelected = true
        }

        if(test.sex != null && test.sex != ""){
            holder.itemBinding.sex.text = test.sex.toString().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            holder.itemBinding.sex.isSelected = true
        }

        if(test.ageGroup != null && test.ageGroup != ""){
            holder.itemBinding.ageGroup.text = test.ageGroup.toString()
            holder.itemBinding.ageGroup.isSelected=true
        }

        if(test.offerPrice != null && test.offerPrice != ""){
            // An offerPrice of "499" is shown as "₹ 499"; a null or empty price leaves the view's
            // previous text.
            holder.itemBinding.price.text = "₹ " + test.offerPrice
        }

        if(test.mrpPrice != null && test.mrpPrice != ""){
            // The !! cannot throw here because the condition above has already ruled out null.
            ch.qos.logback.core.subst.c.o("₹ ",test.mrpPrice!!,holder.itemBinding.demoPrice,Paint.STRIKE_THRU_TEXT_FLAG)
        }

        // A discount of 15 gives "You Save 15 %"; null or 0 clears the text, so a recycled row
        // drops another test's saving.
        if(test.discount != null && test.discount != 0){
            holder.itemBinding.offer.text = "You Save "+ test.discount+ " %"
        }else{
            holder.itemBinding.offer.text = ""
        }

        // Any non-zero isFavourite shows the filled icon; null or 0 shows the empty one.
        if(test.isFavourite != null && test.isFavourite != 0){
            holder.itemBinding.favIcon.setImageResource(R.drawable.fav_icon)
        }else{
            holder.itemBinding.favIcon.setImageResource(R.drawable.un_fav_icon)
        }
        // lastResponseCode acts as the position of the row whose suggestions are open. With 3,
        // only the row at position 3 calls loadRelatedLabTests with its test id, and every other
        // row hides the panel. When it is null, every row hides the panel. test.id!! throws if
        // that row's test has no id.
        if(screen.lastResponseCode != null) {
            if (screen.lastResponseCode == position){
                screen.loadRelatedLabTests(holder.itemBinding.suggestedLayout,holder.itemBinding.suggestedList,holder.itemBinding.indicator,test.id!!)
            } else{
                holder.itemBinding.suggestedLayout.visibility=View.GONE
            }
        }
        else{
            holder.itemBinding.suggestedLayout.visibility=View.GONE
        }

        // Closing only hides the panel and leaves lastResponseCode unchanged, so rebinding this
        // row calls loadRelatedLabTests again.
        holder.itemBinding.closeIcon.setOnClickListener{
            holder.itemBinding.suggestedLayout.visibility=View.GONE
        }

        if (test.status != null){
            if(test.status == "1"){
                holder.itemBinding.addToCartButton.setTextColor(screen.resources.getColor(R.color.colorPrimary))
                holder.itemBinding.addToCartButton.text = screen.resources.getString(R.string.book)
                // This runs on every bind of an available test. It builds the cart input from the
                // saved CITYID and the test's id and type, and test.id!! throws if the id is
                // missing.
                val input = AddtoCartItemInput()
                input.city_id = appPreferences.getInt("CITYID")
                input.product_id = test.id!!
                input.type = test.type.toString()
                ch.qos.logback.core.subst.c.h(appPreferences, "USERTOKEN", ApiUtils.getApiService(), input)
                    .enqueue(ch.qos.logback.core.subst.b(12, appPreferences, holder))
            }
            else{
                // This branch runs after the note logic, so it hides a view-more button that a
                // long note turned on. The add button stays visible but reads not_available in
                // red.
                holder.itemBinding.addedButton.visibility = View.GONE
                holder.itemBinding.addToCartButton.visibility = View.VISIBLE
                holder.itemBinding.addToCartButton.text = screen.resources.getString(R.string.not_available)
                holder.itemBinding.addToCartButton.setTextColor(screen.resources.getColor(R.color.red_FFED0C0C))
                holder.itemBinding.viewMoreButton.visibility = View.GONE
            }
        }

        // The two calls pass appPreferences and holder in opposite order, and that order decides
        // which AddToCartClickListener constructor each one uses.
        holder.itemBinding.addToCartButton.setOnClickListener(AddToCartClickListener(test,containers,position,appPreferences,holder))
        holder.itemBinding.addedButton.setOnClickListener(AddToCartClickListener(test,containers,position,holder,appPreferences))

        holder.itemBinding.favIcon.setOnClickListener(LabTestClickListener2(test,containers,2))

        // The expanded flag is a local captured by this row's listener, so it starts collapsed on
        // every bind. The first tap shows all lines with "view less", and the second collapses to
        // 2 lines, not the 1 set at bind, with "view more".
        var flagShowingMoreContent = false
        holder.itemBinding.viewMoreButton.setOnClickListener {
            flagShowingMoreContent = if(!flagShowingMoreContent) {
                holder.itemBinding.instruction.maxLines = Int.MAX_VALUE
                holder.itemBinding.viewMoreButton.text = "view less"
                true
            } else{
                holder.itemBinding.instruction.maxLines = 2
                holder.itemBinding.viewMoreButton.text = "view more"
                false
            }
        }
    }


    /**
     * Counts every entry in tests, including entries whose fields are null.
     */
    override fun getItemCount(): Int {
        return tests.size
    }
}
