/*
 * Handles the two requests that finish choosing a city. A city-details response (from other than
 * 0) saves a nonzero id as CITYID. If New_AppLogin is set, it then requests the user's details
 * with a new instance of this callback using from 0; otherwise it opens login. The user-details
 * response stores profile fields, registers the user with OneSignal and AppsFlyer, and enqueues
 * the city update. It then leaves this screen for profile editing, home or login, hiding the
 * loader before each screen change or session dialog.
 */
package com.belnerix.customer.activity.location

import android.content.Intent
import android.view.View
import androidx.appcompat.app.G
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.city.SingleCityDetailsOutput
import com.belnerix.customer.model.user.UserOutput
import com.onesignal.OneSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// from == 0 handles the user details response, any other value the selected city's details response
class SelectLocationCallback<T>(val adapter: CityAdapter, val activity: SelectLocation, val from: Int) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (this.from) {
            0 -> {
                // The body is assumed to be a UserOutput with non-null userDetails.
                if (response.isSuccessful) {
                    val output = response.body() as UserOutput
                    // Each field is written only when it is present and non-empty; otherwise the
                    // value stored in an earlier session stays.
                    if (output.userDetails!!.userId != null)
                        adapter.prefs.setInt("USERID", output.userDetails!!.userId!!)

                    if (output.userDetails!!.referalCode != null && output.userDetails!!.referalCode != "")
                        adapter.prefs.setStr("referalCode", output.userDetails!!.referalCode!!)

                    if (output.userDetails!!.name != null && output.userDetails!!.name != "")
                        adapter.prefs.setStr("USERNAME", output.userDetails!!.name!!)

                    if (output.userDetails!!.mobileNumber != null && output.userDetails!!.mobileNumber != "")
                        adapter.prefs.setStr("USERMOBILE", output.userDetails!!.mobileNumber!!)

                    if (output.userDetails!!.email != null && output.userDetails!!.email != "")
                        adapter.prefs.setStr("USEREMAIL", output.userDetails!!.email!!)
                    // Push tags and external user ids are set only for users with a non-empty
                    // name, and each value is sent in its string form.
                    if (output.userDetails!!.name != null && output.userDetails!!.name != "") {
                        adapter.prefs.setStr("USERNAME", output.userDetails!!.name!!)
                        if (output.userDetails!!.userId != null) {
                            // The same id string goes to OneSignal as the external user id and to
                            // AppsFlyer as the customer user id.
                            OneSignal.setExternalUserId(output.userDetails!!.userId.toString())
                            AppsFlyerLib.getInstance()
                                .setCustomerUserId(output.userDetails!!.userId.toString());
                        }
                        if (output.userDetails!!.name != null) {
                            OneSignal.sendTag(
                                "user_name",
                                output.userDetails!!.name.toString()
                            )
                        }
                        if (output.userDetails!!.mobileNumber != null) {
                            OneSignal.sendTag(
                                "user_number",
                                output.userDetails!!.mobileNumber.toString()
                            )
                        }
                        if (output.userDetails!!.total_appointment != null) {
                            OneSignal.sendTag(
                                "total_appointment",
                                output.userDetails!!.total_appointment.toString()
                            )
                        }
                        if (output.userDetails!!.completed_appointment != null) {
                            OneSignal.sendTag(
                                "completed_appointment",
                                output.userDetails!!.completed_appointment.toString()
                            )
                        }
                        if (output.userDetails!!.cancel_appointment != null) {
                            OneSignal.sendTag(
                                "cancel_appointment",
                                output.userDetails!!.cancel_appointment.toString()
                            )
                        }
                    }
                    // Sends the stored CITYID, written by the city-details branch before this
                    // request, and the selected address label.
                    val input = ListInput()
                    input.city_id = adapter.prefs.getInt("CITYID")
                    input.city_name = adapter.prefs.getStr("HOME_USER_ADDRESS_Selected").toString()
                    val apiService = ApiUtils.getApiService()
                    val call1 = apiService.updateCityForUser(adapter.prefs.getStr("USERTOKEN").toString(), input)
                    // enqueue is asynchronous, so the navigation below does not wait for this
                    // update to finish.
                    call1.enqueue(G(adapter, 22))
                    // USERNAME is read back from preferences, so a name saved in an earlier
                    // session also counts. With no name, EditProfileActivity opens with from "1",
                    // unless the illDoLater flag is set, in which case home opens.
                    if (adapter.prefs.getStr("USERNAME") == "") {
                        if (!adapter.prefs.getBool("illDoLater")) {
                            activity.activitySearchLocationLayoutBinding.loaderLayout.visibility = View.GONE
                            val intent = Intent(activity, EditProfileActivity::class.java).putExtra("from","1")
                            activity.startActivity(intent)
                            activity.finish()
                            // finish removes this screen from the back stack, and the zero
                            // animations make the switch instant.
                            activity.overridePendingTransition(0, 0)
                        } else {
                            activity.activitySearchLocationLayoutBinding.loaderLayout.visibility = View.GONE
                            val intent = Intent(activity, HomeMainScreen::class.java)
                            activity.startActivity(intent)
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                        }
                    } else {
                        activity.activitySearchLocationLayoutBinding.loaderLayout.visibility = View.GONE
                        val intent = Intent(activity, HomeMainScreen::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else if (response.code() == 401) {
                    // Status 401 and status 901 both show the session dialog instead of
                    // navigating.
                    activity.activitySearchLocationLayoutBinding.loaderLayout.visibility = View.GONE
                    ApiUtils.sessionDialog(activity, adapter.prefs)
                } else if (response.code() == 901) {
                    activity.activitySearchLocationLayoutBinding.loaderLayout.visibility = View.GONE
                    ApiUtils.sessionDialog(activity, adapter.prefs)
                } else {
                    // Any other unsuccessful status sends the user to login.
                    activity.activitySearchLocationLayoutBinding.loaderLayout.visibility = View.GONE
                    val intent = Intent(activity, LoginActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }

            else -> {
                // Only this branch refreshes USERTOKEN from the authorization header, and it does
                // so before checking the status.
                val authToken = response.headers()["authorization"]
                if (authToken != null && authToken != "") {
                    adapter.prefs.setStr("USERTOKEN", authToken)
                }
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body() as SingleCityDetailsOutput
                    // A missing list, a null id or an id of 0 stops here, with no city saved and
                    // no navigation.
                    if (data.cityList != null && data.cityList!!.id != null) {
                        if (data.cityList!!.id != 0) {
                            adapter.prefs.setInt("CITYID", data.cityList!!.id!!)
                            // New_AppLogin decides between fetching the user's details, which
                            // leads to home or profile, and opening login directly.
                            val userLoin = adapter.prefs.getBool("New_AppLogin")
                            if (userLoin) {
                                val apiService = ApiUtils.getApiService()
                                val call1 = apiService.getUser(adapter.prefs.getStr("USERTOKEN").toString())
                                // The chained callback reuses the same adapter and activity, so
                                // both requests share one preferences store.
                                call1!!.enqueue(SelectLocationCallback(adapter,activity,0))
                            } else {
                                activity.activitySearchLocationLayoutBinding.loaderLayout.visibility = View.GONE
                                val intent = Intent(activity, LoginActivity::class.java)
                                activity.startActivity(intent)
                                activity.finish()
                                activity.overridePendingTransition(0, 0)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Only a failed user-details request (from 0) reacts, by hiding the loader and opening login.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (this.from) {
            0 -> {
                activity.activitySearchLocationLayoutBinding.loaderLayout.visibility = View.GONE
                val intent = Intent(activity, LoginActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
    }

}
