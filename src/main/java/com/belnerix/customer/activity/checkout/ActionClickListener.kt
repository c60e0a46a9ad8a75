/*
 * Handles clicks for many screens through one View.OnClickListener: the integer type picks a
 * branch in onClick, and first and second are cast to the objects that branch needs. The branches
 * close dialogs, change checkout state on CheckoutActivity, build bottom-anchored confirmation or
 * list dialogs, send the user to LoginActivity with a screen extra, share text through
 * ACTION_SEND, open report URLs and launch a UPI app to pay. Every branch casts first and second
 * without checking, so the caller must pair each type with arguments of the matching classes or a
 * ClassCastException is thrown. Any type outside 0 to 22 runs the UPI launch branch.
 */
package com.belnerix.customer.activity.checkout

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.NotificationActivity
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.AddPatientActivity
import com.belnerix.customer.activity.user.referral.ReferralActivity
import com.belnerix.customer.adapter.homescreen.BannerAdapter
import com.belnerix.customer.adapter.homescreen.SliderBannerAdapter
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetail
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.model.order.appointment.track.SampleTrackReport
import com.belnerix.customer.model.payment.PaymentMethod
import com.belnerix.customer.model.prescription.UploadedPrescription
import com.belnerix.customer.model.search.LabTestList
import com.belnerix.customer.model.search.PackageList
import com.belnerix.customer.model.user.UserDetails
import com.belnerix.customer.model.user.membership.MembershipDetails
import com.belnerix.customer.model.user.cardDetails.AddCardInput
import com.belnerix.customer.service.AppPreferences

import java.util.Locale

import org.json.JSONObject

import sdkmodel.JsonResponse
import sdkmodel.UpiAppData
import sdkstorage.PreferenceStore
import sdkstorage.UpiPreferenceStore
import sdkupi.UpiPaymentRequest

/**
 * Click listener shared by several screens; [type] selects the action and
 * [first] / [second] carry the objects that action works on.
 */
class ActionClickListener(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) :
    View.OnClickListener {
    /**
     * The type is fixed at construction, so one instance always runs the same branch, and each
     * click repeats it with the same first and second objects.
     */
    override fun onClick(view: View) {
        when (type) {
            // Type 0 accepts a null dialog and skips the dismiss in that case. The checkbox cast
            // is non-nullable, so second must always be set.
            0 -> {
                val dialog = first as Dialog?
                val checkOut = second as AppCompatCheckBox
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                checkOut.isChecked = true
            }
            // Type 1 stores the chosen payment method's id and key on the checkout screen as
            // strings. Later checkout code reads them from there.
            1 -> {
                val activity = first as CheckoutActivity
                val item = second as PaymentMethod
                activity.paymentMethodId = item.id.toString()
                activity.paymentMethodKey = item.key.toString()
                // Only the online_payment key sets the summary text to Pay Now. Every other key
                // gets the book_now string, including keys this when does not list, so a new key
                // needs its own case only if it needs different text.
                when (item.key.toString()) {
                    "online_payment" -> {
                        activity.activityCheckoutScreenBinding.summaryTitleText.text = "Pay Now"
                    }
                    "pay_on_test" -> {
                        activity.activityCheckoutScreenBinding.summaryTitleText.text =
                            activity.resources.getString(R.string.book_now)
                    }
                    "wallet_payment" -> {
                        activity.activityCheckoutScreenBinding.summaryTitleText.text =
                            activity.resources.getString(R.string.book_now)
                    }
                    "Free"->{
                        activity.activityCheckoutScreenBinding.summaryTitleText.text =
                            activity.resources.getString(R.string.book_now)
                    }
                    else -> {
                        activity.activityCheckoutScreenBinding.summaryTitleText.text =
                            activity.resources.getString(R.string.book_now)
                    }
                }
                // This redraws every row so the list can show the new selection. Nothing happens
                // while the screen has no adapter.
                if (activity.adapter != null) {
                    activity.adapter!!.notifyDataSetChanged()
                }
            }
            // Type 2 applies a tip taken from a BannerList entry. value must be non-null for the
            // !!. For example, a value that converts to 20 sets tipAmount to 20, and the text
            // becomes the remove string followed by a space and 20.
            2 -> {
                val activity = first as CheckoutActivity
                val item = second as BannerList
                activity.tipAmount = item.value!!.toInt()
                activity.activityCheckoutScreenBinding.detailText.text =
                    activity.resources.getString(R.string.remove_my_support_this_time) + " " + activity.tipAmount
                if (activity.privacyDialog != null && activity.privacyDialog!!.isShowing) {
                    activity.privacyDialog!!.dismiss()
                }
                // The refresh runs after tipAmount is stored and the dialog is closed, so the cart
                // is rebuilt with the new tip.
                activity.refreshCartData()
            }
            // Type 3 opens a cancelable dialog that lists the memberships passed in second.
            3->{
                val activity = first as CheckoutActivity
                val membershipList = second as ArrayList<MembershipDetails>
                val membershipDialog = Dialog(activity)
                membershipDialog.setCancelable(true)
                // The helpers receive the transparent color, the dialog_item_membership layout,
                // the dialog, its window and the MATCH_PARENT by WRAP_CONTENT size. Their result
                // must be non-null for the !!, and it is given the bottom-sheet animation style.
                ch.qos.logback.core.subst.c.c(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, membershipDialog,
                    ch.qos.logback.core.subst.c.b(
                        Color.TRANSPARENT,
                        R.layout.dialog_item_membership, membershipDialog, membershipDialog.window
                    )
                )!!.windowAnimations = R.style.BottomSheetDialogAnimation
                // The views are looked up only after the layout has been passed to the helpers, so
                // these ids must belong to dialog_item_membership.
                val closeImage: AppCompatImageView = membershipDialog.findViewById(R.id.closeDialog)
                val serviceText: AppCompatTextView = membershipDialog.findViewById(R.id.serviceName)
                val testList: RecyclerView = membershipDialog.findViewById(R.id.testList)
                serviceText.text = "Membership"
                testList.visibility = View.GONE
                testList.visibility = View.VISIBLE
                // The activity is passed as both of the first two arguments, followed by the
                // membership list and the dialog.
                val categoryAdapter = MembershipAdapter(
                    activity,
                    activity, membershipList, membershipDialog
                )
                testList.layoutManager = LinearLayoutManager(activity)
                testList.adapter = categoryAdapter
                // Turning off nested scrolling stops the RecyclerView from sharing its scroll with
                // a parent.
                testList.isNestedScrollingEnabled = false
                closeImage.setOnClickListener(
                    DismissDialogClickListener(
                        membershipDialog,
                        7
                    )
                )
                // show can fail if the activity's window is already gone, for example with
                // BadTokenException after the activity has finished. Each catch only prints the
                // stack trace, so a failed click leaves no dialog and no error on screen.
                try {
                    membershipDialog.show()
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
            // Type 4 asks the user to confirm removing a saved card on PaymentMoreOptions. The
            // dialog is cancelable, so back or an outside tap also closes it.
            4 -> {
                val moreOptions = first as PaymentMoreOptions
                val removeCardInput = second as AddCardInput
                val removeDialog = Dialog(moreOptions)
                removeDialog.setCancelable(true)
                ch.qos.logback.core.subst.c.c(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, removeDialog,
                    ch.qos.logback.core.subst.c.b(
                        Color.TRANSPARENT,
                        R.layout.dialog_ques_screen, removeDialog, removeDialog.window
                    )
                )!!.windowAnimations = R.style.BottomSheetDialogAnimation
                val yesButton: AppCompatTextView = removeDialog.findViewById(R.id.yes_btn)
                val noButton: AppCompatTextView = removeDialog.findViewById(R.id.no_btn)
                val question: AppCompatTextView = removeDialog.findViewById(R.id.question1)
                // replaceFirstChar title-cases only the first character, and here it is already a
                // capital A, so the text stays the same.
                question.text = "Are you sure want to remove this card?".replaceFirstChar { it.titlecase(Locale.getDefault()) }
                noButton.setOnClickListener(
                    DismissDialogClickListener(
                        removeDialog,
                        11
                    )
                )
                noButton.text = "Cancel"
                yesButton.text = "Proceed"
                // Proceed passes the dialog, the screen and the card input to ClickHandler, which
                // gets everything it needs to act on this card.
                yesButton.setOnClickListener(ClickHandler(removeDialog, moreOptions, removeCardInput))
                noButton.setOnClickListener(
                    DismissDialogClickListener(
                        removeDialog,
                        12
                    )
                )
                try {
                    removeDialog.show()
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
            // Type 5 closes the prompt first, then deletes every stored notification and reloads
            // the list. database must be non-null or the !! throws.
            5 -> {
                val dialog = first as Dialog?
                val activity = second as NotificationActivity
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                activity.database!!.deleteAll()
                activity.loadNotifications()
            }
            // Types 6 to 9 and type 20 follow one pattern: close the prompt, open LoginActivity
            // with a screen extra string, finish the current screen and turn off the transition.
            // Only the cast target and the extra value differ.
            6 -> {
                val dialog = first as Dialog?
                val activity = second as FrequentLabTestViewallActivity
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                val intent = Intent(
                    activity,
                    LoginActivity::class.java
                )
                intent.putExtra("screen", "LabTest")
                activity.startActivity(intent)
                activity.finish()
                // Passing 0 for both animations after finish removes the transition, so the switch
                // to the login screen happens at once.
                activity.overridePendingTransition(0, 0)
            }
            7 -> {
                val dialog = first as Dialog?
                val activity = second as LabTestDetailsActivity
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                val intent = Intent(
                    activity,
                    LoginActivity::class.java
                )
                // Unlike types 6 and 8, this branch sends Packages as the screen value.
                intent.putExtra("screen", "Packages")
                activity.startActivity(intent)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            8 -> {
                val dialog = first as Dialog?
                val activity = second as LabTestViewallActivity
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                val intent = Intent(
                    activity,
                    LoginActivity::class.java
                )
                intent.putExtra("screen", "LabTest")
                activity.startActivity(intent)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            9 -> {
                val dialog = first as Dialog?
                val activity = second as FavouriteLabTestsScreenActivity
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("screen", "Favourite")
                activity.startActivity(intent)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            // Type 10 asks the user to confirm removing a booked item while an appointment is
            // being edited. setCancelable(false) means only the two buttons can close the dialog.
            10 -> {
                val activity = first as EditAppointmentDetails
                val item = second as ItemsBooked
                val removeDialog = Dialog(activity)
                removeDialog.setCancelable(false)
                ch.qos.logback.core.subst.c.c(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, removeDialog,
                    ch.qos.logback.core.subst.c.b(Color.TRANSPARENT, R.layout.dialog_ques_screen, removeDialog, removeDialog.window))!!.windowAnimations = R.style.BottomSheetDialogAnimation
                val yesButton: AppCompatTextView = removeDialog.findViewById(R.id.yes_btn)
                val noButton: AppCompatTextView = removeDialog.findViewById(R.id.no_btn)
                val question: AppCompatTextView = removeDialog.findViewById(R.id.question1)
                // item.type must be non-null. This local val hides the listener's type property
                // for the rest of the branch. For example, a type of test gives the question Are
                // you sure want to remove this test ?
                val type = item.type!!
                question.text =
                    ("Are you sure want to remove this " + type + " ?").replaceFirstChar { it.titlecase(Locale.getDefault()) }
                // The no_btn view holds the remove action and the remove label, while yes_btn is
                // labelled cancel and only closes the dialog. The roles follow the labels, not the
                // ids.
                noButton.setOnClickListener(SwitchClickListener(type,activity,item, removeDialog, 4))
                yesButton.text =  activity.resources.getString(R.string.cancel)
                noButton.text = activity.resources.getString(R.string.remove)
                yesButton.setOnClickListener(DortarixDialogDismissListener(removeDialog, 8))
                try {
                    removeDialog.show()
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
            // bogo_details and name must both be non-null. The last argument tells
            // loadFreeProductsDialog whether the item is a test or a package.
            11 -> {
                val activity = first as EditAppointmentDetails
                val item = second as LabTestList
                ApiUtils.loadFreeProductsDialog(activity,item.bogo_details!!,item.name!!,"test")
            }
            12 -> {
                val activity = first as EditAppointmentDetails
                val item = second as PackageList
                ApiUtils.loadFreeProductsDialog(activity,item.bogo_details!!,item.name!!,"package")
            }
            // Type 13 shares the booking summary as plain text with a fixed messaging package and
            // passes the patient's number along.
            13 -> {
                val item = first as AppointmentDetail
                val activity = second as BookingDetailsActivity
                // patientDetails, appointmentDetails and slotDetails must all be non-null, or the
                // !! throws before anything is shared.
                val num = item.patientDetails!!.mobileNumber.toString()
                val appointmentId = item.appointmentDetails!!.bookingId
                val slotDate = item.slotDetails!!.date
                val slotTime = item.slotDetails!!.time
                val playStoreLink = activity.preferences!!.getStr("playStoreLink")
                val referralCode = activity.preferences!!.getStr("referalCode")
                val appStoreLink = activity.preferences!!.getStr("appStoreLink")
                // The referral code is added to the store link as &referrer=code. For example,
                // code R1 adds &referrer=R1, so it is a separate parameter only if the stored link
                // already has a query string.
                var msg =
                    "Your Appointment ID: $appointmentId\n\nThe test has been scheduled for $slotDate at $slotTime" +
                            ". The Executive will be coming to your home for the collection\n\nPlease make sure to follow preparation instructions\n\nPlayStore Link : \n$playStoreLink" +
                            "&referrer=$referralCode\n\nAppStore Link : \n$appStoreLink"
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg)
                sendIntent.type = "text/plain"
                // Target WhatsApp directly
                sendIntent.setPackage("com.whatsapp")
                // resolveActivity returns null when no installed app in that package can handle
                // the intent. The toast then replaces startActivity, which would otherwise throw
                // ActivityNotFoundException.
                if (sendIntent.resolveActivity(activity.packageManager) != null) {
                    // The jid is the mobile number followed by a fixed suffix. For example, the
                    // number 12345 becomes 12345 with that suffix after it.
                    sendIntent.putExtra("jid", "$num@s.whatsapp.net")
                    activity.startActivity(sendIntent)
                } else {
                    BookingDetailsActivity.showToast(
                        Toast(activity),
                        "Please install whatsapp to share",
                        activity
                    )
                }
            }
            // Type 14 opens the booking that an uploaded prescription belongs to, passing
            // appointmentId as a string. first is cast to Context but must also be an Activity,
            // because of the finish call.
            14 -> {
                val activity = first as Context
                val item = second as UploadedPrescription
                activity.startActivity(Intent(activity, BookingDetailsActivity::class.java).putExtra("appointmentId",item.appointmentId.toString()))
                (activity as Activity).finish()
                // After the cast on the line above, Kotlin treats activity as an Activity, which
                // is why overridePendingTransition can be called without another cast.
                activity.overridePendingTransition(0, 0)
            }
            // Type 15 treats an address whose id is null or converts to 0 as not selectable: it
            // clears the field and shows a toast. Otherwise it fills the field with the address
            // text. In both cases the address dialog closes if it is showing.
            15->{
                val item = first as AddressDetails
                val activity = second as AddPatientActivity
                if (item.id == null || item.id!!.toInt() == 0) {
                    activity.activityAddPatientBinding.addressText.setText("")
                    AddPatientActivity.showToast(Toast(activity), "Unable To select address", activity)
                    if (activity.addressDialog != null) {
                        if (activity.addressDialog!!.isShowing) {
                            activity.addressDialog!!.dismiss()
                        }
                    }
                } else {
                    val addressId = item.id
                    activity.activityAddPatientBinding.addressText.setText(item.address.toString())
                    if (activity.addressDialog != null) {
                        if (activity.addressDialog!!.isShowing) {
                            activity.addressDialog!!.dismiss()
                        }
                    }
                }
            }
            // Type 16 builds the referral message from referralContent, the user's code, the Play
            // link with &referrer and the code, and the App Store link. It sends the message
            // through a system chooser whose title is null.
            16->{
                val activity = first as ReferralActivity
                val item = second as UserDetails
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                var msg = activity.preferences!!.getStr("referralContent") +
                        "\n\nMy Referral Code - ${item.referalCode}\n\nPlayStore Link : \n" +
                        "${activity.preferences!!.getStr("playStoreLink")}&referrer=${item.referalCode}\n\nAppStore Link : \n" +
                        activity.preferences!!.getStr("appStoreLink")
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg)
                sendIntent.type = "text/plain"
                val shareIntent = Intent.createChooser(sendIntent, null)
                activity.startActivity(shareIntent)
            }
            // Types 17 and 18 come from adapters, which have no finish. They start LoginActivity
            // from the adapter's context, close nothing and leave the transition as it is.
            17 -> {
                val dialog = first as Dialog?
                val activity = second as SliderBannerAdapter
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                val intent = Intent(
                    activity.context,
                    LoginActivity::class.java
                )
                intent.putExtra("screen", "HomeScreen")
                activity.context.startActivity(intent)
            }
            18 -> {
                val dialog = first as Dialog?
                val activity = second as BannerAdapter
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                val intent = Intent(
                    activity.context,
                    LoginActivity::class.java
                )
                intent.putExtra("screen", "HomeScreen")
                activity.context.startActivity(intent)
            }
            19 -> {
                val item = first as SampleTrackReport
                val context = second as Context
                var reportUrl: String = if (item.report!!.startsWith("http://", false) ||
                    item.report!!.startsWith("https://", false)) {
                    item.report!!
                } else {
                    "https://" + item.report!!
                }
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(reportUrl)))
            }
            // requireActivity throws IllegalStateException if the fragment is not attached. The
            // intent is started through the fragment, and then its host activity is finished.
            20 -> {
                val dialog = first as Dialog?
                val activity = second as LabTestFragment
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                val intent = Intent(
                    activity.requireActivity(),
                    LoginActivity::class.java
                )
                intent.putExtra("screen", "LabTestFragment")
                activity.startActivity(intent)
                activity.requireActivity().finish()
                activity.requireActivity().overridePendingTransition(0,0)
            }

            // Type 21 comes from the secondary constructor. It passes the preferences, the dialog
            // and the clicked view to ApiUtils.handleDialogClick.
            21 -> {
                val preferences = second as AppPreferences
                val dialog = first as Dialog
                ApiUtils.handleDialogClick(preferences,dialog,view)
            }
            // Type 22 runs the wrapped listener with the same view and then closes the snackbar.
            // If the action throws, the snackbar stays on screen.
            22 -> {
                val snackBar = first as com.google.android.material.snackbar.Snackbar
                val action = second as View.OnClickListener
                action.onClick(view)
                snackBar.dismiss()
            }
            else -> {
                // Every type not matched above ends here. It records an SDK_UPI_APP_STARTED event
                // with the app's name under upiAppName, then opens the chosen UPI app on the
                // redirect URL.
                val requestUpiPayment = first as UpiPaymentRequest
                val upiPaymentData = second as UpiAppData
                val tracker = requestUpiPayment.tracker
                val builder = tracker.createEvent("SDK_UPI_APP_STARTED")
                builder.put(upiPaymentData.get("appName") as String?, "upiAppName")
                tracker.track(builder)
                val intent = Intent()

                // The component is the app's package plus a class name read from the UPI
                // preference store under that package name. The factory must return a
                // UpiPreferenceStore or the cast fails.
                intent.setClassName(
                    upiPaymentData.getPackageName(),
                    (upiPaymentData.objectFactory.getInstance(
                        PreferenceStore::class.java
                    ) as UpiPreferenceStore).getPreferences()
                        .getString(upiPaymentData.getPackageName(), null)
                )
                intent.action = Intent.ACTION_VIEW
                // The URI is the redirectURL field inside the response's data object. The cast to
                // String fails if that field is missing or not text.
                val uri: Uri = Uri.parse(JsonResponse.get(requestUpiPayment.response["data"] as JSONObject?, "redirectURL") as String)
                intent.data = uri
                // Remember the package of the UPI app being launched
                (upiPaymentData.objectFactory.getInstance(
                    PreferenceStore::class.java
                ) as UpiPreferenceStore)
                    .putString("f2aa8191-1945-4b84-a511-6bdae6556280", upiPaymentData.getPackageName())
                // The request's dialog closes before the launch. The result comes back to that
                // activity's onActivityResult with request code 1234.
                requestUpiPayment.dialog.dismiss()
                requestUpiPayment.activity.startActivityForResult(intent, 1234)
            }
        }
    }

    /**
     * This builds a type 21 listener with the dialog as first and the preferences as second, the
     * order that branch casts them in.
     */
    constructor(preferences: AppPreferences, dialog: Dialog) : this(21, dialog, preferences)
}
