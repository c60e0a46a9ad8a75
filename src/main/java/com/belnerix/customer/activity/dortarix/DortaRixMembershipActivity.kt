package com.belnerix.customer.activity.dortarix

import androidx.appcompat.app.AppCompatActivity

class DortaRixMembershipActivity : AppCompatActivity() {
    lateinit var activityDortarixCheckoutScreenBinding: com.belnerix.customer.databinding.ActivityDortarixCheckoutScreenBinding
    companion object {}
}
