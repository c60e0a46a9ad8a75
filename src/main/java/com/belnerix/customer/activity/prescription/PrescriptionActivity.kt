/*
 * Lists the user's uploaded prescriptions and fetches them again whenever the screen comes to the
 * front, so coming back from UploadPrescriptionActivity refreshes it. loadPrescriptions is the
 * only place a request starts. onResume and a tap on the server error layout both call it. It
 * resets the placeholder and error views, then queues getUploadPrescription for
 * PrescriptionCallback. preferences and appPreferences point at one AppPreferences created in
 * onCreate.
 */
package com.belnerix.customer.activity.prescription

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CallSupportClickListener
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.ActivityPrescriptionBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences

/**
 * The user's uploaded prescriptions (getUploadPrescription, shown by PrescriptionCallback); a row
 * can be deleted from its adapter.
 */
class PrescriptionActivity : AppCompatActivity() {
    lateinit var activityPrescriptionBinding: ActivityPrescriptionBinding
    lateinit var preferences: AppPreferences
    lateinit var appPreferences: AppPreferences
    var adapter: PrescriptionAdapter2? = null

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPrescriptionBinding = ActivityPrescriptionBinding.inflate(layoutInflater)
        setContentView(activityPrescriptionBinding.root)
        preferences = AppPreferences(this)
        // Both names refer to one object, so a token saved through either one is read by the
        // other.
        appPreferences = preferences
        activityPrescriptionBinding.backButton.setOnClickListener { onBackPressed() }
        activityPrescriptionBinding.uploadButton.setOnClickListener {
            startActivity(Intent(this, UploadPrescriptionActivity::class.java))
        }
        // A tap on the error layout retries by running the same load that onResume runs.
        activityPrescriptionBinding.serverErrorLayout.setOnClickListener { loadPrescriptions() }
        activityPrescriptionBinding.callButton.setOnClickListener { openCallDialog() }
    }

    /** Loads the list on every return, so an upload made meanwhile shows. */
    override fun onResume() {
        super.onResume()
        loadPrescriptions()
    }

    /** Offers a call from support; CallSupportClickListener 16 asks for it. */
    private fun openCallDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_call)
        val title = dialog.findViewById<AppCompatTextView>(R.id.title)
        val description = dialog.findViewById<AppCompatTextView>(R.id.description)
        val close = dialog.findViewById<LinearLayout>(R.id.closeDialog)
        val call = dialog.findViewById<LinearLayout>(R.id.callButton)
        title.text = "Customer Support"
        description.text = "Do you want to connect our customer support"
        // The loading image starts hidden; the same view is also handed to
        // CallSupportClickListener below.
        dialog.findViewById<View>(R.id.loadingImage).visibility = View.GONE
        close.setOnClickListener { dialog.dismiss() }
        call.setOnClickListener(CallSupportClickListener(title, description, close, call, dialog.findViewById(R.id.supportImage),
            dialog.findViewById(R.id.loadingImage), this, dialog, 16))
        dialog.show()
    }

    /** Asks the server for the user's prescriptions; PrescriptionCallback shows them. */
    fun loadPrescriptions() {
        // Each load starts from the placeholder with the error layout hidden, and
        // PrescriptionCallback takes over once the reply arrives.
        activityPrescriptionBinding.placeHolder.visibility = View.VISIBLE
        activityPrescriptionBinding.serverErrorLayout.visibility = View.GONE
        // Only exceptions thrown while building or queueing the call are caught here, and then the
        // placeholder stays shown. Network errors reach the callback's onFailure instead.
        try {
            ApiUtils.getApiService().getUploadPrescription(preferences.getStr("USERTOKEN").toString())
                .enqueue(PrescriptionCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
