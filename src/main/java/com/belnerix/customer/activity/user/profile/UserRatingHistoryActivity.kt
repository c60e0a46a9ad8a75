package com.belnerix.customer.activity.user.profile

import androidx.appcompat.app.AppCompatActivity

class UserRatingHistoryActivity : AppCompatActivity() {
    lateinit var activityCurrentOrdersBinding: com.belnerix.customer.databinding.CurrentOrdersBinding
    companion object {}
}
