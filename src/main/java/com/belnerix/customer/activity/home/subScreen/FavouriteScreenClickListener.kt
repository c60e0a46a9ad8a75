/*
 * Drives the buttons of FavouriteLabTestsScreenActivity through one listener whose caseIndex,
 * fixed at construction, picks the action. The actions are: back, a support-call dialog, profile,
 * checkout, notifications, a missing-test dialog, reloading cached favourites, home, active
 * orders, or by default the search screen. Most branches first ask ApiUtils.hasNetwork and, when
 * offline, only show the activity's custom toast with the connection message. Branches that need
 * an account read the New_AppLogin flag from the activity's preferences. When the flag is false
 * they send the user to LoginActivity and finish this screen. The two dialog branches build a
 * bottom-sheet Dialog and hand its views to other listeners with fixed case numbers.
 */
package com.belnerix.customer.activity.home.subScreen

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ch.qos.logback.core.subst.c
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

/**
 * caseIndex values 0 to 9 each have their own branch; any other value, negatives included, opens
 * SearchScreenActivity.
 */
public class FavouriteScreenClickListener(public val activity: FavouriteLabTestsScreenActivity, public final val caseIndex: Int) : View.OnClickListener {

    public override fun onClick(v: View?) {
            // Several branches shadow activity with a local of the same name; all of them refer to
            // this one instance.
            val labtestScreenActivity: FavouriteLabTestsScreenActivity = activity
            when (caseIndex) {
                0 -> {
                    // Case 0 only delegates to the activity's back handling, with no network or
                    // login check.
                    labtestScreenActivity.onBackPressed()
                    return
                }
                1 -> {
                    val activity = labtestScreenActivity
                    // Any result other than true takes the offline branch, which shows a toast and
                    // leaves the screen as it is.
                    if (ApiUtils.hasNetwork(labtestScreenActivity) == true) {
                        // preferences is force-unwrapped, so this throws if the activity has not
                        // set it; only a true New_AppLogin flag opens the dialog.
                        if (activity.preferences!!.getBool("New_AppLogin")) {
                            // Dialog for contacting support, filled from the dialog_call layout.
                            var dialog = Dialog(activity)
                            // Bottom-sheet style dialog: content view, window size and animation
                            c.c(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                dialog,
                                c.b(
                                    0,
                                    R.layout.dialog_call,
                                    dialog,
                                    dialog.getWindow()
                                )
                                ).windowAnimations = R.style.BottomSheetDialogAnimation
                            dialog.setCancelable(true)
                            // These casts throw if dialog_call lacks one of the ids or holds a
                            // different view type there, so the layout and the casts must change
                            // together.
                            val title = dialog.findViewById(R.id.title) as AppCompatTextView
                            val description = dialog.findViewById(R.id.description) as AppCompatTextView
                            val closeDialog = dialog.findViewById(R.id.closeDialog) as LinearLayout
                            val callButton = dialog.findViewById(R.id.callButton) as LinearLayout
                            val supportImage = dialog.findViewById(R.id.supportImage) as GifImageView
                            val loadingImage = dialog.findViewById(R.id.loadingImage) as GifImageView
                            title.setText("Customer Support")
                            description.setText("Do you want to connect our customer support")
                            // Start state: close button, call button and support image shown,
                            // loading image hidden; CallSupportClickListener gets all six views
                            // and the dialog so it can switch them later.
                            closeDialog.setVisibility(View.VISIBLE)
                            callButton.setVisibility(View.VISIBLE)
                            supportImage.setVisibility(View.VISIBLE)
                            loadingImage.setVisibility(View.GONE)
                            // The 9 passed to both listeners selects a branch inside them.
                            closeDialog.setOnClickListener(DialogDismissListener(dialog, 9))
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
                                    9
                                )
                            )
                            // show can fail if the activity window is already gone; every catch
                            // only prints, so the click then ends with no dialog and no message.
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
                            return
                        } else {
                            // Logged out: show the login prompt, open LoginActivity, and finish
                            // this screen so back does not return to it;
                            // overridePendingTransition(0, 0) turns off the switch animation.
                            val toast = Toast(activity)
                            val string: String = activity.resources.getString(R.string.please_login_the_account)
                            FavouriteLabTestsScreenActivity.showCustomToast(toast, string, activity)
                            activity.startActivity(Intent(activity, LoginActivity::class.java))
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                            return
                        }
                    } else {
                        val toast = Toast(activity)
                        val string: String =
                            activity.resources.getString(R.string.please_check_your_internet_connection)
                        FavouriteLabTestsScreenActivity.showCustomToast(toast, string, activity)
                        return
                    }
                }
                // Case 2 finishes the screen on both paths. When logged in it opens the profile
                // with activity=Home; otherwise it opens LoginActivity with screen=Favourite.
                2 -> {
                    if (ApiUtils.hasNetwork(labtestScreenActivity) == true) {
                        if (labtestScreenActivity.preferences!!.getBool("New_AppLogin")) {
                            labtestScreenActivity.startActivity(
                                Intent(labtestScreenActivity, UserProfileActivity::class.java).putExtra(
                                    "activity",
                                    "Home"
                                )
                            )
                        } else {
                            val intent = Intent(labtestScreenActivity, LoginActivity::class.java)
                            intent.putExtra("screen", "Favourite")
                            labtestScreenActivity.startActivity(intent)
                        }
                        labtestScreenActivity.finish()
                        labtestScreenActivity.overridePendingTransition(0, 0)
                        return
                    } else {
                        val toast = Toast(labtestScreenActivity)
                        val string: String =
                            labtestScreenActivity.resources.getString(R.string.please_check_your_internet_connection)
                        FavouriteLabTestsScreenActivity.showCustomToast(toast, string, labtestScreenActivity)
                        return
                    }
                }
                3 -> {
                    // Case 3 opens checkout with no network or login check and keeps this screen
                    // on the back stack; case 5 does the same but only when online.
                    activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                    return
                }
                // Case 4 keeps this screen when opening notifications, but finishes it when
                // sending a logged-out user to login.
                4 -> {
                    val activity = labtestScreenActivity
                    if (ApiUtils.hasNetwork(labtestScreenActivity) == true) {
                        if (activity.preferences!!.getBool("New_AppLogin")) {
                            activity.startActivity(Intent(activity, NotificationActivity::class.java))
                            activity.overridePendingTransition(0, 0)
                            return
                        } else {
                            val intent = Intent(activity, LoginActivity::class.java)
                            intent.putExtra("screen", "Favourite")
                            activity.startActivity(intent)
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                            return
                        }
                    } else {
                        val toast = Toast(activity)
                        val string: String =
                            activity.resources.getString(R.string.please_check_your_internet_connection)
                        FavouriteLabTestsScreenActivity.showCustomToast(toast, string, activity)
                        return
                    }
                }
                5 -> {
                    val activity = labtestScreenActivity
                    if (ApiUtils.hasNetwork(labtestScreenActivity) == true) {
                        activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                        activity.overridePendingTransition(0, 0)
                        return
                    } else {
                        val toast = Toast(activity)
                        val string: String =
                            activity.resources.getString(R.string.please_check_your_internet_connection)
                        FavouriteLabTestsScreenActivity.showCustomToast(toast, string, activity)
                        return
                    }
                }
                // Case 6 has no network or login check; it reuses the dialog_add_instructions
                // layout and relabels it for requesting a missing test.
                6 -> {
                    val activity = labtestScreenActivity
                    val dialog = Dialog(labtestScreenActivity)
                    // Bottom-sheet style dialog: content view, window size and animation
                    c.c(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        dialog,
                        c.b(
                            0,
                            R.layout.dialog_add_instructions,
                            dialog,
                            dialog.getWindow()
                        )
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                    dialog.setCancelable(true)
                    val closeDialog = dialog.findViewById(R.id.closeDialog) as AppCompatImageView
                    val save = dialog.findViewById(R.id.save) as AppCompatTextView
                    val title = dialog.findViewById(R.id.title) as TextView
                    val title2 = dialog.findViewById(R.id.title2) as AppCompatTextView
                    val Instruction = dialog.findViewById(R.id.Instructions) as TextInputEditText
                    title.setText(activity.resources.getString(R.string.add_a_missing_test))
                    // title2 is hidden and the save button is relabelled as send, so only one
                    // heading and one action remain.
                    title2.setVisibility(View.GONE)
                    save.setText(activity.resources.getString(R.string.send))
                    var InstructionLayout = dialog.findViewById(R.id.InstructionsLayout) as TextInputLayout
                    InstructionLayout.setHint(activity.resources.getString(R.string.enter_test))
                    // The 8 selects the DialogDismissListener branch for this close button, unlike
                    // the 9 used by the support dialog.
                    closeDialog.setOnClickListener(DialogDismissListener(dialog, 8))
                    // ClickHandler receives the dialog, the text field and the activity with case
                    // 12; nothing in this listener reads the entered text.
                    save.setOnClickListener(
                        ClickHandler(
                            dialog,
                            Instruction,
                            activity,
                            12
                        )
                    )
                    // Same guarded show as in case 1; each path returns because this is the
                    // branch's last step.
                    try {
                        dialog.show()
                        return
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                        return
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        return
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
                7 -> {
                    // Case 7 needs no network: it reloads the cached favourites and then updates
                    // the badge, in that order.
                    labtestScreenActivity.loadCachedFavourites()
                    labtestScreenActivity.updateBadge()
                    return
                }
                8 -> {
                    if (ApiUtils.hasNetwork(labtestScreenActivity) == true) {
                        // Case 8 opens HomeMainScreen and finishes this screen, so back does not
                        // return here.
                        labtestScreenActivity.startActivity(Intent(labtestScreenActivity, HomeMainScreen::class.java))
                        labtestScreenActivity.finish()
                        labtestScreenActivity.overridePendingTransition(0, 0)
                        return
                    } else {
                        val toast = Toast(labtestScreenActivity)
                        val string: String =
                            labtestScreenActivity.resources.getString(R.string.please_check_your_internet_connection)
                        FavouriteLabTestsScreenActivity.showCustomToast(toast, string, labtestScreenActivity)
                        return
                    }
                }
                9 -> {
                    val activity = labtestScreenActivity
                    if (ApiUtils.hasNetwork(activity) == true) {
                        // Case 9 opens active orders while keeping this screen on the back stack.
                        activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                        activity.overridePendingTransition(0, 0)
                        return
                    } else {
                        val toast = Toast(activity)
                        val string: String =
                            activity.resources.getString(R.string.please_check_your_internet_connection)
                        FavouriteLabTestsScreenActivity.showCustomToast(toast, string, activity)
                        return
                    }
                }
                else -> {
                    if (ApiUtils.hasNetwork(labtestScreenActivity) == true) {
                        // Default branch: opens the search screen without finishing this one.
                        labtestScreenActivity.startActivity(Intent(labtestScreenActivity, SearchScreenActivity::class.java))
                        labtestScreenActivity.overridePendingTransition(0, 0)
                        return
                    } else {
                        val toast = Toast(labtestScreenActivity)
                        val string: String =
                            labtestScreenActivity.getResources().getString(R.string.please_check_your_internet_connection)
                        FavouriteLabTestsScreenActivity.showCustomToast(toast, string, labtestScreenActivity)
                        return
                    }
                }
            }
        }
    }
