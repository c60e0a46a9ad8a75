/*
 * Handles the payment method reply for the search screen. It first passes any non-empty value from
 * c.g on to c.l with the "USERTOKEN" key. A successful reply with methods replaces
 * activity.paymentMethods, shows profileButton and fills serverErrorLayout, cast to RecyclerView,
 * with a horizontal SearchFilterAdapter list. An empty list, an unsuccessful reply or a failed
 * request hides the loading screen and profileButton instead.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.payment.PaymentMethod
import com.belnerix.customer.model.payment.PaymentMethodOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentMethodCallback(private val activity: SearchScreenActivity) :
    Callback<PaymentMethodOutput> {
    override fun onResponse(call: Call<PaymentMethodOutput?>, response: Response<PaymentMethodOutput?>) {
        val newToken = c.g(call, "call", response, "response", "authorization")
        if (newToken != null && newToken != "") {
            c.l(activity.preferences, newToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // The loading screen is hidden on every path, including onFailure.
            activity.activitySearchScreenBinding.loadingScreen.visibility = View.GONE
            val paymentMethodOutput = response.body()
            // A successful reply must carry a body, because body()!! throws on null.
            val paymentMethod = paymentMethodOutput!!.paymentMethod
            if (paymentMethod != null && paymentMethod.isNotEmpty()) {
                // Clearing and then adding replaces the contents in place, so a repeated reply
                // does not duplicate methods and every holder of this list sees the new ones.
                activity.paymentMethods.clear()
                activity.paymentMethods.addAll(paymentMethod)
                activity.activitySearchScreenBinding.profileButton.visibility = View.VISIBLE
                (activity.activitySearchScreenBinding.serverErrorLayout as RecyclerView).visibility =
                    View.VISIBLE
                (activity.activitySearchScreenBinding.serverErrorLayout as RecyclerView).layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                // ArrayList(paymentMethod) copies the methods, so later changes to
                // activity.paymentMethods do not reach this adapter.
                val adapter =
                    SearchFilterAdapter(activity, activity, ArrayList<Any>(paymentMethod))
                (activity.activitySearchScreenBinding.serverErrorLayout as RecyclerView).adapter = adapter
                (activity.activitySearchScreenBinding.serverErrorLayout as RecyclerView).isNestedScrollingEnabled =
                    false
            } else {
                // A null or empty method list leaves serverErrorLayout as it was and only hides
                // the loading screen and profileButton.
                activity.activitySearchScreenBinding.loadingScreen.visibility = View.GONE
                activity.activitySearchScreenBinding.profileButton.visibility = View.GONE
            }
        } else {
            activity.activitySearchScreenBinding.loadingScreen.visibility = View.GONE
            activity.activitySearchScreenBinding.profileButton.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<PaymentMethodOutput?>, t: Throwable) {
        activity.activitySearchScreenBinding.loadingScreen.visibility = View.GONE
        activity.activitySearchScreenBinding.profileButton.visibility = View.GONE
    }
}
