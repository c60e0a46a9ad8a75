/*
 * Serves the home screen both as its pull-to-refresh listener and as the callback for a permission
 * request. A refresh leaves only the loading layout visible and calls postDeferredTask. A granted
 * result shows a toast; a denied one shows a dialog whose Ok button gets a
 * NotificationSettingsClickListener built from the screen and 2.
 */
package com.belnerix.customer.activity.home

import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PermissionResultCallback(
    val screen: HomeMainScreen,
) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Boolean> {

    override fun onRefresh() {
        // The content and error layouts are hidden before loading is shown, so the loading layout
        // is the only one of the three left visible.
        screen.activityHomeScreenBinding.contentLayout.visibility = View.GONE
        screen.activityHomeScreenBinding.errorLayout.visibility = View.GONE
        screen.activityHomeScreenBinding.loadingLayout.visibility = View.VISIBLE
        screen.postDeferredTask()
    }

    override fun onActivityResult(o: Boolean) {
        val granted = o
        if (granted) {
            Toast.makeText(screen, "Notifications permission granted", Toast.LENGTH_SHORT).show()
        } else {
            MaterialAlertDialogBuilder(screen)
                .setMessage("Notification permission is required, Please allow notification permission from setting")
                .setPositiveButton("Ok", com.onesignal.NotificationSettingsClickListener(screen, 2))
                .setNegativeButton("Cancel", null)
                .create().show()
        }
    }
}
