/*
 * Shows a map with two pins, one at the patient's coordinates and one at the executive's, beside a
 * card of booking details, all taken from string extras of the launching intent. onCreate inflates
 * the layout, checks the required views one by one, builds the binding, fills the text fields,
 * sets the click listeners and asks the map fragment for its map. onMapReady then places both
 * markers, fits the camera around them and hides the loading view. The four coordinate fields are
 * parsed before getMapAsync is called, so they are set by the time onMapReady reads them.
 * onRequestPermissionsResult reacts to request code 99 for fine location.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.RemoteException
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belnerix.customer.R
import com.belnerix.customer.databinding.ActivityExecutiveLocationBinding
import com.belnerix.customer.activity.checkout.CallRequestCallback
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
    "CustomSplashScreen"
)
/**
 * Implements OnMapReadyCallback itself, so getMapAsync(this) in onCreate hands the ready map back
 * to onMapReady on this same activity.
 */
class ExecutiveLocationDetails : AppCompatActivity(), OnMapReadyCallback {

    lateinit var activityExecutiveLocationBinding: ActivityExecutiveLocationBinding
    /**
     * Built from the GoogleMap in onMapReady and null until then; the non-null assertions on it
     * assume onMapReady has already run.
     */
    var googleMap: com.google.android.gms.maps.c? = null

    /**
     * Parsed from the intent in onCreate; the 0.0 defaults hold only until then, and onMapReady
     * places the markers from these four values.
     */
    var executiveLatitude: Double = 0.0
    var executiveLongitude: Double = 0.0
    var patientLatitude: Double = 0.0
    var patientLongitude: Double = 0.0


    /**
     * The live markers are kept so that a later onMapReady can remove the pin it placed earlier
     * before adding the replacement.
     */
    var currentLocationOptions: MarkerOptions? = null
    var executiveLocationOptions: MarkerOptions? = null
    var currentLocationMarker: Marker? = null
    var executiveMarker: Marker? = null


    /**
     * Runs the default back handling, then finishes the activity and plays the slide-in-left and
     * slide-out-right animations.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must be called before any content is set, so it comes ahead of the
        // inflation and the setContentView inside the bind block.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // Inflated with no parent; the root is attached only when setContentView(root) runs after
        // every lookup has succeeded.
        val view = layoutInflater.inflate(R.layout.activity_executive_location, null, false)

        // Binds the required views; the id of the first missing one is reported below
        var missingId = R.id.amount
        // Each step sets missingId before its lookup, and a null result leaves the labelled block.
        // Example: if bookedOn is absent, missingId already holds R.id.bookedOn, the block returns
        // early and the throw after it names that view.
        run bind@{
            val amountView = com.bumptech.glide.b.h(view, R.id.amount) as AppCompatTextView? ?: return@bind
            missingId = R.id.back_button
            val backButtonView = com.bumptech.glide.b.h(view, R.id.back_button) as AppCompatImageView? ?: return@bind
            missingId = R.id.bookedOn
            val bookedOnView = com.bumptech.glide.b.h(view, R.id.bookedOn) as AppCompatTextView? ?: return@bind
            missingId = R.id.bookingId
            val bookingIdView = com.bumptech.glide.b.h(view, R.id.bookingId) as AppCompatTextView? ?: return@bind
            missingId = R.id.bookingStatus
            val bookingStatusView =
                com.bumptech.glide.b.h(view, R.id.bookingStatus) as AppCompatTextView? ?: return@bind
            missingId = R.id.btnViewDetails
            val viewDetailsButton =
                com.bumptech.glide.b.h(view, R.id.btnViewDetails) as AppCompatTextView? ?: return@bind
            missingId = R.id.card_content_root
            // These lookups only check that the views exist; their results are discarded and never
            // passed to the binding.
            com.bumptech.glide.b.h(view, R.id.card_content_root) as LinearLayout? ?: return@bind
            missingId = R.id.cardLayout
            com.bumptech.glide.b.h(view, R.id.cardLayout) as MaterialCardView? ?: return@bind
            missingId = R.id.content
            com.bumptech.glide.b.h(view, R.id.content) as RelativeLayout? ?: return@bind
            missingId = R.id.creditArrow
            com.bumptech.glide.b.h(view, R.id.creditArrow) as AppCompatImageView? ?: return@bind
            missingId = R.id.debitArrow
            com.bumptech.glide.b.h(view, R.id.debitArrow) as AppCompatImageView? ?: return@bind
            missingId = R.id.idPBLoading
            val loadingView = com.bumptech.glide.b.h(view, R.id.idPBLoading) as LinearLayoutCompat? ?: return@bind
            missingId = R.id.line
            val lineView: View = com.bumptech.glide.b.h(view, R.id.line) ?: return@bind
            missingId = R.id.map_layout
            com.bumptech.glide.b.h(view, R.id.map_layout) as RelativeLayout? ?: return@bind
            missingId = R.id.powered_by_google
            com.bumptech.glide.b.h(view, R.id.powered_by_google) as AppCompatImageView? ?: return@bind
            missingId = R.id.toolbar_title
            com.bumptech.glide.b.h(view, R.id.toolbar_title) as AppCompatTextView? ?: return@bind
            missingId = R.id.topBarLayout
            com.bumptech.glide.b.h(view, R.id.topBarLayout) as MaterialCardView? ?: return@bind

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            val root = view as RelativeLayout
            // The arguments are positional, so their order must match the binding constructor: the
            // root first, then the eight views in the order shown.
            activityExecutiveLocationBinding = ActivityExecutiveLocationBinding(
                root,
                amountView,
                backButtonView,
                bookedOnView,
                bookingIdView,
                bookingStatusView,
                viewDetailsButton,
                loadingView,
                lineView
            )
            // Reached only when every required view was found.
            setContentView(root)

            executiveLatitude =
                intent.getStringExtra("latitude")!!.toDouble()
            executiveLongitude =
                intent.getStringExtra("longitude")!!.toDouble()

            patientLatitude =
                intent.getStringExtra("patient_latitude")!!.toDouble()
            patientLongitude =
                intent.getStringExtra("patient_longitude")!!.toDouble()

            // These extras are optional: toString on a missing extra yields the text "null".
            // Before display, each value has a lowercase first letter title-cased in the default
            // locale, so "confirmed" becomes "Confirmed" while "12.50" stays the same.
            var bookingId = intent.getStringExtra("bookingId").toString()
            var bookedOn = intent.getStringExtra("bookedOn").toString()
            var billValue = intent.getStringExtra("billValue").toString()
            var bookingStatus = intent.getStringExtra("bookingStatus").toString()

            (activityExecutiveLocationBinding.bookingId as AppCompatTextView).text =
                bookingId.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            (activityExecutiveLocationBinding.bookedOn as AppCompatTextView).text =
                bookedOn.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            (activityExecutiveLocationBinding.amount as AppCompatTextView).text =
                billValue.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            (activityExecutiveLocationBinding.bookingStatus as AppCompatTextView).text =
                bookingStatus.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

            (activityExecutiveLocationBinding.backButton as AppCompatImageView).setOnClickListener(
                ExecutiveLocationClickListener(this, 1)
            )

            (activityExecutiveLocationBinding.viewDetails as AppCompatTextView).setOnClickListener(
                ExecutiveLocationClickListener(this, 2)
            )

            AppPreferences(this)

            // The !! requires the layout to contain a fragment with R.id.mapFragment; getMapAsync
            // then calls onMapReady once the map is available.
            val fm = supportFragmentManager
                .findFragmentById(R.id.mapFragment) as SupportMapFragment?


            fm!!.getMapAsync(this)
            // Returning here skips the throw, which is reached only when the bind block exits
            // early.
            return
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Stores the map in googleMap, makes a series of calls through that field, applies
     * ApiUtils.setMapStyle to its map, then draws the patient and executive pins and fits the
     * camera to both.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = com.google.android.gms.maps.c(googleMap)
        this.googleMap!!.i()
        this.googleMap!!.e().y()
        this.googleMap!!.e().z()
        this.googleMap!!.e().A()
        this.googleMap!!.e().x()
        this.googleMap!!.e().w()
        this.googleMap!!.e().v()
        this.googleMap!!.m()
        this.googleMap!!.g()
        this.googleMap!!.e().u()
        this.googleMap!!.e().w()

        ApiUtils.setMapStyle(this.googleMap!!.map, this)

        if (this.googleMap != null) {

            val selectedLatLng =
                LatLng(patientLatitude, patientLongitude)

            // The pin at the patient coordinates gets the title My Current Location; the executive
            // pin below is built the same way.
            currentLocationOptions = MarkerOptions().apply {
                position(selectedLatLng)
                title("My Current Location")
            }

            // getIdentifier looks the drawable up by name at runtime and returns 0 when there is
            // none, in which case decodeResource returns null and so does the scaled bitmap.
            val locationIcon: Int = resources.getIdentifier(
                "ic_location_pin", "drawable",
                this.packageName
            )
            val bmapLoc = BitmapFactory.decodeResource(resources, locationIcon)
            // Scaled to 120 by 150 pixels with filtering turned off.
            val narker: Bitmap? =
                if (bmapLoc != null) Bitmap.createScaledBitmap(bmapLoc, 120, 150, false) else null
            currentLocationOptions!!.icon(BitmapDescriptorFactory.fromBitmap(narker!!))

            // Removes the previous marker from the map before adding the new one
            val oldLocationMarker = currentLocationMarker
            if (oldLocationMarker != null) {
                try {
                    oldLocationMarker.remove()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            // The returned marker is kept so that the next call can remove it first.
            currentLocationMarker = this.googleMap!!.map.addMarker(currentLocationOptions!!)

            val selectedLatLng1 =
                LatLng(executiveLatitude, executiveLongitude)

            executiveLocationOptions = MarkerOptions().apply {
                position(selectedLatLng1)
                // The title comes from the name extra, which must be present for the !! to pass.
                title(intent.getStringExtra("name")!!)
            }

            val Icon: Int = resources.getIdentifier(
                "executive_pin", "drawable",
                this.packageName
            )
            val mIcon = BitmapFactory.decodeResource(resources, Icon)
            // The executive pin is scaled to 110 by 150, ten pixels narrower than the patient pin.
            val mapMarker: Bitmap? =
                if (mIcon != null) Bitmap.createScaledBitmap(mIcon, 110, 150, false) else null
            executiveLocationOptions!!.icon(BitmapDescriptorFactory.fromBitmap(mapMarker!!))

            val oldExecutiveMarker = executiveMarker
            if (oldExecutiveMarker != null) {
                try {
                    oldExecutiveMarker.remove()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            executiveMarker = this.googleMap!!.map.addMarker(executiveLocationOptions!!)

            // The bounds are built from both pins so that the camera shows them together.
            val points = ArrayList<LatLng>()
            points.add(selectedLatLng)
            points.add(selectedLatLng1)
            if (points.isNotEmpty()) {
                val builder = LatLngBounds.Builder()
                // Extends the bounds by each point, taking the shorter way around the antimeridian
                for (point in points) {
                    builder.include(point)
                }
                // Example: with the patient at (12.97, 77.59) and the executive at (12.99, 77.61),
                // the bounds run from (12.97, 77.59) in the south-west to (12.99, 77.61) in the
                // north-east.
                val bounds = builder.build()

                // Moves the camera to fit the bounds with a padding of 80 pixels
                try {
                    // The loading view is hidden only after this camera update; if a
                    // RemoteException is rethrown here, it stays visible.
                    this.googleMap!!.f(CameraUpdateFactory.newLatLngBounds(bounds, 80))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                (activityExecutiveLocationBinding.loading as LinearLayoutCompat).visibility = View.GONE
            }
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 99 is handled; results for any other code pass through to the
        // superclass and nothing more.
        if (requestCode == 99) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Fine location is checked again because the first grant result may belong to a
                // different permission. If fine location is held, a call on googleMap ends the
                // handling; otherwise the custom toast below asks for the permission.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    googleMap!!.j()
                    return
                }
                val toast = Toast(this)
                val text =
                    resources.getString(R.string.please_enable_the_location_permission_to_get_accurate_location_and_hassle_free_delivery)
                val layout: View =
                    layoutInflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout_id))
                val textView = layout.findViewById<AppCompatTextView>(R.id.text)
                textView.text = text
                // Places the toast at the bottom of the screen, raised 250 pixels.
                toast.setGravity(Gravity.BOTTOM, 0, 250)
                ch.qos.logback.core.subst.c.i(toast, Toast.LENGTH_SHORT, layout)
                return
            }
            // After a denial where the rationale can no longer be shown, the snackbar points the
            // user to the app settings; when a rationale can still be shown, nothing is displayed.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                val snackBar = Snackbar.make(
                    findViewById<View>(android.R.id.content),
                    "You have previously declined this permission.\nYou must approve this permission in \"Permissions\" in the app settings on your device",
                    Snackbar.LENGTH_LONG
                ).setAction(
                    "Settings",
                    ExecutiveLocationClickListener(this, 0)
                )
                // The Settings action is handled by an ExecutiveLocationClickListener with index
                // 0, while the back button and the view-details button use indices 1 and 2.
                snackBar.show()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
