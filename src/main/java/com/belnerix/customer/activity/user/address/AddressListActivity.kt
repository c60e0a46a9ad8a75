package com.belnerix.customer.activity.user.address

import androidx.appcompat.app.AppCompatActivity

class AddressListActivity : AppCompatActivity() {
    lateinit var activityAddresslistBinding: com.belnerix.customer.databinding.ActivityAddresslistBinding
    companion object {}
}
