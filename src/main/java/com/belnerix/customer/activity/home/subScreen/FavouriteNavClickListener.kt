/*
 * Routes clicks from the favourite-packages screen to one of eleven behaviours, chosen by the
 * action code fixed at construction. Codes 0–9 each map to one fixed behaviour, and any other
 * value opens the search screen. Seven of the branches first call ApiUtils.hasNetwork and show an
 * internet-connection toast when it is not true. Codes 1, 2 and 4 also read the New_AppLogin flag
 * from the activity's preferences and send a signed-out user to LoginActivity. Codes 1 and 7 build
 * bottom-sheet dialogs whose buttons hand the remaining work to other listeners.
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

import ch.qos.logback.core.subst.c

import pl.droidsonroids.gif.GifImageView

/**
 * One class serves many views: each view gets its own instance with a different action, and
 * onClick checks that action on every tap.
 */
class FavouriteNavClickListener(
    val activity: FavouritePackagesScreenActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.action) {
            // Code 0 uses the activity's own back handling, so whatever that activity does on back
            // also happens here.
            0 -> activity.onBackPressed()

            1 -> {
                // Comparing with true means any result other than true counts as no network, so
                // the toast branch runs.
                if (ApiUtils.hasNetwork(this.activity) == true) {
                    // preferences is force-unwrapped, so this listener must only fire after the
                    // activity has set it, or the tap throws NullPointerException.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        // Code 1, signed in: a support-call dialog on R.layout.dialog_call with
                        // the bottom-sheet animation style, cancelable by back or an outside tap.
                        val dialog = Dialog(activity)
                        c.c(
                            -1,
                            -2,
                            dialog,
                            c.b(
                                0,
                                R.layout.dialog_call,
                                dialog,
                                dialog.window
                            )
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        dialog.setCancelable(true)
                        // Each lookup is force-unwrapped, so every id here must exist in
                        // dialog_call, or the tap throws before the dialog appears.
                        val title =
                            dialog.findViewById<AppCompatTextView>(R.id.title)!!
                        val description =
                            dialog.findViewById<AppCompatTextView>(R.id.description)!!
                        val closeDialog =
                            dialog.findViewById<LinearLayout>(R.id.closeDialog)!!
                        val callButton =
                            dialog.findViewById<LinearLayout>(R.id.callButton)!!
                        val supportImage =
                            dialog.findViewById<GifImageView>(R.id.supportImage)!!
                        val loadingImage =
                            dialog.findViewById<GifImageView>(R.id.loadingImage)!!
                        title.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"
                        // Visibilities are set explicitly so the dialog opens with the close and
                        // call controls and the support image shown, and the loading image hidden.
                        closeDialog.visibility = View.VISIBLE
                        callButton.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE
                        closeDialog.setOnClickListener(DialogDismissListener(dialog, 12))
                        callButton.setOnClickListener(
                            CallSupportClickListener(
                                title,
                                description,
                                closeDialog,
                                callButton,
                                supportImage,
                                loadingImage,
                                activity,
                                dialog,
                                10
                            )
                        )

                        // show() can throw BadTokenException when the activity's window token is
                        // no longer valid. Every failure is only printed, so the tap then has no
                        // visible effect.
                        try {
                            dialog.show()
                        } catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Signed out: a toast is shown, then LoginActivity opens and this screen
                        // finishes, so it is no longer on the back stack.
                        FavouritePackagesScreenActivity.showCustomToast(
                            Toast(activity),
                            activity.resources.getString(R.string.please_login_the_account),
                            activity
                        )
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                        // Passing (0, 0) right after the start and finish turns off the transition
                        // animation between the screens.
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    FavouritePackagesScreenActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            // Code 2 opens the profile when signed in and login otherwise, and finishes this
            // screen in both cases. The extras differ: activity=Home for the profile,
            // screen=Favourite for login.
            2 -> if (ApiUtils.hasNetwork(activity) == true) {
                if (activity.preferences!!.getBool("New_AppLogin")) {
                    activity.startActivity(
                        Intent(
                            activity,
                            UserProfileActivity::class.java
                        ).putExtra("activity", "Home")
                    )
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("screen", "Favourite")
                    activity.startActivity(intent)
                }
                activity.finish()
                activity.overridePendingTransition(0, 0)
            } else {
                FavouritePackagesScreenActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }

            // Code 3 opens checkout with no network or login check and keeps this screen
            // underneath. Code 5 opens the same screen only after a network check.
            3 -> {
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }

            // Code 4 opens notifications and keeps this screen on the back stack. Only the
            // signed-out path finishes it.
            4 -> if (ApiUtils.hasNetwork(activity) == true) {
                if (activity.preferences!!.getBool("New_AppLogin")) {
                    activity.startActivity(Intent(activity, NotificationActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    val intent2 = Intent(activity, LoginActivity::class.java)
                    intent2.putExtra("screen", "Favourite")
                    activity.startActivity(intent2)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            } else {
                FavouritePackagesScreenActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }

            5 -> if (ApiUtils.hasNetwork(activity) == true) {
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            } else {
                FavouritePackagesScreenActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }

            // Code 6 stays on this screen: favourites are reloaded from file, then the badge is
            // updated, with no network check.
            6 -> {
                activity.loadFavouritesFromFile()
                activity.updateFavouriteBadge()
            }

            // Code 7 reuses the dialog_add_instructions layout for a missing-package request. The
            // title and button text are replaced, the second title is hidden and the input hint is
            // changed, with no network or login check.
            7 -> {
                val dialog2 = Dialog(activity)
                c.c(
                    -1,
                    -2,
                    dialog2,
                    c.b(
                        0,
                        R.layout.dialog_add_instructions,
                        dialog2,
                        dialog2.window
                    )
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                dialog2.setCancelable(true)
                val closeDialog3 = dialog2.findViewById<AppCompatImageView>(R.id.closeDialog)!!
                val save = dialog2.findViewById<AppCompatTextView>(R.id.save)!!
                val loadingLayout = dialog2.findViewById<AppCompatTextView>(R.id.title)!!
                val robotoTextView = dialog2.findViewById<AppCompatTextView>(R.id.title2)!!
                val instructionText =
                    dialog2.findViewById<TextInputEditText>(R.id.Instructions)!!
                loadingLayout.text = activity.resources.getString(R.string.add_a_missing_package)
                robotoTextView.visibility = View.GONE
                save.text = activity.resources.getString(R.string.send)
                dialog2.findViewById<TextInputLayout>(R.id.InstructionsLayout)!!.hint =
                    activity.resources.getString(R.string.enter_package)
                closeDialog3.setOnClickListener(DialogDismissListener(dialog2, 11))
                // ClickHandler gets the dialog, the input field and the activity, with code 13.
                save.setOnClickListener(ClickHandler(dialog2, instructionText, activity, 13))

                try {
                    dialog2.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Code 8 goes home by starting HomeMainScreen and finishing this screen.
            8 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    FavouritePackagesScreenActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            // Code 9 opens active orders and keeps this screen underneath.
            9 -> if (ApiUtils.hasNetwork(activity) == true) {
                activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                activity.overridePendingTransition(0, 0)
            } else {
                FavouritePackagesScreenActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }

            else -> if (ApiUtils.hasNetwork(activity) == true) {
                // Any code above 9, or any negative code, reaches this branch and opens search.
                activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                activity.overridePendingTransition(0, 0)
            } else {
                FavouritePackagesScreenActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
        }
    }
}
