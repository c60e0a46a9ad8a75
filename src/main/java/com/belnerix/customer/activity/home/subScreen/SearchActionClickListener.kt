/*
 * Handles the search screen's buttons, with an integer mode picking the action: 0 goes back, 1
 * opens profile or login, 2 and 5 open checkout, 3 runs a search, 4 opens notifications or login,
 * 6 opens a dialog for naming a missing test, 7 goes home, 8 opens active orders, 9 starts a new
 * search screen, and any other value offers a support call. Modes 1, 4, 5, 7, 8, 9 and the
 * fallback first check for a network and show a custom toast when there is none. Modes 1, 4 and
 * the fallback also read the "New_AppLogin" preference to choose between a signed-in screen and
 * LoginActivity.
 */
package com.belnerix.customer.activity.home.subScreen

import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity.Companion.showCustomToast
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CallSupportClickListener
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.NotificationActivity
import com.belnerix.customer.activity.home.listScreen.DialogDismissListener
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.droidsonroids.gif.GifImageView

class SearchActionClickListener(val activity : SearchScreenActivity, val mode : Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(mode){
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                // hasNetwork is compared with true, so a null result counts as offline and leads
                // to the toast.
                val hasNetwork: Boolean? = activity.let { ApiUtils.hasNetwork(activity) }
                if (hasNetwork == true) {
                    // The "New_AppLogin" flag decides the route: set sends the user to the
                    // profile, unset sends them to login.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(
                            Intent(activity, UserProfileActivity::class.java).putExtra("activity", "Home"))
                    } else {
                        val intent = Intent(activity, LoginActivity::class.java)
                        // The "SearchScreen" extra tells LoginActivity which screen started it.
                        intent.putExtra("screen", "SearchScreen")
                        activity.startActivity(intent)
                    }
                    // The search screen is closed on both routes, so Back from profile or login
                    // does not return here.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    showCustomToast(
                        toast,
                        activity.let { activity.resources.getString(R.string.please_check_your_internet_connection) },
                        activity
                    )
                }
            }
            2 -> {
                // Unlike mode 5, this path opens checkout without checking the network.
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
            3 -> {
                // The query is read from the savingInstructions field, which is cast to
                // AppCompatEditText and must have that type.
                val query = (activity.activitySearchScreenBinding.savingInstructions as AppCompatEditText).text.toString()
                // The search runs on the query read above before results are cleared and
                // suggestions refreshed. The package list is then hidden. The keyboard search
                // action does only the search and the hiding.
                activity.runSearch(query)
                activity.clearResults()
                activity.updateSuggestions()
                activity.activitySearchScreenBinding.packageList.visibility = View.GONE
            }
            4 -> {
                val hasNetwork: Boolean? = activity.let { ApiUtils.hasNetwork(activity) }
                if (hasNetwork == true) {
                    // When signed in, notifications open on top and this screen stays. Only the
                    // login route below finishes it.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(Intent(activity, NotificationActivity::class.java))
                    } else {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen","SearchScreen")
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    activity.overridePendingTransition(0, 0)
                }
                else {
                    val toast = Toast(activity)
                    showCustomToast(toast, activity.let { activity.resources.getString(R.string.please_check_your_internet_connection) }, activity)
                }
            }
            5 -> {
                val hasNetwork : Boolean? = activity.let { ApiUtils.hasNetwork(activity) }
                if (hasNetwork == true){
                    activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                }else {
                    val toast = Toast(activity)
                    showCustomToast(toast, activity.let { activity.resources.getString(R.string.please_check_your_internet_connection) }, activity)
                }
            }
            6 -> {
                // No network check here, so the dialog opens even when offline.
                val dialog = Dialog(activity)
                // Prepare the dialog window, then set its animation
                ch.qos.logback.core.subst.c.c(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog,
                    ch.qos.logback.core.subst.c.b(0, R.layout.dialog_add_instructions, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation

                // A cancelable dialog can be dismissed with the Back key.
                dialog.setCancelable(true)

                // Each cast assumes dialog_add_instructions holds a view of that type under that
                // id. A missing id or a different type throws.
                val close = dialog.findViewById<View>(R.id.closeDialog) as AppCompatImageView
                val save = dialog.findViewById<View>(R.id.save) as AppCompatTextView
                val title = dialog.findViewById<View>(R.id.title) as AppCompatTextView
                val subtitle = dialog.findViewById<View>(R.id.title2) as AppCompatTextView
                val instructions = dialog.findViewById<View>(R.id.Instructions) as TextInputEditText
                // The shared instruction layout is relabelled for this use: new title, subtitle
                // hidden, save button renamed to send, and a new input hint.
                title.text = activity.resources.getString(R.string.add_a_missing_test_or_package)
                subtitle.visibility = View.GONE
                save.text = activity.resources.getString(R.string.send)
                (dialog.findViewById<View>(R.id.InstructionsLayout) as TextInputLayout).hint = activity.resources.getString(R.string.enter_test_or_package)
                // The close button and the send button both get the value 17, paired with this
                // dialog. The send handler also gets the text field and the activity.
                close.setOnClickListener(DialogDismissListener(dialog, 17))
                save.setOnClickListener(ClickHandler(dialog, instructions,activity,17))
                // Any exception from show, such as BadTokenException when the activity window is
                // no longer valid, is only printed. The dialog then stays hidden and the tap has
                // no effect.
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace();
                } catch (e: IllegalStateException) {
                    e.printStackTrace();
                } catch (e: RuntimeException) {
                    e.printStackTrace();
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }
            7 -> {
                val hasNetwork: Boolean? = activity.let { ApiUtils.hasNetwork(activity) }
                if (hasNetwork == true) {
                    // The home screen opens on top with the "activity" extra set to "Home". The
                    // search screen is not finished.
                    activity.startActivity(
                        Intent(
                            activity,
                            HomeMainScreen::class.java
                        ).putExtra("activity", "Home")
                    )
                    activity.overridePendingTransition(0, 0)
                }
                else {
                    val toast = Toast(activity)
                    showCustomToast(toast, activity.let { activity.resources.getString(R.string.please_check_your_internet_connection) }, activity)
                }
            }
            8 -> {
                val hasNetwork: Boolean? = activity.let { ApiUtils.hasNetwork(activity) }
                if (hasNetwork == true) {
                    // Active orders open on top of the search screen, which stays in the back
                    // stack.
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                }else {
                    val toast = Toast(activity)
                    showCustomToast(toast, activity.let { activity.resources.getString(R.string.please_check_your_internet_connection) }, activity)
                }
            }
            9 -> {
                val hasNetwork: Boolean? = activity.let { ApiUtils.hasNetwork(activity) }
                if (hasNetwork == true) {
                    // This starts a new search screen instance on top of the current one, which
                    // stays open beneath it.
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java).putExtra("activity", "Home"))
                    activity.overridePendingTransition(0, 0)
                }
                else {
                    val toast = Toast(activity)
                    showCustomToast(toast, activity.let { activity.resources.getString(R.string.please_check_your_internet_connection) }, activity)
                }
            }
            else ->{
                val hasNetwork: Boolean? = activity.let { ApiUtils.hasNetwork(activity) }
                if (hasNetwork == true) {
                    // Signed-in users get the support-call dialog. Others get a toast and are sent
                    // to login.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        val dialog = Dialog(activity)
                        // Prepare the dialog window, then set its animation
                        ch.qos.logback.core.subst.c.c(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog,
                            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation

                        dialog.setCancelable(true)

                        // These casts need dialog_call to hold these ids with these exact view
                        // types.
                        val title = dialog.findViewById<View>(R.id.title) as AppCompatTextView
                        val description = dialog.findViewById<View>(R.id.description) as AppCompatTextView
                        val closeDialog = dialog.findViewById<View>(R.id.closeDialog) as LinearLayout
                        val callDialog = dialog.findViewById<View>(R.id.callButton) as LinearLayout
                        val image = dialog.findViewById<View>(R.id.supportImage) as GifImageView
                        val image2 = dialog.findViewById<View>(R.id.loadingImage) as GifImageView
                        // The title and description are fixed English strings, not resources, so
                        // they are not translated.
                        title.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"
                        // The dialog starts with close, call and the support GIF shown and the
                        // loading GIF hidden.
                        closeDialog.visibility = View.VISIBLE
                        callDialog.visibility = View.VISIBLE
                        image.visibility = View.VISIBLE
                        image2.visibility = View.GONE
                        closeDialog.setOnClickListener(DialogDismissListener(dialog, 18))
                        // CallSupportClickListener receives the dialog, every view above, the
                        // activity and the value 12.
                        callDialog.setOnClickListener(
                            CallSupportClickListener(
                                title, description, closeDialog,
                                callDialog, image, image2, activity, dialog, 12
                            )
                        )
                        try {
                            // As in mode 6, a failure to show is printed and the dialog does not
                            // appear.
                            dialog.show()
                        } catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace();
                        } catch (e: IllegalStateException) {
                            e.printStackTrace();
                        } catch (e: RuntimeException) {
                            e.printStackTrace();
                        } catch (e: Exception) {
                            e.printStackTrace();
                        }
                    }else {
                        val toast = Toast(activity)
                        showCustomToast(toast, activity.let { activity.resources.getString(R.string.please_login_the_account) }, activity)
                        // This login intent has no "screen" extra, unlike modes 1 and 4. The
                        // search screen is then closed.
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    val toast = Toast(activity)
                    showCustomToast(toast, activity.let { activity.resources.getString(R.string.please_check_your_internet_connection) }, activity)
                }
            }
        }
    }

}
