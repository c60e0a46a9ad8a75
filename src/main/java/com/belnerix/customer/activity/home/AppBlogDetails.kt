/*
 * Shows a web page whose address arrives directly as the "App_Content" intent extra, inside a
 * bottom bar of navigation buttons, and reports the visit to three analytics services. onCreate
 * inflates the binding, wires the buttons, installs a WebView client that toggles the loader
 * overlay, and loads the extra as the URL. It then logs an event named after that same extra. So
 * the one string is both the page address and the event name. showCustomToast in the companion
 * object is a standalone helper that any Activity can call.
 */
package com.belnerix.customer.activity.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.Intent.ACTION_DIAL
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.patient.PatientListActivity
import com.belnerix.customer.activity.checkout.CheckoutChromeClient
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.databinding.WebViewBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen")
class AppBlogDetails:AppCompatActivity() {

    /**
     * Address actually handed to the WebView; it is set once in onCreate from contentKey.
     */
    private var contentUrl:String = ""
    /**
     * Raw "App_Content" extra; it is null when the launching Intent does not carry it.
     */
    private var contentKey:String? = ""
    lateinit var appPreferences: AppPreferences
    lateinit var binding: WebViewBinding



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back runs onBackPressed, which finishes the screen and plays the slide-right transition,
        // and then calls finish and the transition once more.
        binding.backButton.setOnClickListener{
            onBackPressed()
            finish()
            overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
        }

        // These navigation buttons start other screens without finishing this one.
        binding.homeButton.setOnClickListener{
            startActivity(Intent(this,HomeMainScreen::class.java))
        }

        binding.bookingButton.setOnClickListener {
            startActivity(Intent(this,ActiveOrdersActivity::class.java))
        }
        binding.searchButton.setOnClickListener {
            startActivity(Intent(this,SearchScreenActivity::class.java))
        }
        // ACTION_DIAL only opens the dialer with the fixed number filled in, so the user still
        // places the call and no call permission is needed.
        binding.callButton.setOnClickListener {
            val inUrl="tel:"+"5550100000"
            val intent= Intent(ACTION_DIAL)
            intent.data= Uri.parse(inUrl)
            startActivity(intent)
        }
        binding.profileButton.setOnClickListener {
            startActivity(Intent(this,PatientListActivity::class.java))
        }

        appPreferences = AppPreferences(this)

        contentKey = intent.getStringExtra("App_Content")

        // JavaScript and DOM storage are switched on so that script-driven pages can run; the
        // chrome client comes from the checkout package.
        binding.webView.settings.javaScriptEnabled = true;
        binding.webView.settings.loadsImagesAutomatically = true;
        binding.webView.settings.allowContentAccess = true;
        binding.webView.settings.domStorageEnabled = true;
        binding.webView.webChromeClient = CheckoutChromeClient()
        binding.webView.webViewClient = object : WebViewClient(){

            // Returning false keeps every link inside this WebView instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            // The loader overlay appears when any page load starts and is hidden again in
            // onPageFinished.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.webLoader.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.webLoader.visibility=View.GONE

            }
        }
        try {

            // Kotlin's toString on a null String? gives "null", so a missing extra loads the text
            // "null" instead of throwing here.
            contentUrl = contentKey.toString()
            binding.webView.requestFocus()
            binding.webView.loadUrl(contentUrl)

        } catch (illegalStateException: IllegalStateException) {
            illegalStateException.printStackTrace()
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            indexOutOfBoundsException.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }


        // analytics
        try{
            // The same key is the event name for all three services; only the CallbackDispatcher
            // logger and AppsFlyer also get the date and time stamps.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            // If contentKey is null, this !! throws and the catch below swallows it, so none of
            // the three events is sent.
            firebaseAnalytics.logEvent(contentKey!!.toString(),null)

            val logger = CallbackDispatcher.createLogger(this)
            val updateParameters = Bundle()
            updateParameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
            updateParameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
            logger.logEvent2(contentKey!!.toString(), updateParameters)

            //appsflayer
            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
            eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
            AppsFlyerLib.getInstance().logEvent(applicationContext, contentKey!!.toString(), eventValue)
        }catch (exception: Exception){
            exception.printStackTrace()
        }

    }
    companion object {
        const val defaultCode=0

        /**
         * Inflates custom_toast under the caller's custom_toast_layout_id view and puts message in
         * its text view. It then shows the caller's Toast for the short duration, 250 pixels above
         * the bottom edge.
         */
        fun showCustomToast(toast: Toast, message: String, screen: Activity) {
            // Set the custom layout for this application
            val inflater = screen.layoutInflater
            val layout: View = inflater.inflate(R.layout.custom_toast, screen.findViewById(R.id.custom_toast_layout_id))

            // set text to TextView
            val text = layout.findViewById<View>(R.id.text) as AppCompatTextView
            text.text = message

            // set gravity to Bottom
            toast.setGravity(Gravity.BOTTOM, 0, 250)

            // set duration
            toast.duration = Toast.LENGTH_SHORT

            // set above layout into Toast
            toast.view = layout
            toast.show()
        }
    }
    /**
     * Finishes the screen with the slide-in-left/slide-out-right pair so that leaving looks like a
     * backward move.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }
}
