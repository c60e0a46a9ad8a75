/*
 * Holds a wallet transaction response: the JSON "data" array becomes a list of TransactionList
 * rows beside a nullable status flag.
 */
package com.belnerix.customer.model.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletTransactionDetails(
    @Json(name = "data")
    var transactionList: List<TransactionList>? = null,
    @Json(name = "status")
    var status: Boolean? = null
)
