/*
 * Handles the search status response. A non-null, non-empty token is first handed on with the
 * preferences and the "USERTOKEN" key. On success, rendering is delegated to a ResponseRunnable
 * run on the UI thread. On an error response or a failure, the result sections are hidden, and
 * either the placeholder or the notification view is shown.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchStatusCallback(val activity: SearchScreenActivity) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val userToken: String? = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (userToken != null && !userToken.equals("")) {
            ch.qos.logback.core.subst.c.l(activity.preferences, userToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // runOnUiThread runs the runnable at once if already on the UI thread and posts it
            // otherwise; the response and activity go with it, and 15 is passed through unchanged.
            activity.runOnUiThread(androidx.appcompat.app.ResponseRunnable(15, response, activity))
        }else{
            activity.activitySearchScreenBinding.loadingScreen.visibility = View.GONE
            activity.activitySearchScreenBinding.packageTitle.visibility = View.GONE
            activity.activitySearchScreenBinding.testList.visibility = View.GONE
            activity.activitySearchScreenBinding.tertiaryLabel.visibility = View.GONE
            activity.activitySearchScreenBinding.testTitle.visibility = View.GONE
            // Codes 500 to 599 show the placeholder; any other error code, such as 404, shows the
            // notification instead.
            if (response.code() >= 500 && response.code() < 600) {
                activity.activitySearchScreenBinding.placeHolder.visibility = View.VISIBLE
                activity.activitySearchScreenBinding.notification.visibility = View.GONE
            } else {
                activity.activitySearchScreenBinding.placeHolder.visibility = View.GONE
                activity.activitySearchScreenBinding.notification.visibility = View.VISIBLE
            }

        }
    }

    /**
     * A failure always shows the notification and leaves the placeholder's visibility as it was.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.activitySearchScreenBinding.loadingScreen.visibility=View.GONE
        activity.activitySearchScreenBinding.packageTitle.visibility = View.GONE
        activity.activitySearchScreenBinding.testList.visibility = View.GONE
        activity.activitySearchScreenBinding.tertiaryLabel.visibility = View.GONE
        activity.activitySearchScreenBinding.testTitle.visibility = View.GONE
        activity.activitySearchScreenBinding.notification.visibility = View.VISIBLE
    }
}
