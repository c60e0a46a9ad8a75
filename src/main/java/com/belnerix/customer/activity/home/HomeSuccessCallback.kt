package com.belnerix.customer.activity.home

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

class HomeSuccessCallback(
    val screen: HomeMainScreen,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val info = p1 as AppUpdateInfo
        // Type 0 only shows the update snackbar when the install status is 11 (downloaded). Other
        // types may launch the update flow.
        when (type) {
            0 -> {
                if (info.installStatus() == 11) {
                    screen.showUpdateSnackbar()
                }
            }

            else -> {
                // 2 is "update available"; the immediate flow is attempted only when info allows it.
                if (info.updateAvailability() == 2) {
                    val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    val launcher = screen.updateLauncher
                    // The same info never launches the flow twice. With a null launcher nothing
                    // happens; with no appUpdateManager this throws before anything launches.
                    if (info.isUpdateTypeAllowed(options) && launcher != null) {
                        screen.appUpdateManager!!.startUpdateFlowForResult(info, launcher, options)
                    }
                }
            }
        }
    }
}
