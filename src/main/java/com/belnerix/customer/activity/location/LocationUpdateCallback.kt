/*
 * Receives location fixes for one of three screens, picked by kind: 0 for LocationConfirmScreen, 1
 * for SelectLocation, and any other value for AddAddressActivity. The activity passed in must be
 * of that type, or the cast fails. Each branch takes the first location in the result and copies
 * its coordinates onto the screen. The two map screens centre the camera and resolve an address
 * only while the MAP_GPS1 preference is false, and then set it, so later fixes only update the
 * stored coordinates. SelectLocation instead geocodes every fix and writes the locality and full
 * address into its text and preferences.
 */
package com.belnerix.customer.activity.location

import android.location.Address
import android.location.Geocoder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.belnerix.customer.activity.user.address.AddAddressActivity
import com.belnerix.customer.activity.user.address.LocationPulseMapCallback
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.io.IOException
import java.util.Locale

class LocationUpdateCallback(private val activity: AppCompatActivity, private val kind: Int) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        when (kind) {
            0 -> {
                val act= activity as LocationConfirmScreen
                val locationList = locationResult.locations
                if (locationList.isNotEmpty()) {
                    val location = locationList.firstOrNull()
                    location?.apply {
                        latitude
                        longitude
                        act.latitude = latitude
                        act.longitude = longitude
                        // Both fine and coarse permission must be granted (result 0). Otherwise
                        // the fix is recorded but the map is not moved.
                        if (ContextCompat.checkSelfPermission(act, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(act, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                            // only centre the map once
                            if (!act.preferences!!.getBool("MAP_GPS1")) {
                                (act.binding.d as LinearLayoutCompat).setVisibility(View.VISIBLE)
                                if (act.intent.extras != null) {
                                    act.savedLatitude = act.intent.getStringExtra("primaryText")
                                    act.savedLongitude = act.intent.getStringExtra("secondaryText")
                                    if (!act.intent.getStringExtra("latitude").isNullOrEmpty() && !act.intent.getStringExtra("longitude").isNullOrEmpty()) {
                                        act.latitude = act.intent.getStringExtra("latitude")!!.toDouble()
                                        act.longitude = act.intent.getStringExtra("longitude")!!.toDouble()
                                    } else {
                                        act.latitude = this.latitude
                                        act.longitude = this.longitude
                                    }
                                }
                                // With no extras, this uses the coordinates copied from the fix
                                // above.
                                val latLng = LatLng(act.latitude, act.longitude)
                                val markerOptions = MarkerOptions().apply {
                                    position(latLng)
                                    title("My Current Location")
                                }

                                val cameraPosition = CameraPosition.Builder().apply {
                                    target(latLng)
                                    // This branch uses zoom 20, and the AddAddressActivity branch
                                    // uses 16.
                                    zoom(20f)
                                }.build()

                                act.map!!.f(CameraUpdateFactory.newCameraPosition(cameraPosition))
                                // Because MAP_GPS1 is set right after this, later fixes never
                                // reach this block again. LocationMapCallbacks is handed to the
                                // map only after this first centring.
                                act.resolveAddress(latLng)
                                act.preferences!!.setBool("MAP_GPS1", true)

                                act.map!!.k(LocationMapCallbacks(act))
                            }
                        }
                    }
                }
            }
            1-> {
                val act= activity as SelectLocation
                val locationList = locationResult.locations
                // There is no MAP_GPS1 check here, so every fix is geocoded again.
                if (locationList.isNotEmpty()) {
                    val location = locationList.firstOrNull()
                    location?.apply {
                        latitude
                        longitude
                        act.latitude = latitude
                        act.longitude = longitude
                        var localAddress = ""
                        val list: List<Address>?
                        try {
                            var geocoder = Geocoder(act, Locale.getDefault())
                            // This asks for at most one address. An IOException from the geocoder
                            // is caught below and leaves the screen unchanged.
                            list = geocoder.getFromLocation(act.latitude!!, act.longitude!!, 1)
                            if (list != null && !list.isEmpty()) {
                                val address = list.get(0)
                                val locality: String
                                try {
                                    // locality and countryName can be null, and assigning null to
                                    // these non-null String values throws. The inner catch takes
                                    // that exception, and then the text, the preferences and
                                    // MAP_GPS1 all stay unchanged.
                                    locality = address.locality
                                    val country: String = address.countryName
                                    localAddress = "${address.getAddressLine(0)}, $locality, $country"

                                    act.activitySearchLocationLayoutBinding.locationText.text = locality

                                    // The locality goes to both HOME_USER_ADDRESS1 and
                                    // HOME_USER_ADDRESS_Selected, and the full line goes to
                                    // HOME_USER_ADDRESS2, which are keys
                                    // LocationConfirmClickListener also writes.
                                    act.preferences!!.setStr("HOME_USER_ADDRESS1", locality)
                                    act.preferences!!.setStr("HOME_USER_ADDRESS_Selected", locality)
                                    act.preferences!!.setStr("HOME_USER_ADDRESS2", localAddress)
                                    (act.activitySearchLocationLayoutBinding.locationLayout as LinearLayoutCompat).setVisibility(View.GONE)
                                    act.preferences!!.setBool("MAP_GPS1", true)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                val act= activity as AddAddressActivity
                val locationList = locationResult.locations
                if (locationList.isNotEmpty()) {
                    val location = locationList.firstOrNull()
                    location?.apply {
                        latitude
                        longitude
                        act.latitude = latitude
                        act.longitude = longitude
                        if ((ContextCompat.checkSelfPermission(act, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(act, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
                            // only centre the map once
                            if (!act.preferences!!.getBool("MAP_GPS1")) {
                                // The device fix is used unless extras exist and both the latitude
                                // and longitude extras are non-null and non-empty. Each failing
                                // check falls back to this fix.
                                if (act.intent.extras != null) {
                                    if (act.intent.getStringExtra("latitude") != null && act.intent.getStringExtra("longitude") != null) {
                                        if (act.intent.getStringExtra("latitude") != "" && act.intent.getStringExtra("longitude") != "") {
                                            act.latitude = act.intent.getStringExtra("latitude")!!.toDouble()
                                            act.longitude = act.intent.getStringExtra("longitude")!!.toDouble()
                                        } else {
                                            act.latitude = this.latitude
                                            act.longitude = this.longitude

                                        }
                                    } else {

                                        act.latitude = this.latitude
                                        act.longitude = this.longitude
                                    }
                                } else {

                                    act.latitude = this.latitude
                                    act.longitude = this.longitude
                                }
                                val latLng = LatLng(act.latitude, act.longitude)
                                val markerOptions = MarkerOptions().apply {
                                    position(latLng)
                                    title("My Current Location")
                                }

                                val cameraPosition = CameraPosition.Builder().apply {
                                    target(latLng)
                                    zoom(16f)
                                }.build()

                                // This follows the same order as the LocationConfirmScreen branch:
                                // move the camera, look up the address through reverseGeocode, set
                                // MAP_GPS1, then hand a LocationPulseMapCallback to the map.
                                act.googleMap!!.f(CameraUpdateFactory.newCameraPosition(cameraPosition))
                                act.reverseGeocode(act.latitude, act.longitude)
                                act.preferences!!.setBool("MAP_GPS1", true)

                                act.googleMap!!.k(LocationPulseMapCallback(act))
                            }
                        }
                    }
                }
            }
        }
    }
}
