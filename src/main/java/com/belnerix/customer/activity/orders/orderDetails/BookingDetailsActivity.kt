package com.belnerix.customer.activity.orders.orderDetails

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActionClickListener
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.databinding.ActivityBookingDetailsBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsInput
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * One booking (extra appointmentId): its details come from getAppointmentDetails through
 * AppointmentDetailsCallback and its sample track from trackAppointment through
 * TrackAppointmentCallback. Every button goes through BookingDetailsClickListener by its number;
 * the rating, alternate number and call dialogs open from here.
 */
class BookingDetailsActivity : AppCompatActivity() {
    lateinit var activityBookingDetailsBinding: ActivityBookingDetailsBinding
    val binding: ActivityBookingDetailsBinding get() = activityBookingDetailsBinding
    var preferences: AppPreferences? = null
    val appPreferences: AppPreferences? get() = preferences
    var appointmentId: String? = null
    var bookingId: String = ""
    /** The balance still to pay, set from the bill; pay later charges it. */
    var amount: Int = 0
    /** The online payment method, the one checkout offers beside paying at collection. */
    var paymentMethodId: String = "2"
    val referencePrefix: String get() = "APPTPL$appointmentId"
    /** The "payment is processing" dialog: pay later shows it, and the pay page's reply dismisses it as progressDialog. */
    lateinit var dialog: Dialog
    val progressDialog: Dialog? get() = if (::dialog.isInitialized) dialog else null
    var selectedIndex: Int? = null
    var reportIssue: String? = null
    var reportAdapter: ReportContentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBookingDetailsBinding = ActivityBookingDetailsBinding.inflate(layoutInflater)
        setContentView(activityBookingDetailsBinding.root)
        preferences = AppPreferences(this)
        appointmentId = intent.getStringExtra("appointmentId")
        with(activityBookingDetailsBinding) {
            faqText.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 0))
            m.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 1))
            j0.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 2))
            errorsTryAgain.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 4))
            homeButton.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 5))
            bookingButton.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 6))
            searchButton.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 7))
            supportButton.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 8))
            profileButton.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 9))
            backButton.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 10))
            U0.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 11))
            M.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 12))
            F.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 15))
            repeatOrder.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 16))
            w0.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 17))
            e.setOnClickListener(BookingDetailsClickListener(this@BookingDetailsActivity, 18))
            d.setOnClickListener { showRatingDialog("executive") }
            g.setOnClickListener { showRatingDialog("service") }
        }
        reloadDetails()
        refreshViews()
    }

    /** Back from a screen above it (an edit, a payment): the booking may have changed. */
    override fun onRestart() {
        super.onRestart()
        reloadDetails()
        refreshViews()
    }

    /** Asks for the booking's details again; AppointmentDetailsCallback fills the screen. */
    fun reloadDetails() {
        activityBookingDetailsBinding.d0.visibility = View.VISIBLE
        val input = AppointmentDetailsInput()
        input.appointmentId = appointmentId!!.toInt()
        ApiUtils.getApiService().getAppointmentDetails(preferences!!.getStr("USERTOKEN").toString(), input)
            .enqueue(AppointmentDetailsCallback(this))
    }

    /** Asks for the sample track again; TrackAppointmentCallback fills its part of the screen. */
    fun refreshViews() {
        activityBookingDetailsBinding.progressLayout.visibility = View.VISIBLE
        val input = AppointmentDetailsInput()
        input.appointmentId = appointmentId!!.toInt()
        ApiUtils.getApiService().trackAppointment(preferences!!.getStr("USERTOKEN").toString(), input)
            .enqueue(TrackAppointmentCallback(this))
    }

    /** Before the retry's session check: the error layout goes and the loader shows. */
    fun prepareSession() {
        activityBookingDetailsBinding.S0.visibility = View.GONE
        activityBookingDetailsBinding.d0.visibility = View.VISIBLE
    }

    /** The retry drops the picked report reason and loads the booking again. */
    fun clearState() {
        selectedIndex = null
        reportIssue = null
        reloadDetails()
        refreshViews()
    }

    /** The call dialog: "executive" for the collection executive, anything else for support. */
    fun requestCall(kind: String) {
        BookingDetailsClickListener(this, if (kind == "executive") 22 else 8).onClick(null)
    }

    /** The alternate number dialog; BookingDialogClickListener 0 checks and sends the number. */
    fun refreshOrders() {
        val numberDialog = Dialog(this)
        numberDialog.setContentView(R.layout.dialog_add_instructions)
        numberDialog.findViewById<AppCompatTextView>(R.id.title).text = "Alternate number"
        numberDialog.findViewById<TextInputLayout>(R.id.InstructionsLayout).hint = "Mobile number"
        val field = numberDialog.findViewById<TextInputEditText>(R.id.Instructions)
        numberDialog.findViewById<AppCompatImageView>(R.id.closeDialog)
            .setOnClickListener(DortarixDialogDismissListener(numberDialog, 11))
        numberDialog.findViewById<AppCompatTextView>(R.id.save)
            .setOnClickListener(BookingDialogClickListener(field, this, numberDialog, 0))
        numberDialog.show()
    }

    /** Rates the executive or the service; CheckoutActionClickListener 1 sends it. */
    fun showRatingDialog(type: String) {
        val ratingDialog = Dialog(this)
        ratingDialog.setContentView(R.layout.activity_rating_review)
        ratingDialog.findViewById<AppCompatTextView>(R.id.title).text =
            if (type == "executive") "Rate the executive" else "Rate the service"
        ratingDialog.findViewById<AppCompatImageView>(R.id.back_button)
            .setOnClickListener(DortarixDialogDismissListener(ratingDialog, 9))
        ratingDialog.findViewById<AppCompatTextView>(R.id.submit).setOnClickListener(
            CheckoutActionClickListener(
                ratingDialog.findViewById<TextInputEditText>(R.id.review),
                ratingDialog.findViewById<RatingBar>(R.id.ratingBar),
                this, type, ratingDialog, 1
            )
        )
        ratingDialog.show()
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun balanceState(activity: BookingDetailsActivity): Int = activity.amount

        @JvmStatic
        fun setBalanceAmount(activity: BookingDetailsActivity, balance: Int) {
            activity.amount = balance
        }

        @JvmStatic
        fun setBookingId(activity: BookingDetailsActivity, bookingId: String) {
            activity.bookingId = bookingId
        }

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String?, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showToast(toast: Toast, message: String?, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showToastMessage(toast: Toast, message: String?, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun throwToastException(toast: Toast, message: String?, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }
}
