/*
 * Handles clicks for two screens and picks its work by action. Action 0 serves a city row in
 * SelectLocation: if the city's status is "1" and a network is present, it highlights the row,
 * saves the city's coordinates and name to preferences, logs analytics, stops location updates and
 * requests a city id. Other actions serve UploadPrescriptionActivity: they dismiss an optional
 * dialog, remove one entry from the upload-file list or the thumbnail list, and refresh that list.
 * The fields are loosely typed and cast back in onClick for each action, so the constructor used
 * must match the action.
 */
package com.belnerix.customer.activity.location

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.prescription.PrescriptionThumbAdapter
import com.belnerix.customer.activity.prescription.UploadFilesAdapter
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.city.CityInput
import com.google.firebase.analytics.FirebaseAnalytics

class SelectionClickListener : View.OnClickListener {
    /**
     * Chooses the onClick branch, and through it which casts are applied to dialog, adapter and
     * activity.
     */
    val action: Int
    /**
     * Any? because it holds either a CityAdapter or a nullable Dialog; a cast that does not match
     * the action throws ClassCastException in onClick.
     */
    val dialog: Any?
    val position: Int
    /**
     * Holds the row holder for action 0, or an UploadFilesAdapter or PrescriptionThumbAdapter for
     * the other actions.
     */
    val adapter: Any
    /**
     * Either SelectLocation or UploadPrescriptionActivity, cast back in onClick.
     */
    val activity: AppCompatActivity

    /**
     * This constructor always sets action 0.
     */
    constructor(city: CityAdapter, position: Int, address: LocationItemViewHolder, activity: SelectLocation) {
        this.action = 0
        // For a city row, the CityAdapter is held in dialog and the LocationItemViewHolder row in adapter.
        this.dialog = city
        this.position = position
        this.adapter = address
        this.activity = activity
    }

    /**
     * Pass 1 to remove an uploaded file and any other non-zero value to remove a thumbnail; 0
     * would make onClick cast the Dialog to CityAdapter.
     */
    constructor(dialog: Dialog?, adapter: RecyclerView.Adapter<*>, position: Int, uploadPrescriptionActivity: UploadPrescriptionActivity, action: Int) {
        this.action = action
        this.dialog = dialog
        this.position = position
        this.adapter = adapter
        this.activity = uploadPrescriptionActivity
    }

    // action 0: city list item click; 1: remove an uploaded file; otherwise: remove a prescription thumbnail
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val city = dialog as CityAdapter
                val address = adapter as LocationItemViewHolder
                val activity = activity as SelectLocation

                // Only a status of exactly "1" can be selected; null, empty or any other value
                // shows unable_to_select_city and leaves preferences unchanged.
                val status = city.cities[position].status
                if (status != null && status != "") {
                    if (status == "1") {
                        // Comparing with true means a null result from hasNetwork is treated as
                        // offline.
                        if (ApiUtils.hasNetwork(city.context) == true) {
                            address.imageView.visibility = View.VISIBLE
                            address.layout.setBackgroundResource(R.drawable.white_background2)
                            address.textView.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                            // The tapped row is styled directly, then the adapter records
                            // selectedPosition and the activity's locationHelper is told to
                            // refresh.
                            city.selectedPosition = position
                            activity.locationHelper?.notifyDataSetChanged()

                            try {
                                val cityId = city.cities[position].name
                                val latitude = city.cities[position].latitude
                                val longitude = city.cities[position].longitude

                                // USER_LAT is written only when a latitude is present, so a
                                // missing one leaves the value from an earlier selection in place.
                                if (latitude != null && latitude.toString() != "") {
                                    city.prefs.setStr("USER_LAT", latitude.toString())
                                }

                                if (longitude.toString() != "") {
                                    city.prefs.setStr("USER_LONG", longitude!!.toString())
                                }

                                // HOME_USER_ADDRESS1 keeps its old value when the city name is
                                // null or empty, while HOME_USER_ADDRESS2 is always cleared.
                                if (cityId != null && cityId != "") {
                                    city.prefs.setStr("HOME_USER_ADDRESS1", cityId)
                                }

                                city.prefs.setStr("HOME_USER_ADDRESS2", "")
                                activity.analyticsBundle!!.putString("location", city.prefs.getStr("City"))
                                activity.firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, activity.analyticsBundle)

                                val eventValues = HashMap<String, Any>().apply {
                                    put("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                    put("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                                }

                                AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "view_item_list", eventValues)
                                // These are the same three flags the GPS confirm path sets, so
                                // both ways of choosing a location leave preferences in the same
                                // state.
                                city.prefs.setBool("MAP_GPS1", false)
                                city.prefs.setBool("SELECTLOCATION", true)
                                city.prefs.setBool("New_AppFirst", true)

                                // The stored strings are checked rather than the city's fields, so
                                // coordinates left from an earlier selection can let this pass.
                                if (city.prefs.getStr("USER_LAT") != null && city.prefs.getStr("USER_LAT") != "" &&
                                    city.prefs.getStr("USER_LONG") != null && city.prefs.getStr("USER_LONG") != "") {
                                    
                                    // Location updates are removed before the city-id request;
                                    // when locationCallback is null nothing is removed.
                                    val fusedLocationClient = activity.fusedLocationClient
                                    activity.locationCallback?.let {
                                        fusedLocationClient.removeLocationUpdates(it)
                                    }

                                    // The response goes to SelectLocationCallback with the
                                    // adapter, the activity and mode 1.
                                    ApiUtils.getApiService().getCityId(
                                        CityInput().apply {
                                            this.latitude = city.prefs.getStr("USER_LAT")
                                            this.longitude = city.prefs.getStr("USER_LONG")
                                        }
                                    ).enqueue(SelectLocationCallback(city, activity, 1))
                                } else {
                                    val toast = Toast(city.context)
                                    val message = activity.resources.getString(R.string.please_select_any_location_to_proceed)
                                    CityAdapter.showCustomToast(toast, message, city.context as Activity)
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            activity.locationHelper?.notifyDataSetChanged()
                            val toast = Toast(city.context)
                            val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                            CityAdapter.showCustomToast(toast, message, city.context as Activity)
                        }
                    } else {
                        activity.locationHelper?.notifyDataSetChanged()
                        val toast = Toast(city.context)
                        val message = activity.resources.getString(R.string.unable_to_select_city)
                        CityAdapter.showCustomToast(toast, message, city.context as Activity)
                    }
                } else {
                    activity.locationHelper?.notifyDataSetChanged()
                    val toast = Toast(city.context)
                    val message = activity.resources.getString(R.string.unable_to_select_city)
                    CityAdapter.showCustomToast(toast, message, city.context as Activity)
                }
            }

            // uris and convertFilesType are parallel lists, so the same index is removed from both
            // to keep them aligned; a position past the end throws IndexOutOfBoundsException,
            // which is not caught.
            1 -> {
                val dialog = dialog as Dialog?
                val uploadFilesAdapter = adapter as UploadFilesAdapter
                val uploadPrescriptionActivity = activity as UploadPrescriptionActivity

                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }

                uploadFilesAdapter.uris.removeAt(position)
                uploadFilesAdapter.convertFilesType.removeAt(position)
                // The refresh is called on the activity's uploadFilesAdapter property, not on the
                // cast instance above.
                uploadPrescriptionActivity.uploadFilesAdapter?.notifyDataSetChanged()
            }

            else -> {
                val dialog = dialog as Dialog?
                val prescriptionThumbAdapter = adapter as PrescriptionThumbAdapter
                val uploadPrescriptionActivity = activity as UploadPrescriptionActivity

                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }

                // remove(element) drops the first entry equal to uris[position]; with duplicate
                // URIs that can be an earlier entry than the one tapped.
                prescriptionThumbAdapter.uris.remove(prescriptionThumbAdapter.uris[position])
                uploadPrescriptionActivity.prescriptionThumbAdapter?.notifyDataSetChanged()
            }
        }
    }
}
