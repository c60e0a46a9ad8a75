/*
 * Handles the reply to a user details request made from the lab test details screen, with the mode
 * given at construction choosing the work. Mode 0 only passes a non-empty value from c.g to c.l
 * under "USERTOKEN". Any other mode checks the reply with c.q. If that returns true and status is
 * set, it either copies the user's fields into the activity's preferences, OneSignal and
 * AppsFlyer, or, when the name is missing, opens EditProfileActivity. When c.q returns false,
 * status codes 401 and 901 open the session dialog, and a failed call changes nothing.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import ch.qos.logback.core.subst.c
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.user.UserDetails
import com.belnerix.customer.model.user.UserOutput
import com.onesignal.OneSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mode is read only in onResponse: 0 selects the token-only path, and every other value selects
 * the user details path.
 */
class UserDetailsCallback(val activity: LabTestDetailsActivity, val mode: Int) : Callback<Any>
{
    public override fun onResponse(call: Call<Any>, response: Response<Any>)
    {
        // The branches do not overlap: mode 0 never reads the body, and other modes never run the
        // token step.
        when (mode)
        {
            0   ->
            {
                val headerToken = c.g(call, "call", response, "response", "authorization")
                if (headerToken != null && headerToken != "")
                {
                    c.l(activity.appPreferences, headerToken, "USERTOKEN")
                }
            }
            else   ->
            {
                // The body is read only when c.q returns true; otherwise only the status code is
                // inspected below.
                if (c.q(call, "call", response, "response"))
                {
                    // A null status skips all handling of the body, including the profile prompt.
                    if ((response.body() as UserOutput).status != null)
                    {
                        val userDetails: UserDetails = (response.body() as UserOutput).userDetails!!
                        // A non-empty name decides the path. With a name, the fields are stored
                        // and tags are sent; without one, the user may be sent to edit the
                        // profile.
                        if (userDetails.name != null && userDetails.name != "")
                        {
                            if (userDetails.userId != null)
                            {
                                // Each field goes to its c method with the preferences and a key
                                // only when present. String fields must be non-empty, while userId
                                // need only be non-null. Example: an email of "" skips c.v, so
                                // nothing under USEREMAIL is written by this code.
                                c.x(activity.appPreferences, userDetails, "USERID")
                            }
                            if (userDetails.name != null && userDetails.name != "")
                            {
                                c.k(activity.appPreferences, userDetails, "USERNAME")
                            }
                            if (userDetails.referalCode != null && userDetails.referalCode != "")
                            {
                                c.t(activity.appPreferences, userDetails, "referalCode")
                            }
                            if (userDetails.mobileNumber != null && userDetails.mobileNumber != "")
                            {
                                c.w(activity.appPreferences, userDetails, "USERMOBILE")
                            }
                            if (userDetails.email != null && userDetails.email != "")
                            {
                                c.v(activity.appPreferences, userDetails, "USEREMAIL")
                            }
                            if (userDetails.userId != null)
                            {
                                c.x(activity.appPreferences, userDetails, "USERID")
                            }
                            if (userDetails.name != null && userDetails.name != "")
                            {
                                c.k(activity.appPreferences, userDetails, "USERNAME")
                            }
                            if (userDetails.mobileNumber != null && userDetails.mobileNumber != "")
                            {
                                c.w(activity.appPreferences, userDetails, "USERMOBILE")
                            }
                            if (userDetails.email != null && userDetails.email != "")
                            {
                                c.v(activity.appPreferences, userDetails, "USEREMAIL")
                            }
                            // The userId is converted to a string before being passed to
                            // OneSignal.setExternalUserId and set as the AppsFlyer customer user id.
                            if (userDetails.userId != null)
                            {
                                OneSignal.setExternalUserId(userDetails.userId!!.toString())
                                AppsFlyerLib.getInstance().setCustomerUserId(userDetails.userId!!.toString())
                            }
                            // The OneSignal tags require only non-null values, so an empty mobile
                            // number is still sent as user_number; the name is already known to be
                            // non-empty in this branch.
                            if (userDetails.name != null)
                            {
                                OneSignal.sendTag("user_name", userDetails.name!!.toString())
                            }
                            if (userDetails.mobileNumber != null)
                            {
                                OneSignal.sendTag("user_number", userDetails.mobileNumber!!.toString())
                            }
                            // The three appointment counts are sent as tags in their toString
                            // form, each only when non-null.
                            if (userDetails.total_appointment != null)
                            {
                                OneSignal.sendTag("total_appointment", userDetails.total_appointment!!.toString())
                            }
                            if (userDetails.completed_appointment != null)
                            {
                                OneSignal.sendTag("completed_appointment", userDetails.completed_appointment!!.toString())
                            }
                            if (userDetails.cancel_appointment != null)
                            {
                                OneSignal.sendTag("cancel_appointment", userDetails.cancel_appointment!!.toString())
                            }
                        }
                        else
                        {
                            // Profile has no name yet: ask the user to complete it unless postponed
                            if (!activity.appPreferences!!.getBool("illDoLater"))
                            {
                                // The prompt is skipped when the "illDoLater" preference is true.
                                // The extra "from" set to "1" goes to EditProfileActivity, and
                                // overridePendingTransition(0, 0) turns off the enter and exit
                                // animations.
                                activity.startActivity(Intent(activity, EditProfileActivity::class.java).putExtra("from", "1"))
                                activity.overridePendingTransition(0, 0)
                            }
                        }
                    }
                }
                else if (response.code() == 401)
                {
                    // Status 401 calls ApiUtils.sessionDialog with this activity and its
                    // preferences.
                    ApiUtils.sessionDialog(activity, activity.appPreferences!!)
                }
                else if (response.code() == 901)
                {
                    // Status 901 takes the same path as 401; any other status for which c.q
                    // returns false is ignored.
                    ApiUtils.sessionDialog(activity, activity.appPreferences!!)
                }
            }
        }
    }

    /**
     * On a network failure, no preferences are written and no dialog or screen is shown.
     */
    override fun onFailure(call: Call<Any>, t: Throwable)
    {
    }

}
