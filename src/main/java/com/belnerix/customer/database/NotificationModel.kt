/*
 * Holds one notification's text, link, picture and linked appointment details, all as nullable
 * strings that default to null. Moshi generates its JSON adapter, and Keep stops code shrinking
 * from removing it.
 */
package com.belnerix.customer.database

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NotificationModel(
    var id : String? = null,
    var title: String? = null,
    var body: String? = null,
    var url: String? = null,
    var appointmentId: String? = null,
    var appointmentIdString : String? = null,
    var type : String? = null,
    var executiveId: String? = null,
    var appointmentStatus: String? = null,
    var bigPicture: String? = null,
    var read: String? = null,
    var time: String? = null,
    var date: String? = null
)
