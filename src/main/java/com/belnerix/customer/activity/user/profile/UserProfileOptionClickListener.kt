/*
 * Routes taps on the user profile screen's options; one listener instance is made per option, and
 * its fixed optionIndex picks the action in a single when. Most indexes start another screen, some
 * adding an extra for the target, and call overridePendingTransition(0, 0) straight after. Six
 * indexes first check network access, and two of them also check the stored New_AppLogin flag,
 * sending the user to login when it is false. The social link options open a stored URL in one
 * named app and fall back to AppDetails. Logout, account deletion and support build dialogs whose
 * buttons get DialogButtonClickListener or other listeners.
 */
package com.belnerix.customer.activity.user.profile

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CallSupportClickListener
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.AppDetails
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.NotificationActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.prescription.PrescriptionActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.PatientListActivity
import com.belnerix.customer.activity.user.referral.ReferralActivity
import com.belnerix.customer.json.ApiUtils
import ch.qos.logback.core.subst.c

import pl.droidsonroids.gif.GifImageView

/**
 * Holds the activity for its preferences, view binding and toast helper; optionIndex is fixed at
 * construction, so each option view needs its own instance.
 */
class UserProfileOptionClickListener (
    private val activity: UserProfileActivity,
    private val optionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Indexes 3 and 20 run the same code, as do 9 and 10, and 28 and the else branch; any
        // index outside 0 to 28, negatives included, opens the membership list.
        when (optionIndex) {

            // Back Navigation
            0 -> {
                // Leaves the profile screen the same way the system back key does, so any back
                // handling the activity defines runs as well.
                activity.onBackPressed()
            }

            // Navigate to Patient List
            1 -> {
                // The new screen starts without this one being finished, so back returns to the
                // profile screen.
                activity.startActivity(
                    Intent(activity, PatientListActivity::class.java)
                )
                // Passing 0 for both animations turns the transition off; the call has to come
                // right after startActivity or finish to apply to that switch.
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Notification List
            2 -> {
                // hasNetwork is compared with true, so only a true result opens a screen; any
                // other result shows the offline toast.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // The New_AppLogin flag decides between the notification list and the login
                    // screen; preferences must be non-null here, or the !! throws
                    // NullPointerException.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(
                            Intent(activity, NotificationActivity::class.java)
                        )
                        activity.overridePendingTransition(0, 0)
                    } else {
                        // The login screen gets screen set to UserProfile, and this activity is
                        // finished, so it does not stay in the back stack behind the login screen.
                        activity.startActivity(
                            Intent(activity, LoginActivity::class.java)
                                .putExtra("screen", "UserProfile")
                        )
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    activity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            // Navigate to Wallet List
            3 -> {
                activity.startActivity(
                    Intent(activity, WalletActivity::class.java)
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Prescription List
            4 -> {
                activity.startActivity(
                    Intent(activity, PrescriptionActivity::class.java)
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to About Us Screen
            5 -> {
                activity.startActivity(
                    Intent(activity, AppDetails::class.java)
                        .putExtra("App_Content", "about_us")
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Privacy Policy Screen
            6 -> {
                activity.startActivity(
                    Intent(activity, AppDetails::class.java)
                        .putExtra("App_Content", "privacy_policy")
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Terms and Condition Screen
            7 -> {
                activity.startActivity(
                    Intent(activity, AppDetails::class.java)
                        .putExtra("App_Content", "terms")
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Contact Us Screen
            8 -> {
                activity.startActivity(
                    Intent(activity, AppDetails::class.java)
                        .putExtra("App_Content", "contact_us")
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Edit Profile Screen
            9 -> {
                // Cases 9 and 10 both pass from as the string 0, so both open EditProfileActivity
                // the same way.
                activity.startActivity(
                    Intent(activity, EditProfileActivity::class.java)
                        .putExtra("from", "0")
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Edit Profile Screen
            10 -> {
                activity.startActivity(
                    Intent(activity, EditProfileActivity::class.java)
                        .putExtra("from", "0")
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Rating History Screen
            11 -> {
                activity.startActivity(
                    Intent(activity, UserRatingHistoryActivity::class.java)
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Facebook external link
            12 -> {
                // Uri.parse accepts any string without checking it, so a bad stored value only
                // shows up when startActivity finds no handler and control falls into the catch
                // below.
                val loadUri = Uri.parse(
                    activity.preferences!!.getStr("FACEBOOK").toString()
                )
                val na: Intent = Intent(Intent.ACTION_VIEW, loadUri)
                // setPackage limits the intent to that one app; if the app is not installed,
                // startActivity throws ActivityNotFoundException instead of offering another
                // handler such as a browser.
                na.setPackage("com.facebook.katana")
                try {
                    activity.startActivity(na)
                    activity.overridePendingTransition(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception from the launch falls back to AppDetails with App_Content
                    // facebook; cases 13 to 16 repeat this pattern with their own preference key,
                    // package and fallback value.
                    activity.startActivity(
                        Intent(activity, AppDetails::class.java)
                            .putExtra("App_Content", "facebook")
                    )
                    activity.overridePendingTransition(0, 0)
                }
            }

            // Navigate to Twitter external link
            13 -> {
                // Same steps as case 12, with this case's preference key, target package and
                // fallback value.
                val loadUri = Uri.parse( activity.preferences!!.getStr("Twitter").toString())
                val na: Intent = Intent(Intent.ACTION_VIEW, loadUri)
                na.setPackage("com.twitter.android")
                try {
                    activity.startActivity(na)
                    activity.overridePendingTransition(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.startActivity(
                        Intent(activity, AppDetails::class.java)
                            .putExtra("App_Content", "twitter")
                    )
                    activity.overridePendingTransition(0, 0)
                }
            }

            // Navigate to Instagram external link
            14 -> {
                val loadUri = Uri.parse( activity.preferences!!.getStr("INSTAGRAM").toString())
                val na: Intent = Intent(Intent.ACTION_VIEW, loadUri)
                na.setPackage("com.instagram.android")
                try {
                    activity.startActivity(na)
                    activity.overridePendingTransition(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.startActivity(
                        Intent(activity, AppDetails::class.java)
                            .putExtra("App_Content", "instagram")
                    )
                    activity.overridePendingTransition(0, 0)
                }
            }

            // Navigate to LinkedIn external link
            15 -> {
                val loadUri = Uri.parse( activity.preferences!!.getStr("LinkedIn").toString())
                val na: Intent = Intent(Intent.ACTION_VIEW, loadUri)
                na.setPackage("com.linkedin.android")
                try {
                    activity.startActivity(na)
                    activity.overridePendingTransition(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.startActivity(
                        Intent(activity, AppDetails::class.java)
                            .putExtra("App_Content", "linkedin")
                    )
                    activity.overridePendingTransition(0, 0)
                }
            }

            // Navigate to PInterest external link
            16 -> {
                // Same steps as case 12; note the preference key here is read exactly as written,
                // with its mixed case.
                val loadUri = Uri.parse( activity.preferences!!.getStr("PInterest").toString())
                val na: Intent = Intent(Intent.ACTION_VIEW, loadUri)
                na.setPackage("com.pinterest")
                try {
                    activity.startActivity(na)
                    activity.overridePendingTransition(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.startActivity(
                        Intent(activity, AppDetails::class.java)
                            .putExtra("App_Content", "PInterest")
                    )
                    activity.overridePendingTransition(0, 0)
                }
            }

            // Compose an email to the stored mail address
            17 -> {
                // The stored address is appended to mailto: as it is, with no encoding, so the
                // recipient is whatever GMAIL holds.
                val gmail = activity.preferences!!.getStr("GMAIL")
                try {
                    // ACTION_SENDTO with a mailto: URI reaches only apps that handle mail
                    // addresses; the subject is fixed and the body extra is empty, and
                    // createChooser wraps the intent in a picker.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" +gmail))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Message From Android")
                    intent.putExtra(Intent.EXTRA_TEXT, "")
                    activity.startActivity(Intent.createChooser(intent, "Chooser Email"))
                } catch (e: ActivityNotFoundException) {
                    // ActivityNotFoundException is caught before the general Exception, so only
                    // this case gets a toast; any other exception is just printed.
                    activity.showCustomToast(
                        Toast(activity),
                        "unable to find email application",
                        activity
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Logout Action
            18 -> {
                // The header's current visibility is saved before it is forced visible, so
                // cancelling the dialog can put it back.
                val headerVisibility = activity.userProfileBinding.headerContainer.visibility
                activity.userProfileBinding.headerContainer.visibility = View.VISIBLE
                activity.userProfileBinding.optionOneText.text = activity.resources.getString(R.string.logout_account_title)
                val di = Dialog(activity)
                // The cancel listener runs only when the dialog is cancelled, for example by the
                // back key, since setCancelable(true) allows it; the buttons dismiss instead, so
                // on the no path DialogButtonClickListener sets the header to GONE rather than
                // restoring the saved value.
                di.setOnCancelListener {
                    activity.userProfileBinding.headerContainer.visibility = headerVisibility
                }
                val window = di.window
                // A transparent window background leaves only what the layout itself draws
                // visible.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // setContentView has to come before the findViewById calls below; on a dialog with
                // no content they return null and the text assignments throw.
                di.setContentView(R.layout.dialog_ques_screen)
                // The animation style goes on the window attributes before show, so it applies
                // when the dialog opens and closes.
                di.window!!.attributes.windowAnimations = R.style.BottomSheetDialogAnimation
                // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the window
                // width and take only the height its content needs.
                di.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                di.setCancelable(true)
                val no = di.findViewById<AppCompatTextView>(R.id.no_btn)
                val yes = di.findViewById<AppCompatTextView>(R.id.yes_btn)
                val ques = di.findViewById<AppCompatTextView>(R.id.question1)
                ques.text = activity.resources.getString(R.string.logout_content)
                yes.text = activity.resources.getString(R.string.proceed)

                // Index 0 hides the header and closes the dialog; index 1 sends the logout request
                // with the stored token and then closes.
                no.setOnClickListener(DialogButtonClickListener(activity, di , 0))
                yes.setOnClickListener(DialogButtonClickListener(activity, di , 1))

                // All four catches only print the stack trace, so a failed show, such as a
                // BadTokenException when the activity's window is gone, leaves no dialog and no
                // message.
                try {
                    di.show()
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

            // Delete Account Action
            19 -> {
                // Unlike case 18, this dialog leaves the header container alone and sets no cancel
                // listener.
                val di = Dialog(activity)
                c.c(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    di,
                    c.b(0, R.layout.dialog_account_deleted, di, di.window)
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                di.setCancelable(true)
                val no = di.findViewById<AppCompatTextView>(R.id.no_btn)
                val yes = di.findViewById<AppCompatTextView>(R.id.yes_btn)
                // Only the yes label is replaced; the other texts stay as the
                // dialog_account_deleted layout defines them.
                yes.text = activity.resources.getString(R.string.proceed)
                no.setOnClickListener(DialogDismissClickListener(di , 1))
                // Index 2 reaches the else branch of DialogButtonClickListener, which sends
                // deactivateAccount with the stored token and then dismisses the dialog.
                yes.setOnClickListener(DialogButtonClickListener(activity, di , 2))

                try {
                    // A failed show is only printed, so the user then sees no dialog and no
                    // message.
                    di.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Navigate to Wallet List
            20 -> {
               // Same action as case 3.
               activity.startActivity(
                    Intent(activity, WalletActivity::class.java)
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Checkout
            21 -> {
                // Cases 21 to 24 share one shape: with network the target screen starts; otherwise
                // the internet toast shows and nothing starts.
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(
                        Intent(activity, CheckoutActivity::class.java)
                    )
                    activity.overridePendingTransition(0, 0)
                } else {
                    activity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            // Navigate to Home Screen
            22 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Cases 22 and 24 pass activity set to Home; cases 21 and 23 pass no extras.
                    activity.startActivity(
                        Intent(activity, HomeMainScreen::class.java)
                            .putExtra("activity", "Home")
                    )
                    activity.overridePendingTransition(0, 0)
                } else {
                    activity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            // Navigate to Active Order List
            23 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(
                        Intent(activity, ActiveOrdersActivity::class.java)
                    )
                    activity.overridePendingTransition(0, 0)
                } else {
                    activity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            // Navigate to Search Screen
            24 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(
                        Intent(activity, SearchScreenActivity::class.java)
                            .putExtra("activity", "Home")
                    )
                    activity.overridePendingTransition(0, 0)
                } else {
                    activity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            // Show Customer Support call dialog
            25 -> {
                // Support needs both network and the New_AppLogin flag; the nested checks pick one
                // of three outcomes: the call dialog, the login redirect or the offline toast.
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        val di = Dialog(activity)
                        val window = c.b(0, R.layout.dialog_call, di, di.window)
                        c.c(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            di,
                            window
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        di.setCancelable(true)
                        val title = di.findViewById<AppCompatTextView>(R.id.title)
                        val description = di.findViewById<AppCompatTextView>(R.id.description)
                        val closeButton = di.findViewById<LinearLayout>(R.id.closeDialog)
                        val submitButton = di.findViewById<LinearLayout>(R.id.callButton)
                        val callImage = di.findViewById<GifImageView>(R.id.supportImage)
                        val loadingImage = di.findViewById<GifImageView>(R.id.loadingImage)
                        // Title and description are fixed strings here, not string resources like
                        // the texts in the other dialogs.
                        title.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"
                        // These four visibility settings fix the state the dialog opens in,
                        // whatever the layout declares.
                        closeButton.visibility = View.VISIBLE
                        submitButton.visibility = View.VISIBLE
                        callImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE
                        closeButton.setOnClickListener(DialogDismissClickListener(di, 0))
                        // The submit listener gets the six views set above, the activity, the
                        // dialog and the value 20.
                        submitButton.setOnClickListener(
                            CallSupportClickListener(
                                title, description, closeButton, submitButton, callImage, loadingImage,
                                activity, di, 20
                            )
                        )

                        // Same guarded show as in case 18: failures are printed and no dialog
                        // appears.
                        try {
                            di.show()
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
                        // Without login, the toast shows, the login screen starts with no extras
                        // and this activity finishes; unlike case 2, no screen extra is passed.
                        activity.showCustomToast(
                            Toast(activity),
                            activity.resources.getString(R.string.please_login_the_account),
                            activity
                        )
                        activity.startActivity(
                            Intent(activity, LoginActivity::class.java)
                        )
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    activity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            // Navigate to Referral
            26 -> {
                // The referral screen gets the home string resource as its activity extra, and
                // this activity is finished, so back from there does not return to the profile.
                activity.startActivity(
                    Intent(activity, ReferralActivity::class.java)
                        .putExtra("activity", activity.resources.getString(R.string.home))
                )
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to My Favourites
            27 -> {
                activity.startActivity(
                    Intent(activity, FavouriteScreenActivity::class.java)
                )
                activity.overridePendingTransition(0, 0)
            }

            // Navigate to Membership
            28 -> {
                activity.startActivity(
                    Intent(activity, MembershipListActivity::class.java)
                )
                activity.overridePendingTransition(0, 0)
            }
            else -> {
                // Reached for any optionIndex not matched above, with the same action as case 28.
                activity.startActivity(
                    Intent(activity, MembershipListActivity::class.java)
                )
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}
