/*
 * Handles clicks on a package card in PackageViewallActivity, with mode choosing one of three
 * actions for the same PackageDetails. The two-argument constructor always gives mode 0, which
 * opens the free products dialog from the bogo details; the three-argument one takes mode from the
 * caller. Mode 1 calls addOrRemoveFavourite when New_AppLogin is set, and otherwise shows a login
 * prompt dialog. Any other mode opens PackageDetailsActivity. Mode 1 and the other modes act only
 * when status is "1".
 */
package com.belnerix.customer.activity.home.listScreen

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.testpackage.PackageDetails
import java.util.Locale

class PackageItemClickListener : View.OnClickListener {

    // 0: free products dialog, 1: favourite toggle, other: open package details
    val mode: Int
    val activity: PackageViewallActivity
    val details: PackageDetails

    constructor(activity: PackageViewallActivity, details: PackageDetails) {
        mode = 0
        this.activity = activity
        this.details = details
    }

    constructor(details: PackageDetails, activity: PackageViewallActivity, mode: Int) {
        this.mode = mode
        this.details = details
        this.activity = activity
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // bogo_details and name are forced with !!, so a package missing either throws
                // NullPointerException instead of opening the dialog.
                ApiUtils.loadFreeProductsDialog(
                    activity,
                    details.bogo_details!!,
                    details.name!!,
                    "package"
                )
            }
            1 -> {
                if (details.status != null && details.status == "1") {
                    val productId = details.id!!.toString()
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        // An exception thrown while building or enqueuing the request is printed
                        // and not rethrown, so the click simply ends.
                        try {
                            val favInput = FavInput().apply {
                                id = productId
                                city_id = activity.preferences!!.getInt("CITYID")
                                type = "package"
                            }

                            val userToken = activity.preferences!!.getStr("USERTOKEN").toString()
                            val call = ApiUtils.getApiService().addOrRemoveFavourite(userToken, favInput)

                            call.enqueue(com.google.android.gms.auth.api.signin.internal.i(activity, 17))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        val dialog = Dialog(activity)
                        ch.qos.logback.core.subst.c.c(
                            -1,
                            -2,
                            dialog,
                            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
                        ).windowAnimations = R.style.BottomSheetDialogAnimation

                        // Back presses and outside taps cannot close the dialog; No dismisses it
                        // and Yes passes it to PackageViewallLoginListener.
                        dialog.setCancelable(false)

                        // These !! calls throw if the dialog's content view lacks any of the three
                        // ids.
                        val yesBtn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                        val noBtn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
                        val questionTxt = dialog.findViewById<AppCompatTextView>(R.id.question1)!!

                        questionTxt.text = activity.resources.getString(R.string.login_to_add_your_favourite_test)
                            .capitalize(Locale.getDefault())
                        noBtn.setOnClickListener { dialog.dismiss() }

                        yesBtn.text = activity.resources.getString(R.string.login)
                        noBtn.text = activity.resources.getString(R.string.later)

                        yesBtn.setOnClickListener(
                            PackageViewallLoginListener(
                                dialog, activity, 1
                            )
                        )

                        // show() can throw WindowManager.BadTokenException when the activity's
                        // window is no longer valid. The catches run from narrowest to broadest,
                        // so any failure is printed and the click returns without a dialog.
                        try {
                            dialog.show()
                        } catch (ee: WindowManager.BadTokenException) {
                            ee.printStackTrace()
                        } catch (ex: IllegalStateException) {
                            ex.printStackTrace()
                        } catch (ex: RuntimeException) {
                            ex.printStackTrace()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                if (details.status != null && details.status == "1") {
                    // The package id travels as the "id" extra, and overridePendingTransition(0,
                    // 0) turns off the enter and exit animations.
                    activity.startActivity(Intent(activity, PackageDetailsActivity::class.java).apply {
                        putExtra("id", details.id)
                    })
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }
}
