/*
 * Binds each lab-test row of a RecyclerView from a LabTestDetails entry in mData. It sets texts,
 * prices, badges and visibility from that entry's fields and wires click listeners that carry the
 * entry, the owning LabTestFragment and the row's holder. New rows come through addItems, which
 * appends to mData and reports only the new range. For an available entry (status "1"), every bind
 * also builds an AddtoCartItemInput from the stored city id and the entry's id and type, and
 * enqueues the result of c.h with a callback that holds the holder. The suggested-tests panel is
 * shown only for the row whose position equals fragment.selectedId.
 */
package com.belnerix.customer.fragment.packageTest

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * mData is typed as Any, but onBindViewHolder casts each element to LabTestDetails, so every item
 * added must be one; any other type throws ClassCastException when its row is bound.
 */
class LabTestAdapter (val fragment: LabTestFragment, cont: FragmentActivity, val mData: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned afresh from context at the start of every onBindViewHolder; reading it before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences
    val context= cont
    /**
     * Reset to mData.size on every bind.
     */
    var previousItemCount = 0

    /**
     * The inserted range starts at the list size before the new items are added.
     */
    fun addItems(itemList: List<Any>) {
        // Captured before addAll: with 5 items and 3 new ones, start is 5, so rows 5 to 7 are
        // reported as inserted.
        val start = mData.size
        this.mData.addAll(itemList)
        notifyItemRangeInserted(start, itemList.size)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The value returned for the parent and R.layout.item_lab_test_list is cast to
        // ServiceDetailSecondaryBaseBinding; any other type throws here.
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_lab_test_list, parent, "inflate(...)") as ServiceDetailSecondaryBaseBinding
        return LabTestViewHolder(this,binding);
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as LabTestViewHolder
        appPreferences= AppPreferences(context)

        previousItemCount=mData.size
        val labDetailsOutput: LabTestDetails = mData[position] as LabTestDetails
        val fragment= holder.adapter.fragment
        val binding= holder.binding

        // A null status leaves unAvailableLayout as the reused view had it; "1" hides it and any
        // other value shows it.
        labDetailsOutput.status.let {
            if(it!=null){
                if(it=="1"){
                    binding.unAvailableLayout.visibility = View.GONE
                } else {
                    binding.unAvailableLayout.visibility = View.VISIBLE
                }
            }
        }

        // Only "1" shows the BOGO badge; other values and null make it INVISIBLE, so it still
        // takes up its layout space.
        labDetailsOutput.is_bogo?.let {
            if (it == "1") {
                binding.bogoContent.visibility = View.VISIBLE
            } else {
                binding.bogoContent.visibility = View.INVISIBLE
            }
        } ?: run {
            binding.bogoContent.visibility = View.INVISIBLE
        }

        binding.bogoContent.setOnClickListener(
            LabTestClickListener(fragment,labDetailsOutput)
        )
        binding.container.setOnClickListener(
            LabTestClickListener(labDetailsOutput,fragment,0)
        )
        // A null or empty name leaves serviceName with whatever text the reused row already held.
        if(labDetailsOutput.name!=null&&labDetailsOutput.name!=""){
            labDetailsOutput.name.let { CheckoutUtils.setTextWithCase("getDefault(...)", it.toString(),binding.serviceName,true) }
        }

        // A description is shown only when is_test_preparation is set and is not "0"; every other
        // case shows no_preparation_needed and hides viewMoreButton.
        if(labDetailsOutput.is_test_preparation!=null&&labDetailsOutput.is_test_preparation!=""){
            if(labDetailsOutput.is_test_preparation!="0"){
                if(labDetailsOutput.description!=null&&labDetailsOutput.description!=""){

                    binding.instruction.visibility=View.VISIBLE
                    binding.instruction.text = labDetailsOutput.description.toString().capitalize(Locale.getDefault())

                    // Longer than 80 characters collapses to one line with a view-more button: an
                    // 81-character description shows one line, and an 80-character one shows all
                    // of its lines.
                    if(labDetailsOutput.description.toString().length>80){
                        binding.instruction.maxLines=1
                        binding.viewMoreButton.visibility=View.VISIBLE
                    } else {
                        binding.instruction.maxLines=Int.MAX_VALUE
                        binding.viewMoreButton.visibility=View.GONE
                    }

                }else{
                    binding.instruction.visibility=View.VISIBLE
                    binding.instruction.text = fragment.resources.getString(R.string.no_preparation_needed)
                    binding.viewMoreButton.visibility=View.GONE
                }


            } else {
                binding.instruction.visibility=View.VISIBLE
                binding.instruction.text = fragment.resources.getString(R.string.no_preparation_needed)
                binding.viewMoreButton.visibility=View.GONE
            }

        }else {
            binding.instruction.visibility=View.VISIBLE
            binding.instruction.text = fragment.resources.getString(R.string.no_preparation_needed)
            binding.viewMoreButton.visibility=View.GONE
        }

        // Same rule for tat, sex and ageGroup below: null or empty keeps the previous text of the
        // reused view.
        if (labDetailsOutput.tat!=null&&labDetailsOutput.tat!=""){
            labDetailsOutput.tat.let { CheckoutUtils.setTextWithCase("getDefault(...)", it.toString(),binding.tat,true) }
        }

        if (labDetailsOutput.sex!=null&&labDetailsOutput.sex!=""){
            labDetailsOutput.sex.let { CheckoutUtils.setTextWithCase("getDefault(...)", it.toString(),binding.sex,true) }
        }

        if (labDetailsOutput.ageGroup!=null&&labDetailsOutput.ageGroup!=""){
            labDetailsOutput.ageGroup.let {
                binding.ageGroup.text=it.toString()
                binding.ageGroup.isSelected = true
            }
        }

        if (labDetailsOutput.offerPrice!=null&&labDetailsOutput.offerPrice!=""){
            ch.qos.logback.core.subst.c.u("\u20B9 ",labDetailsOutput.offerPrice,binding.price)
        }

        if(labDetailsOutput.mrpPrice!=null&&labDetailsOutput.mrpPrice!="") {
            // mrpPrice is already checked to be non-null, so the !! cannot throw;
            // STRIKE_THRU_TEXT_FLAG is passed along with the demoPrice view.
            ch.qos.logback.core.subst.c.o("\u20B9 ",labDetailsOutput.mrpPrice!!,binding.demoPrice, Paint.STRIKE_THRU_TEXT_FLAG)
        }

        // A null or 0 discount clears the offer text. A discount of 20 shows "You Save
        // 20 %".
        if(labDetailsOutput.discount!=null&&labDetailsOutput.discount!=0){

            binding.offer.text="You Save "+labDetailsOutput.discount+" %"
        } else {
            binding.offer.text=""
        }

        // Any non-zero isFavourite shows the filled icon; 0 or null shows the empty one.
        labDetailsOutput.isFavourite?.let {
            if (it != 0) {
                binding.favIcon.setImageResource(R.drawable.fav_icon)
            } else {
                binding.favIcon.setImageResource(R.drawable.un_fav_icon)
            }
        } ?: run {
             binding.favIcon.setImageResource(R.drawable.un_fav_icon)
        }

        // This second status check drives the cart buttons; a null status leaves both buttons as
        // the reused row had them.
        labDetailsOutput.status.let {
            if(it!=null){
                if(it=="1"){
                    binding.addToCartButton.setTextColor(fragment.resources.getColor(R.color.colorPrimary))
                    binding.addToCartButton.text=fragment.resources.getString(R.string.book)
                    binding.addedButton.visibility=View.GONE
                    binding.addToCartButton.visibility=View.VISIBLE
                    // The request is issued during binding, so each bind of an available row,
                    // including rebinds caused by scrolling, enqueues one more network call.
                    val input = AddtoCartItemInput()
                    input.city_id = appPreferences.getInt("CITYID")
                    input.product_id = labDetailsOutput.id!!
                    input.type = labDetailsOutput.type.toString()
                    ch.qos.logback.core.subst.c.h(
                        appPreferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        input
                    ).enqueue(
                        com.google.common.reflect.y(
                            appPreferences,
                            fragment,
                            holder,
                            27
                        )
                    )
                } else {
                    // Unavailable rows keep addToCartButton visible, showing not_available in red,
                    // and hide viewMoreButton even if the instruction block above made it visible.
                    binding.addedButton.visibility=View.GONE
                    binding.addToCartButton.visibility=View.VISIBLE
                    binding.addToCartButton.text= fragment.resources.getString(R.string.not_available)
                    binding.addToCartButton.setTextColor(fragment.resources.getColor(R.color.red_FFED0C0C))
                    binding.viewMoreButton.visibility=View.GONE
                }
            }
        }
        binding.favIcon.setOnClickListener(
            LabTestClickListener(labDetailsOutput,fragment,2)
        )
        // view more
        val isExpanded=Ref.BooleanRef()
        isExpanded.element=false

        binding.viewMoreButton.setOnClickListener(
            SwitchClickListener(isExpanded,holder,fragment,labDetailsOutput,12))

        // Only the row at fragment.selectedId loads frequent tests into its suggested panel; all
        // other rows set it to GONE, so a reused view does not keep a panel from another position.
        if(fragment.selectedId!=null){
            if(fragment.selectedId==position) {
                LabTestFragment.loadFrequentTests(
                    fragment,
                    binding.suggestedLayout,
                    binding.suggestedList,
                    binding.indicator,
                    labDetailsOutput.id!!
                )
            } else {
                binding.suggestedLayout.visibility=View.GONE
            }
        } else {
            binding.suggestedLayout.visibility=View.GONE
        }
        // Closing hides the panel but leaves fragment.selectedId set, so the next bind of this
        // position shows it again.
        binding.closeIcon.setOnClickListener {
            holder.binding.suggestedLayout.visibility=View.GONE
        }
        // The two LabTestCartClickListener constructors differ only in argument order: preferences
        // before holder gives mode 0 here, and holder before preferences gives addedButton mode 1.
        // The position is fixed when the row is bound.
        binding.addToCartButton.setOnClickListener(
            LabTestCartClickListener(labDetailsOutput,fragment,position,appPreferences,holder)
        )

        binding.addedButton.setOnClickListener(
            LabTestCartClickListener(labDetailsOutput,fragment,position,holder,appPreferences)
        )

    }

}
