/*
 * Handles the buttons of the profile dialogs, chosen by buttonIndex. Index 0 hides the activity's
 * header container, index 1 sends a logout request with the stored USERTOKEN, and any other value
 * sends an account deactivation request. Each branch then dismisses the dialog if it is still
 * showing.
 */
package com.belnerix.customer.activity.user.profile

import android.app.Dialog
import android.view.View

import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue

class DialogButtonClickListener(
    private val activity: UserProfileActivity,
    private val dialog: Dialog,
    private val buttonIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (buttonIndex) {
            0 -> {
                activity.userProfileBinding.headerContainer.visibility = View.GONE
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            1 -> {
                try {
                    ApiUtils.getApiService()
                        .logout(activity.preferences!!.getStr("USERTOKEN").toString())!!
                        .enqueue(
                            CallbackDispatcher(
                                activity,
                                2
                            )
                        )
                } catch (e: Exception) {
                    // Any failure while building or queueing the logout request is only printed,
                    // and the header is hidden as in branch 0; the dismiss below still runs
                    // because it sits outside the try.
                    e.printStackTrace()
                    activity.userProfileBinding.headerContainer.visibility = View.GONE
                }

                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            else -> {
                // This request has no try around it, so if it throws, the dismiss below is not
                // reached.
                ApiUtils.getApiService()
                    .deactivateAccount(activity.preferences!!.getStr("USERTOKEN").toString())
                    .enqueue(UserProfileCallback(activity, 1))
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }
}
