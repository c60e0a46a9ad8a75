/*
 * Handles buttons on the payment result screen, branching on action. Actions 0 to 2 share one flow
 * that starts from the "status" intent extra. If that extra is present and is neither empty nor
 * the text "null", a case-insensitive "success" asks the server to delete the cart, and each
 * action passes a different callback. Any other status goes back to checkout. Actions 2 and above
 * ignore a tap that comes within 1000 ms of the last accepted one, timed through the activity's
 * pendingDelay. The last action opens booking details for the activity's appointment. Each screen
 * change finishes this activity without a transition.
 */
package com.belnerix.customer.activity.checkout

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.G
import androidx.work.impl.utils.e
import com.airbnb.lottie.network.c
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import java.util.Locale

class PaymentStatusClickListener(val activity: PaymentStatusActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // A missing status, an empty one, or the literal text "null" makes the tap do
                // nothing.
                if (activity.intent.getStringExtra("status") != null) {
                    if (!CheckoutUtils.hasIntentExtraValue(activity, "status", "") && !CheckoutUtils.hasIntentExtraValue(
                            activity, "status", "null"
                        )
                    ) {
                        val status = activity.intent.getStringExtra("status")
                        // lowercase(Locale.ROOT) keeps the comparison the same in every locale, so
                        // "SUCCESS" and "Success" both match.
                        if (status!!.lowercase(Locale.ROOT) == "success") {
                            // The cart is deleted only on success, and what follows is left to the
                            // callback.
                            ApiUtils.getApiService().deleteCart(activity.preferences!!.getStr("USERTOKEN").toString()).enqueue(G(activity, 13))
                        } else {
                            activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                        }
                    }
                }
            }
            1 -> {
                if (activity.intent.getStringExtra("status") != null) {
                    if (!CheckoutUtils.hasIntentExtraValue(activity, "status", "") && !CheckoutUtils.hasIntentExtraValue(
                            activity, "status", "null"
                        )
                    ) {
                        val status = activity.intent.getStringExtra("status")
                        // Same flow as action 0; only the callback that receives the deletion
                        // response differs.
                        if (status!!.lowercase(Locale.ROOT) == "success") {                            ApiUtils.getApiService()
                                .deleteCart(activity.preferences!!.getStr("USERTOKEN").toString())
                                .enqueue(e(activity, 17))

                        } else {
                            activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                        }
                    }
                }
            }
            2 -> {
                // Example: with the last accepted tap at 5000 ms and this one at 5600 ms, the gap
                // is 600, below 1000, so the tap is ignored and pendingDelay stays at 5000.
                if (SystemClock.elapsedRealtime() - activity.pendingDelay < 1000) {
                    //  mis-clicking prevention, using threshold of 1000 ms
                    return
                }
                //  mis-clicking prevention, using threshold of 1000 ms
                activity.pendingDelay = SystemClock.elapsedRealtime()
                if (activity.intent.getStringExtra("status") != null) {
                    if (!CheckoutUtils.hasIntentExtraValue(activity, "status", "") && !CheckoutUtils.hasIntentExtraValue(
                            activity, "status", "null"
                        )
                    ) {
                        val status = activity.intent.getStringExtra("status")
                        if (status!!.lowercase(Locale.ROOT) == "success") {
                            // Same flow as actions 0 and 1, with its own callback for the deletion
                            // response.
                            ApiUtils.getApiService().deleteCart(activity.preferences!!.getStr("USERTOKEN").toString()).enqueue(c(activity, 15))
                        } else {
                            activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                        }
                    }
                }
            }
            else -> {
                // Same 1000 ms guard as action 2, using the same pendingDelay on the activity.
                if (SystemClock.elapsedRealtime() - activity.pendingDelay < 1000) {
                    //  mis-clicking prevention, using threshold of 1000 ms
                    return
                }
                //  mis-clicking prevention, using threshold of 1000 ms
                activity.pendingDelay = SystemClock.elapsedRealtime()
                // The payment screen's appointmentId is passed on to the booking details screen.
                activity.startActivity(Intent(activity, BookingDetailsActivity::class.java).putExtra("appointmentId", activity.appointmentId))
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}
