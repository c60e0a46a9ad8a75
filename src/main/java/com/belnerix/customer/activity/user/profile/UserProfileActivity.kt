package com.belnerix.customer.activity.user.profile

import androidx.appcompat.app.AppCompatActivity

class UserProfileActivity : AppCompatActivity() {
    lateinit var userProfileBinding: com.belnerix.customer.databinding.ActivityUserProfileBinding
    companion object {}
}
