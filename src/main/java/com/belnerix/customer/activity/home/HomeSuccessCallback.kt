package com.belnerix.customer.activity.home

import android.content.IntentSender

class HomeSuccessCallback(
    val screen: HomeMainScreen,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val info = p1 as com.google.android.play.core.appupdate.a
        // Type 0 only shows the update snackbar when the status equals 11. Other types may launch
        // the update flow.
        when (type) {
            0 -> {
                val updateStatus = info.b
                if (updateStatus == 11) {
                    screen.showUpdateSnackbar()
                }
            }

            else -> {
                if (info.a == 2) {
                    val builder1 = com.google.android.play.core.appupdate.k()
                    builder1.a = 1
                    builder1.b = (
                        builder1.b.toInt() or 1 or 2
                    ).toByte()
                    val params1 = builder1.a()
                    // The flow is attempted only when info yields a result for these options.
                    val supported = info.a(params1) != null
                    if (supported) {
                        // This fails with NullPointerException when appUpdateManager is unset,
                        // before anything launches.
                        screen.appUpdateManager!!
                        val launcher = screen.updateLauncher
                        val builder2 = com.google.android.play.core.appupdate.k()
                        builder2.a = 1
                        builder2.b = (builder2.b.toInt() or 1 or 2).toByte()
                        val finalParams = builder2.a()
                        // info.i is set before launching, so the same info never launches the flow
                        // twice. With a null launcher nothing happens.
                        if (launcher != null && info.a(finalParams) != null && !info.i) {
                            info.i = true
                            val intentSender: IntentSender = info.a(finalParams).intentSender
                            launcher.a(androidx.activity.result.g(intentSender, null, 0, 0))
                        }
                    }
                }
            }
        }
    }
}
