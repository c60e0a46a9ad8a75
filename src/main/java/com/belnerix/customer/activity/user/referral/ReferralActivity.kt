package com.belnerix.customer.activity.user.referral

import androidx.appcompat.app.AppCompatActivity

class ReferralActivity : AppCompatActivity() {
    lateinit var activityReferralBinding: com.belnerix.customer.databinding.ActivityReferralBinding
    companion object {}
}
