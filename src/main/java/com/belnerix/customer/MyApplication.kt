package com.belnerix.customer

import android.app.Application

/** The application class named in the manifest. */
class MyApplication : Application() {
    /** Preference key of the time the install referrer was first received. */
    @JvmField
    val d_2 = "install_referrer_time"

    /** Preference key of the install referrer string. */
    @JvmField
    val e_2 = "install_referrer"
}
