package com.belnerix.customer.activity.home

import android.view.View
import android.widget.Toast

/**
 * This class handles both a swipe-to-refresh callback and the notification permission result.
 */
class PermissionResultCallback(
    val screen: HomeMainScreen,
) : androidx.swiperefreshlayout.widget.j,
    androidx.activity.result.b<Any?> {

    override fun b() {
        screen.activityHomeScreenBinding.contentLayout.visibility = View.GONE
        screen.activityHomeScreenBinding.errorLayout.visibility = View.GONE
        // Loading is shown before the deferred task so that stale content or an error never stays
        // visible during the reload.
        screen.activityHomeScreenBinding.loadingLayout.visibility = View.VISIBLE
        screen.postDeferredTask()
    }

    override fun a(o: Any?) {
        // The permission result must be a Boolean.
        val granted = o as Boolean
        if (granted) {
            Toast.makeText(screen, "Notifications permission granted", Toast.LENGTH_SHORT).show()
        } else {
            // On denial, a dialog asks the user to enable the permission. Only Ok has a listener,
            // and Cancel just closes the dialog.
            val builder = com.google.android.material.dialog.b(screen).a()
            val params = builder.a_2
            params.f = "Notification permission is required, Please allow notification permission from setting"
            val okListener = com.onesignal.h(screen, 2)
            params.g = "Ok"
            params.h = okListener
            params.i = "Cancel"
            params.j = null
            builder.create().show()
        }
    }
}
