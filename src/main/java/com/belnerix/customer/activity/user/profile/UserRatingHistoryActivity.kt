package com.belnerix.customer.activity.user.profile

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.CurrentOrdersBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences

/** My rating history: getUserRatingHistory, shown by UserRatingCallback. */
class UserRatingHistoryActivity : AppCompatActivity() {
    lateinit var activityCurrentOrdersBinding: CurrentOrdersBinding
    lateinit var preferences: AppPreferences
    lateinit var appPreferences: AppPreferences

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            val layout = activity.layoutInflater.inflate(R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            layout.findViewById<AppCompatTextView>(R.id.text)!!.text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, Toast.LENGTH_SHORT, layout)
        }

        @JvmStatic
        fun showMessageToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCurrentOrdersBinding = CurrentOrdersBinding.inflate(layoutInflater)
        setContentView(activityCurrentOrdersBinding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        activityCurrentOrdersBinding.titleText.text = "My ratings"
        activityCurrentOrdersBinding.backButton.setOnClickListener(HomeNavClickListener(this, 0))
        activityCurrentOrdersBinding.errorsTryAgainText.setOnClickListener(HomeNavClickListener(this, 1))
        activityCurrentOrdersBinding.homeButton.setOnClickListener(HomeNavClickListener(this, 2))
        activityCurrentOrdersBinding.bookingButton.setOnClickListener(HomeNavClickListener(this, 3))
        activityCurrentOrdersBinding.searchButton.setOnClickListener(HomeNavClickListener(this, 4))
        activityCurrentOrdersBinding.callButton.setOnClickListener(HomeNavClickListener(this, 5))
        activityCurrentOrdersBinding.profileButton.setOnClickListener(HomeNavClickListener(this, 6))
        refresh()
    }

    /** Loads the user's ratings again. */
    fun refresh() {
        activityCurrentOrdersBinding.loadingIndicator.visibility = View.VISIBLE
        activityCurrentOrdersBinding.serverErrorLayout.visibility = View.GONE
        try {
            ApiUtils.getApiService().getUserRatingHistory(preferences.getStr("USERTOKEN").toString())
                .enqueue(UserRatingCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
