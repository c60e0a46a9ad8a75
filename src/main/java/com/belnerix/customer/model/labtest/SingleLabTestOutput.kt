package com.belnerix.customer.model.labtest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One lab test under "data".
 */
@JsonClass(generateAdapter = true)
data class SingleLabTestOutput(
    @Json(name = "data")
    var labTestDetails: LabTestDetails? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)
