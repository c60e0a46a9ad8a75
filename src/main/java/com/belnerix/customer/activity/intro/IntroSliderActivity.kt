/*
 * Runs the intro slider screen. The layout is inflated by hand, five required views are looked up
 * and checked, and the root plus three of them are wrapped into binding x before being set as
 * content. The next view opens PermissionScreen with tab_position 1 and closes this screen, and
 * the back view defers to onBackPressed. With a network, fetchSlides queues the intro banner
 * request with d(this, 23) as the receiver of its result; without one, a no-internet dialog is
 * built against this activity's lifecycle.
 */
package com.belnerix.customer.activity.intro

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.G
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.network.d
import com.belnerix.customer.R
import com.belnerix.customer.model.banner.IntroBannerList
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.library.slider.SliderView
import com.belnerix.customer.service.AppPreferences
import com.facebook.x
import me.relex.circleindicator.CircleIndicator
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
    "CustomSplashScreen"
)

class IntroSliderActivity : AppCompatActivity() {

    lateinit var binding: x
    var preferences: AppPreferences? = null
    var currentPosition = 0
    var timestamp:Long = 0
    companion object{
        const val DEFAULT_VALUE = 0
    }
    var introBannerList = ArrayList<IntroBannerList>()
    var bannerCount = 0

    val slideItems= ArrayList<Any>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // Inflated with no parent, so the root is returned unattached; it becomes the content view
        // below and must be a RelativeLayout, or the cast of the root throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_intro_slider, null, false)
        // every view of the layout must be present, the first missing one is reported
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup is cast to its expected widget type, and a null result throws the exception
        // from missingView, whose message names the resource, so the first absent view in this
        // order stops onCreate.
        val backButton = com.bumptech.glide.b.h(view, R.id.back_button) as AppCompatTextView?
            ?: throw missingView(R.id.back_button)
        // bottom_layout and indicator1 are only checked for presence; they are not passed into the
        // binding.
        com.bumptech.glide.b.h(view, R.id.bottom_layout) as RelativeLayout?
            ?: throw missingView(R.id.bottom_layout)
        com.bumptech.glide.b.h(view, R.id.indicator1) as CircleIndicator?
            ?: throw missingView(R.id.indicator1)
        val nextButton = com.bumptech.glide.b.h(view, R.id.next_button) as AppCompatTextView?
            ?: throw missingView(R.id.next_button)
        val slider = com.bumptech.glide.b.h(view, R.id.vpIntroSlider) as SliderView?
            ?: throw missingView(R.id.vpIntroSlider)
        val layout = view as RelativeLayout
        binding = x(layout, backButton, nextButton, slider)
        setContentView(layout)
        preferences= AppPreferences(this)

        intent.getIntExtra("tab_position", 0)

        //OnNavigation Click Methods
        (binding.c_2 as AppCompatTextView).setOnClickListener {
            val intent = Intent(this, PermissionScreen::class.java)
            intent.putExtra("tab_position", 1)
            startActivity(intent)
            finish()
        }
        (binding.b_2 as AppCompatTextView).setOnClickListener {
            onBackPressed()
        }

        // Comparing with true sends any other result into the dialog branch, where fetchSlides is
        // not called, so no banners are requested.
        if (ApiUtils.hasNetwork(this) == true) {
            fetchSlides()
        }else{
            // dialog shown while there is no connection
            val signal = DialogPropertiesSignal(0)
            signal.a = null
            signal.d(getString(R.string.default_title))
            signal.c(getString(R.string.default_message))
            signal.d = true
            signal.h(getString(R.string.please_turn_on))
            signal.i(getString(R.string.wifi))
            signal.b(getString(R.string.mobile_data))
            signal.f(getString(R.string.default_title))
            signal.e(getString(R.string.default_airplane_mode_message))
            signal.g(getString(R.string.please_turn_off))
            signal.a(getString(R.string.airplane_mode))
            signal.l = true
            // This replaces the null assigned to a at the top of the block, so this later value is
            // the one the dialog receives.
            signal.a = G(this, 20)
            signal.b = "No Internet"
            signal.c = "Check your Internet connection and try again"
            signal.d = true
            signal.e = "Please turn on"
            signal.f = "Wifi"
            signal.g = "Mobile data"
            signal.h = "No Internet"
            signal.i = "You have turned on the airplane mode."
            signal.j = "Please turn off"
            signal.k = "Airplane mode"
            signal.l = true
            NoInternetDialogSignal(this, lifecycle, signal)
        }
    }

    @SuppressLint("SetTextI18n")
    fun fetchSlides(){
        try{
            // Only exceptions thrown while getting the service or creating and queueing the call
            // are caught here; they are printed and the screen stays without banners.
            ApiUtils.getApiService().getIntroBanner().enqueue(d(this, 23));
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
