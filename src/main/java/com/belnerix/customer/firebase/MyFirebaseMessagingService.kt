/*
 * Receives Firebase Cloud Messaging pushes and stores suitable data messages in the local
 * Notification table through LocalDatabaseHelper. A data payload is read as JSON. Its nested
 * "custom" string holds an "a" object with the appointment fields plus a "u" value, while title,
 * alert and bicon sit at the top level. A row is inserted only when no row with the same title
 * already exists at the current time and date stamps. Token refreshes are passed to AppsFlyer.
 */
package com.belnerix.customer.firebase

import android.annotation.SuppressLint
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.database.NotificationModel
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
)
class MyFirebaseMessagingService : FirebaseMessagingService() {
    var database: LocalDatabaseHelper? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val appPreferences = AppPreferences(this)
        // A new helper with va 0, pointing at NotificationDB, is built for each message.
        database = LocalDatabaseHelper(this,0)
        val from = remoteMessage.from
        val to = remoteMessage.to
        var mType = remoteMessage.messageType
        val sentTime = remoteMessage.sentTime

        if (remoteMessage.data.isNotEmpty()) {
            // Data messages that carry this key are skipped, and nothing is stored for them.
            if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            } else {
                val data: Map<String, String> = remoteMessage.data
                AppPreferences(this)
                database = LocalDatabaseHelper(this, 0)
                try {
                    // A missing "custom" string makes JSONObject("") throw, and a missing "a"
                    // object makes getJSONObject throw. The catch absorbs both, so such messages
                    // are dropped with no row.
                    val json: JSONObject = JSONObject(data)
                    val mObject: String = json.optString("custom")
                    val obj: JSONObject = JSONObject(mObject)
                    val obj2: JSONObject = obj.getJSONObject("a")
                    val url: String = obj.optString("u")
                    val appointmentStatus: String = obj2.optString("appointment_status")
                    val appointmentId: String = obj2.optString("appointment_id")
                    val executiveId: String = obj2.optString("executiveId")
                    val appointmentIdString: String = obj2.optString("appointmentIdString")
                    val type: String = obj2.optString("type")
                    val title: String = json.optString("title")
                    val body: String = json.optString("alert")
                    var imgUrl = ""
                    if (json.optString("bicon") != null) {
                        imgUrl = json.optString("bicon").toString()
                    }
                    if (title != null && body != null) {
                        // optString returns "" for absent keys, so a payload without title or
                        // alert still yields a model with empty text.
                        var addItem =
                            NotificationModel(
                                "0",
                                title,
                                body,
                                url,
                                appointmentId,
                                appointmentIdString,
                                type,
                                executiveId,
                                appointmentStatus,
                                imgUrl,
                                "0",
                                ApiUtils.currentTimeStamp,
                                ApiUtils.currentDateStamp
                            )
                        // The arguments are ordered title, date, time to match the helper's
                        // parameters. A count of 0 also comes back when the query fails, and the
                        // row is then still inserted.
                        val count = database!!.countByTitleTimeDate(
                            title, ApiUtils.currentDateStamp, ApiUtils.currentTimeStamp
                        )
                        if (count == 0) {
                            database!!.insert(addItem)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message
                }
            }
        } else if (remoteMessage.notification != null) {
            // Messages that carry only a notification are read but not stored.
            val mNotification: RemoteMessage.Notification = remoteMessage.notification!!
        }
    }

    /**
     * Hands each refreshed FCM registration token to AppsFlyer's uninstall tracking.
     */
    override fun onNewToken(token: String) {
        val uninstallToken = token
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, uninstallToken)
    }

}
