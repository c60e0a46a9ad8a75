package com.belnerix.customer.activity.user.patient

import androidx.appcompat.app.AppCompatActivity

class AddPatientActivity : AppCompatActivity() {
    lateinit var activityAddPatientBinding: com.belnerix.customer.databinding.ActivityAddPatientBinding
    companion object {}
}
