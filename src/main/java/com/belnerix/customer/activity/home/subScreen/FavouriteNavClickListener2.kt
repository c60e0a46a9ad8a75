/*
 * Routes each click on the favourites screen by the action code fixed at construction. Codes 0 to
 * 9 each map to one control, and any other code opens search. Most branches first require a
 * network connection, and account features also need the saved New_AppLogin flag; otherwise they
 * show a custom toast or send the user to login. Two codes build bottom-sheet dialogs, attach
 * DialogDismissListener, CallSupportClickListener or ClickHandler to their buttons, and show them
 * with every exception caught. Navigation turns off the transition animation right after
 * startActivity, and only some branches finish the favourites activity.
 */
package com.belnerix.customer.activity.home.subScreen

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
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

// action selects which control of the favourites screen this listener serves
class FavouriteNavClickListener2(
    val activity: FavouriteScreenActivity,
    val action: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is ignored and may be null; behaviour depends solely on action, so each
     * control needs its own instance with its own code.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                // The == true comparison sends anything other than true, including a null result,
                // to the offline toast.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // preferences is force-unwrapped, so a null preferences object throws here; a
                    // false login flag skips the dialog and goes to the logged-out branch instead.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        val dialog = Dialog(activity)
                        // The value returned by these calls receives the bottom-sheet animation
                        // style before any view lookup or show happens.
                        ch.qos.logback.core.subst.c.c(
                            -1,
                            -2,
                            dialog,
                            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window),
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        dialog.setCancelable(true)

                        // Each lookup is force-unwrapped, so the dialog_call layout must contain
                        // all six ids or the click throws before the dialog appears.
                        val title = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                        val submessage = dialog.findViewById<AppCompatTextView>(R.id.description)!!
                        val closeDialog = dialog.findViewById<LinearLayout>(R.id.closeDialog)!!
                        val call = dialog.findViewById<LinearLayout>(R.id.callButton)!!
                        val supportImage = dialog.findViewById<GifImageView>(R.id.supportImage)!!
                        val loadingImage = dialog.findViewById<GifImageView>(R.id.loadingImage)!!

                        title.text = "Customer Support"
                        submessage.text = "Do you want to connect our customer support"

                        // The dialog opens in its idle state: close, call and support image
                        // visible, loading image hidden. CallSupportClickListener is given these
                        // same view references together with the dialog, the activity and code 11.
                        closeDialog.visibility = View.VISIBLE
                        call.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE

                        closeDialog.setOnClickListener(DialogDismissListener(dialog, 15))
                        call.setOnClickListener(
                            CallSupportClickListener(
                                title,
                                submessage,
                                closeDialog,
                                call,
                                supportImage,
                                loadingImage,
                                activity,
                                dialog,
                                11,
                            ),
                        )

                        try {
                            // All four handlers only print the trace, so a failed show leaves no
                            // dialog and the click has no further effect. The specific types come
                            // before RuntimeException and Exception because they are its
                            // subclasses and would otherwise never be reached.
                            dialog.show()
                        } catch (exception: WindowManager.BadTokenException) {
                            exception.printStackTrace()
                        } catch (exception: IllegalStateException) {
                            exception.printStackTrace()
                        } catch (exception: RuntimeException) {
                            exception.printStackTrace()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    } else {
                        val toast = Toast(activity)
                        // When logged out, the toast is shown, login opens without a screen extra,
                        // and the favourites activity finishes; cases 2 and 4 pass
                        // screen=Favourite instead.
                        FavouriteScreenActivity.showCustomToast(toast, activity.resources.getString(com.belnerix.customer.R.string.please_login_the_account), activity)
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                        // overridePendingTransition(0, 0) after starting or finishing suppresses
                        // the window transition animation; the same pattern recurs in the other
                        // branches.
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    val toast = Toast(activity)
                    FavouriteScreenActivity.showCustomToast(toast, activity.resources.getString(com.belnerix.customer.R.string.please_check_your_internet_connection), activity)
                }
            }

            2 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(
                            Intent(
                                activity,
                                UserProfileActivity::class.java,
                            ).putExtra("activity", "Home"),
                        )
                    } else {
                        activity.startActivity(
                            Intent(
                                activity,
                                LoginActivity::class.java,
                            ).putExtra("screen", "Favourite"),
                        )
                    }

                    // finish runs for both the profile target and the login target, so the
                    // favourites screen always closes when online.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    FavouriteScreenActivity.showCustomToast(toast, activity.resources.getString(com.belnerix.customer.R.string.please_check_your_internet_connection), activity)
                }
            }

            3 -> {
                // Unlike code 5, this path opens checkout without a network check and does not
                // finish the favourites activity.
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }

            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(
                            Intent(
                                activity,
                                NotificationActivity::class.java,
                            ),
                        )
                        // When logged in, the favourites activity stays open beneath
                        // notifications; only the login route finishes it.
                        activity.overridePendingTransition(0, 0)
                    } else {
                        activity.startActivity(
                            Intent(
                                activity,
                                LoginActivity::class.java,
                            ).putExtra("screen", "Favourite"),
                        )
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    val toast = Toast(activity)
                    FavouriteScreenActivity.showCustomToast(toast, activity.resources.getString(com.belnerix.customer.R.string.please_check_your_internet_connection), activity)
                }
            }

            5 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    FavouriteScreenActivity.showCustomToast(toast, activity.resources.getString(com.belnerix.customer.R.string.please_check_your_internet_connection), activity)
                }
            }

            6 -> {
                // Reuses dialog_add_instructions as a send form: the second title is hidden, the
                // save button reads send, and the input hint is replaced. ClickHandler with code
                // 15 receives the dialog, the input field and the activity.
                val dialog = Dialog(activity)
                ch.qos.logback.core.subst.c.c(
                    -1,
                    -2,
                    dialog,
                    ch.qos.logback.core.subst.c.b(0, R.layout.dialog_add_instructions, dialog, dialog.window),
                ).windowAnimations = R.style.BottomSheetDialogAnimation

                dialog.setCancelable(true)
                val closeButton = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)!!
                val saveButton = dialog.findViewById<AppCompatTextView>(R.id.save)!!
                val title = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                val title2 = dialog.findViewById<AppCompatTextView>(R.id.title2)!!
                val message = dialog.findViewById<TextInputEditText>(R.id.Instructions)!!

                title.text = activity.resources.getString(R.string.add_a_missing_test1)
                title2.visibility = View.GONE
                saveButton.text = activity.resources.getString(R.string.send)

                val textLayout = dialog.findViewById<TextInputLayout>(R.id.InstructionsLayout)!!
                textLayout.hint = activity.resources.getString(R.string.enter_test1)

                closeButton.setOnClickListener(DialogDismissListener(dialog, 14))
                saveButton.setOnClickListener(ClickHandler(dialog, message, activity, 15))

                try {
                    // Same print-only handling as the support dialog: any failure to show is
                    // swallowed.
                    dialog.show()
                } catch (exception: WindowManager.BadTokenException) {
                    exception.printStackTrace()
                } catch (exception: IllegalStateException) {
                    exception.printStackTrace()
                } catch (exception: RuntimeException) {
                    exception.printStackTrace()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            7 -> {
                // No network check is made here, and the count update runs only after the reload.
                activity.loadFavouritesFromFile()
                activity.updateFavouriteCount()
            }

            8 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Code 8 returns to the home screen and finishes favourites, so it is not left
                    // on the back stack.
                    activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    FavouriteScreenActivity.showCustomToast(toast, activity.resources.getString(com.belnerix.customer.R.string.please_check_your_internet_connection), activity)
                }
            }

            9 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Active orders open on top without finishing the favourites activity.
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    FavouriteScreenActivity.showCustomToast(toast, activity.resources.getString(com.belnerix.customer.R.string.please_check_your_internet_connection), activity)
                }
            }

            else -> {
                // Reached for any action outside 0 to 9, including negative values, and opens
                // search only when online.
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    FavouriteScreenActivity.showCustomToast(toast, activity.resources.getString(com.belnerix.customer.R.string.please_check_your_internet_connection), activity)
                }
            }
        }
    }
}
