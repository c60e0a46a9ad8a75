/*
 * Handles the cards response for a PaymentMoreOptions screen and switches the screen between the
 * card list and infoCard. When the value c.g gives for the call, the response and "authorization"
 * is non-empty, it goes to c.l with "USERTOKEN" and the screen's appPreferences. A successful body
 * with at least one card fills listView through a PaymentCardsAdapter. A failure, an unsuccessful
 * status, or a null or empty card list shows infoCard instead.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.user.cardDetails.AddCardInput
import com.belnerix.customer.model.user.cardDetails.UserCardsOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCardsCallback(
    private val options: PaymentMoreOptions
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        options.activityPaymentMoreOptionBinding.infoCard.visibility = View.VISIBLE
        (options.activityPaymentMoreOptionBinding.listView as RecyclerView).visibility = View.GONE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // This runs before the status check, so it also happens for unsuccessful responses.
        val userToken = c.g(
            call, "call", response, "response", "authorization"
        )
        if (!userToken.isNullOrEmpty()) {
            c.l(options.appPreferences, userToken, "USERTOKEN")
        }

        if (response.isSuccessful) {
            // A successful response with a null body throws at !!, and a body of another type
            // throws ClassCastException.
            val outputResponse = response.body()!! as UserCardsOutput
            val cardsList = outputResponse.userDetails

            if (!cardsList.isNullOrEmpty()) {
                options.activityPaymentMoreOptionBinding.infoCard.visibility = View.GONE
                (options.activityPaymentMoreOptionBinding.listView as RecyclerView).visibility = View.VISIBLE
                (options.activityPaymentMoreOptionBinding.listView as RecyclerView).layoutManager = LinearLayoutManager(options)

                // The cast does not copy, so the adapter works on the list object held by the
                // response.
                val result = cardsList as ArrayList<AddCardInput>
                val adapter = PaymentCardsAdapter(options, options, result)
                (options.activityPaymentMoreOptionBinding.listView as RecyclerView).adapter = adapter
                (options.activityPaymentMoreOptionBinding.listView as RecyclerView).isNestedScrollingEnabled = false
            } else {
                options.activityPaymentMoreOptionBinding.infoCard.visibility = View.VISIBLE
                (options.activityPaymentMoreOptionBinding.listView as RecyclerView).visibility = View.GONE
            }
        } else {
            options.activityPaymentMoreOptionBinding.infoCard.visibility = View.VISIBLE
            (options.activityPaymentMoreOptionBinding.listView as RecyclerView).visibility = View.GONE
        }
    }
}
