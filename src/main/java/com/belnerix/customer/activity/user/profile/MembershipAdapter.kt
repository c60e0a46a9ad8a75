/*
 * Renders a list of membership plans in a RecyclerView, marking one row as selected and filling in
 * price, cashback, validity and free-service labels from each MembershipDetails entry.
 * onCreateViewHolder wraps each row binding in a MembershipViewHolder that keeps a reference back
 * to this adapter, and onBindViewHolder reads preferences and the activity through that reference.
 * The selected mark comes first from the membershipId given to the constructor and then from the
 * id stored under "USERSelectedMEMBERSHIP". Tapping a row's amount area hands the bound item and
 * the activity to ClickHandler.
 */
package com.belnerix.customer.activity.user.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.databinding.MembershipSummaryBaseBinding
import com.belnerix.customer.model.user.membership.MembershipDetails
import com.belnerix.customer.service.AppPreferences

/**
 * Every element of memberList must be a MembershipDetails, because each one is cast at bind time
 * and any other type throws ClassCastException there.
 */
class MembershipAdapter(private val activity: MembershipListActivity, private val context: Context, memberList: ArrayList<*>,private val membershipId:String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val membershipList: ArrayList<*>
    lateinit var appPreferences: AppPreferences

    init {
        this.membershipList = memberList
    }

    override fun getItemCount(): Int {
        return this.membershipList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MembershipViewHolder
        appPreferences = AppPreferences(context)
        val item = this.membershipList[position] as MembershipDetails
        // preferences and activity are read through the adapter that created the holder
        val holderAdapter = viewHolder.adapter
        val binding: MembershipSummaryBaseBinding = viewHolder.binding
        var msg:Int = 0

        // With membershipId "5", the row whose id is 5 is marked and the stored preference is not
        // consulted for it. Every other row falls through to the preference check, so a row
        // matching the stored id is marked too. With "" or "0", only the preference decides.
        if (membershipId!="" && membershipId.toInt() !=0 && membershipId.toInt() == item.id!!){
            binding.selection.setImageResource(R.drawable.payment_selected)
        }else {
            msg = holderAdapter.appPreferences.getInt("USERSelectedMEMBERSHIP");

            // A stored value of 0 means nothing has been chosen, so it never matches a row.
            if (msg!=0 && msg == item.id!!) {
                binding.selection.setImageResource(R.drawable.payment_selected)
            } else {
                binding.selection.setImageResource(R.drawable.payment_unselected)
            }
        }

        // Only the exact value "1" shows the recommended badge. Null, empty or any other value
        // hides it. Every path sets the visibility, so a recycled row never keeps an old badge.
        if (item.is_popular!=null && item.is_popular!=""){
            if (item.is_popular == "1"){
                binding.recommendedContent.visibility = View.VISIBLE
            }else{
                binding.recommendedContent.visibility = View.GONE
            }
        }else{
            binding.recommendedContent.visibility = View.GONE
        }

        val closeIcon: AppCompatImageView = binding.closeDialog
        val cashbackLayout: View = binding.membershipAmount
        val selectionText: TextView = binding.diagnosticTestKitChargeFree
        val sampleChargeText: TextView = binding.sampleCollectionChargeFree

        closeIcon.setImageResource(R.drawable.gold_membership)
        cashbackLayout.setBackgroundResource(R.drawable.membership_background1)


        if (item.title!=null && item.title!=""){
            binding.membershipName.setText(item.title.toString())
        } else {
            binding.membershipName.setText("")
        }
        if (item.membership_price!=null){
            // The currency symbol from resources is put before the raw value. A price of 499 shows
            // as that symbol followed by 499.
            binding.membershipAmountText.setText(context.resources.getString(R.string.amount_symbol)+item.membership_price)
        } else {
            binding.membershipAmountText.setText("")
        }
        if (item.cashback_amount!=null) {
            binding.cashbackAmount.setText(context.resources.getString(R.string.amount_symbol)+item.cashback_amount)
        } else {
            binding.cashbackAmount.setText("")
        }
        // When the flag is null, neither the text nor the colour is set, so the row keeps whatever
        // an item bound earlier left in these views. The kit flag below works the same way.
        if (item.is_sample_collection_free!=null) {
            sampleChargeText.setText(
                if (item.is_sample_collection_free == "1") "Free" else "Not Free"
            )

            if (item.is_sample_collection_free == "1") {
                sampleChargeText.setTextColor(context.resources.getColor(R.color.green))
            } else {
                sampleChargeText.setTextColor(context.resources.getColor(R.color.red))
            }
        }
        if (item.is_test_diagonistic_kit_free!=null) {
            selectionText.setText(
                if (item.is_test_diagonistic_kit_free == "1") "Free" else "Not Free"
            )

            if (item.is_test_diagonistic_kit_free == "1") {
                selectionText.setTextColor(context.resources.getColor(R.color.green))
            } else {
                selectionText.setTextColor(context.resources.getColor(R.color.red))
            }
        }
        if (item.duration_in_days!=null && item.duration_in_days!=""){
            // A duration of "30" is shown as "Validity up to 30 days".
            binding.membershipDuration.setText("Validity up to "+item.duration_in_days+" days")
        } else {
            binding.membershipDuration.setText("")
        }



        // The listener is rebuilt on every bind, so a tap always carries the item currently shown
        // in this row and not one from an earlier binding.
        binding.membershipAmount.setOnClickListener(ClickHandler(holderAdapter, item, holderAdapter.activity, 26))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: MembershipSummaryBaseBinding =
            ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_membership, parent, "inflate(...)") as MembershipSummaryBaseBinding
        // Passing this adapter to the holder is what lets onBindViewHolder reach appPreferences
        // and activity through viewHolder.adapter.
        return MembershipViewHolder(this, binding)
    }

}
