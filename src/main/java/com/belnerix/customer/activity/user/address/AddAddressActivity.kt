/*
 * Lets a user create or edit a saved address on a map screen and send it to the customer API.
 * onCreate inflates the layout, builds the view binding, reads intent extras (prefilling the
 * fields for "update"), and asks the map fragment for its map. onMapReady and the permission
 * result start fused location updates, and onPause and onDestroy remove them. The segment control
 * sets addressType, which submitAddress turns into a title before it checks the name, address text
 * and coordinates and enqueues an AddressInput with the stored user token. reverseGeocode fills
 * the address field from coordinates, and onBackPressed returns to the screen named by the
 * "screen" extra, or to the home screen if there is none.
 */
package com.belnerix.customer.activity.user.address

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.G
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.work.impl.model.ActivityAddAddressBinding
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.dortarix.DortarixCompatHelper
import com.belnerix.customer.activity.location.AppUpdateHelper
import com.belnerix.customer.activity.location.GeocodeRequestTask
import com.belnerix.customer.activity.location.LocationUpdateCallback
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.activity.user.patient.AddPatientActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.interfaceapp.CustomerApi
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.address.AddressInput
import com.belnerix.customer.service.AppPreferences
import com.belnerix.customer.service.SegmentView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen"
)
/**
 * Hosts the map, the location updates and the address form, and acts as the listener for the
 * segment control, the map callback and spinner selection. Most of its state is set in onCreate.
 * Fields marked lateinit must be set before any callback reads them.
 */
class AddAddressActivity : AppCompatActivity(), SegmentView.OnSegmentItemSelectedListener,
    OnMapReadyCallback, AdapterView.OnItemSelectedListener {
    /**
     * Coordinates of the address. A value of 0.0 means unset, and submitAddress rejects the form
     * if either coordinate is 0.0. For "update" they are filled from the latitude/longitude intent
     * extras.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Value of the "screen" extra. onBackPressed uses it to choose which activity to open next.
     */
    var screen: String? = null
    /**
     * Read from the "city_id" extra, defaulting to 0. submitAddress takes the city from the CITYID
     * preference, not from this field.
     */
    var cityId: Int? = null
    var latLng: LatLng? = null
    /** The pulse drawn round the map's centre; it repeats until the camera moves or the screen closes. */
    var pulseAnim: android.animation.ValueAnimator? = null
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so only this
     * activity's own location request is handled there.
     */
    private val permissionRequestCode = 99
    /**
     * Set only in onMapReady. Reading it before the map callback has run throws for an uninitialised
     * lateinit.
     */
    internal lateinit var googleMap: com.google.android.gms.maps.c
    /**
     * Assigned in onCreate. startLocationUpdates, onPause and onDestroy all read it, so none of
     * them may run before onCreate.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * A single instance is used both to request updates and to remove them, so
     * removeLocationUpdates finds the same listener that was registered.
     */
    private val locationListener = LocationUpdateCallback(this, 2)
    var timestamp: Long = 0
    /**
     * Created in onCreate. submitAddress and reverseGeocode read the token, the city and the map
     * key from it.
     */
    lateinit var preferences: AppPreferences
    /**
     * Starts at DEFAULT_TYPE. onItemSelected stores the selected position minus one, and
     * onNothingSelected resets it.
     */
    var spinnerPosition: Int = DEFAULT_TYPE
    val pendingItems = ArrayList<Any>()

    /**
     * Wraps the ready map, keeps it in googleMap, runs the setup calls in order, and then applies
     * the app's map style. Location updates start at once only if fine location is already
     * granted. Otherwise the permission request runs, and onRequestPermissionsResult finishes the
     * setup.
     */
    override fun onMapReady(readyMap: GoogleMap) {
        // The wrapper is stored before any later method uses it, because
        // onRequestPermissionsResult also reads googleMap.
        val googleMap = com.google.android.gms.maps.c(readyMap)
        this.googleMap = googleMap

        googleMap.i()
        googleMap.e().y()
        googleMap.e().z()
        googleMap.e().A()
        googleMap.e().x()
        googleMap.e().w()
        googleMap.e().v()
        googleMap.m()
        googleMap.g()
        googleMap.e().u()
        googleMap.e().w()
        // The style is applied to the underlying map held by the wrapper.
        ApiUtils.setMapStyle(googleMap.map, this)

        // Check location permissions
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Fine location is granted here, so the following requestLocationPermission call finds
            // a permission granted and requests nothing.
            startLocationUpdates()
            requestLocationPermission()
            googleMap.j()
        } else {
            requestLocationPermission()
        }

        // Each of these two calls gets its own LocationPulseMapCallback instance.
        googleMap.l(LocationPulseMapCallback(this))
        googleMap.k(LocationPulseMapCallback(this))
    }

    /**
     * Starts updates only when both fine and coarse location are granted. If either is missing, it
     * returns without doing anything.
     */
    fun startLocationUpdates() {
        // Check location permissions
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Interval and fastest interval are both 120000 ms, so at most one fix every two
            // minutes reaches locationListener.
            val locationRequest = LocationRequest()
            locationRequest.setInterval(120000L)
            locationRequest.setFastestInterval(120000L)
            locationRequest.priority = 102
            // Updates are delivered on the calling thread's Looper. Called from the main thread,
            // that is the main looper.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationListener,
                Looper.myLooper()
            )
        }
    }

    /**
     * Asks for both permissions only when neither is granted. If either one is already granted, no
     * dialog is shown. The result comes back through onRequestPermissionsResult with
     * permissionRequestCode.
     */
    fun requestLocationPermission() {
        // Permission has not been granted yet. Request it directly.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request the permissions
            androidx.core.app.ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                permissionRequestCode
            )
        }
    }

    @SuppressLint("SetTextI18n")
    companion object {
        /**
         * The starting and reset value of spinnerPosition.
         */
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, msg: String, mContext: Activity) {
            val mInflate: LayoutInflater = mContext.layoutInflater
            val inflate = mInflate.inflate(
                R.layout.custom_toast,
                mContext.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )
            val toast_message = inflate.findViewById<AppCompatTextView>(R.id.text)
            toast_message.text = msg
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, Toast.LENGTH_SHORT, inflate)
        }
    }

    /**
     * Set to 0, 1 or 2 by onCreate or onSegmentItemSelected. While it is null, submitAddress gets
     * an empty name and rejects the form.
     */
    var addressType: Int? = null

    /**
     * Checks three things in order, showing the first failure as a toast: the address name, the
     * address text, then the coordinates. Each failure path makes v visible, clickable and enabled
     * again. For example, addressType 2 with a blank custom name stops at the first check, before
     * the address text is read. Only when all checks pass is the request built and enqueued.
     */
    fun submitAddress() {
        try {
            // 0 and 1 map to fixed titles, and 2 takes the custom name field. Any other value,
            // including null, gives "", which the first check rejects.
            val addressName: String = when (addressType) {
                0 -> {
                    "Home"
                }
                1 -> {
                    "Office"
                }
                2 -> {
                    "${(activityAddAddressBinding.b_2 as TextInputEditText).text}"
                }
                else -> ""
            }

            // Interpolating a null text yields the string "null", which is why the checks below
            // also compare against "null".
            val address = "${(activityAddAddressBinding.a as TextInputEditText).text}"
            val landmark = "${(activityAddAddressBinding.e_2 as TextInputEditText).text}"

            // The name is checked first, so an empty address text is only reported once a name is
            // present.
            if (addressName.isBlank() || addressName.isNullOrEmpty() || addressName == "null") {
                (activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    DortarixCompatHelper.setTextViewFocusable(activityAddAddressBinding.v as AppCompatTextView)
                }
                (activityAddAddressBinding.v as AppCompatTextView).isClickable = true
                (activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
                showCustomToast(
                    Toast(this),
                    resources.getString(R.string.please_select_enter_address_name), this
                )
            } else if (address.isBlank() || address.isNullOrEmpty() || address == "null") {
                (activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    DortarixCompatHelper.setTextViewFocusable(activityAddAddressBinding.v as AppCompatTextView)
                }
                (activityAddAddressBinding.v as AppCompatTextView).isClickable = true
                (activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
                showCustomToast(
                    Toast(this),
                    resources.getString(R.string.please_enter_address),
                    this
                )
            } else if (latitude == 0.0 || longitude == 0.0) {
                (activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    DortarixCompatHelper.setTextViewFocusable(activityAddAddressBinding.v as AppCompatTextView)
                }
                (activityAddAddressBinding.v as AppCompatTextView).isClickable = true
                (activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
                showCustomToast(
                    Toast(this),
                    getString(R.string.please_check_your_location),
                    this
                )
            } else {
                try {

                    // Newlines are stripped from the title, address and landmark. type is always 0
                    // here, whatever addressType is.
                    val payload = AddressInput().apply {
                        // addressId "42" gives 42. A null or non-numeric addressId gives 0, so the
                        // id falls back to 0 whenever addressId is missing or not a number.
                        this.id = this@AddAddressActivity.addressId?.toIntOrNull() ?: 0
                        this.title = addressName.replace("\n", "")
                        this.address = address.replace("\n", "")
                        this.landmark = landmark.replace("\n", "")
                        // The city comes from the CITYID preference, not from the cityId field.
                        this.city_id = preferences.getInt("CITYID")
                        this.type = 0
                        // Coordinates are sent as their Double text, for example 12.5 becomes
                        // "12.5".
                        this.latitude = this@AddAddressActivity.latitude.toString()
                        this.longitude = this@AddAddressActivity.longitude.toString()
                    }

                    val apiInterface: CustomerApi = ApiUtils.getApiService()
                    // The user token is interpolated from preferences, so a missing token is sent
                    // as "null". The response is handled by the callback object given to enqueue.
                    apiInterface.createAddressAndUpdate(
                        "${preferences.getStr("USERTOKEN")}", payload
                    ).enqueue(G(this, 25))
                } catch (exception: Exception) {
                    (activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        DortarixCompatHelper.setTextViewFocusable(activityAddAddressBinding.v as AppCompatTextView)
                    }
                    (activityAddAddressBinding.v as AppCompatTextView).isClickable = true
                    (activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
                    exception.printStackTrace()
                }
            }
        } catch (exception: Exception) {
            (activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                DortarixCompatHelper.setTextViewFocusable(activityAddAddressBinding.v as AppCompatTextView)
            }
            (activityAddAddressBinding.v as AppCompatTextView).isClickable = true
            (activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
            exception.printStackTrace()
        }
    }

    /**
     * Fills the address field from lat/lng. Without a platform Geocoder, it uses the web geocoding
     * API with the stored GoogleMapKey. With one, it asks the platform first and falls back to the
     * web API when that returns nothing. Every branch that runs a lookup sets MapGPS to true,
     * whether or not an address was found. Any exception is caught and printed.
     */
    fun reverseGeocode(lat: Double, lng: Double) {
        try {
            if (!Geocoder.isPresent()) {
                // The web lookup runs only when the stored GoogleMapKey is neither null nor empty.
                // Otherwise this branch does nothing.
                if (preferences.getStr("GoogleMapKey") != null) {
                    if (preferences.getStr("GoogleMapKey") != "") {
                        val TAG = AppUpdateHelper::class.java.simpleName
                        val googleMapKey = "${preferences.getStr("GoogleMapKey")}"
                        val requestUrl =
                            "https://maps.googleapis.com/maps/api/geocode/json?latlng=$lat,$lng&key=$googleMapKey"
                        val locale = Locale.getDefault().country
                        val apiService = GeocodeRequestTask(requestUrl)
                        // The result of execute().get() is used directly. When it is non-empty,
                        // its first address is read.
                        val addresses = apiService.execute().get()
                        if (addresses != null && addresses.size > 0) {
                            val address = addresses[0]!!
                            val sb = StringBuilder()
                            // Joins every address line, each followed by "\n". For example, lines
                            // "12 Main St" and "Springfield" give "12 Main St\nSpringfield\n".
                            // This branch keeps those newlines in the field.
                            for (i in 0 .. address.maxAddressLineIndex) {
                                sb.append(address.getAddressLine(i)).append("\n")
                            }
                            (activityAddAddressBinding.a as TextInputEditText).setText(sb.toString())
                            preferences.setBool("MapGPS", true)
                        } else {
                            preferences.setBool("MapGPS", true)
                        }
                    }
                }
            } else {
                val geocoder = Geocoder(this)
                // Asks the platform geocoder for at most one result.
                val addresses = geocoder.getFromLocation(lat, lng, 1)
                // A null or empty platform result falls through to the same web API lookup, which
                // is gated by the key in the same way.
                if (addresses.isNullOrEmpty()) {
                    if (preferences.getStr("GoogleMapKey") != null) {
                        if (preferences.getStr("GoogleMapKey") != "") {
                            val TAG = AppUpdateHelper::class.java.simpleName
                            val googleMapKey = "${preferences.getStr("GoogleMapKey")}"
                            val requestUrl =
                                "https://maps.googleapis.com/maps/api/geocode/json?latlng=$lat,$lng&key=$googleMapKey"
                            val locale = Locale.getDefault().country
                            val apiService = GeocodeRequestTask(requestUrl)
                            val addresses = apiService.execute().get()
                            if (addresses != null && addresses.size > 0) {
                                val address = addresses[0]!!
                                val sb = StringBuilder()
                                for (i in 0 .. address.maxAddressLineIndex) {
                                    sb.append(address.getAddressLine(i)).append("\n")
                                }
                                (activityAddAddressBinding.a as TextInputEditText)
                                    .setText(sb.toString().replace("\n", ""))
                                preferences.setBool("MapGPS", true)
                            } else {
                                preferences.setBool("MapGPS", true)
                            }
                        }
                    }
                } else {
                    // The platform returned at least one address. Its lines are joined and their
                    // newlines removed, as in the fallback branch.
                    val address = addresses[0]
                    val sb = StringBuilder()
                    for (i in 0 .. address.maxAddressLineIndex) {
                        sb.append(address.getAddressLine(i)).append("\n")
                    }
                    (activityAddAddressBinding.a as TextInputEditText).setText(sb.toString().replace("\n", ""))
                    preferences.setBool("MapGPS", true)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built in onCreate from the looked-up views. Every method that touches the form reads its
     * fields, so none may run before onCreate.
     */
    lateinit var activityAddAddressBinding: ActivityAddAddressBinding
    var addressId: String? = null
    /**
     * Holds "create" or "update" from the intent. Any other value, or null, only sets the text of
     * v.
     */
    var type: String? = null
    private var title: String? = null
    private var address: String? = null
    private var landmark: String? = null
    /**
     * Order matters here. The binding and the content view come first. fusedLocationClient and
     * preferences are set before any callback can use them. The map is requested last among the
     * setup steps. Intent extras then decide whether the form is prefilled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_addaddress, null, false)

        // Look up the layout's required views; a missing one fails with its resource name
        val addressInput: TextInputEditText = com.bumptech.glide.b.h(rootView, R.id.address) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.address))
        val addressNameInput: TextInputEditText = com.bumptech.glide.b.h(rootView, R.id.addressName) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.addressName))
        val addressNameLayout: TextInputLayout = com.bumptech.glide.b.h(rootView, R.id.addressNameText) as TextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.addressNameText))
        val backButton: AppCompatImageView = com.bumptech.glide.b.h(rootView, R.id.back_button) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.back_button))
        val landmarkInput: TextInputEditText = com.bumptech.glide.b.h(rootView, R.id.landmark) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.landmark))
        val mySpinner: AppCompatSpinner = com.bumptech.glide.b.h(rootView, R.id.mySpinner) as AppCompatSpinner?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.mySpinner))
        if ((com.bumptech.glide.b.h(rootView, R.id.scrolling_indicator) as AppCompatImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.scrolling_indicator))
        }
        if ((com.bumptech.glide.b.h(rootView, R.id.searchLayout) as LinearLayout?) == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.searchLayout))
        }
        val segment: SegmentView = com.bumptech.glide.b.h(rootView, R.id.segment) as SegmentView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.segment))
        val submitButton: AppCompatTextView = com.bumptech.glide.b.h(rootView, R.id.submitButton) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.submitButton))
        if ((com.bumptech.glide.b.h(rootView, R.id.topBarLayout) as MaterialCardView?) == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.topBarLayout))
        }
        val divider: View = com.bumptech.glide.b.h(rootView, R.id.view)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.view))

        // The root is cast to RelativeLayout, so the layout's top-level view must be one.
        activityAddAddressBinding = ActivityAddAddressBinding(
            rootView as RelativeLayout, addressInput, addressNameInput, addressNameLayout,
            backButton, landmarkInput, mySpinner, segment, submitButton, divider
        )
        setContentView(rootView)

        // Keeps the screen on for as long as this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val locationRequestAdd = LocationRequest()
        locationRequestAdd.setInterval(60000L)
        locationRequestAdd.priority = 102

        val locationServicesApi = LocationServices.API
        // Assigned before the map callback, which calls startLocationUpdates and so needs this
        // client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        screen = intent.getStringExtra("screen")

        (activityAddAddressBinding.d_2 as AppCompatImageView).setOnClickListener(AddAddressClickListener(this, 0))

        preferences = AppPreferences(this)

        // Resets MAP_GPS1 to false each time the screen is created.
        preferences.setBool("MAP_GPS1", false)

        // The layout must host a SupportMapFragment with id mapFragment, or the !! throws. This
        // activity is registered with it, and onMapReady later receives the map.
        val supportMapFragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        supportMapFragment!!.getMapAsync(this)

        // Analytics events are logged to three sinks inside one try, so a failure in any of them
        // is printed and does not stop the setup. Events after the failing call are skipped.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.logEvent("AddAddressActivity", null)

            val fbLogger = CallbackDispatcher.newLogger(this@AddAddressActivity)
            val params = Bundle()
            params.putString(
                "fb_mobile_date",
                ApiUtils.getCurrentDateStamp()
            )
            params.putString(
                "fb_mobile_time",
                ApiUtils.getCurrentTimeStamp()
            )

            fbLogger.logEvent("AddAddressActivity", params)

            //AppsFlyer

            val eventValues: MutableMap<String, Any> = HashMap()
            eventValues["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
            eventValues["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
            AppsFlyerLib.getInstance().logEvent(
                applicationContext,
                "AddAddressActivity", eventValues
            )

        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }

        (activityAddAddressBinding.i as SegmentView).setText(0, resources.getString(R.string.home))
        (activityAddAddressBinding.i as SegmentView).setText(1, resources.getString(R.string.work))
        (activityAddAddressBinding.i as SegmentView).setText(2, resources.getString(R.string.others))

        // Extras are read only when the intent carries any. Missing latitude/longitude extras
        // leave the coordinates at 0.0.
        if (intent.extras != null) {
            type = intent.getStringExtra("type")
            addressId = intent.getStringExtra("addressId")
            if (intent.getStringExtra("latitude") != null && intent.getStringExtra("latitude") != "") {
                // A non-numeric latitude or longitude extra throws NumberFormatException out of
                // onCreate, because nothing here catches it.
                latitude = intent.getStringExtra("latitude")!!.toDouble()
            }
            if (intent.getStringExtra("longitude") != null && intent.getStringExtra("longitude") != "") {
                longitude = intent.getStringExtra("longitude")!!.toDouble()
            }
            title = intent.getStringExtra("title")
            address = intent.getStringExtra("address")
            landmark = intent.getStringExtra("landmark")
            cityId = intent.getIntExtra("city_id", 0)
        }

        // "create" selects the first segment and sets addressType 0. The form fields stay empty.
        if (type == "create") {
            (activityAddAddressBinding.v as AppCompatTextView).text = resources.getString(R.string.add_address)
            (activityAddAddressBinding.i as SegmentView).setSelectedIndex(0)
            addressType = 0
        } else if (type == "update") {
            (activityAddAddressBinding.v as AppCompatTextView).text = resources.getString(R.string.save)
            (activityAddAddressBinding.a as TextInputEditText).setText("${address}".replace("\n", ""))
            (activityAddAddressBinding.e_2 as TextInputEditText).setText("$landmark")
            // "update" requires a title extra, since a null title throws at the !!. "Office"
            // lowercases to "office" and selects index 1. "gym" falls to index 2, shows the custom
            // name field, and fills it with "Gym".
            when (title!!.lowercase(Locale.ROOT)) {
                "home" -> {
                    (activityAddAddressBinding.i as SegmentView).setSelectedIndex(0)
                    addressType = 0
                }
                "office" -> {
                    (activityAddAddressBinding.i as SegmentView).setSelectedIndex(1)
                    addressType = 1
                }
                else -> {
                    (activityAddAddressBinding.i as SegmentView).setSelectedIndex(2)
                    addressType = 2
                    (activityAddAddressBinding.c as TextInputLayout).visibility = View.VISIBLE
                    (activityAddAddressBinding.b_2 as TextInputEditText).visibility = View.VISIBLE
                    (activityAddAddressBinding.b_2 as TextInputEditText).setText(
                        title!!.capitalize(
                            Locale.getDefault()
                        )
                    )
                }
            }
        } else {
            (activityAddAddressBinding.v as AppCompatTextView).text = resources.getString(R.string.add_address)
        }

        (activityAddAddressBinding.d_2 as AppCompatImageView).setOnClickListener(AddAddressClickListener(this, 1))

        // Called after preferences is created, which it receives as an argument.
        ApiUtils.getUserSession(this, preferences)

        (activityAddAddressBinding.v as AppCompatTextView).setOnClickListener(AddAddressClickListener(this, 2))

        try {
            val apiInterface = ApiUtils.getApiService()
            // The available-city request is enqueued with its own callback object. Any exception
            // thrown while setting it up is caught and printed.
            apiInterface.getAvailableCity().enqueue(androidx.work.impl.utils.e(this, 27))

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Stops the pulse animation and removes location updates, so neither keeps running for a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        pulseAnim?.cancel()
        locationListener?.let {
            fusedLocationClient.removeLocationUpdates(it)
        }
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Stores the selected position shifted down by one. For example, position 0 gives -1 and
        // position 3 gives 2.
        spinnerPosition = position - 1
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        spinnerPosition = DEFAULT_TYPE
    }

    /**
     * Location updates are removed whenever the activity pauses. Within this class,
     * startLocationUpdates is called from onMapReady and from a granted permission result.
     */
    override fun onPause() {
        super.onPause()
        try {
            locationListener?.let {
                fusedLocationClient.removeLocationUpdates(it)
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // grantResults[0] belongs to ACCESS_FINE_LOCATION, the first permission in the request
        // array.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed with location retrieval.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // This branch also reads googleMap, which onMapReady sets.
                    startLocationUpdates()
                    googleMap.j()
                    requestLocationPermission()
                } else {
                    showCustomToast(
                        Toast(this),
                        resources.getString(R.string.please_enable_the_location_permission_to_get_accurate_location_and_hassle_free_delivery),
                        this
                    )
                }
            } else {
                // Permission denied, handle this case appropriately.
                if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // Permission denied with "Don't ask again" flag, prompt the user to enable it in settings.
                    val snackbar = com.google.android.material.snackbar.Snackbar.make(
                        findViewById<View>(android.R.id.content),
                        "You have previously declined this permission.\nYou must approve this permission in \"Permissions\" in the app settings on your device",
                        0
                    )
                    // The Settings action runs AddAddressClickListener with code 3.
                    snackbar.setAction("Settings", AddAddressClickListener(this, 3))
                    snackbar.show()
                }
            }
        }
    }

    /**
     * Reselecting a segment only toggles the custom name views. Only index 2 shows them, and
     * addressType is left unchanged.
     */
    override fun onSegmentItemReselected(position: Int) {
        when (position) {
            0 -> {
                (activityAddAddressBinding.c as TextInputLayout).visibility = View.GONE
                (activityAddAddressBinding.b_2 as TextInputEditText).visibility = View.GONE
            }
            1 -> {
                (activityAddAddressBinding.c as TextInputLayout).visibility = View.GONE
                (activityAddAddressBinding.b_2 as TextInputEditText).visibility = View.GONE
            }
            2 -> {
                (activityAddAddressBinding.c as TextInputLayout).visibility = View.VISIBLE
                (activityAddAddressBinding.b_2 as TextInputEditText).visibility = View.VISIBLE
            }
            else -> {
                (activityAddAddressBinding.c as TextInputLayout).visibility = View.GONE
                (activityAddAddressBinding.b_2 as TextInputEditText).visibility = View.GONE
            }
        }
    }

    /**
     * Sets addressType from the segment and shows the custom name views only for index 2. An index
     * outside 0 to 2 falls back to type 0.
     */
    override fun onSegmentItemSelected(position: Int) {
        when (position) {
            0 -> {
                addressType = 0
                (activityAddAddressBinding.c as TextInputLayout).visibility = View.GONE
                (activityAddAddressBinding.b_2 as TextInputEditText).visibility = View.GONE
            }
            1 -> {
                addressType = 1
                (activityAddAddressBinding.c as TextInputLayout).visibility = View.GONE
                (activityAddAddressBinding.b_2 as TextInputEditText).visibility = View.GONE
            }
            2 -> {
                addressType = 2
                (activityAddAddressBinding.c as TextInputLayout).visibility = View.VISIBLE
                (activityAddAddressBinding.b_2 as TextInputEditText).visibility = View.VISIBLE
            }
            else -> {
                addressType = 0
                (activityAddAddressBinding.c as TextInputLayout).visibility = View.GONE
                (activityAddAddressBinding.b_2 as TextInputEditText).visibility = View.GONE
            }
        }
    }

    /**
     * The segment listener is attached only while the activity is started. Selections made while
     * it is stopped do not update addressType.
     */
    override fun onStart() {
        super.onStart()
        (activityAddAddressBinding.i as SegmentView).setOnSegmentItemSelectedListener(this)
        // Runs on every start, but only shows the request when neither location permission is
        // granted.
        requestLocationPermission()
    }

    /**
     * Detaching here stops segment callbacks from reaching a stopped activity.
     */
    override fun onStop() {
        super.onStop()
        (activityAddAddressBinding.i as SegmentView).setOnSegmentItemSelectedListener(null)
    }

    /**
     * super.onBackPressed runs first, and then the activity opens the next screen and finishes.
     * For example, screen "checkout" opens CheckoutActivity with from "1". A null or unmatched
     * screen opens HomeMainScreen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        screen?.let {
            when (it) {
                "checkout" -> {
                    startActivity(Intent(this, CheckoutActivity::class.java).putExtra("from", "1"))
                    finish()
                    overridePendingTransition(0, 0)
                    return
                }
                "uploadPrescription" -> {
                    startActivity(Intent(this, UploadPrescriptionActivity::class.java))
                    finish()
                    overridePendingTransition(0, 0)
                    return
                }
                "addPatient" -> {
                    startActivity(
                        Intent(
                            this,
                            AddPatientActivity::class.java
                        ).putExtra("patientId", "").putExtra("type", "create")
                    )
                    finish()
                    overridePendingTransition(0, 0)
                    return
                }
                "AddressList" -> {
                    // This case finishes without the zero-length transition override used by the
                    // other cases.
                    startActivity(Intent(this, AddressListActivity::class.java))
                    finish()
                    return
                }
            }
        }
        startActivity(Intent(this, HomeMainScreen::class.java))
        finish()
        overridePendingTransition(0, 0)
    }
}
