package com.belnerix.customer.activity.user.profile

import androidx.appcompat.app.AppCompatActivity

class WalletActivity : AppCompatActivity() {
    lateinit var activityWalletBinding: com.belnerix.customer.databinding.ActivityWalletBinding
    companion object {}
}
