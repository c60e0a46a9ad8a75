/*
 * Handles clicks on the add-address screen. The action code fixed at construction picks one of
 * four behaviours: go back, go back and finish, submit the form, or open the app's system settings
 * page. The submit path ignores rapid repeat taps using the activity's timestamp, then hides and
 * disables view v. For an update it validates the fields and coordinates and queues an API call;
 * otherwise it hands off to the activity's submitAddress. On the update path, every validation
 * failure or exception makes v visible, clickable and enabled again so the user can retry.
 */
package com.belnerix.customer.activity.user.address

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.dortarix.DortarixCompatHelper
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.address.AddressInput
import com.google.android.material.textfield.TextInputEditText

/**
 * Holds the activity it acts on and an action value that stays fixed for the listener's lifetime,
 * so each view needs its own instance with the matching constant.
 */
class AddAddressClickListener(
    val activity: AddAddressActivity,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is ignored; behaviour depends only on action.
     */
    override fun onClick(view: View?) {
        when (action) {
            DEFAULT_TYPE -> {
                activity.onBackPressed()
            }

            // onBackPressed runs before finish so the activity's back handling still happens
            // before it closes.
            HOME_ADD_ADDRESS -> {
                activity.onBackPressed()
                activity.finish()
            }

            SUBMIT_BUTTON -> {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - activity.timestamp < 1000) return
                // The timestamp is stored only after the check passes, so the one-second window
                // counts from the last accepted tap. For example, after a tap accepted at 5000 ms,
                // a tap at 5600 ms is dropped and one at 6000 ms runs.
                activity.timestamp = SystemClock.elapsedRealtime()
                (activity.activityAddAddressBinding.v as AppCompatTextView).visibility = View.GONE
                // The DortarixCompatHelper focus calls are made only on API 26 and above. On older
                // versions only visibility, clickability and enabled state change.
                if (Build.VERSION.SDK_INT >= 26) {
                    DortarixCompatHelper.setTextViewNotFocusable(activity.activityAddAddressBinding.v as AppCompatTextView)
                }
                (activity.activityAddAddressBinding.v as AppCompatTextView).isClickable = false
                (activity.activityAddAddressBinding.v as AppCompatTextView).isEnabled = false
                // Any type other than "update", including "create", goes to submitAddress. Only
                // "update" builds the request here.
                if (activity.type == "create") {
                    activity.submitAddress()
                } else if (activity.type == "update") {
                    try {
                        // addressType 0 and 1 give fixed titles, 2 takes the text typed into b_2,
                        // and any other value gives an empty title, which fails the check below.
                        val title = when (activity.addressType) {
                            0 -> "Home" //home
                            1 -> "Office"
                            2 -> (activity.activityAddAddressBinding.b_2 as TextInputEditText).text.toString() //custom
                            else -> ""
                        }
                        val address = (activity.activityAddAddressBinding.a as TextInputEditText).text.toString()
                        // Landmark is read but never validated, so an empty landmark is sent as
                        // is.
                        val landmark = (activity.activityAddAddressBinding.e_2 as TextInputEditText).text.toString()
                        // Checks run in order (name, then address, then coordinates), and each
                        // failure shows its own toast. A literal "null" string counts as missing.
                        if (title.isNotBlank() && title.isNotEmpty() && title != "null") {
                            if (address.isNotBlank() && address.isNotEmpty() && address != "null") {
                                // A coordinate of exactly 0.0 counts as unset. For example,
                                // latitude 12.9 with longitude 0.0 is still rejected.
                                if (activity.latitude == 0.0 || activity.longitude == 0.0) {
                                    (activity.activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        DortarixCompatHelper.setTextViewFocusable(activity.activityAddAddressBinding.v as AppCompatTextView)
                                    }
                                    (activity.activityAddAddressBinding.v as AppCompatTextView).isClickable = true
                                    (activity.activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
                                    AddAddressActivity.showCustomToast(
                                        Toast(activity),
                                        activity.getString(R.string.please_check_your_location),
                                        activity
                                    )
                                } else {
                                    try {
                                        val addressInput = AddressInput()
                                        // addressId!!.toInt() throws on a null or non-numeric id.
                                        // The inner catch then restores v without showing any
                                        // toast.
                                        addressInput.id = activity.addressId!!.toInt()
                                        // Newlines are stripped from title, address and landmark
                                        // so each is sent as a single line.
                                        addressInput.title = title.replace("\n", "")
                                        addressInput.address = address.replace("\n", "")
                                        addressInput.landmark = landmark.replace("\n", "")
                                        // type is always 1 on this path; addressType only decides
                                        // the title.
                                        addressInput.type = 1
                                        // The city id and the user token are read from preferences
                                        // under the keys "CITYID" and "USERTOKEN".
                                        addressInput.city_id = activity.preferences!!.getInt("CITYID")
                                        // Coordinates are sent as their Double.toString form.
                                        addressInput.latitude = activity.latitude.toString()
                                        addressInput.longitude = activity.longitude.toString()
                                        val call = ApiUtils.getApiService().createAddressAndUpdate(
                                            activity.preferences!!.getStr("USERTOKEN").toString(), addressInput
                                        )
                                        // The request runs asynchronously. Nothing in this method
                                        // re-enables v after the call is queued.
                                        call.enqueue(
                                            com.airbnb.lottie.network.c(
                                                activity, 27
                                            )
                                        )
                                    } catch (e: java.lang.Exception) {
                                        (activity.activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            DortarixCompatHelper.setTextViewFocusable(activity.activityAddAddressBinding.v as AppCompatTextView)
                                        }
                                        (activity.activityAddAddressBinding.v as AppCompatTextView).isClickable = true
                                        (activity.activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                (activity.activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
                                if (Build.VERSION.SDK_INT >= 26) {
                                    DortarixCompatHelper.setTextViewFocusable(activity.activityAddAddressBinding.v as AppCompatTextView)
                                }
                                (activity.activityAddAddressBinding.v as AppCompatTextView).isClickable = true
                                (activity.activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
                                AddAddressActivity.showCustomToast(
                                    Toast(activity),
                                    activity.resources.getString(R.string.please_enter_address),
                                    activity
                                )
                            }
                        } else {
                            (activity.activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= 26) {
                                DortarixCompatHelper.setTextViewFocusable(activity.activityAddAddressBinding.v as AppCompatTextView)
                            }
                            (activity.activityAddAddressBinding.v as AppCompatTextView).isClickable = true
                            (activity.activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
                            AddAddressActivity.showCustomToast(
                                Toast(activity),
                                activity.resources.getString(R.string.please_select_enter_address_name),
                                activity
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        (activity.activityAddAddressBinding.v as AppCompatTextView).visibility = View.VISIBLE
                        if (Build.VERSION.SDK_INT >= 26) {
                            DortarixCompatHelper.setTextViewFocusable(activity.activityAddAddressBinding.v as AppCompatTextView)
                        }
                        (activity.activityAddAddressBinding.v as AppCompatTextView).isClickable = true
                        (activity.activityAddAddressBinding.v as AppCompatTextView).isEnabled = true
                        e.printStackTrace()
                    }
                } else {
                    activity.submitAddress()
                }
            }

            else -> {
                // Open this app's system settings page
                activity.startActivity(
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:com.belnerix.customer")
                    )
                )
            }
        }
    }

    /**
     * Values for action. Any other value falls through to the settings branch.
     */
    companion object {
        const val DEFAULT_TYPE = 0
        const val HOME_ADD_ADDRESS = 1
        const val SUBMIT_BUTTON = 2
    }
}
