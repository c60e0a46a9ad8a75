package com.belnerix.customer.activity.user.profile

import androidx.appcompat.app.AppCompatActivity

class EditProfileActivity : AppCompatActivity() {
    lateinit var editProfileBinding: com.belnerix.customer.databinding.ActivityEditProfileBinding
    companion object {}
}
