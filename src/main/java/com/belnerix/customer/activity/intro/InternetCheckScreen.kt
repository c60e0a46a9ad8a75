/*
 * Shows a screen with a back button and reports connectivity. When the ConnectivityManager has no
 * active network, or that network is not connected, the title, image and message views are
 * replaced with the no-internet text and the network drawable; otherwise the layout keeps its own
 * content. All of this runs once in onCreate, and each view field of binding is cast to its widget
 * type where it is used.
 */
package com.belnerix.customer.activity.intro

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.service.AppPreferences
import com.facebook.marketing.internal.b

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
    "CustomSplashScreen"
)

class InternetCheckScreen : AppCompatActivity() {

    lateinit var binding: b
    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView adds content, or the platform
        // throws, so this call has to stay above the layout setup.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        binding = b.d(layoutInflater)
        setContentView(binding.c_2 as RelativeLayout)
        AppPreferences(this)
        //this is the back button
        (binding.d as AppCompatImageView).setOnClickListener {
            finish()
        }


        //this method is for check internet status
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected) {
            // Online
        } else {
            (binding.b_2 as AppCompatTextView).text = resources.getString(R.string.no_internet_connection)
            (binding.e as AppCompatImageView).setImageResource((R.drawable.network))
            (binding.f_2 as AppCompatTextView).text = resources.getString(R.string.please_enable_your_internet_in_your_setting)
        }
    }
}
