/*
 * Holds one appointment's booking, status, payment, rating and display details as parsed from JSON
 * with Moshi, and maps each snake_case key to a property through its @Json name.
 */
package com.belnerix.customer.model.order.appointment.singleappointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation builds this class's adapter at compile time. All 22 properties are
 * nullable and default to null, so a missing key or a JSON null leaves that property null instead
 * of failing the parse. Because they are var, callers can change them after parsing, and the data
 * class's equals, hashCode and copy use every one of them.
 */
@JsonClass(generateAdapter = true)
data class AppointmentDetails(
   @Json(name = "appointment_id") var appointmentId: Int? = null,
   @Json(name = "city_id") var city_id: Int? = null,
   @Json(name = "bill_value") var billValue: Int? = null,
   @Json(name = "membership_saved_message") var membership_saved_message: String? = null,
   @Json(name = "booked_on") var bookedOn: String? = null,
   @Json(name = "booking_id") var bookingId: String? = null,
   @Json(name = "booking_status") var bookingStatus: String? = null,
   @Json(name = "status_key") var statusKey: String? = null,
   @Json(name = "instruction") var instruction: String? = null,
   @Json(name = "executive_arrival_time") var executiveArrivalTime: String? = null,
   @Json(name = "executive_arrival_time_status") var executiveArrivalTimeStatus: Boolean? = null,
   @Json(name = "alt_number") var altNumber: String? = null,
   @Json(name = "report_issue") var reportIssue: String? = null,
   @Json(name = "payment_method_name") var paymentMethodName: String? = null,
   @Json(name = "payment_method_key") var paymentMethodKey: String? = null,
   @Json(name = "service_rating") var serviceRating: String? = null,
   @Json(name = "executive_rating") var executiveRating: String? = null,
   @Json(name = "executive_rating_status") var executiveRatingStatus: String? = null,
   @Json(name = "service_rating_status") var serviceRatingStatus: String? = null,
   @Json(name = "is_coupon_cashback") var is_coupon_cashback: String? = null,
   @Json(name = "pay_later") var pay_later: Int? = null,
   @Json(name = "is_report_show") var is_report_show: Boolean? = null
)
