/*
 * Runs a deferred step chosen by its action value. Actions 0 and 1 follow a finished payment on
 * MembershipPayWebview or PayLaterWebview. On success the cart is deleted, and in either case
 * BookingDetailsActivity is opened for the appointment without a transition. Any other action,
 * which the TaskCompletionSource constructor sets to 2, records that proxy notifications were set
 * up and grants or withdraws the Google Play services notification delegate. It then completes the
 * task.
 */
package com.belnerix.customer.activity.webview

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.G
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.user.patient.PatientCallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.google.android.gms.tasks.TaskCompletionSource

class WebviewTask : Runnable {
    val action: Int
    val context: Context
    val success: Boolean
    /**
     * Holds the appointment id for actions 0 and 1 and the TaskCompletionSource otherwise; run
     * casts it according to action.
     */
    val payload: Any?

    constructor(context: Context, success: Boolean, taskCompletionSource: TaskCompletionSource<Void?>) {
        action = 2
        this.context = context
        this.success = success
        payload = taskCompletionSource
    }

    /**
     * Meant for actions 0 and 1. run casts the activity to MembershipPayWebview for 0 and to
     * PayLaterWebview for 1, so passing another activity type makes that cast throw
     * ClassCastException.
     */
    constructor(success: Boolean, activity: AppCompatActivity, appointmentId: Int?, action: Int) {
        this.action = action
        this.success = success
        context = activity
        payload = appointmentId
    }

    override fun run() {
        when (action) {
            0 -> {
                val webview = context as MembershipPayWebview
                val appointmentId = payload as Int?
                if (success) {
                    ApiUtils.getApiService()
                        .deleteCart(webview.preferences!!.getStr("USERTOKEN").toString())
                        .enqueue(PatientCallbackDispatcher(webview, 4))
                }
                // The booking screen opens even when success is false. A null appointmentId is
                // sent as the string "null", because toString on a null Int? gives that text.
                webview.startActivity(
                    Intent(webview, BookingDetailsActivity::class.java).putExtra(
                        "appointmentId",
                        appointmentId.toString()
                    )
                )
                // Passing 0 for both animations switches screens without any transition.
                webview.overridePendingTransition(0, 0)
            }
            1 -> {
                val webview = context as PayLaterWebview
                val appointmentId = payload as Int?
                if (success) {
                    ApiUtils.getApiService()
                        .deleteCart(webview.preferences!!.getStr("USERTOKEN").toString())
                        .enqueue(G(webview, 29))
                }
                webview.startActivity(
                    Intent(webview, BookingDetailsActivity::class.java).putExtra(
                        "appointmentId",
                        appointmentId.toString()
                    )
                )
                webview.overridePendingTransition(0, 0)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = payload as TaskCompletionSource<Void?>
                // Only the app itself may change the proxy notification setting; the task always completes.
                try {
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        context.packageName
                    } else {
                        val editor = androidx.versionedparcelable.a.w(context).edit()
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        val notificationManager = context.getSystemService(NotificationManager::class.java)
                        // On failure the delegate is cleared only while it is Google Play
                        // services, so a delegate set to another package is left in place.
                        if (success) {
                            notificationManager.notificationDelegate = "com.google.android.gms"
                        } else if ("com.google.android.gms" == notificationManager.notificationDelegate) {
                            notificationManager.notificationDelegate = null
                        }
                    }
                } finally {
                    // trySetResult returns false instead of throwing when the task is already
                    // complete, so this finally block cannot fail for that reason.
                    taskCompletionSource.trySetResult(null)
                }
            }
        }
    }
}
