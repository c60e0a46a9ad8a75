/*
 * Lets the user confirm a location on a map. onCreate binds the layout and asks the map fragment
 * for its map, and onMapReady sets the map up and, once fine location is granted, starts fused
 * location updates that feed locationCallback. resolveAddress turns a coordinate into an area line
 * (sub-locality and locality) and a full address line, using the platform Geocoder or, when none
 * is present, the geocoding web service with a key read from AppPreferences, and logs a
 * FindLocation event with the result. Updates are removed in onPause and onDestroy and restarted
 * in onResume only while MAP_GPS1 is false. preferences, binding and fusedLocationClient are set
 * in onCreate and map only in onMapReady, and later methods reach them through !! or lateinit, so
 * they rely on that order.
 */
package com.belnerix.customer.activity.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/**
 * Implementing OnMapReadyCallback lets onCreate pass this activity to getMapAsync, so the map
 * arrives in onMapReady rather than through a separate listener object.
 */
@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen"
)
class LocationConfirmScreen : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Null until onMapReady stores the wrapped map. onMapReady and onRequestPermissionsResult
     * dereference it with !!, and onResume uses the null check to tell whether the map has arrived
     * yet.
     */
    var map: com.google.android.gms.maps.c? = null
    /** The pulse drawn round the map's centre; it repeats until the camera moves or the screen closes. */
    var pulseAnimator: android.animation.ValueAnimator? = null
    /**
     * Created in onCreate and read through !! everywhere else. It holds MAP_GPS1, the two stored
     * address lines, the postal code under City, and GoogleMapKey for the web geocoder.
     */
    var preferences: AppPreferences? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Compared with the empty string in resolveAddress. Only when both this and savedLongitude are
     * non-empty does resolveAddress geocode the latitude and longitude intent extras, and that
     * branch sets both back to empty, so it is taken once for each time they are set.
     */
    var savedLatitude = ""
    var savedLongitude = ""

    lateinit var binding: com.facebook.appevents.codeless.f

    //allows for location updates
    lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * One instance for the activity's lifetime, because removeLocationUpdates in onPause and
     * onDestroy must receive the same callback object that startLocationUpdates registered.
     */
    val locationCallback: LocationUpdateCallback = LocationUpdateCallback(this, 0)
    var analytics: FirebaseAnalytics? = null
    var timestamp = 0L


    var eventLogger: CallbackDispatcher? = null
    /**
     * One Bundle reused for every FindLocation event. resolveAddress writes the same six keys each
     * time, replacing the earlier values, so each event carries the latest address and timestamp.
     */
    var eventParams: Bundle? = null



    companion object {
        const val initialFlag = 0
        /**
         * Request code passed to requestPermissions. onRequestPermissionsResult ignores results
         * that carry any other code.
         */
        private const val LOCATION_REQUEST = 99
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // Inflated with a null parent. The root is cast to RelativeLayout below, so any other root
        // type makes onCreate throw ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_location_confirm, null, false)

        //look up every view the layout must contain; the first one missing is reported
        var missingId = R.id.address_icon
        // missingId is updated before each lookup, so when a lookup yields null and the run block
        // returns null, it still holds the ID that failed. For example, a missing change_btn
        // leaves missingId at R.id.change_btn. Only six of the found views are passed into the
        // binding; the others only have to exist.
        val viewBinding = run {
            if ((com.bumptech.glide.b.h(view, R.id.address_icon) as AppCompatImageView?) == null) return@run null
            missingId = R.id.address_layout
            if ((com.bumptech.glide.b.h(view, R.id.address_layout) as RelativeLayout?) == null) return@run null
            missingId = R.id.back_button
            val backButton = (com.bumptech.glide.b.h(view, R.id.back_button) as AppCompatImageView?) ?: return@run null
            missingId = R.id.change_btn
            if ((com.bumptech.glide.b.h(view, R.id.change_btn) as AppCompatTextView?) == null) return@run null
            missingId = R.id.confirm_button
            val confirmButton = (com.bumptech.glide.b.h(view, R.id.confirm_button) as AppCompatTextView?) ?: return@run null
            missingId = R.id.content
            if ((com.bumptech.glide.b.h(view, R.id.content) as RelativeLayout?) == null) return@run null
            missingId = R.id.idPBLoading
            val loadingLayout = (com.bumptech.glide.b.h(view, R.id.idPBLoading) as LinearLayoutCompat?) ?: return@run null
            missingId = R.id.map_layout
            if ((com.bumptech.glide.b.h(view, R.id.map_layout) as RelativeLayout?) == null) return@run null
            missingId = R.id.powered_by_google
            if ((com.bumptech.glide.b.h(view, R.id.powered_by_google) as AppCompatImageView?) == null) return@run null
            missingId = R.id.primaryText
            val primaryText = (com.bumptech.glide.b.h(view, R.id.primaryText) as AppCompatTextView?) ?: return@run null
            missingId = R.id.secondaryText
            val secondaryText = (com.bumptech.glide.b.h(view, R.id.secondaryText) as AppCompatTextView?) ?: return@run null
            missingId = R.id.toolbar_title
            if ((com.bumptech.glide.b.h(view, R.id.toolbar_title) as AppCompatTextView?) == null) return@run null
            missingId = R.id.topBarLayout
            if ((com.bumptech.glide.b.h(view, R.id.topBarLayout) as MaterialCardView?) == null) return@run null
            com.facebook.appevents.codeless.f(
                view as RelativeLayout,
                backButton,
                confirmButton,
                loadingLayout,
                primaryText,
                secondaryText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = viewBinding
        setContentView(view)

        //high-accuracy location request with a one minute interval
        val locationRequest = LocationRequest()
        locationRequest.setInterval(60000L)
        locationRequest.priority = 102


        //initialize the fusedLocationClient
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        //handle the listener for the back button
        (binding.b as AppCompatImageView).setOnClickListener(LocationConfirmClickListener(this, 1))

        // Must exist before the MAP_GPS1 write below and before onResume reads the flag through
        // !!.
        preferences = AppPreferences(this)

        // Reset on every creation, so onResume keeps restarting location updates until something
        // sets this flag to true.
        preferences!!.setBool("MAP_GPS1", false)

        //initialize the mapFragment and provide a function that is invoked when the map is ready to be used
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        // The analytics instance, the event logger and the shared params bundle are all used with
        // !! in resolveAddress, so they must be assigned here before any address is resolved.
        analytics = FirebaseAnalytics.getInstance(this)
        eventLogger = CallbackDispatcher.newLogger(this)
        eventParams = Bundle()

        (binding.c as AppCompatTextView).setOnClickListener(LocationConfirmClickListener(this, 2))
    }

    /**
     * Runs after onCreate, once the fragment's map is available. It wraps and styles the map, then
     * either requests the permission or starts updates. In the granted branch, the
     * requestLocationPermission call finds fine location held and requests nothing, because that
     * method asks only when both permissions are missing.
     */
    override fun onMapReady(readyMap: GoogleMap) {
        val googleMap = com.google.android.gms.maps.c(readyMap)
        map = googleMap
        googleMap.i()
        map!!.e().y()
        map!!.e().z()
        map!!.e().A()
        map!!.e().x()
        map!!.e().w()
        map!!.e().v()
        map!!.m()
        map!!.g()
        map!!.e().u()
        map!!.e().w()
        ApiUtils.setMapStyle(map!!.map, this)
        //start location updates when the permission is granted, otherwise request the permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            requestLocationPermission()
        } else {
            startLocationUpdates()
            requestLocationPermission()
            map!!.j()
        }

        // The two listeners are separate LocationMapCallbacks instances, each bound to this screen.
        map!!.l(LocationMapCallbacks(this))

        map!!.k(LocationMapCallbacks(this))
    }

    /**
     * Registers locationCallback only when both fine and coarse location are granted; otherwise it
     * does nothing. Any exception, such as a NullPointerException from myLooper()!! on a thread
     * without a looper, is printed and swallowed, so callers get no signal that registration did
     * not happen.
     */
    fun startLocationUpdates() {
        try {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == 0 && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == 0
            ) {
                //high-accuracy updates every two minutes
                val locationRequest = LocationRequest()
                // Setting the fastest interval equal to the interval keeps updates from arriving
                // more often than every 120000 ms, even when other apps ask for location more
                // often.
                locationRequest.setInterval(120000L)
                locationRequest.setFastestInterval(120000L)
                locationRequest.priority = 102
                // Callbacks are delivered on the looper of the thread that calls this method.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.myLooper()!!
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for both permissions only when neither fine nor coarse is granted. Holding either one
     * makes this a no-op, so it can be called repeatedly from onStart, onMapReady and the
     * permission result.
     */
    fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0 && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != 0
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                LOCATION_REQUEST
            )
        }
    }

    /**
     * grantResults[0] matches the first permission in the request, which is ACCESS_FINE_LOCATION
     * when the request came from requestLocationPermission. The else below belongs to the inner
     * if, so an empty array from a cancelled request goes to the denied branch.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_REQUEST) if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Re-checks fine location directly. If it is held, updates start and map!!.j() runs;
            // otherwise the custom toast is shown instead.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startLocationUpdates()
                map!!.j()
                requestLocationPermission()
            } else {
                // The message goes into the custom_toast layout, inflated under
                // custom_toast_layout_id, and the toast is placed 250 px above the bottom edge
                // before it is passed on together with that layout.
                val toast: Toast = Toast(this)
                val message =
                    resources.getString(R.string.please_enable_the_location_permission_to_get_accurate_location_and_hassle_free_delivery)


                val layout: View =
                    layoutInflater.inflate(R.layout.custom_toast, findViewById<ViewGroup>(R.id.custom_toast_layout_id))

                val text: AppCompatTextView = layout.findViewById(R.id.text)
                text.setText(message)

                toast.setGravity(Gravity.BOTTOM, 0, 250)

                ch.qos.logback.core.subst.c.i(toast, 0, layout)


            }
        } else {
            // shouldShowRequestPermissionRationale returns false here when the user has chosen not
            // to be asked again, so the Snackbar offers a Settings action handled by the listener
            // with code 0.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Permission Denied Permanently
                com.google.android.material.snackbar.Snackbar.make(
                    findViewById(android.R.id.content),
                    "You have previously declined this permission.\nYou must approve this permission in \"Permissions\" in the app settings on your device",
                    0
                )
                    .setAction("Settings", LocationConfirmClickListener(this, 0))
                    .show()
            }
        }
    }

    /**
     * Turns latLng into two lines set on binding.e_2 (area) and binding.f_2 (first address line),
     * and hides binding.d on every exit path. A null latLng or any other exception ends in the
     * outer catch, which prints it and hides binding.d as well.
     */
    fun resolveAddress(latLng: LatLng?) {
        try {
            // Geocoder.isPresent() is false when the device has no geocoding backend. The web
            // service is then the only source, and without a stored GoogleMapKey the method just
            // hides binding.d and returns.
            if (!Geocoder.isPresent()) {
                //without a platform geocoder, use the geocoding web service when a map key is stored
                if (preferences!!.getStr("GoogleMapKey") != null && preferences!!.getStr("GoogleMapKey") != "") {

                    val googleapikey: String =
                        preferences!!.getStr("GoogleMapKey")
                            .toString()
                    val url: String =
                        "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latLng!!.latitude + "," + latLng.longitude + "&key=" + googleapikey
                    val countryCode: String = Locale.getDefault().getCountry()

                    // The list comes from execute().get(). A null or empty list skips both the
                    // address update and the event, leaving only the hide of binding.d below.
                    val addressArrayList: ArrayList<Address>? = GeocodeRequestTask(url).execute().get()

                    if (addressArrayList != null && addressArrayList.isNotEmpty()) {
                        val address: Address = addressArrayList[0]!!

                        for (i in 0..address.maxAddressLineIndex) address.getAddressLine(i)
                        // The postal code is stored under the City key and can be null when the
                        // result has none.
                        preferences!!.setStr("City", address.postalCode)


                        // The intent branch runs only when savedLatitude and savedLongitude are
                        // set. An absent latitude or longitude extra returns null, which passes
                        // the != "" test, and the !! then throws into the outer catch. With no
                        // extras at all, the text views keep their previous text, but the event is
                        // still logged.
                        if ((intent.extras != null)) {
                            if ((savedLatitude != "") && (savedLongitude != "") && (intent.getStringExtra("latitude") != "") && (intent.getStringExtra(
                                    "longitude"
                                ) != "")
                            ) {
                                // Here the full address line comes from geocoding the intent
                                // coordinates, while the area line still comes from address, the
                                // result for latLng.
                                val lat: Double =
                                    intent.getStringExtra("latitude")!!.toDouble()
                                val lon: Double =
                                    intent.getStringExtra("longitude")!!.toDouble()
                                val googleapikey: String =
                                    preferences!!.getStr(
                                        "GoogleMapKey"
                                    )
                                        .toString()
                                val url1: String =
                                    "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + lat + "," + lon + "&key=" + googleapikey
                                val countryCode: String = Locale.getDefault().getCountry()


                                val addresses1: ArrayList<Address>? =
                                    GeocodeRequestTask(url1).execute().get()


                                // An empty result here makes addresses1!![0] throw; the outer
                                // catch then hides binding.d and no event is logged.
                                val address1: Address = addresses1!![0]!!

                                val firstName: String = address1.getAddressLine(0)

                                var address2: String? = ""

                                // The area line is sub-locality plus a comma, then locality. "Old
                                // Town" and "Springfield" give "Old Town,Springfield"; a missing
                                // sub-locality gives "Springfield"; a missing locality gives "Old
                                // Town,"; both missing give an empty string.
                                if (address.subLocality != null) {
                                    if (address.subLocality.isNotBlank()) {
                                        if (address.subLocality.length > 0) {
                                            address2 = address.subLocality + ","
                                        }
                                    }
                                }

                                if (address.locality != null) {
                                    if (address.locality.isNotBlank()) {
                                        if (address.locality.length > 0) {
                                            address2 = address2 + address.locality
                                        }
                                    }
                                }

                                // In this branch the lines are saved under HOME_USER_ADDRESS1 and
                                // HOME_USER_ADDRESS2, and the text views are filled back from
                                // preferences.
                                preferences!!.setStr(
                                    "HOME_USER_ADDRESS1",
                                    address2.toString()
                                )
                                preferences!!.setStr(
                                    "HOME_USER_ADDRESS2",
                                    firstName
                                )
                                (binding.e_2 as AppCompatTextView).setText(preferences!!.getStr("HOME_USER_ADDRESS1").toString())
                                (binding.f_2 as AppCompatTextView).setText(
                                    preferences!!.getStr(
                                        "HOME_USER_ADDRESS2"
                                    ).toString()
                                )
                                // Clearing both saved values sends later calls to the else branch,
                                // unless they are set again.
                                savedLatitude = ""
                                savedLongitude = ""

                            } else {
                                // Both lines come from the latLng result here and are shown
                                // without being written to preferences.
                                val firstName: String = address.getAddressLine(0)

                                var address2: String? = ""

                                if (address.subLocality != null) {
                                    if (address.subLocality.isNotBlank()) {
                                        if (address.subLocality.length > 0) {
                                            address2 = address.subLocality + ","
                                        }
                                    }
                                }

                                if (address.locality != null) {
                                    if (address.locality.isNotBlank()) {
                                        if (address.locality.length > 0) {
                                            address2 = address2 + address.locality
                                        }
                                    }
                                }
                                (binding.e_2 as AppCompatTextView).setText(address2.toString())
                                (binding.f_2 as AppCompatTextView).setText(firstName)


                            }
                        }
                        (binding.d as LinearLayoutCompat).visibility = View.GONE
                        // A fresh AppPreferences is used to read USERNAME and USERMOBILE. The same
                        // event name goes both to the dispatcher from CallbackDispatcher.newLogger
                        // and to Firebase Analytics.
                        val sharedPreferencesHandler = AppPreferences(this)

                        eventParams!!.putString(
                            "fb_mobile_address",
                            (binding.e_2 as AppCompatTextView).text.toString()
                        )
                        eventParams!!.putString(
                            "fb_mobile_full_address",
                            (binding.f_2 as AppCompatTextView).text.toString()
                        )
                        eventParams!!.putString(
                            "fb_mobile_user",
                            sharedPreferencesHandler.getStr("USERNAME")
                        )
                        eventParams!!.putString(
                            "fb_mobile_user_mobile",
                            sharedPreferencesHandler.getStr("USERMOBILE")
                        )

                        eventParams!!.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        eventParams!!.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )

                        eventLogger!!.logEvent(
                            "FindLocation",
                            eventParams
                        )
                        analytics!!.logEvent(
                            "FindLocation",
                            eventParams
                        )
                    }
                }
                (binding.d as LinearLayoutCompat).visibility = View.GONE
                // Returning here keeps the web-service path from falling through to the platform
                // Geocoder below.
                return
            }

            val geocoder: Geocoder = Geocoder(this)
            // Asks for at most one result. A null or empty list hides binding.d and returns
            // without logging an event.
            val addresses =
                geocoder.getFromLocation(latLng!!.latitude, latLng.longitude, 1)

            if (addresses == null || addresses.isEmpty()) {
                (binding.d as LinearLayoutCompat).visibility = View.GONE
                return
            }
            val address: Address = addresses[0]!!

            for (i in 0..address.maxAddressLineIndex) address.getAddressLine(i)
            preferences!!.setStr("City", address.postalCode)

            if ((intent.extras != null)) {
                if ((savedLatitude != "") && (savedLongitude != "") && (intent.getStringExtra("latitude") != "") && (intent.getStringExtra(
                        "longitude"
                    ) != "")
                ) {
                    val lat: Double =
                        intent.getStringExtra("latitude")!!.toDouble()
                    val lon: Double =
                        intent.getStringExtra("longitude")!!.toDouble()
                    val addresses1 =
                        geocoder.getFromLocation(lat, lon, 1)

                    // An empty result for the intent coordinates leaves the text views,
                    // preferences and saved values untouched, so the next call tries them again,
                    // and the event below is still logged.
                    if (addresses1 != null && addresses1.isNotEmpty()) {
                        // This inner catch keeps a failure while building the lines from skipping
                        // the event logging that follows.
                        try {
                            val firstName: String = addresses1[0]!!.getAddressLine(0)

                            var address21: String? = ""

                            if (address.subLocality != null) {
                                if (address.subLocality.isNotBlank()) {
                                    if (address.subLocality.length > 0) {
                                        address21 = address.subLocality + ","
                                    }
                                }
                            }

                            if (address.locality != null) {
                                if (address.locality.isNotBlank()) {
                                    if (address.locality.length > 0) {
                                        address21 = address21 + address.locality
                                    }
                                }
                            }

                            preferences!!.setStr(
                                "HOME_USER_ADDRESS1",
                                address21.toString()
                            )
                            preferences!!.setStr(
                                "HOME_USER_ADDRESS2",
                                firstName
                            )
                            (binding.e_2 as AppCompatTextView).setText(preferences!!.getStr("HOME_USER_ADDRESS1").toString())
                            (binding.f_2 as AppCompatTextView).setText(
                                preferences!!.getStr(
                                    "HOME_USER_ADDRESS2"
                                ).toString()
                            )
                            savedLatitude = ""
                            savedLongitude = ""
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                } else {
                    val firstName: String = address.getAddressLine(0)

                    var address2: String? = ""

                    if (address.subLocality != null) {
                        if (address.subLocality.isNotBlank()) {
                            if (address.subLocality.length > 0) {
                                address2 = address.subLocality + ","
                            }
                        }
                    }

                    if (address.locality != null) {
                        if (address.locality.isNotBlank()) {
                            if (address.locality.length > 0) {
                                address2 = address2 + address.locality
                            }
                        }
                    }
                    (binding.e_2 as AppCompatTextView).setText(address2.toString())
                    (binding.f_2 as AppCompatTextView).setText(firstName)
                }
            }
            (binding.d as LinearLayoutCompat).visibility = View.GONE

            // The event reads back the texts now on binding.e_2 and binding.f_2. When nothing was
            // set in this call, it reports whatever those views showed before.
            val sharedPreferencesHandler = AppPreferences(this)

            eventParams!!.putString(
                "fb_mobile_address",
                (binding.e_2 as AppCompatTextView).text.toString()
            )
            eventParams!!.putString(
                "fb_mobile_full_address",
                (binding.f_2 as AppCompatTextView).text.toString()
            )
            eventParams!!.putString(
                "fb_mobile_user",
                sharedPreferencesHandler.getStr("USERNAME")
            )
            eventParams!!.putString(
                "fb_mobile_user_mobile",
                sharedPreferencesHandler.getStr("USERMOBILE")
            )

            eventParams!!.putString(
                "fb_mobile_date",
                ApiUtils.getCurrentDateStamp()
            )
            eventParams!!.putString(
                "fb_mobile_time",
                ApiUtils.getCurrentTimeStamp()
            )

            eventLogger!!.logEvent(
                "FindLocation",
                eventParams
            )
            analytics!!.logEvent(
                "FindLocation",
                eventParams
            )


        } catch (e: java.lang.Exception) {
            // Failures that reach this catch stop the method before logging whenever they occur
            // earlier in the method; binding.d is hidden so the screen does not stay in that
            // state.
            e.printStackTrace()
            (binding.d as LinearLayoutCompat).visibility = View.GONE

        }
    }

    override fun onBackPressed() {

        super.onBackPressed()

        //clear the chosen coordinates and address
        preferences!!.setStr("USER_LAT", "")
        preferences!!.setStr("USER_LONG", "")
        preferences!!.setStr("HOME_USER_ADDRESS1", "")
        preferences!!.setStr("HOME_USER_ADDRESS2", "")
        // Opens SelectLocation with the extra from set to "1". The transition is overridden after
        // finish(), so the exit uses the slide animations.
        startActivity(Intent(this, SelectLocation::class.java).putExtra("from", "1"))
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    override fun onDestroy() {
        //stop the location updates and the pulse
        super.onDestroy()
        // pulseAnimator is nullable, so the cancel is skipped when no pulse was ever started.
        pulseAnimator?.cancel()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onPause() {
        //stop the location updates while the screen is paused
        super.onPause()
        // A failure while removing updates is only printed, so onPause still returns normally.
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        //restart the location updates removed in onPause while the map still waits for its first fix
        super.onResume()
        // map is null until onMapReady runs, so on the first resume this does nothing and
        // onMapReady starts the updates itself. MAP_GPS1 is reset to false in each onCreate.
        if (map != null && !preferences!!.getBool("MAP_GPS1")) startLocationUpdates()
    }

    override fun onStart() {
        //ask for the location permission if it is missing
        super.onStart()
        // Runs on every start. Because the request is made only when both permissions are missing,
        // coming back after either one was granted does not prompt again.
        requestLocationPermission()
    }

}
