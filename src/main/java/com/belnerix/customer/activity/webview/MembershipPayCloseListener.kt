/*
 * Closes the membership payment screen when its view is clicked. A dialog that is given and still
 * showing is dismissed first, then the MembershipPayWebview activity is finished. Only action 0
 * adds the slide-in-left, slide-out-right transition; any other action value finishes without
 * picking an animation.
 */
package com.belnerix.customer.activity.webview

import android.app.Dialog
import android.view.View
import com.belnerix.customer.R

class MembershipPayCloseListener(
    private val dialog: Dialog?,
    private val webview: MembershipPayWebview,
    private val action: Int
) : View.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if(dialog!=null && dialog.isShowing) {
                    dialog.dismiss()
                }
                webview.finish()
                webview.overridePendingTransition(R.anim.animate_slide_in_left,R.anim.animate_slide_out_right)
            }
            else -> {
                if(dialog!=null && dialog.isShowing) {
                    dialog.dismiss()
                }
                webview.finish()
            }


        }
    }

}
