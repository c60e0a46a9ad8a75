/*
 * Handles a click on a dialog button for HomeMainScreen, picking the action by mode: 0 sends the
 * user to the device home screen, 2 only closes the dialog and clears lastCount, and 1 or any
 * other value opens LoginActivity. Each branch first dismisses the dialog when it is showing. The
 * branches that leave the screen also finish it, then set a slide transition so the slide applies
 * to this exit.
 */
package com.belnerix.customer.activity.home

import android.app.Dialog
import android.content.Intent
import android.view.View

import com.belnerix.customer.R
import com.belnerix.customer.activity.user.login.LoginActivity

class DialogClickListener(private val dialog: Dialog?, private val screen: HomeMainScreen, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        when(mode){
            0 -> {
                val i = HomeMainScreen.DEFAULT_INT
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, and NEW_TASK with
                // CLEAR_TASK starts it in a fresh task.
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                screen.startActivity(startMain)
                screen.finish()
                screen.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
            }
            1 -> {
                val i = HomeMainScreen.DEFAULT_INT
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                val intent = Intent(screen, LoginActivity::class.java)
                // Marks this login launch with screen = "HomeScreen" as its source.
                intent.putExtra("screen", "HomeScreen")
                screen.startActivity(intent)
                screen.finish()
                screen.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
            2 -> {
                if (dialog != null) {
                    val i = HomeMainScreen.DEFAULT_INT
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                // This is the only state change in mode 2, and the screen stays open.
                screen.lastCount = null
            }
            else -> {
                val i = HomeMainScreen.DEFAULT_INT
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                val intent = Intent(screen, LoginActivity::class.java)
                intent.putExtra("screen", "HomeScreen")
                screen.startActivity(intent)
                screen.finish()
                screen.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
        }
    }
}
