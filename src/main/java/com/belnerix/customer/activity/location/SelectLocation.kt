/*
 * Runs the location selection screen: it shows a saved address from preferences, loads the list of
 * available cities from the API, and tracks the device position through the fused location client.
 * onCreate sets up the binding, preferences and location client, then asks for location
 * permission. The permission result and onResume both go through startLocationUpdates, which
 * checks permission and provider state again before it registers locationCallback; onPause and
 * onDestroy unregister it. When launched with the "from" extra equal to "0", it passes the
 * coordinates to LocationConfirmScreen after a short delay and finishes. Leaving takes two back
 * presses, and the second one opens an exit dialog.
 */
package com.belnerix.customer.activity.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.G
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.databinding.SearchLocationLayoutBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.service.AppPreferences
import com.google.android.gms.auth.api.signin.internal.i
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen")
class SelectLocation : AppCompatActivity() {
    /**
     * Set by the first back press. While it is true, onBackPressed shows the exit dialog instead
     * of the toast.
     */
    var backPressedOnce = false
    /**
     * Read by showFetchingLocation and sent as strings. A null value is sent as an empty string.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Built once with this activity. The same instance is passed to requestLocationUpdates and to
     * removeLocationUpdates, so the removal matches the registration.
     */
    val locationCallback = LocationUpdateCallback(this, 1)
    lateinit var activitySearchLocationLayoutBinding: SearchLocationLayoutBinding
    val binding get() = activitySearchLocationLayoutBinding
    var locationHelper: CityAdapter? = null
    lateinit var patientHelper: CallbackDispatcher
    lateinit var preferences: AppPreferences
    var fromActivity: String = ""
    /**
     * onRequestPermissionsResult restarts location updates only for this request code.
     */
    val permissionRequestCode = 123
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var analyticsBundle: Bundle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is added, so this call has to come
        // before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        activitySearchLocationLayoutBinding = SearchLocationLayoutBinding.inflate(layoutInflater)
        setContentView(activitySearchLocationLayoutBinding.root)
        preferences = AppPreferences(this@SelectLocation)

        // Reset to false each time the screen is created, whatever value was saved before.
        preferences.setBool("MAP_GPS1", false)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        patientHelper = CallbackDispatcher.createLogger(this)


        // Filled with the current date and time stamps from ApiUtils.
        analyticsBundle = Bundle()
        analyticsBundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
        analyticsBundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this@SelectLocation)
        if (intent.extras != null) {
            intent.getStringExtra("activity_name")
        }
        intent.getStringExtra("activity")
        // toString on a missing extra gives the text "null", not an empty string. For example,
        // with no "from" extra fromActivity is "null", which is not "0", so the fetching flow does
        // not start.
        fromActivity = intent.getStringExtra("from").toString()
        activitySearchLocationLayoutBinding.backButton.setOnClickListener {
            finish()
        }
        fetchLoginDetails()
        requestLocationPermissions()
        activitySearchLocationLayoutBinding.nextButton.visibility = View.GONE
        preferences.getStr("HOME_USER_ADDRESS1")
        // addressName shows the first saved line when it is non-empty. Which layout is visible
        // depends only on the second line below.
        if (preferences.getStr("HOME_USER_ADDRESS1").toString() != "") {
            activitySearchLocationLayoutBinding.addressName.text = preferences.getStr("HOME_USER_ADDRESS1").toString()
        }
        preferences.getStr("HOME_USER_ADDRESS2")
        // For example, if HOME_USER_ADDRESS1 is set but HOME_USER_ADDRESS2 is empty, addressName
        // is filled but locationEnabledLayout stays visible and selectedAddressLayout stays
        // hidden.
        if (preferences.getStr("HOME_USER_ADDRESS2").toString() != "") {
            activitySearchLocationLayoutBinding.secondaryAddress.text = preferences.getStr("HOME_USER_ADDRESS2").toString()
            activitySearchLocationLayoutBinding.locationEnabledLayout.visibility = View.GONE
            activitySearchLocationLayoutBinding.selectedAddressLayout.visibility = View.VISIBLE
            activitySearchLocationLayoutBinding.contentTitle.text = "Selected Address"
        } else {
            activitySearchLocationLayoutBinding.locationEnabledLayout.visibility = View.VISIBLE
            activitySearchLocationLayoutBinding.selectedAddressLayout.visibility = View.GONE
            activitySearchLocationLayoutBinding.contentTitle.text = "Choosing your Location"
        }
        activitySearchLocationLayoutBinding.changeAddress.apply {
            // The bitwise OR adds the underline and keeps the paint flags already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        val hasInternet = ApiUtils.hasNetwork(this@SelectLocation)

        // Only an exact true continues online. False or null both lead to the no-internet dialog.
        if (hasInternet == true) {
            updateLocationViews()
            fetchAddresses()
            // Only the value "0" opens the fetching flow. The empty-string check adds nothing
            // beyond that.
            if (fromActivity != "" && fromActivity == "0") {
                showFetchingLocation()
            }
        } else {
            // The builder is given the activity lifecycle, so the dialog is tied to this screen's
            // lifecycle.
            NoInternetDialogSignal.Builder(
                this,
                lifecycle
            ).apply {
                dialogProperties.apply {
                    connectionCallback = G(this@SelectLocation, 23)
                    noInternetConnectionTitle = "No Internet"
                    noInternetConnectionMessage = "Check your Internet connection and try again"
                    showInternetOnButtons = true
                    pleaseTurnOnText = "Please turn on"
                    wifiOnButtonText = "Wifi"
                    mobileDataOnButtonText = "Mobile data"
                    onAirplaneModeTitle = "No Internet"
                    onAirplaneModeMessage = "You have turned on the airplane mode."
                    pleaseTurnOffText = "Please turn off"
                    airplaneModeOffButtonText = "Airplane mode"
                    showAirplaneModeOffButtons = true
                }
            }.build()
        }
    }

    /**
     * Both branches set myLocationButton to GONE, so the button stays hidden whether or not fine
     * location is granted.
     */
    fun updateLocationViews() {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            activitySearchLocationLayoutBinding.myLocationButton.visibility = View.GONE

        } else {
            activitySearchLocationLayoutBinding.myLocationButton.visibility = View.GONE
        }
    }

    /**
     * Runs only when the New_AppLogin flag is exactly true. The stored USERTOKEN is placed in a
     * string for the user request, and the response goes to the callback passed to enqueue.
     */
    fun fetchLoginDetails() {
        if (preferences.getBool("New_AppLogin") == true) {
            val apiService = ApiUtils.getApiService()
            val call = apiService.getUser("${preferences.getStr("USERTOKEN")}")!!
            call.enqueue(i(this@SelectLocation, 24))

        }
    }

    fun fetchAddresses() {
        // The city section is hidden before the request, so it stays hidden until CityListCallback
        // handles a response.
        activitySearchLocationLayoutBinding.availableAddressLayout.visibility = View.GONE

        try {
            val apiService = ApiUtils.getApiService()
            val call = apiService.getAvailableCity()
            call.enqueue(CityListCallback(this@SelectLocation))
        } catch (e: Exception) {
            e.printStackTrace()
            activitySearchLocationLayoutBinding.availableAddressLayout.visibility = View.GONE
            activitySearchLocationLayoutBinding.availableAddressList.visibility = View.GONE
        }

    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Updates start when either fine or coarse is granted. requestLocationPermissions
        // asks only when neither is granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            try {
                val locationManager =
                    getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Updates are requested only when the GPS or the network provider is enabled. If
                // both are off, the settings dialog is shown instead.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ) {
                    val locationRequest = LocationRequest()
                    // Both intervals are 120000 ms, that is two minutes, so fixes arrive at most
                    // once every two minutes.
                    locationRequest.setInterval(120000)
                    locationRequest.setFastestInterval(120000)
                    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    // Looper.myLooper() sends callbacks to the calling thread's looper, which is
                    // the main thread when this runs from a lifecycle method.
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest, locationCallback,
                        Looper.myLooper()
                    )
                } else {
                    val dialog = Dialog(this@SelectLocation)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(R.layout.dialog_ques_screen)
                    val window: Window = dialog.window!!
                    window.attributes.windowAnimations = R.style.BottomSheetDialogAnimation
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val no_btn: TextView = dialog.findViewById(R.id.no_btn)
                    val yes_btn: TextView = dialog.findViewById(R.id.yes_btn)
                    val question1: TextView = dialog.findViewById(R.id.question1)
                    question1.text =
                        "Location Settings are required. you need to fix this in your Settings"
                    yes_btn.text = "Settings"
                    no_btn.text = "Cancel"
                    no_btn.setOnClickListener(DortarixDialogDismissListener(dialog, 1))
                    // The Settings button gets a DialogButtonListener with code 0. The exit dialog
                    // in onBackPressed uses code 1.
                    yes_btn.setOnClickListener(
                        DialogButtonListener(
                            dialog,
                            this@SelectLocation,
                            0
                        )
                    )
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The answer comes back through onRequestPermissionsResult with permissionRequestCode.
     */
    fun requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), permissionRequestCode
            )
        } else {
            startLocationUpdates()
        }
    }

    /**
     * grantResults is not read. startLocationUpdates checks the permissions again itself, so after
     * a denial it simply returns.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            startLocationUpdates()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 99 differs from permissionRequestCode, so onRequestPermissionsResult does not start
        // updates for it. The next onResume calls startLocationUpdates again.
        if (requestCode == 1001) {
            // If neither permission is held after returning with 1001, the user is asked again.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 99
                )
            } else {
                // With permission held, the soft keyboard is hidden from the focused view, if
                // there is one.
                val view = this.currentFocus
                if (view != null) {
                    val imm = this
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }


    }

    /**
     * Shows the progress indicator and the fetching text right away, before the delayed jump to
     * LocationConfirmScreen.
     */
    fun showFetchingLocation() {
        activitySearchLocationLayoutBinding.loadingProgress.visibility = View.VISIBLE
        activitySearchLocationLayoutBinding.currentLocationText.text = "Fetching your current location ...."
        // After 1.5 s, LocationConfirmScreen is opened and this screen finishes. REORDER_TO_FRONT brings
        // an existing LocationConfirmScreen instance forward rather than creating another.
        Handler().postDelayed({
            // Handler() uses the current thread's looper, and the coroutine runs on Main, so
            // startActivity and finish run on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                startActivity(
                    Intent(
                        this@SelectLocation,
                        LocationConfirmScreen::class.java
                    ).putExtra("latitude", latitude?.toString() ?: "").putExtra("longitude", longitude?.toString() ?: "").addFlags(
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                )
                finish()
            }
        }, 1500)
    }

    /**
     * Each return to the foreground registers the location callback again, after onPause removed
     * it.
     */
    override fun onResume() {
        super.onResume()
        updateLocationViews()
        startLocationUpdates()
        if (fromActivity != "" && fromActivity == "0") {
            showFetchingLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        updateLocationViews()
        // Updates stop while paused, and onResume requests them again through
        // startLocationUpdates.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Removes the same callback again, in case the activity is destroyed without the pause removal
     * having run.
     */
    override fun onDestroy() {
        super.onDestroy()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onStart() {
        super.onStart()
        // Fetch login details if necessary
        fetchLoginDetails()
    }

    /**
     * The first press only shows a toast and sets backPressedOnce. Every later press opens the
     * exit confirmation dialog.
     */
    override fun onBackPressed() {
        if (backPressedOnce) {
            val dialog = Dialog(this@SelectLocation)
            dialog.setContentView(R.layout.dialog_exit_screen)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val window: Window = dialog.window!!
            window.attributes.windowAnimations = R.style.DialogAnimation
            // Because the dialog is not cancelable, the back key and taps outside it do not close
            // it. Only its buttons can.
            dialog.setCancelable(false)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val no_btn = dialog.findViewById<MaterialTextView>(R.id.no_btn)
            val yes_btn = dialog.findViewById<MaterialTextView>(R.id.yes_btn)
            // Yes gets a DialogButtonListener with code 1, and No gets a
            // DortarixDialogDismissListener.
            yes_btn.setOnClickListener(
                DialogButtonListener(
                    dialog,
                    this@SelectLocation,
                    1
                )
            )
            no_btn.setOnClickListener(DortarixDialogDismissListener(dialog, 2))
            // Errors from showing the dialog are printed and ignored, and the method still
            // returns.
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        } else {
            backPressedOnce = true
            showCustomToast(Toast(this@SelectLocation), "Please click exit button again", this@SelectLocation)

        }

    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Usable from any activity, because it only needs the activity's inflater and the
         * custom_toast layout.
         */
        @SuppressLint("ResourceAsColor")
        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            // The view with id custom_toast_layout_id is the inflation root. When that view is
            // found, inflate attaches the layout to it and returns the root; when it is not found,
            // the new layout itself is returned.
            val layout: View = activity.layoutInflater.inflate(R.layout.custom_toast,
                activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            layout.findViewById<AppCompatTextView>(R.id.text).text = message
            toast.apply {
                // Places the toast at the bottom, 250 pixels up from the edge, with no horizontal
                // offset.
                setGravity(Gravity.BOTTOM, 0, 250)
                c.i(toast, 0, layout)
            }
        }


    }

}
