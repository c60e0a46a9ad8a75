/*
 * Fills the checkout's payment method list from a payment method response. Methods are filtered by
 * id and by activity.membershipAmount. A new PaymentMethodAdapter over the remaining methods is
 * stored on the activity and attached to paymentMethodList. paymentLoadingView is made visible
 * when at least one method survives and hidden in every other outcome, including failure. Before
 * the status is checked, the c.g value goes to c.l under USERTOKEN when non-empty.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.payment.PaymentMethod
import com.belnerix.customer.model.payment.PaymentMethodOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentMethodCallback(val activity: CheckoutActivity, val paymentLoadingView: LinearLayout, val paymentMethodList: RecyclerView) :
    Callback<PaymentMethodOutput> {
    override fun onResponse(call: Call<PaymentMethodOutput>, response: Response<PaymentMethodOutput>) {
        val token = c.g(call, "call", response, "response", "authorization")
        if (token != null && token != "") {
            c.l(activity.preferences, token, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // body() is asserted non-null on a successful status. A null or empty paymentMethod
            // list hides the view.
            if (response.body()!!.paymentMethod != null && response.body()!!.paymentMethod!!.isNotEmpty()) {
                val paymentMethodLists = response.body()!!.paymentMethod
                val availableMethods = ArrayList<PaymentMethod>()
                // Ids 3 and 4 are never offered; id 1 is hidden when a membership amount is set
                for (paymentMethod in paymentMethodLists!!) {
                    // A method with a null id passes every check. For example, ids 1, 2, 3 and 5
                    // give 1, 2 and 5 when membershipAmount is null or empty, and give 2 and 5
                    // when it is "199".
                    if (paymentMethod.id == null || paymentMethod.id != 3) {
                        if (paymentMethod.id == null || paymentMethod.id != 4) {
                            if (activity.membershipAmount == null || activity.membershipAmount == "") {
                                availableMethods.add(paymentMethod)
                            } else {
                                if (paymentMethod.id == null || paymentMethod.id != 1) {
                                    availableMethods.add(paymentMethod)
                                }
                            }
                        }
                    }
                }
                if (availableMethods.isNotEmpty()) {
                    // Unlike the other branches, the view is made visible here, so it is shown
                    // only alongside a non-empty list.
                    paymentLoadingView.visibility = View.VISIBLE
                    val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    paymentMethodList.layoutManager = mLayoutManager
                    // The adapter is kept on the activity so other checkout code can reach the
                    // adapter for the current list.
                    activity.paymentMethodAdapter = PaymentMethodAdapter(activity, activity, availableMethods)
                    paymentMethodList.adapter = activity.paymentMethodAdapter
                    paymentMethodList.isNestedScrollingEnabled = false
                    paymentMethodList.setHasFixedSize(true)
                    paymentMethodList.itemAnimator = DefaultItemAnimator()
                    activity.paymentMethodAdapter?.notifyDataSetChanged()
                } else {
                    paymentLoadingView.visibility = View.GONE
                }

            } else {
                paymentLoadingView.visibility = View.GONE
            }
        } else {
            paymentLoadingView.visibility = View.GONE
        }
    }

    /**
     * A failed request only hides the view and leaves any existing adapter in place.
     */
    override fun onFailure(call: Call<PaymentMethodOutput>, t: Throwable) {
        paymentLoadingView.visibility = View.GONE

    }

}
