/*
 * Lists the notifications stored in LocalDatabaseHelper in a vertical RecyclerView. onCreate
 * builds the binding, preferences and database, gives one shared list to the adapter and the swipe
 * handler, wires seven buttons to NotificationClickListener codes 0 and 2 to 7, and then loads the
 * list. loadNotifications refills that same list in place, so the adapter and the swipe handler
 * always see the current rows.
 */
package com.belnerix.customer.activity.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.ActivityNotificationBinding
import com.belnerix.customer.service.AppPreferences

/**
 * The notifications inbox: the pushes MyFirebaseMessagingService stored in LocalDatabaseHelper.
 * A row swiped aside offers delete (NotificationSwipeCallback); clear all asks first
 * (NotificationClickListener 2).
 */
class NotificationActivity : AppCompatActivity() {
    lateinit var activityNotificationBinding: ActivityNotificationBinding
    var preferences: AppPreferences? = null
    /**
     * Holds the same AppPreferences instance as preferences; onCreate assigns both.
     */
    var appPreferences: AppPreferences? = null
    var database: LocalDatabaseHelper? = null
    /** The same notification database, under the names the row and swipe handlers use. */
    val dbHelper: LocalDatabaseHelper? get() = database
    val localDatabase: LocalDatabaseHelper? get() = database
    var adapter: NotificationAdapter? = null
    /**
     * The adapter and the swipe handler hold this exact object, so it must only be cleared and
     * refilled, never replaced.
     */
    val notifications = ArrayList<Any>()

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityNotificationBinding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(activityNotificationBinding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        // Must be set before loadNotifications runs, because that method dereferences it with !!.
        database = LocalDatabaseHelper(this, 0)
        val b = activityNotificationBinding
        b.notificationRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = NotificationAdapter(this, this, notifications)
        b.notificationRecyclerView.adapter = adapter
        NotificationSwipeCallback(this, notifications, b.notificationRecyclerView)
        b.backButton.setOnClickListener(NotificationClickListener(this, 0))
        b.clearAllButton.setOnClickListener(NotificationClickListener(this, 2))
        b.homeButton.setOnClickListener(NotificationClickListener(this, 3))
        b.bookingButton.setOnClickListener(NotificationClickListener(this, 4))
        b.searchButton.setOnClickListener(NotificationClickListener(this, 5))
        b.callButton.setOnClickListener(NotificationClickListener(this, 6))
        b.profileButton.setOnClickListener(NotificationClickListener(this, 7))
        // Runs last, so the adapter already exists when notifyDataSetChanged is called.
        loadNotifications()
    }

    /** Reads the stored notifications into the list and redraws it. */
    fun loadNotifications() {
        notifications.clear()
        // Throws if this is called before onCreate has set the database.
        notifications.addAll(database!!.unreadNotifications)
        // With 0 rows the empty layout shows and clear-all hides; with 1 or more rows it is the
        // reverse.
        activityNotificationBinding.emptyLayout.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        activityNotificationBinding.clearAllButton.visibility = if (notifications.isEmpty()) View.GONE else View.VISIBLE
        // The whole list was rebuilt, so every row is redrawn rather than single positions.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Does exactly the same as loadNotifications.
     */
    fun refreshList() = loadNotifications()
}
