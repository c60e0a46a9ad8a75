/*
 * Closes the membership screen on a click: an optional dialog is dismissed first, then the
 * activity finishes, and the source code given at construction decides whether a slide transition
 * follows.
 */
package com.belnerix.customer.activity.dortarix

import android.app.Dialog
import android.view.View
import com.belnerix.customer.R

class MembershipDismissListener(
    private val dialog: Dialog?,
    private val activity: DortaRixMembershipActivity,
    private val source: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Sources 0 and 1 close with a slide animation, any other source just closes
        when (source) {
            0 -> {
                // A null or already closed dialog is skipped, so the activity still finishes
                // either way.
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.finish()
                // overridePendingTransition is called right after finish so this slide pair
                // replaces the default exit animation.
                activity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
            }
            1 -> {
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.finish()
                activity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
            }
            else -> {
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.finish()
            }
        }
    }
}
