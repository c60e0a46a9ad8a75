/*
 * Lists the coupons available for a cart. Each row shows the coupon's title, description and code,
 * a progress line measured against the cart amount, and a colour for active, cashback or inactive
 * coupons. The list and context are public fields because CouponClickListener reads them back.
 * Each bound row gets a mode 0 listener on its view-more control and a mode 1 listener on the
 * whole coupon layout. The companion showToast inflates a custom toast layout that carries a
 * message.
 */
package com.belnerix.customer.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.model.coupon.CouponCode
import com.belnerix.customer.service.AppPreferences

/**
 * A cartAmount of 0 turns off the minimum-amount progress block in onBindViewHolder.
 */
class CouponsAdapter(context: Context, couponList: ArrayList<CouponCode>, @JvmField val cartAmount: Float, @JvmField val hasCashback: Boolean) : RecyclerView.Adapter<DetailsViewHolder>() {
    @JvmField
    val couponList: ArrayList<CouponCode>

    @JvmField
    val context: Context

    init {
        ArrayList<CouponCode>()
        this.couponList = couponList
        this.context = context
        AppPreferences(context)
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        val detailsViewHolder: DetailsViewHolder = holder
        val couponCode: CouponCode = couponList.get(position)
        // Each text field is set from a non-null, non-empty value and cleared otherwise.
        if (couponCode.title != null && couponCode.title != "") {
            detailsViewHolder.name!!.text = "" + couponCode.title.toString().capitalize()
        } else {
            detailsViewHolder.name!!.text = ""
        }
        if (couponCode.description != null && couponCode.description != "") {
            detailsViewHolder.amount!!.text = couponCode.description.toString().capitalize()
        } else {
            detailsViewHolder.amount!!.text = ""
        }
        if (couponCode.coupon_code != null && couponCode.coupon_code != "") {
            detailsViewHolder.note!!.text = couponCode.coupon_code.toString()
        } else {
            detailsViewHolder.note!!.text = ""
        }
        // When cartAmount is 0, this block is skipped and the status line keeps its current text
        // and visibility.
        if (cartAmount != 0.0f) {
            val minimum_amount = couponCode.minimum_amount
            // A missing minimum, or one of zero, hides the status line.
            if (minimum_amount != null && minimum_amount.toInt() != 0) {
                // Both amounts are truncated to whole numbers before the subtraction. For example,
                // a minimum of 500 and a cart of 350.75 give 500 - 350 = 150, shown as "Add ₹ 150
                // more to avail this offer". A result of 0 or less counts as unlocked.
                val i: Int = minimum_amount.toInt() - cartAmount.toInt()
                if (i > 0) {
                    detailsViewHolder.status!!.text = "Add ₹ " + i + " more to avail this offer"
                } else {
                    detailsViewHolder.status!!.text = "You've unlocked this offer to use"
                }
                detailsViewHolder.status!!.visibility = View.VISIBLE
            } else {
                detailsViewHolder.status!!.visibility = View.GONE
            }
        }
        // Status "1" means active, and within it is_cashback "1" picks the cashback colour. Any
        // other non-empty status is inactive. With no status, is_cashback "1" gives cashback, any
        // other non-empty value gives active, and an empty value gives inactive. The chosen colour
        // sets both the status text and the tint behind the code.
        val status = couponCode.status
        val context: Context = this.context
        if (status != null && status != "") {
            if (status == "1") {
                if (couponCode.is_cashback != null && couponCode.is_cashback != "") {
                    if (couponCode.is_cashback == "1") {
                        detailsViewHolder.status!!.setTextColor(context.resources.getColor(R.color.cashback_coupon_code))
                        detailsViewHolder.note!!.backgroundTintList = context.getResources().getColorStateList(R.color.cashback_coupon_code)
                    } else {
                        detailsViewHolder.status!!.setTextColor(context.resources.getColor(R.color.active_coupon_code))
                        detailsViewHolder.note!!.backgroundTintList = context.getResources().getColorStateList(R.color.active_coupon_code)
                    }
                } else {
                    detailsViewHolder.status!!.setTextColor(context.resources.getColor(R.color.active_coupon_code))
                    detailsViewHolder.note!!.backgroundTintList = context.getResources().getColorStateList(R.color.active_coupon_code)
                }
            } else {
                detailsViewHolder.status!!.setTextColor(context.resources.getColor(R.color.inactive_coupon_code))
                detailsViewHolder.note!!.backgroundTintList = context.getResources().getColorStateList(R.color.inactive_coupon_code)
            }
        } else if (couponCode.is_cashback != null && couponCode.is_cashback != "") {
            if (couponCode.is_cashback == "1") {
                detailsViewHolder.status!!.setTextColor(context.resources.getColor(R.color.cashback_coupon_code))
                detailsViewHolder.note!!.backgroundTintList = context.getResources().getColorStateList(R.color.cashback_coupon_code)
            } else {
                detailsViewHolder.status!!.setTextColor(context.resources.getColor(R.color.active_coupon_code))
                detailsViewHolder.note!!.backgroundTintList = context.getResources().getColorStateList(R.color.active_coupon_code)
            }
        } else {
            detailsViewHolder.status!!.setTextColor(context.resources.getColor(R.color.inactive_coupon_code))
            detailsViewHolder.note!!.backgroundTintList = context.getResources().getColorStateList(R.color.inactive_coupon_code)
        }
        // The view-more control shows when either list has entries and hides only when both are
        // empty. Both lists must be non-null.
        if (!couponCode.packageList!!.isEmpty()) {
            detailsViewHolder.date!!.visibility = View.VISIBLE
            if (!couponCode.testList!!.isEmpty()) {
                detailsViewHolder.date!!.visibility = View.VISIBLE
            }
        } else if (!couponCode.testList!!.isEmpty()) {
            detailsViewHolder.date!!.visibility = View.VISIBLE
        } else {
            detailsViewHolder.date!!.visibility = View.GONE
        }
        // New listeners are made on each bind so they carry this row's current position.
        detailsViewHolder.date!!.setOnClickListener(CouponClickListener(this, position, 0))
        detailsViewHolder.container!!.setOnClickListener(CouponClickListener(this, position, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_select_option3, parent, false)
        val detailsViewHolder: DetailsViewHolder = DetailsViewHolder(inflate)
        detailsViewHolder.name = inflate.findViewById(R.id.title)
        detailsViewHolder.date = inflate.findViewById(R.id.viewmore)
        detailsViewHolder.status = inflate.findViewById(R.id.subtitle)
        detailsViewHolder.amount = inflate.findViewById(R.id.offer_desc)
        detailsViewHolder.note = inflate.findViewById(R.id.offer_code)
        detailsViewHolder.container = inflate.findViewById(R.id.coupon_layout)
        val percentageLayout: RelativeLayout = inflate.findViewById(R.id.percentage_layout)
        return detailsViewHolder
    }

    companion object {
        @JvmStatic
        fun showToast(couponsAdapter: CouponsAdapter?, toast: Toast, message: String?, activity: Activity) {
            // The custom_toast layout is inflated with the activity's custom_toast_layout_id view
            // as parent, and its text view receives the message.
            val view: View = activity.layoutInflater.inflate(R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            view.findViewById<AppCompatTextView>(R.id.text).setText(message)
            toast.setGravity(80, 0, 100)
            ch.qos.logback.core.subst.c.i(toast, 0, view)
        }
    }
}
