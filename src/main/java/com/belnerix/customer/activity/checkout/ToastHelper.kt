package com.belnerix.customer.activity.checkout

import android.app.Activity
import android.widget.Toast

/**
 * Shows a string resource in the app's own toast layout. The text argument is the resource's
 * description at the call site and is not shown.
 */
object ToastHelper {

    @JvmStatic
    fun showToast(context: Activity, resId: Int, text: String, toast: Toast, activity: Activity) {
        CheckoutActivity.showCustomToast(toast, context.resources.getString(resId), activity)
    }

    @JvmStatic
    fun showResourceToast(context: Activity, resId: Int, text: String, toast: Toast, activity: Activity) {
        showToast(context, resId, text, toast, activity)
    }
}
