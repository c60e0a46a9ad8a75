/*
 * Decides the location state before handing off to SelectLocation. With a network, onCreate checks
 * the fine location permission: if it is granted, checkGpsStatus tests the GPS and network
 * providers and records gpsEnabled; if not, the permission notice is shown. Each branch then calls
 * openSelectLocation, which starts SelectLocation with gps and from extras and finishes this
 * activity, unless checkGpsStatus catches an exception first. Without a network, a no-internet
 * dialog and notice are shown and the screen stays. onActivityResult for request code 1001 and
 * onRequestPermissionsResult for code 99 re-evaluate GPS and hand off again.
 */
package com.belnerix.customer.activity.intro

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.work.impl.utils.e
import com.belnerix.customer.R
import com.belnerix.customer.activity.location.SelectLocation
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.facebook.marketing.internal.b
import java.io.IOException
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
class PermissionScreen : AppCompatActivity() {

    lateinit var binding: b
    /**
     * onActivityResult matches this request code, while onRequestPermissionsResult compares
     * against 99 instead.
     */
    val locationRequestCode = 1001
    /**
     * Set in onCreate before openSelectLocation runs; openSelectLocation reads it to choose the
     * gps extra.
     */
    var hasLocationPermission = false
    /**
     * Stays false unless checkGpsStatus or onActivityResult finds location enabled.
     */
    var gpsEnabled = false
    companion object{
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        binding = b.d(layoutInflater)
        setContentView(binding.c_2 as RelativeLayout)
        AppPreferences(this)
        //this is the back button
        (binding.d as AppCompatImageView).setOnClickListener {
            finish()
        }
        if (ApiUtils.hasNetwork(this) == true) {

            // This only reads the current grant; the call raises no permission prompt.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Must be set before checkGpsStatus, because that method ends in
                // openSelectLocation, which reads this flag.
                hasLocationPermission = true
                checkGpsStatus()
            } else {
                hasLocationPermission = false
                (binding.b_2 as AppCompatTextView).text = "Location Permission Need to Enable"
                (binding.e as AppCompatImageView).setImageResource(R.mipmap.ic_launcher_round)
                (binding.f_2 as AppCompatTextView).text =
                    "Please enable your location permission in your setting."
                // The notice texts are set just before this call finishes the activity, and the
                // gps extra sent from here is false.
                openSelectLocation()
            }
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
            signal.a = e(this, 22)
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
            // Nothing in this branch navigates away, so the notice set below stays on screen
            // alongside the dialog.
            NoInternetDialogSignal(this, lifecycle, signal)
            (binding.b_2 as AppCompatTextView).text = resources.getString(R.string.no_internet_connection)
            (binding.e as AppCompatImageView).setImageResource((R.drawable.network))
            (binding.f_2 as AppCompatTextView).text = "Please enable your internet in your setting."
        }


    }

    /**
     * Location counts as off only when both the GPS and the network provider are disabled. For
     * example, GPS off with network on takes the else branch and sets gpsEnabled to true. Both
     * branches update the texts and then hand off.
     */
    fun checkGpsStatus(){
        val locationManager= getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try{
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
                gpsEnabled = false
                (binding.b_2 as AppCompatTextView).text = "No GPS Enabled"
                (binding.e as AppCompatImageView).setImageResource(R.mipmap.ic_launcher_round)
                (binding.f_2 as AppCompatTextView).text = "Your GPS Connections is currently not available, Please check or try again."
                openSelectLocation()
            }else{
                gpsEnabled = true
                (binding.b_2 as AppCompatTextView).text = "Both Location Permission and GPS are Enabled"
                (binding.e as AppCompatImageView).setImageResource(R.mipmap.ic_launcher_round)
                (binding.f_2 as AppCompatTextView).text = "Your Location Permission and GPS Connections both are enabled."
                openSelectLocation()
            }
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }catch (e: IOException){
            e.printStackTrace()
        }catch (e: IndexOutOfBoundsException){
            e.printStackTrace()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun openSelectLocation(){
        // from is sent as the string 0, not as an int, so it is stored as a String extra.
        val id = "0"
        // Both branches send the same intent except for the gps extra. With permission it is
        // gpsEnabled; without it, it is hasLocationPermission, which is false in that branch, so a
        // missing permission always reports gps as false.
        if (hasLocationPermission){
            val intent = Intent(this, SelectLocation::class.java)
            intent.putExtra("gps", gpsEnabled)
            intent.putExtra("from", id)
            startActivity(intent)
            finish()
        }else {
            val intent = Intent(this, SelectLocation::class.java)
            intent.putExtra("gps", hasLocationPermission)
            intent.putExtra("from", id)
            startActivity(intent)
            finish()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == locationRequestCode) {
            // Only a cancelled result for request 1001 is handled; any other result code or
            // request code leaves the state unchanged.
            if(resultCode==RESULT_CANCELED){
                // LOCATION_PROVIDERS_ALLOWED is a deprecated secure setting; any non-null value is
                // treated as GPS enabled, and both branches still end in openSelectLocation.
                val locationMode = Settings.Secure.getString(contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
                if (locationMode != null) {
                    gpsEnabled = true
                    (binding.b_2 as AppCompatTextView).text = "Both Location Permission and GPS Enabled"
                    (binding.e as AppCompatImageView).setImageResource(R.mipmap.ic_launcher_round)
                    (binding.f_2 as AppCompatTextView).text = "Your Location Permission and GPS Connections both are enabled."
                    openSelectLocation()
                }else{
                    gpsEnabled = false
                    (binding.b_2 as AppCompatTextView).text="No GPS Enabled"
                    (binding.e as AppCompatImageView).setImageResource(R.mipmap.ic_launcher_round)
                    (binding.f_2 as AppCompatTextView).text="Your GPS Connections is currently not available, Please check or try again."
                    openSelectLocation()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 99 and the first grant result are checked; a denial or an empty result
        // does nothing and leaves the screen as it is.
        if (requestCode == 99) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // hasLocationPermission is not changed here, so openSelectLocation picks its gps
                // extra from the value set in onCreate.
                checkGpsStatus()
            }
        }
    }
}
