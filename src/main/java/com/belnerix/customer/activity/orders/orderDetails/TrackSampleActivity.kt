/*
 * Builds the tracking screen in one pass of onCreate and then waits. The request is queued with
 * the stored user token and an AppointmentDetailsInput holding the id from the intent.
 * TrackSampleCallback, given this activity, handles whatever comes back. preferences is created in
 * onCreate before any use, and appPreferences only reads it.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.ActivityTrackSampleBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsInput
import com.belnerix.customer.service.AppPreferences

/**
 * Tracks the sample of one booking (extra appointmentId): trackAppointment's answer is shown by
 * TrackSampleCallback.
 */
class TrackSampleActivity : AppCompatActivity() {
    lateinit var activityTrackSampleBinding: ActivityTrackSampleBinding
    var preferences: AppPreferences? = null
    val appPreferences: AppPreferences? get() = preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTrackSampleBinding = ActivityTrackSampleBinding.inflate(layoutInflater)
        setContentView(activityTrackSampleBinding.root)
        preferences = AppPreferences(this)
        activityTrackSampleBinding.backButton.setOnClickListener { finish() }
        // The container is made visible before the request goes out, so it shows while the answer
        // is pending.
        activityTrackSampleBinding.listContainer.visibility = View.VISIBLE
        val input = AppointmentDetailsInput()
        // The extra must be present and a whole number such as "42"; a missing or non-numeric
        // value throws here, and onCreate stops before any request.
        input.appointmentId = intent.getStringExtra("appointmentId")!!.toInt()
        ApiUtils.getApiService().trackAppointment(preferences!!.getStr("USERTOKEN").toString(), input)
            .enqueue(TrackSampleCallback(this))
    }

    companion object {
        @JvmStatic
        fun showStringToast(activity: Activity, toast: Toast, message: String?, host: Activity) =
            CheckoutActivity.showCustomToast(toast, message, host)
    }
}
