/*
 * Holds one appointment's parsed JSON as separate sections: appointment, bill, executive, booked
 * items, patient, address, slot and reports, each mapped by Moshi from its snake_case key.
 */
package com.belnerix.customer.model.order.appointment.singleappointment

import com.belnerix.customer.model.order.appointment.track.SampleTrackReport
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each section defaults to null, so keys missing from the JSON stay null; patient_address is read
 * into the same PatientDetails type as patient_details.
 */
@JsonClass(generateAdapter = true)
data class AppointmentDetail (
    @Json(name="appointment_details")
    var appointmentDetails: AppointmentDetails?  = null,
    @Json(name="bill_value")
    var billValue: BillValue?= null,
    @Json(name="executive_details")
    var executiveDetails: ExecutiveDetails? = null,
    @Json(name="items")
    var itemsBooked: List<ItemsBooked>?  = null,
    @Json(name="patient_details")
    var patientDetails: PatientDetails?  = null,
    @Json(name="patient_address")
    var patientAddress: PatientDetails?  = null,
    @Json(name="slot_details")
    var slotDetails: SlotDetails?  = null,
    @Json(name="report")
    var report: List<SampleTrackReport>?= null,
)
