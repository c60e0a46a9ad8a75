/*
 * Handles Retrofit results for the user profile screen, with the branch picked by the mode field.
 * In the profile branch, a response that passes c.q with a non-null status hands preferences, the
 * user and key names to the c helpers, registers the user id and tags with OneSignal and
 * AppsFlyer, and fills the views of activity.userProfileBinding. A failing profile response opens
 * the session dialog for codes 401 and 901, or else shows a toast built from the error body. The
 * deletion branch either sends deleteCart or shows the unable-to-delete toast, and only that
 * branch reports transport failures.
 */
package com.belnerix.customer.activity.user.profile

import android.view.View
import android.widget.Toast

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.user.UserOutput
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso

import ch.qos.logback.core.subst.c

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One callback serves two requests, picked by mode. Mode 0 handles the profile fetch and fills the
 * screen. Any other value handles the first step of account deletion and, when that step passes,
 * chains the deleteCart call, which empties the closed account's cart.
 */
class UserProfileCallback(val activity : UserProfileActivity, val mode : Int) : Callback<Any>{

    /**
     * Transport failures are ignored for the profile fetch, so the screen keeps whatever it
     * showed; every other mode shows the unable-to-delete toast.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(mode){
            0 ->{}

            else ->{
                UserProfileActivity.showMessageToast(
                    Toast(activity),
                    activity.resources.getString(R.string.unable_to_delete_account_please_try_later),
                    activity
                )
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val activity = activity

        when(mode){
            0 ->{

                if (c.q(call, "call", response, "response")) {

                    // Both casts assume the body is a UserOutput; a null status skips every
                    // update, while a null userDetails throws from the !! because nothing here
                    // catches it.
                    if ((response.body() as UserOutput).status != null) {

                        val user = (response.body() as UserOutput).userDetails!!

                        // Each c helper call gets the preferences, the user and a key name, and
                        // runs only when its field is set; apart from userId, an empty string also
                        // counts as unset.
                        if (user.userId != null) {
                            c.x(activity.preferences, user, "USERID")
                        }

                        if (user.referalCode != null && user.referalCode != "") {
                            c.t(activity.preferences, user, "referalCode")
                        }

                        if (user.name != null && user.name != "") {
                            c.k(activity.preferences, user, "USERNAME")
                        }

                        if (user.mobileNumber != null && user.mobileNumber != "") {
                            c.w(activity.preferences, user, "USERMOBILE")
                        }

                        if (user.email != null && user.email != "") {
                            c.v(activity.preferences, user, "USEREMAIL")
                        }

                        // The id is passed as its string form to both SDKs; the tag blocks below
                        // check only for null, so an empty name or number is still passed to
                        // sendTag.
                        if (user.userId != null) {
                            OneSignal.setExternalUserId("${user.userId}")
                            AppsFlyerLib.getInstance().setCustomerUserId("${user.userId}")
                        }

                        if (user.name != null) {
                            OneSignal.sendTag("user_name", "${user.name}")
                        }

                        if (user.mobileNumber != null) {
                            OneSignal.sendTag("user_number", "${user.mobileNumber}")
                        }

                        // Appointment counts are sent as text, so a count of 3 becomes the tag
                        // value "3".
                        if (user.total_appointment != null) {
                            OneSignal.sendTag("total_appointment", "${user.total_appointment}")
                        }

                        if (user.completed_appointment != null) {
                            OneSignal.sendTag("completed_appointment", "${user.completed_appointment}")
                        }


                        if (user.cancel_appointment != null) {
                            OneSignal.sendTag("cancel_appointment", "${user.cancel_appointment}")
                        }

                        // When the number is missing or empty the field is left as it was rather
                        // than cleared.
                        if (user.mobileNumber != null && user.mobileNumber != "") {
                            activity.userProfileBinding.userMobileText.setText("${user.mobileNumber}")
                        }

                        // Falls back to 80 % when the server reports no progress
                        if (user.userProfileProgess != null && user.userProfileProgess != 0) {
                            // A progress of 45 shows "45 %", with the space coming from the
                            // template.
                            activity.userProfileBinding.profileProgressText.text = "${user.userProfileProgess} %"
                        } else {
                            activity.userProfileBinding.profileProgressText.text = "${80} %"
                        }

                        if (user.name != null && user.name != "") {
                            activity.userProfileBinding.userNameText.visibility = View.VISIBLE
                            activity.userProfileBinding.userNameText.text = "${user.name}"
                        } else {
                            activity.userProfileBinding.userNameText.visibility = View.GONE
                        }

                        // Zero is treated like null: savings of 120 shows "120", while 0 hides the
                        // row and leaves its old text.
                        if (user.overallSavings != null && user.overallSavings != 0) {
                            activity.userProfileBinding.savingsLayout.visibility = View.VISIBLE
                            activity.userProfileBinding.savingsText.text = "${user.overallSavings}"
                        } else {
                            activity.userProfileBinding.savingsLayout.visibility = View.GONE
                        }

                        // Unlike savings, the hidden branch also resets the rating text to 0.0.
                        if (user.user_rating != null && user.user_rating != 0.0) {
                            activity.userProfileBinding.ratingLayout.visibility = View.VISIBLE
                            activity.userProfileBinding.ratingText.text = "${user.user_rating}"
                        } else {
                            activity.userProfileBinding.ratingLayout.visibility = View.GONE
                            activity.userProfileBinding.ratingText.text = "0.0"
                        }

                        // Picasso loads in the background and uses the loading drawable as both
                        // placeholder and error image, so a failed download leaves that drawable
                        // in place; the try catches only errors thrown while the request is being
                        // set up.
                        if (user.image != null && user.image != "") {
                            try {
                                val picasso = Picasso.get()
                                val requestCreator = picasso.load(user.image)
                                requestCreator.placeholder(R.drawable.loading_image)
                                requestCreator.error(R.drawable.loading_image)
                                requestCreator.into(activity.userProfileBinding.profileImage, null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            activity.userProfileBinding.profileImage.setImageResource(R.drawable.loading_image)
                        }


                    }

                } else {

                    // Codes 401 and 901 both open ApiUtils.sessionDialog with the activity's
                    // preferences.
                    if (response.code() == 401) {

                        ApiUtils.sessionDialog(activity,activity.preferences!!)

                    } else if (response.code() == 901) {

                        ApiUtils.sessionDialog(activity,activity.preferences!!)

                    } else {

                        // Any other code reads the error body as JSON and shows its message field,
                        // so a body of {"message":"Try again"} shows Try again and an empty
                        // message shows nothing. A missing body, non-JSON text or an absent
                        // message key throws and ends in the server_issue_content toast.
                        try {
                            val responseError: ResponseBody = response.errorBody()!!
                            val jsonObject = JSONObject(responseError.string())
                            if (jsonObject.getString("message") != null && jsonObject.getString("message") != "") {
                                UserProfileActivity.showMessageToast(Toast(activity), jsonObject.getString("message").toString(), activity)
                            }
                        }
                        catch (e2: Exception) {
                            UserProfileActivity.showMessageToast(Toast(activity), activity.resources.getString(R.string.server_issue_content), activity)
                        }
                    }

                }

            }

            else ->{
                // Deletion is two requests. Only when this first response passes the check is
                // deleteCart sent with the stored "USERTOKEN", handled by AppControlCallback in
                // mode 1.
                if (c.q(call, "call", response, "response")) {
                    ApiUtils.getApiService().deleteCart("${activity.preferences!!.getStr("USERTOKEN")}")
                        .enqueue(AppControlCallback(activity, 1))
                } else {
                    // A response that fails the check ends the deletion here, so deleteCart is
                    // never sent.
                    UserProfileActivity.showMessageToast(
                        Toast(activity),
                        activity.resources.getString(R.string.unable_to_delete_account_please_try_later),
                        activity
                    )
                }
            }
        }
    }

}
