/*
 * Holds one lab test record decoded from JSON by Moshi, with each property tied to its JSON key
 * through @Json, so Kotlin names such as ageGroup or offerPrice can differ from the wire names.
 */
package com.belnerix.customer.model.labtest

import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.belnerix.customer.model.testpackage.RelatedBlogsDetails
import com.belnerix.customer.model.testpackage.ReviewDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation builds this class's adapter at compile time rather than through
 * reflection. Every property is nullable with a null default, so a missing key or a JSON null
 * leaves null. Flags such as is_bogo and prices such as mrpPrice are typed String, so callers must
 * parse or compare them as text. Properties are var, so they can be changed after decoding.
 */
@JsonClass(generateAdapter = true)
data class LabTestDetails(


    @Json(name = "is_popular_test")
    var is_popular_test: String? = null,

    @Json(name = "is_top_selling")
    var is_top_selling: String? = null,

    @Json(name = "is_most_search")
    var is_most_search: String? = null,

    @Json(name = "about")
    var about: String? = null,

    @Json(name = "age_group")
    var ageGroup: String? = null,

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "preparation")
    var preparation: String? = null,

    @Json(name = "discount")
    var discount: Int? = null,

    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "is_favourite")
    var isFavourite: Int? = null,

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "hiv")
    var hiv: String? = null,

    @Json(name = "cytology")
    var cytology: String? = null,

    @Json(name = "mrp_price")
    var mrpPrice: String? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "url_slug")
    var url_slug: String? = null,

    @Json(name = "offer_price")
    var offerPrice: String? = null,

    @Json(name = "sex")
    var sex: String? = null,

    @Json(name = "tat")
    var tat: String? = null,

    @Json(name = "status")
    var status: String? = null,

    @Json(name = "is_test_preparation")
    var is_test_preparation: String? = null,

    @Json(name = "is_bogo")
    var is_bogo: String? = null,

    @Json(name = "is_removable")
    var is_removable: String? = null,

    @Json(name = "bogo_details")
    var bogo_details: List<BOGOProductDetails>? = null,

    @Json(name = "reviews")
    var reviews: List<ReviewDetails>? = null,

    @Json(name = "related_blogs")
    var related_blogs: List<RelatedBlogsDetails>? = null

)
