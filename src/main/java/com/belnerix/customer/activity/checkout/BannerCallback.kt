/*
 * Turns a successful banner response into a bottom-sheet tip dialog on the checkout screen,
 * treating each BannerList entry as a tip amount. The whole list feeds a horizontal TipsAdapter.
 * The first three entries label three chips, and each chip click passes its index to
 * TipAmountClickListener. The dialog is stored as activity.privacyDialog, and the close icon gets
 * a CheckoutDialogClickListener with code 3. A savings figure computed from the activity's totals
 * is written to the dialog and to the screen's retryText. A failed call resets the tip to 0, while
 * an unsuccessful status or an empty list does nothing.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.model.banner.BannerOutput
import com.google.android.material.chip.Chip
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BannerCallback(val activity: CheckoutActivity) : Callback<BannerOutput> {
    override fun onResponse(call: Call<BannerOutput>, response: Response<BannerOutput>) {
        // The c.g value is handled the same way as in the other checkout callbacks and goes to c.l
        // under USERTOKEN when non-empty, whatever the status.
        val token = c.g(call, "call", response, "response", "authorization")
        if (token != null && token != "") {
            c.l(activity.preferences, token, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // Nothing is built when bannerList is null or empty, so the chip code below can rely
            // on at least one entry.
            if (response.body()!!.bannerList != null && response.body()!!.bannerList!!.isNotEmpty()) {
                val bannerList = response.body()!!.bannerList
                // The dialog is stored on the activity so it can be reached from there after this
                // callback returns.
                val dialog = Dialog(activity)
                activity.privacyDialog = dialog
                val window = dialog.window
                // The dialog_add_tip layout id, the dialog and its window go through c.b and c.c,
                // and the animation style is set on what c.c returns. The findViewById calls below
                // look up ids from that layout.
                c.c(
                    -1, -2, dialog,
                    c.b(0, R.layout.dialog_add_tip, dialog, window)
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                dialog.setCancelable(true)
                val closeView = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)
                val billValueView = dialog.findViewById<AppCompatTextView>(R.id.billValue)
                val tipAmountList = dialog.findViewById<RecyclerView>(R.id.tipAmountList)
                val chip1 = dialog.findViewById<Chip>(R.id.chip1)
                val chip2 = dialog.findViewById<Chip>(R.id.chip2)
                val chip3 = dialog.findViewById<Chip>(R.id.chip3)
                val totalAmount = activity.originalTotal
                val amount = activity.subTotal
                // Savings are originalTotal minus subTotal plus freeChargesTotal. For totals of
                // 500, 450 and 30, the text reads 80.
                val savings = (totalAmount - amount) + activity.freeChargesTotal
                // initial billValueView Textview
                billValueView.text = "You saved ₹ $savings in this order"
                // The same savings value also goes, with a prefix, to the checkout screen's
                // retryText through c.m.
                c.m("Your Savings: ₹ ", savings, activity.activityCheckoutScreenBinding.retryText)

                if (bannerList != null) {
                    tipAmountList.layoutManager =
                        LinearLayoutManager(
                            activity,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    val productListAdapter =
                        TipsAdapter(
                            activity,
                            activity,
                            bannerList as ArrayList<BannerList>
                        )
                    tipAmountList.adapter = productListAdapter
                    tipAmountList.isNestedScrollingEnabled = false
                    tipAmountList.setHasFixedSize(true)
                    tipAmountList.itemAnimator = DefaultItemAnimator()
                    productListAdapter.notifyDataSetChanged()
                }
                // The chips read entries 0 to 2, matching the indexes passed to
                // TipAmountClickListener below; a chip without an entry is hidden.
                val tipCount = bannerList!!.size
                val chips = listOf(chip1, chip2, chip3)
                for (i in chips.indices) {
                    if (i < tipCount) chips[i].text = "₹ " + bannerList[i].value
                    else chips[i].visibility = View.GONE
                }

                closeView.setOnClickListener(
                    CheckoutDialogClickListener(
                        dialog,
                        activity,
                        3
                    )
                )
                // Each chip passes its own position, so chip2 applies bannerList[1]. Chips beyond
                // the list size were hidden above, which keeps their indexes from being clicked.
                chip1.setOnClickListener(
                    TipAmountClickListener(
                        activity, bannerList, dialog,
                        0
                    )
                )
                chip2.setOnClickListener(
                    TipAmountClickListener(
                        activity, bannerList, dialog,
                        1
                    )
                )
                chip3.setOnClickListener(
                    TipAmountClickListener(
                        activity,
                        bannerList, dialog, 2
                    )
                )
                // show() can throw if the activity's window is no longer valid. Each exception is
                // printed and the dialog stays unshown, so the tip is left unchanged.
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * On failure the tip is set to 0 and the detail text returns to the share_your_care prompt,
     * replacing any label written by TipAmountClickListener.
     */
    override fun onFailure(call: Call<BannerOutput>, t: Throwable) {
        activity.tipAmount = 0
        activity.activityCheckoutScreenBinding.detailText.text =
            activity.resources.getString(R.string.share_your_care)
    }
}
