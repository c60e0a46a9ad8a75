package com.belnerix.customer.activity.home

import androidx.appcompat.app.AppCompatActivity

class NotificationActivity : AppCompatActivity() {
    lateinit var activityNotificationBinding: com.belnerix.customer.databinding.ActivityNotificationBinding
    companion object {}
}
