/*
 * Carries one test or package item for Moshi JSON, with every field a nullable string. Ids and
 * prices default to "0", type defaults to null, and the other fields default to empty strings.
 */
package com.belnerix.customer.database

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PackageTestsModel(
    var id : String? = "0",
    var productId : String? = "0",
    var name : String? = "",
    var price : String? = "0",
    var demoprice : String? = "0",
    var type : String? = null,
    var clinicalHistory : String? = "",
    var hiv : String? = "",
    var cytology :  String? = ""
)
