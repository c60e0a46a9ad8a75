package com.belnerix.customer.activity.user.patient

import androidx.appcompat.app.AppCompatActivity

class PatientListActivity : AppCompatActivity() {
    lateinit var activityPatientListBinding: com.belnerix.customer.databinding.ActivityPatientListBinding
    companion object {}
}
