/*
 * Pairs an appointment id with a reported issue text, mapped by Moshi to snake_case JSON keys.
 */
package com.belnerix.customer.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderReportInput(
    @Json(name = "appointment_id") var appointmentId: String? = null,
    @Json(name = "report_issue") var reportIssue: String? = null
)
