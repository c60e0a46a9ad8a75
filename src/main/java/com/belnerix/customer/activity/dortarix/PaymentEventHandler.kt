/*
 * Receives callbacks from the Dortarix HyperSDK and turns payment events into status updates on
 * one of three screens. onEvent picks a handler by the flow code given at construction, and each
 * handler casts the stored activity to the matching screen type. On hide_loader the screen's root
 * layout is hidden; on process_result the error flag and payload status decide what is reported
 * back through static methods on that activity class. Those reports use an appointment id read
 * from the activity's preferences under a key that differs per flow.
 */
package com.belnerix.customer.activity.dortarix

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject

class PaymentEventHandler(
    activity: AppCompatActivity,
    private val flowType: Int
) : HyperPaymentsCallbackAdapter() {

    /**
     * Kept as the general AppCompatActivity type; each handler downcasts it, so the activity
     * passed in must be the type that flowType selects.
     */
    private val activity = activity

    /**
     * The response handler argument is not used; every branch works only from the JSON event.
     */
    override fun onEvent(
        jsonObject: JSONObject,
        handler: DortarixResponseHandler?
    ) {
        // 0 = checkout, 1 = membership, anything else = pay later
        when (flowType) {
            0 -> handleOrderPayment(jsonObject)
            1 -> handleMembershipPayment(jsonObject)
            else -> handlePayLaterPayment(jsonObject)
        }
    }

    private fun handleOrderPayment(data: JSONObject) {
        // This cast sits outside the try block, so a ClassCastException from a flowType that does
        // not match the activity reaches the SDK caller instead of being logged.
        val activity = activity as DortaRixCheckoutActivity
        data.toString()
        val homeActivity = HomeMainScreen::class.java
        val intent = Intent(activity, homeActivity)
        intent.putExtra("responsePayload", data.toString())
        try {
            // getString throws JSONException when "event" is missing, which the catch below logs,
            // and nothing else runs for that event.
            val event = data.getString("event")
            // Events other than hide_loader and process_result fall through both branches and are
            // ignored.
            if (event == "hide_loader") {
                // Loader hidden
                activity.activityDortarixCheckoutScreenBinding.rootLayout.visibility = View.GONE
            } else if (event == "process_result") {
                // optBoolean yields false when "error" is absent, so a result without the flag is
                // treated as a success.
                val error = data.optBoolean("error")
                val innerPayload = data.optJSONObject("payload")
                // A missing payload gives a null status and optString gives an empty string for a
                // missing status; neither matches any branch, so nothing is reported.
                val status = innerPayload?.optString("status")
                if (!error) {
                    when (status) {
                        "charged" -> {
                            // For checkout a successful charge is not reported directly; the
                            // activity is asked to fetch the order status instead.
                            DortaRixCheckoutActivity.fetchOrderStatus(activity)
                        }
                        "cod_initiated" -> {
                            // COD payment initiated
                        }
                    }
                } else {
                    // Example:
                    // {"event":"process_result","error":true,"payload":{"status":"user_aborted"}}
                    // reaches this when and calls updatePaymentStatus with the "AppointmentID"
                    // preference, false and "User Aborted from payment portal".
                    when (status) {
                        "backpressed" -> {
                            // A back press on the checkout flow is handled like a charge, by
                            // fetching the order status rather than marking the payment failed.
                            DortaRixCheckoutActivity.fetchOrderStatus(activity)
                        }
                        "api_failure" -> {
                            // Each remaining failure status reports false with its own message;
                            // "authorizing" and any unlisted status report nothing.
                            DortaRixCheckoutActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentID"), false, "API Failed from payment portal")
                        }
                        "pending_vbv" -> {
                            DortaRixCheckoutActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentID"), false, "User Pending VBV from payment portal")
                        }
                        "authorizing" -> {}
                        "user_aborted" -> {
                            DortaRixCheckoutActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentID"), false, "User Aborted from payment portal")
                        }
                        "authentication_failed" -> {
                            DortaRixCheckoutActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentID"), false, "Authentication Failed from payment portal")
                        }
                        "authorization_failed" -> {
                            DortaRixCheckoutActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentID"), false, "Authorization Failed from payment portal")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception inside the try, including JSON errors and failures thrown by the
            // status calls, is logged and dropped, so the SDK callback always returns normally.
            Log.e("PaymentEventHandler", "Failed to handle order payment event", e)
        }
    }

    private fun handleMembershipPayment(data: JSONObject) {
        // The same cast rule holds here: this handler runs only for flowType 1, and the activity
        // must be a DortaRixMembershipActivity.
        val activity = activity as DortaRixMembershipActivity
        data.toString()
        try {
            val event = data.getString("event")
            if (event == "hide_loader") {
                // Loader hidden
                activity.activityDortarixCheckoutScreenBinding.rootLayout.visibility = View.GONE
            } else if (event == "process_result") {
                val error = data.optBoolean("error")
                val innerPayload = data.optJSONObject("payload")
                val status = innerPayload?.optString("status")
                if (!error) {
                    when (status) {
                        "charged" -> {
                            // Unlike checkout, a membership charge is reported at once as success,
                            // using the id stored under "AppointmentIDMembership".
                            DortaRixMembershipActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDMembership"), true, "Payment Success")
                        }
                        "cod_initiated" -> {
                            // COD payment initiated
                        }
                    }
                } else {
                    when (status) {
                        "backpressed" -> {
                            // Here a back press counts as a failed payment and is reported with
                            // false rather than triggering a status fetch.
                            DortaRixMembershipActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDMembership"), false, "User backpressed from payment portal")
                        }
                        "api_failure" -> {
                            DortaRixMembershipActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDMembership"), false, "API Failed from payment portal")
                        }
                        "pending_vbv" -> {
                            DortaRixMembershipActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDMembership"), false, "User Pending VBV from payment portal")
                        }
                        "authorizing" -> {}
                        "user_aborted" -> {
                            DortaRixMembershipActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDMembership"), false, "User Aborted from payment portal")
                        }
                        "authentication_failed" -> {
                            DortaRixMembershipActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDMembership"), false, "Authentication Failed from payment portal")
                        }
                        "authorization_failed" -> {
                            DortaRixMembershipActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDMembership"), false, "Authorization Failed from payment portal")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failed membership update is only logged; the screen is not told that reporting
            // went wrong.
            Log.e("PaymentEventHandler", "Failed to handle membership payment event", e)
        }
    }

    private fun handlePayLaterPayment(data: JSONObject) {
        // Every flowType other than 0 and 1 ends here, so the activity must then be a
        // DortarixPayLaterActivity.
        val activity = activity as DortarixPayLaterActivity
        data.toString()
        try {
            val event = data.getString("event")
            if (event == "hide_loader") {
                // Loader hidden
                activity.activityDortarixCheckoutScreenBinding.rootLayout.visibility = View.GONE
            } else if (event == "process_result") {
                val error = data.optBoolean("error")
                val innerPayload = data.optJSONObject("payload")
                val status = innerPayload?.optString("status")
                if (!error) {
                    when (status) {
                        "charged" -> {
                            // Pay later success uses the id stored under "AppointmentIDPayLater",
                            // so that key must be written before the SDK returns a result.
                            DortarixPayLaterActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDPayLater"), true, "Payment Success")
                        }
                        "cod_initiated" -> {
                            // COD payment initiated
                        }
                    }
                } else {
                    when (status) {
                        "backpressed" -> {
                            // A back press is reported as a failure, matching the membership flow
                            // and not the checkout flow.
                            DortarixPayLaterActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDPayLater"), false, "User backpressed from payment portal")
                        }
                        "api_failure" -> {
                            DortarixPayLaterActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDPayLater"), false, "API Failed from payment portal")
                        }
                        "pending_vbv" -> {
                            DortarixPayLaterActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDPayLater"), false, "User Pending VBV from payment portal")
                        }
                        "authorizing" -> {}
                        "user_aborted" -> {
                            DortarixPayLaterActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDPayLater"), false, "User Aborted from payment portal")
                        }
                        "authentication_failed" -> {
                            DortarixPayLaterActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDPayLater"), false, "Authentication Failed from payment portal")
                        }
                        "authorization_failed" -> {
                            DortarixPayLaterActivity.updatePaymentStatus(activity, activity.preferences!!
                                .getInt("AppointmentIDPayLater"), false, "Authorization Failed from payment portal")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logged under the same tag as the other two handlers; only the message text tells
            // which flow failed.
            Log.e("PaymentEventHandler", "Failed to handle pay later payment event", e)
        }
    }
}
