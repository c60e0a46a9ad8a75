package com.belnerix.customer.activity.prescription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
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
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            val layout = activity.layoutInflater.inflate(R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            layout.findViewById<AppCompatTextView>(R.id.text)!!.text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, Toast.LENGTH_SHORT, layout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPrescriptionBinding = ActivityPrescriptionBinding.inflate(layoutInflater)
        setContentView(activityPrescriptionBinding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        activityPrescriptionBinding.backButton.setOnClickListener { onBackPressed() }
        activityPrescriptionBinding.uploadButton.setOnClickListener {
            startActivity(Intent(this, UploadPrescriptionActivity::class.java))
        }
        activityPrescriptionBinding.serverErrorLayout.setOnClickListener { loadPrescriptions() }
        loadPrescriptions()
    }

    /** Asks the server for the user's prescriptions; PrescriptionCallback shows them. */
    fun loadPrescriptions() {
        activityPrescriptionBinding.placeHolder.visibility = View.VISIBLE
        activityPrescriptionBinding.serverErrorLayout.visibility = View.GONE
        try {
            ApiUtils.getApiService().getUploadPrescription(preferences.getStr("USERTOKEN").toString())
                .enqueue(PrescriptionCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
