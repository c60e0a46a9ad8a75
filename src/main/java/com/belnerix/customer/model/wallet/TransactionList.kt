/*
 * Moshi's generated adapter maps one wallet transaction's JSON fields date, reason, type and
 * wallet_amount into nullable properties, which stay null when a field is absent.
 */
package com.belnerix.customer.model.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionList(
    @Json(name = "date")
    var date: String? = null,
    @Json(name = "reason")
    var reason: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "wallet_amount")
    var walletAmount: Int? = null
)
