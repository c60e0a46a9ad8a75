package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.MembershipSummaryBaseBinding
import com.belnerix.customer.model.user.membership.MembershipDetails

/**
 * Lists the membership plans in the checkout's plan dialog. Tapping a plan makes it the checkout's
 * chosen plan (id in instructions, title in membershipName, price in appliedCouponName, as
 * MembershipCallback keeps the popular one), shows it in the membership slot and closes the
 * dialog; the slot's add button then applies it.
 */
class MembershipAdapter(
    private val activity: CheckoutActivity,
    private val context: Context,
    private val plans: ArrayList<MembershipDetails>,
    private val dialog: Dialog
) : RecyclerView.Adapter<MembershipAdapter.PlanHolder>() {

    class PlanHolder(val binding: MembershipSummaryBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanHolder =
        PlanHolder(ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_membership, parent, "inflate(...)") as MembershipSummaryBaseBinding)

    override fun onBindViewHolder(holder: PlanHolder, position: Int) {
        val plan = plans[position]
        val binding = holder.binding
        binding.membershipName.text = plan.title ?: ""
        binding.membershipAmountText.text = context.resources.getString(R.string.amount_symbol) + (plan.membership_price ?: "")
        binding.cashbackAmount.text = context.resources.getString(R.string.amount_symbol) + (plan.cashback_amount ?: "")
        binding.membershipDuration.text = if (plan.duration_in_days.isNullOrEmpty()) "" else "Validity up to " + plan.duration_in_days + " days"
        binding.recommendedContent.visibility = if (plan.is_popular == "1") View.VISIBLE else View.GONE
        binding.selection.setImageResource(
            if (activity.instructions == plan.id.toString()) R.drawable.payment_selected else R.drawable.payment_unselected
        )
        binding.root.setOnClickListener {
            activity.instructions = plan.id.toString()
            activity.membershipName = plan.title.toString()
            activity.appliedCouponName = plan.membership_price.toString()
            activity.activityCheckoutScreenBinding.deliveryFeeText.text = plan.title
            activity.activityCheckoutScreenBinding.cardTitleText.text = "₹ " + plan.membership_price
            notifyDataSetChanged()
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}
