/*
 * Gson-serializable request carrying a use case and an intent type as strings.
 */
package com.amazon.android.apay.common.model

import com.google.gson.annotations.SerializedName

data class PrefetchRequest(
    @SerializedName("useCase")
    val useCase: String,
    @SerializedName("intentType")
    val intentType: String
)
