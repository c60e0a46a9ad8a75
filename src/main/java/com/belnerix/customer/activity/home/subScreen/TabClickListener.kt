/*
 * Dispatches clicks for the tab layout's controls by the action code fixed at construction. Action
 * 0 reloads categories in place and action 2 goes back. Every other code first checks the network;
 * when it is down, that code only shows a custom toast asking the user to check the connection.
 * Depending on the code, a click opens search, the home screen, active orders, a customer-support
 * dialog or the profile. Some of these finish the current activity so it leaves the back stack.
 * The support dialog and the profile both depend on the New_AppLogin preference and send
 * signed-out users to the login screen.
 */
package com.belnerix.customer.activity.home.subScreen

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CallSupportClickListener
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.listScreen.DialogDismissListener
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import pl.droidsonroids.gif.GifImageView

class TabClickListener(
    private val activity: TablayoutActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Only the exact type "package" loads package categories; null or any other value
                // loads lab tests. Both loaders are given an empty string.
                if(activity.type != null && activity.type == "package") {
                    (activity.binding.titleText as AppCompatTextView).text = "Health Checkups"
                    activity.loadPackageCategories("")
                }else {
                    (activity.binding.titleText as AppCompatTextView).text = "Lab Tests"
                    activity.loadLabTestCategories("")
                }
            }
            1 -> {
                val networkAvailable = ApiUtils.hasNetwork(activity)
                // Comparing with true means any result other than true takes the toast branch.
                if (networkAvailable == true) {
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    // Finishing removes this screen from the back stack, so going back from search
                    // does not return here. Action 5 opens the same search screen but keeps this
                    // one.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    val text = activity.resources.getString(R.string.please_check_your_internet_connection)
                    TablayoutActivity.showCustomToast(toast, text, activity)
                }
            }
            // Action 2 needs no network check and simply uses the activity's back handling.
            2 -> activity.onBackPressed()
            3 -> {
                val networkAvailable = ApiUtils.hasNetwork(activity)
                if (networkAvailable == true) {
                    activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                    // The home screen replaces this one, because finish follows the start.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    val text = activity.resources.getString(R.string.please_check_your_internet_connection)
                    TablayoutActivity.showCustomToast(toast, text, activity)
                }
            }
            4 -> {
                val networkAvailable = ApiUtils.hasNetwork(activity)
                if (networkAvailable == true) {
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    // Orders open on top of this screen, which stays in the back stack.
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    val text = activity.resources.getString(R.string.please_check_your_internet_connection)
                    TablayoutActivity.showCustomToast(toast, text, activity)
                }
            }
            5 -> {
                val networkAvailable = ApiUtils.hasNetwork(activity)
                if (networkAvailable == true) {
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    val text = activity.resources.getString(R.string.please_check_your_internet_connection)
                    TablayoutActivity.showCustomToast(toast, text, activity)
                }
            }
            6 -> {
                val networkAvailable = ApiUtils.hasNetwork(activity)
                if (networkAvailable == true) {
                    // Only when New_AppLogin is true does the user get the support dialog.
                    // Otherwise a login toast is shown, LoginActivity opens, and this screen is
                    // finished.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        val dialog = Dialog(activity)
                        // The dialog is prepared through c.b and c.c, which are given the
                        // dialog_call layout and the MATCH_PARENT and WRAP_CONTENT constants. The
                        // value c.c returns has its windowAnimations set to the bottom-sheet
                        // style.
                        val dialogLayout = c.b(
                            0,
                            R.layout.dialog_call,
                            dialog,
                            dialog.window
                        )
                        c.c(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            dialog,
                            dialogLayout
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        dialog.setCancelable(true)
                        // Each lookup is asserted non-null, so dialog_call must contain all six
                        // ids or this throws before the dialog is shown.
                        val title: AppCompatTextView = dialog.findViewById(R.id.title)!!
                        val description: AppCompatTextView = dialog.findViewById(R.id.description)!!
                        val closeDialog: LinearLayout = dialog.findViewById(R.id.closeDialog)!!
                        val callButton: LinearLayout = dialog.findViewById(R.id.callButton)!!
                        val supportImage: GifImageView =
                            dialog.findViewById(R.id.supportImage)!!
                        val loadingImage: GifImageView =
                            dialog.findViewById(R.id.loadingImage)!!
                        title.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"
                        // The dialog opens in its prompt state, with close, call and the support
                        // image visible and the loading image hidden. CallSupportClickListener
                        // receives all these views and the dialog.
                        closeDialog.visibility = View.VISIBLE
                        callButton.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE
                        closeDialog.setOnClickListener(DialogDismissListener(dialog, 20))
                        callButton.setOnClickListener(
                            CallSupportClickListener(
                                title, description,
                                closeDialog, callButton, supportImage, loadingImage,
                                activity, dialog, 13
                            )
                        )
                        // Showing can fail when the activity's window token is no longer valid.
                        // Every exception is caught and printed, so the click just ends without a
                        // dialog.
                        try {
                            dialog.show()
                        } catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }else{
                        val toast = Toast(activity)
                        val text = activity.resources.getString(R.string.please_login_the_account)
                        TablayoutActivity.showCustomToast(toast, text, activity)
                        // Unlike the profile branch below, this login launch passes no screen
                        // extra.
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    val toast = Toast(activity)
                    val text = activity.resources.getString(R.string.please_check_your_internet_connection)
                    TablayoutActivity.showCustomToast(toast, text, activity)
                }
            }
            else -> {
                // Every action code other than 0 to 6 lands here.
                val networkAvailable = ApiUtils.hasNetwork(activity)
                if (networkAvailable == true) {
                    // Signed-in users open the profile with activity=Home, and others open
                    // LoginActivity with screen=TabLayout. In either case this screen is then
                    // finished.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(Intent(activity, UserProfileActivity::class.java)
                            .putExtra("activity","Home"))
                    }else{
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen","TabLayout")
                        activity.startActivity(intent)
                    }
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    val text = activity.resources.getString(R.string.please_check_your_internet_connection)
                    TablayoutActivity.showCustomToast(toast, text, activity)
                }
            }
        }
    }

}
