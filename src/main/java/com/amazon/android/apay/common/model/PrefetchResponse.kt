/*
 * Gson-mapped prefetch result holding a boolean value, an integer code and a details string, each
 * under its field name.
 */
package com.amazon.android.apay.common.model

import com.google.gson.annotations.SerializedName

data class PrefetchResponse(
    @SerializedName("responseValue")
    val responseValue: Boolean,

    @SerializedName("responseCode")
    val responseCode: Int,

    @SerializedName("responseDetails")
    val responseDetails: String
)
