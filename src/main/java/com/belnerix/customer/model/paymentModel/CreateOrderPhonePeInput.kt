/*
 * Collects the fields of an order-creation request for Moshi to serialize, mixing camelCase and
 * snake_case JSON keys and nesting device and payment-instrument objects.
 */
package com.belnerix.customer.model.paymentModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so the no-argument constructor works and callers fill in only the
 * fields they need.
 */
@JsonClass(generateAdapter = true)
data class CreateOrderPhonePeInput(
    @Json(name = "merchantTransactionId") var merchantTransactionId: String? = null,
    @Json(name = "amount") var amount: Int? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "membership_id") var membership_id: Int? = null,
    @Json(name = "membership_amount") var membership_amount: Int? = null,
    @Json(name = "payment_method_id") var payment_method_id: Int? = null,
    @Json(name = "redirectUrl") var redirectUrl: String? = null,
    @Json(name = "callbackUrl") var callbackUrl: String? = null,
    @Json(name = "redirectMode") var redirectMode: String? = null,
    @Json(name = "deviceContext") var deviceContext: DeviceContext? = null,
    @Json(name = "paymentInstrument") var paymentInstrument: PaymentInstrument? = null
)
