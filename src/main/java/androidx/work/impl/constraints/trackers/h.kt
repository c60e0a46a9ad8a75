package androidx.work.impl.constraints.trackers

import android.content.Context
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.b as Replies
import com.amazon.android.apay.upi.utils.MetricsLogger
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.patient.PatientListOutput
import com.belnerix.customer.service.AppPreferences
import com.facebook.internal.d
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.CountDownLatch

/**
 * The callback h(b, c_2, d, e, kind), and two holders under the same name.
 *
 * Kinds:
 * 4 the listener of the Amazon Pay prefetch connection (context, record, connection, latch): a
 * refused or lost connection clears the record and releases the waiting thread;
 * 5 the patients read for the checkout dialog (checkout, add label, list, placeholder): the
 * patient chosen earlier (PatientIDCart) is shown, or the add/select placeholder;
 * 6, 7, 8, 9 the reply of a row's add to cart (preferences or adapter, row, screen, item);
 * 10, 11 the service check of an address picked on the edit-appointment and prescription
 * screens (preferences, row, screen, address): a served address becomes the chosen one.
 *
 * h(kind, flag) is a plain holder whose fields are filled by its maker.
 */
class h : Callback<Any?> {

    @JvmField var b: Any? = null
    @JvmField var c_2: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var kind: Int = -1
    @JvmField var flag: Boolean = false

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.flag = flag
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        b = first
        c_2 = second
        d = third
        e = fourth
        this.kind = kind
    }

    /**
     * Kind 4. Called with true when the service refused the binding, with false when it went
     * away: either way the record loses its agreement and connection before the wait ends.
     */
    fun a(invalid: Boolean) {
        val context = b as Context
        MetricsLogger.logMetricEvent(
            if (invalid) "prefetchInvalidServiceAttempt" else "prefetchServiceDisconnected", "Prefetch", context
        )
        val record = c_2 as d
        record.b_2 = null
        record.c_2 = null
        (e as CountDownLatch).countDown()
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            5 -> {
                val activity = b as CheckoutActivity
                Replies.keepToken(activity.preferences, call, response)
                val chosen = activity.preferences!!.getStr("PatientIDCart")
                val patients = (response.body() as PatientListOutput?)?.patientList
                if (response.isSuccessful && patients != null && !chosen.isNullOrEmpty()) {
                    activity.selectedPatients.clear()
                    patients.filterNotNull().filterTo(activity.selectedPatients) { it.id?.toString() == chosen }
                }
                activity.showPatientList(activity.selectedPatients, c_2 as AppCompatTextView,
                    d as RecyclerView, e as LinearLayout)
            }

            6, 7, 8, 9 -> {
                val holder = c_2 as RecyclerView.ViewHolder
                Replies.keepToken(Replies.preferencesOf(b) ?: Replies.preferencesOf(d), call, response)
                Replies.onAdded(d, holder, response)
            }

            10, 11 -> {
                Replies.keepToken(b as AppPreferences, call, response)
                val address = e as AddressDetails
                if (response.isSuccessful) {
                    addressServed(address)
                } else {
                    var message = (d as Context).resources.getString(R.string.no_service_available_for_selected_location)
                    try {
                        val error = JSONObject(response.errorBody()!!.string()).getString("message")
                        if (error != "" && !error.contains("Token")) message = error
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    addressRefused(message)
                }
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            5 -> {
                val activity = b as CheckoutActivity
                activity.showPatientList(activity.selectedPatients, c_2 as AppCompatTextView,
                    d as RecyclerView, e as LinearLayout)
                CheckoutActivity.showCustomToast(Toast(activity),
                    activity.resources.getString(R.string.please_try_again_later), activity)
            }
            6, 7, 8, 9 -> Replies.showInCart(c_2 as RecyclerView.ViewHolder, false)
            10, 11 -> addressRefused((d as Context).resources.getString(R.string.please_try_again_later))
            else -> t.printStackTrace()
        }
    }

    private fun addressText(address: AddressDetails) =
        listOfNotNull(address.title, address.address, address.landmark).filter { it.isNotBlank() }.joinToString(", ")

    private fun addressServed(address: AddressDetails) {
        when (val activity = d) {
            is EditAppointmentDetails -> {
                // The edit is sent with the address id read from patientName.
                activity.patientName = address.id.toString()
                activity.activityEditAppointmentScreenBinding.addressText.setText(addressText(address))
                activity.activityEditAppointmentScreenBinding.changeAddress.text = activity.resources.getString(R.string.change)
                if (activity.addressDialog?.isShowing == true) activity.addressDialog!!.dismiss()
            }
            is UploadPrescriptionActivity -> {
                activity.addressId = address.id.toString()
                activity.binding.addressInput.setText(addressText(address))
                activity.binding.selectAddressText.text = activity.resources.getString(R.string.change)
                if (activity.addressDialog?.isShowing == true) activity.addressDialog!!.dismiss()
            }
        }
    }

    private fun addressRefused(message: String) {
        when (val activity = d) {
            is EditAppointmentDetails -> {
                activity.patientName = ""
                activity.activityEditAppointmentScreenBinding.addressText.setText("")
                if (activity.addressDialog?.isShowing == true) activity.addressDialog!!.dismiss()
                CheckoutActivity.showCustomToast(Toast(activity), message, activity)
            }
            is UploadPrescriptionActivity -> {
                activity.addressId = ""
                activity.binding.addressInput.setText("")
                activity.binding.selectAddressText.text = activity.resources.getString(R.string.add_select)
                if (activity.addressDialog?.isShowing == true) activity.addressDialog!!.dismiss()
                CheckoutActivity.showCustomToast(Toast(activity), message, activity)
            }
        }
    }
}
