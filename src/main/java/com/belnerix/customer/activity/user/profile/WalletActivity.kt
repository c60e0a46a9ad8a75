/*
 * Shows the wallet balance and its transactions through two requests that loadWallet sends
 * together: getUser, answered by CallbackDispatcher 1, and getWalletTransaction, handled inline.
 * resetWalletView runs first, so the screen shows "0", no error and no list until the answers
 * arrive. The inline callback saves any new authorization header as USERTOKEN. It then shows the
 * list or the no-transactions text, a session dialog on 401 or 901, or the error layout.
 */
package com.belnerix.customer.activity.user.profile

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.adapter.WalletAdapter
import com.belnerix.customer.databinding.ActivityWalletBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.wallet.WalletTransactionDetails
import com.belnerix.customer.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wallet: the balance (getUser, shown by CallbackDispatcher kind 1) and the transactions
 * (getWalletTransaction).
 */
class WalletActivity : AppCompatActivity() {
    /**
     * lateinit fields, all assigned in onCreate before loadWallet reads them.
     */
    lateinit var activityWalletBinding: ActivityWalletBinding
    lateinit var preferences: AppPreferences
    /**
     * Holds the same instance as preferences.
     */
    lateinit var appPreferences: AppPreferences

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showToastMessage(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityWalletBinding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(activityWalletBinding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        activityWalletBinding.transactionList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // WalletClickListener instances are told apart only by these indexes, 0 to 6.
        activityWalletBinding.backButton.setOnClickListener(WalletClickListener(this, 0))
        activityWalletBinding.serverErrorLayout.setOnClickListener(WalletClickListener(this, 1))
        activityWalletBinding.homeButton.setOnClickListener(WalletClickListener(this, 2))
        activityWalletBinding.bookingButton.setOnClickListener(WalletClickListener(this, 3))
        activityWalletBinding.searchButton.setOnClickListener(WalletClickListener(this, 4))
        activityWalletBinding.callButton.setOnClickListener(WalletClickListener(this, 5))
        activityWalletBinding.profileButton.setOnClickListener(WalletClickListener(this, 6))
        // The reset runs before the requests, so the placeholder balance and empty list are all
        // that shows until the callbacks replace them.
        resetWalletView()
        loadWallet()
    }

    /** Back to a zero balance and an empty list while loading. */
    fun resetWalletView() {
        // Placeholder balance until the getUser answer replaces it.
        activityWalletBinding.walletAmountText.text = "0"
        activityWalletBinding.serverErrorLayout.visibility = View.GONE
        // A null adapter clears any rows left from an earlier load.
        activityWalletBinding.transactionList.adapter = null
    }

    /** Asks for the balance and the transactions. */
    fun loadWallet() {
        // The token is read once for both requests; a new token saved from one answer doesn't
        // change the request already sent.
        val token = preferences.getStr("USERTOKEN").toString()
        try {
            ApiUtils.getApiService().getUser(token).enqueue(CallbackDispatcher(this, 1) as Callback<com.belnerix.customer.model.user.UserOutput>)
            ApiUtils.getApiService().getWalletTransaction(token).enqueue(object : Callback<WalletTransactionDetails> {
                override fun onResponse(call: Call<WalletTransactionDetails>, response: Response<WalletTransactionDetails>) {
                    val authorization = response.headers()["authorization"]
                    // Saved before the status is checked, so an error response can still update
                    // the token; an absent or empty header keeps the old one.
                    if (authorization != null && authorization != "") preferences.setStr("USERTOKEN", authorization)
                    if (response.isSuccessful) {
                        // A null body or null list becomes an empty list, which shows the
                        // no-transactions text.
                        val transactions = response.body()?.transactionList ?: emptyList()
                        activityWalletBinding.noTransactionText.visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
                        // Each successful answer builds a new adapter over a fresh ArrayList copy
                        // of the list.
                        activityWalletBinding.transactionList.adapter = WalletAdapter(this@WalletActivity, ArrayList(transactions))
                    } else if (response.code() == 401 || response.code() == 901) {
                        // Both 401 and 901 are treated as an expired session.
                        ApiUtils.sessionDialog(this@WalletActivity, preferences)
                    } else {
                        activityWalletBinding.serverErrorLayout.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(call: Call<WalletTransactionDetails>, t: Throwable) {
                    // Network or parsing failures show the error layout.
                    activityWalletBinding.serverErrorLayout.visibility = View.VISIBLE
                }
            })
        } catch (e: Exception) {
            // Only exceptions from building or enqueuing the calls land here; if the first call
            // throws, the second is never sent.
            e.printStackTrace()
        }
    }
}
