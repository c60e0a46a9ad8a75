/*
 * Shows the favourite-login question in a dialog built from R.layout.dialog_ques_screen, using the
 * bottom-sheet window animation. All its texts come from string resources.
 */
package com.belnerix.customer.activity.home.listScreen

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.login.LoginActivity

/**
 * Asks a signed-out user to log in to keep a favourite: "later" closes the prompt, "login" opens
 * LoginActivity (extra "screen" = [screen]) and closes [activity].
 */
fun loginPrompt(activity: Activity, screen: String) {
    val dialog = Dialog(activity)
    ch.qos.logback.core.subst.c.c(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, dialog,
        ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
    )!!.windowAnimations = R.style.BottomSheetDialogAnimation
    // Lets the back key close the prompt as "later" does.
    dialog.setCancelable(true)
    // The `!!` calls make a layout without these ids fail with a NullPointerException before the
    // dialog is shown.
    dialog.findViewById<AppCompatTextView>(R.id.question1)!!.text = activity.resources.getString(R.string.login_to_add_your_favourite_test)
    val yes = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
    val no = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
    yes.text = activity.resources.getString(R.string.login)
    no.text = activity.resources.getString(R.string.later)
    no.setOnClickListener { dialog.dismiss() }
    // The dialog is dismissed before navigating, and the calling activity is finished so that
    // login replaces it.
    yes.setOnClickListener {
        dialog.dismiss()
        activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra("screen", screen))
        activity.finish()
    }
    try {
        // A failure to show the dialog is only logged; the caller carries on.
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
