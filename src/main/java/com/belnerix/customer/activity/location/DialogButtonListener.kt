package com.belnerix.customer.activity.location

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * The "yes" buttons of SelectLocation's dialogs. Mode 0 opens the app's settings page to allow
 * location; mode 1 confirms the exit dialog and closes the app.
 */
class DialogButtonListener(
    private val dialog: Dialog,
    private val activity: SelectLocation,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.isShowing) dialog.dismiss()
        when (mode) {
            0 -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null))
            )
            else -> activity.finishAffinity()
        }
    }
}
