package com.belnerix.customer.activity.user.profile

import androidx.appcompat.app.AppCompatActivity

class MembershipListActivity : AppCompatActivity() {
    lateinit var activityMembershiplistBinding: com.belnerix.customer.databinding.ActivityMembershiplistBinding
    companion object {}
}
