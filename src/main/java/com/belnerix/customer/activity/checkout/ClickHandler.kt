/*
 * Routes clicks from many screens through one View.OnClickListener: each instance holds three
 * untyped slots and an integer kind, and onClick casts the slots to the types that kind expects
 * before acting. Most kinds take one of three shapes: close an input dialog and post a
 * missing-test name with the saved city and user token; open a dialog listing a package's tests;
 * or apply a selection to the screen and to preferences. Network calls are only enqueued here, so
 * their results arrive later in the callback objects passed to enqueue. A caller must fill
 * payload, target and ctx in the order its kind casts them; a mismatch only shows up as a
 * ClassCastException at click time.
 */
package com.belnerix.customer.activity.checkout

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.NotificationActivity
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallLoginListener
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.home.subScreen.PackageSearchAdapter
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenClickListener
import com.belnerix.customer.activity.home.subScreen.PackageTestAdapter
import com.belnerix.customer.activity.home.subScreen.PackageTestAdapter2
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenClickListener2
import com.belnerix.customer.activity.home.subScreen.SearchScreenClickListener
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.activity.prescription.SelectPatientViewHolder
import com.belnerix.customer.activity.user.address.AddressListActivity
import com.belnerix.customer.activity.user.login.OTPActivity
import com.belnerix.customer.activity.user.login.MultiCallbackHandler
import com.belnerix.customer.activity.user.patient.PatientListActivity
import com.belnerix.customer.activity.user.profile.MembershipListActivity
import com.belnerix.customer.activity.user.profile.MembershipAdapter
import com.belnerix.customer.database.NotificationModel
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.fragment.packageTest.PackageFragment
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.model.patient.DeletePatientInput
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.search.PackageLabTest
import com.belnerix.customer.model.search.PackageList
import com.belnerix.customer.model.search.UpdateMissingTestInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.timeslot.TimeSlot
import com.belnerix.customer.model.user.UserDetails
import com.belnerix.customer.model.user.cardDetails.AddCardInput
import com.belnerix.customer.model.user.membership.MembershipDetails
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * The meaning of the three slots changes with kind, so the same field can be a Dialog in one
 * branch and a Context or an adapter in another. Nothing checks the combination when the listener
 * is built. The secondary constructor reorders its arguments into the layout kind 1 reads: the
 * PaymentMoreOptions becomes payload, the AddCardInput becomes target and the Dialog becomes ctx.
 */
class ClickHandler(
    val payload: Any?,
    val target: Any?,
    val ctx: Any?,
    val kind: Int,
) : View.OnClickListener {

    // 0  PaymentMoreOptions    – pay with saved card
    // 1  PaymentMoreOptions    – delete card dialog handler
    // 2  HomeMainScreen        – show package viewall
    // 3  NotificationActivity  – mark notification read and open it
    // 4  FrequentLabTestViewallActivity – submit missing lab test
    // 5  LabTestDetailsActivity – submit missing lab test
    // 6  LabTestDetailsActivity – toggle description expand
    // 7  LabTestViewallActivity – submit missing lab test
    // 8  PackageDetailsActivity – submit missing package test
    // 9  PackageDetailsActivity – toggle description expand
    // 10 PackageViewallActivity – submit missing package test
    // 11 PackageViewallActivity – show package test list dialog
    // 12 FavouriteLabTestsScreenActivity – submit missing lab test
    // 13 FavouritePackagesScreenActivity – submit missing package
    // 14 FavouritePackagesScreenActivity – show package test list
    // 15 FavouriteScreenActivity – submit missing favourite test
    // 16 FavouriteScreenActivity – show package test list
    // 17 SearchScreenActivity – submit missing search test
    // 18 SearchScreenActivity – show package test list
    // 19 EditAppointmentDetails – show package test list
    // 20 EditAppointmentDetails – select a time slot
    // 21 BookingDetailsActivity  – copy BOGO code to clipboard
    // 22 UploadPrescriptionActivity – select patient
    // 23 AddressListActivity – confirm edit address
    // 24 OTPActivity – close dialog and save the user
    // 25 PatientListActivity – delete a patient
    // 26 MembershipListActivity – select a membership
    // 27 LabTestFragment – submit missing test
    // 28 PackageFragment – submit missing test
    // else ApiUtils dialog click

    constructor(dialog: Dialog, options: PaymentMoreOptions, input: AddCardInput) :
            this(options, input, dialog, 1)

    /**
     * Dispatches on kind once per click. Kinds 0 to 14, 21 and 22 run inline, while 15 to 20 and
     * 23 to 28 go to private helpers that read the same three fields and ignore the view they
     * receive. Any other value, including a negative one, falls into the else branch, which casts
     * payload to Dialog, target to AppPreferences and ctx to Context. A wrong kind therefore shows
     * up there as a ClassCastException.
     */
    override fun onClick(v: View) {
        // kind is a val set at construction, so one instance runs the same branch on every click;
        // to get different behaviour a caller builds a new ClickHandler.
        when (kind) {

            // Pays with a saved card. Only the CVV is read from the screen, taken from the
            // holder's binding at click time; holder name, number, month and year come from the
            // stored AddCardInput. appointmentId is parsed with Integer.parseInt outside any try,
            // so a non-numeric id throws NumberFormatException out of onClick before
            // initiateCardPayment runs. The last argument is passed as null.
            0 -> {
                val moreOpts = payload as PaymentMoreOptions
                val card = target as AddCardInput
                val holder = ctx as PaymentScreenHolder

                moreOpts.initiateCardPayment(
                    Integer.parseInt(moreOpts.appointmentId),
                    card.card_holder_name,
                    card.card_number,
                    card.month,
                    card.year,
                    holder.itemLabTestListBinding.cvvInput.text.toString(),
                    null
                )
            }

            /** Confirm card deletion */
            1 -> {
                // The dialog is dismissed before the request is built, so it closes on the tap
                // even when the token lookup or the enqueue below throws. This branch then gives
                // no further prompt.
                val dialog = ctx as Dialog
                val moreOpts = payload as PaymentMoreOptions
                val card = target as AddCardInput
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // card.id is asserted non-null here, before the try below, so a card without an id
                // throws NullPointerException out of onClick. Only card_id is set on the new input
                // that is sent.
                val input = AddCardInput().apply { card_id = card.id!! }

                try {
                    // The token is read under USERTOKEN and placed in a string template, so a null
                    // value would be sent as the text "null" instead of failing here. A null
                    // preferences object, or anything thrown while building or enqueuing the call,
                    // is caught and only printed. The response is handled later by the callback
                    // given to enqueue.
                    val call = ApiUtils.getApiService().deleteCardDetails(
                        "${moreOpts.preferences!!.getStr("USERTOKEN")}", input
                    )
                    call.enqueue(com.airbnb.lottie.network.c(moreOpts, 14))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Shows the tests of a home-screen package through HomeMainScreen.showPackageViewAll,
            // or a toast when the package has none. A null labTest and an empty one both take the
            // toast path.
            2 -> {
                val pkg = payload as HealthPackage
                val activity = target as HomeMainScreen
                val context = ctx as Context
                if (!pkg.labTest.isNullOrEmpty()) {
                    val locale = Locale.getDefault()
                    // Only the first character is title-cased, using the default locale: "full
                    // body checkup" becomes "Full body checkup". A null name is first turned into
                    // the text "null" by the template and so shows as "Null".
                    val title = "${pkg.name}".replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(locale) else it.toString()
                    }
                    // The cast checks only that labTest is an ArrayList; its element type is not
                    // checked. Any other List implementation throws ClassCastException here.
                    val tests =
                        pkg.labTest as ArrayList<com.belnerix.customer.model.testpackage.PackageLabTest>
                    HomeMainScreen.showPackageViewAll(activity, title, tests)
                } else {
                    // ctx is also cast to Activity for showCustomToast, so for this kind it must
                    // be an Activity even though it is first read as a Context.
                    val toast = Toast(context)
                    val msg = activity.resources.getString(R.string.no_test_inside_this_package)
                    HomeMainScreen.showCustomToast(toast, msg, context as Activity)
                }
            }

            /** Notification item: mark‑read + navigation */
            3 -> {
                // Marks a tapped notification as read in the local database and then leaves the
                // screen for a link, a booking or the home screen. The whole branch runs only when
                // ApiUtils.hasNetwork returns true; false and null both skip it, so a tap while
                // offline does nothing.
                val context = payload as Context
                val activity = target as NotificationActivity
                val notification = ctx as NotificationModel

                if (ApiUtils.hasNetwork(context) == true) {
                    // --- mark‑as‑read ---
                    if (activity.localDatabase!!.countByTimeAndDate(notification) != 0) {
                        val helper = activity.localDatabase!!
                        // date and time are asserted non-null before the try below, so a
                        // notification missing either throws NullPointerException out of onClick
                        // and no navigation happens.
                        val date = notification.date!!
                        val time = notification.time!!.toString()
                        val db = helper.writableDatabase
                        // The update runs in a transaction. setTransactionSuccessful is reached
                        // only if update returns without throwing, and endTransaction in finally
                        // then commits or, on an exception, rolls back. The database is closed in
                        // finally as well, so the next use of the helper opens a new connection.
                        db.beginTransaction()
                        try {
                            // Sets read to the string "1" on every row whose date and time both
                            // match. Two notifications sharing the same date and time are
                            // therefore marked read together.
                            val values = ContentValues().apply { put("read", "1") }
                            val where = "date= ? AND time= ?"
                            val args = arrayOf(date, time)
                            db.update("Notification", values, where, args)
                            db.setTransactionSuccessful()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            db.endTransaction()
                            db.close()
                        }
                    }

                    // --- navigation logic ---
                    when {
                        // A non-empty url takes priority over type. The link opens with
                        // ACTION_VIEW from the NotificationActivity, which is not finished, so the
                        // notification list stays on the back stack.
                        !notification.url.isNullOrEmpty() -> {
                            val i = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(notification.url)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            }
                            activity.startActivity(i)
                        }

                        // This branch is reached only when url is null or empty. type is compared
                        // by its string form, so a numeric 1 and the text "1" pick the same case.
                        notification.type != null -> when ("${notification.type}") {
                            "0" -> if (!notification.url.isNullOrEmpty()) {
                                val i = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("${notification.url}")
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                }
                                (context as Activity).apply { startActivity(i); overridePendingTransition(0, 0) }
                            } else {
                                // With type "0" and no url, HomeMainScreen starts with no flags,
                                // and the notification screen finishes with
                                // overridePendingTransition(0, 0) so no animation plays.
                                val i = Intent(context, HomeMainScreen::class.java)
                                context.startActivity(i)
                                (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                            }

                            "1" -> when {
                                !notification.url.isNullOrEmpty() -> {
                                    val i = Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse("${notification.url}")
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                    }
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }

                                // Types "1" to "4" share one shape. An appointmentId opens
                                // BookingDetailsActivity with it as the "appointmentId" extra.
                                // Otherwise the home screen opens with NEW_TASK, CLEAR_TOP,
                                // SINGLE_TOP and REORDER_TO_FRONT. In both cases the current
                                // screen finishes with no animation.
                                !notification.appointmentId.isNullOrEmpty() -> {
                                    context.startActivity(
                                        Intent(context, BookingDetailsActivity::class.java)
                                            .putExtra("appointmentId", notification.appointmentId)
                                    )
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }

                                else -> {
                                    // CLEAR_TOP with SINGLE_TOP brings an existing HomeMainScreen
                                    // forward and clears the activities above it, instead of
                                    // stacking a second home screen.
                                    val i = Intent(context, HomeMainScreen::class.java)
                                        .setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                        )
                                    context.startActivity(i)
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }
                            }

                            "2" -> when {
                                !notification.url.isNullOrEmpty() -> {
                                    val i = Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse("${notification.url}")
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                    }
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }

                                !notification.appointmentId.isNullOrEmpty() -> {
                                    context.startActivity(
                                        Intent(context, BookingDetailsActivity::class.java)
                                            .putExtra("appointmentId", notification.appointmentId)
                                    )
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }

                                else -> {
                                    context.startActivity(
                                        Intent(context, HomeMainScreen::class.java)
                                            .setFlags(
                                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                            )
                                    )
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }
                            }

                            "3" -> when {
                                !notification.url.isNullOrEmpty() -> {
                                    val i = Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse("${notification.url}")
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                    }
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }

                                !notification.appointmentId.isNullOrEmpty() -> {
                                    context.startActivity(
                                        Intent(context, BookingDetailsActivity::class.java)
                                            .putExtra("appointmentId", notification.appointmentId)
                                    )
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }

                                else -> {
                                    context.startActivity(
                                        Intent(context, HomeMainScreen::class.java)
                                            .setFlags(
                                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                            )
                                    )
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }
                            }

                            "4" -> when {
                                !notification.url.isNullOrEmpty() -> {
                                    val i = Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse("${notification.url}")
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                    }
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }

                                !notification.appointmentId.isNullOrEmpty() -> {
                                    context.startActivity(
                                        Intent(context, BookingDetailsActivity::class.java)
                                            .putExtra("appointmentId", notification.appointmentId)
                                    )
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }

                                else -> {
                                    context.startActivity(
                                        Intent(context, HomeMainScreen::class.java)
                                            .setFlags(
                                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                            )
                                    )
                                    (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                                }
                            }

                            "5" -> if (!notification.url.isNullOrEmpty()) {
                                val i = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("${notification.url}")
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                }
                                (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                            } else {
                                // Type "5", any type not listed and the final else all return home
                                // with the same four flags as the appointment-less path of types
                                // "1" to "4". Only type "0" starts the home screen without flags.
                                context.startActivity(
                                    Intent(context, HomeMainScreen::class.java)
                                        .setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                        )
                                )
                                (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                            }

                            else -> if (!notification.url.isNullOrEmpty()) {
                                val i = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("${notification.url}")
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                }
                                (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                            } else {
                                context.startActivity(
                                    Intent(context, HomeMainScreen::class.java)
                                        .setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                        )
                                )
                                (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                            }
                        }

                        // no url, no type
                        else -> {
                            // Reached when url is empty and type is null.
                            if (!notification.url.isNullOrEmpty()) {
                                val i = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("${notification.url}")
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                }
                                (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                            } else {
                                context.startActivity(
                                    Intent(context, HomeMainScreen::class.java)
                                        .setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                        )
                                )
                                (context as Activity).apply { finish(); overridePendingTransition(0, 0) }
                            }
                        }
                    }
                }
            }

            // Submits the name of a test the user could not find. The input dialog is dismissed
            // before the text is checked, so an empty entry also closes the dialog and only shows
            // a toast; to try again the user has to reopen it.
            4 -> {
                val dialog = payload as Dialog
                val editText = target as TextInputEditText
                val activity = ctx as FrequentLabTestViewallActivity
                val i = FrequentLabTestViewallActivity.DEFAULT_ID
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The text goes through a template and is compared with "" as is, with no
                // trimming. Input such as "  " passes the check and is sent as the name, and a
                // null text becomes "null".
                val t = "${editText.text}"
                if (t != "") {
                    try {
                        val texta = UpdateMissingTestInput()
                        texta.name = t
                        // city_id is the CITYID integer from preferences. A null preferences
                        // object throws inside the try, so the error is printed and the dialog
                        // closed instead of crashing the click.
                        texta.city_id = activity.preferences!!.getInt("CITYID")
                        val call =
                            ApiUtils.getApiService()
                                .createMissedTest("${activity.preferences!!.getStr("USERTOKEN")}", texta)
                        call.enqueue(
                            ch.qos.logback.core.subst.b(
                                22,
                                activity,
                                dialog
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    // The empty-name toast is built from the activity's own resources and shown
                    // through that screen's static showCustomToast.
                    val toast = Toast(activity)
                    val msg =
                        activity.resources.getString(R.string.please_enter_missing_test_name_to_update)
                    FrequentLabTestViewallActivity.showCustomToast(toast, msg, activity)
                }
            }

            // Same missing-test flow as kind 4, for LabTestDetailsActivity. Only the activity type
            // and the number passed to the response callback differ.
            5 -> {
                val dialog = payload as Dialog
                val editText = target as TextInputEditText
                val activity = ctx as LabTestDetailsActivity
                val i = LabTestDetailsActivity.DEFAULT_INDEX
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val t = "${editText.text}"
                if (t != "") {
                    try {
                        val texta = UpdateMissingTestInput()
                        texta.name = t
                        texta.city_id = activity.preferences!!.getInt("CITYID")
                        val call =
                            ApiUtils.getApiService()
                                .createMissedTest("${activity.preferences!!.getStr("USERTOKEN")}", texta)
                        call.enqueue(
                            ch.qos.logback.core.subst.b(
                                26,
                                activity,
                                dialog
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    val toast = Toast(activity)
                    val msg =
                        activity.resources.getString(R.string.please_enter_missing_test_name_to_update)
                    LabTestDetailsActivity.showCustomToast(toast, msg, activity)
                }
            }

            // Handles the view-more control on the lab test details screen. Ref.BooleanRef is
            // Kotlin's holder for a captured var, so the flag is shared with the code that built
            // this listener and the write at the end is visible there.
            6 -> {
                val isCollapsed = payload as Ref.BooleanRef
                val activity = target as LabTestDetailsActivity
                val labTestDetails = ctx as LabTestDetails
                val i = LabTestDetailsActivity.DEFAULT_INDEX
                // When the flag is true the heading is clamped to one line and the control reads
                // view_more.
                if (isCollapsed.element) {
                    activity.activityLabTestDetailsScreenBinding.headingText.maxLines = 1
                    activity.activityLabTestDetailsScreenBinding.closeText.text =
                        activity.resources.getString(R.string.view_more)
                } else {
                    // When the flag is false, the full name and description are shown through
                    // ApiUtils.loadFullDescription. Both are asserted non-null, so a test without
                    // a description throws NullPointerException.
                    ApiUtils.loadFullDescription(
                        activity,
                        labTestDetails.name!!,
                        labTestDetails.description!!
                    )
                }
                // The flag stays false, so every click opens the full description again.
                isCollapsed.element = false
            }

            // Same missing-test flow for LabTestViewallActivity, with the result going to
            // CouponResponseCallback. Each caller in this class passes that callback a different
            // first number: 0 here, then 3, 7, 11, 15, 20 and 25 for the other screens.
            7 -> {
                val dialog = payload as Dialog
                val editText = target as TextInputEditText
                val activity = ctx as LabTestViewallActivity
                val i = LabTestViewallActivity.DEFAULT_INDEX
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val t = "${editText.text}"
                if (t != "") {
                    try {
                        val texta = UpdateMissingTestInput()
                        texta.name = t
                        texta.city_id = activity.preferences!!.getInt("CITYID")
                        val call =
                            ApiUtils.getApiService()
                                .createMissedTest("${activity.preferences!!.getStr("USERTOKEN")}", texta)
                        call.enqueue(
                            CouponResponseCallback(
                                0,
                                activity,
                                dialog
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    val toast = Toast(activity)
                    val msg =
                        activity.resources.getString(R.string.please_enter_missing_test_name_to_update)
                    LabTestViewallActivity.showCustomToast(toast, msg, activity)
                }
            }

            // Missing-test flow for PackageDetailsActivity; it differs from kind 7 only in the
            // activity type and CouponResponseCallback number 3.
            8 -> {
                val dialog = payload as Dialog
                val editText = target as TextInputEditText
                val activity = ctx as PackageDetailsActivity
                val i = PackageDetailsActivity.DEFAULT_ID
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val t = "${editText.text}"
                if (t != "") {
                    try {
                        val texta = UpdateMissingTestInput()
                        texta.name = t
                        texta.city_id = activity.preferences!!.getInt("CITYID")
                        val call =
                            ApiUtils.getApiService()
                                .createMissedTest("${activity.preferences!!.getStr("USERTOKEN")}", texta)
                        call.enqueue(
                            CouponResponseCallback(
                                3,
                                activity,
                                dialog
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    val toast = Toast(activity)
                    val msg =
                        activity.resources.getString(R.string.please_enter_missing_test_name_to_update)
                    PackageDetailsActivity.showCustomToast(toast, msg, activity)
                }
            }

            // Mirrors kind 6 on the package details screen. It reads
            // activityPackageDetailsScreenBinding, and it asserts the name and description of
            // PackageDetails non-null.
            9 -> {
                val isCollapsed = payload as Ref.BooleanRef
                val activity = target as PackageDetailsActivity
                val packageDetails = ctx as PackageDetails
                val i = PackageDetailsActivity.DEFAULT_ID
                if (isCollapsed.element) {
                    activity.activityPackageDetailsScreenBinding.headingText.maxLines = 1
                    activity.activityPackageDetailsScreenBinding.closeText.text =
                        activity.resources.getString(R.string.view_more)
                } else {
                    ApiUtils.loadFullDescription(
                        activity,
                        packageDetails.name!!,
                        packageDetails.description!!
                    )
                }
                isCollapsed.element = false
            }

            // Missing-test flow for PackageViewallActivity, passing 7 to CouponResponseCallback.
            10 -> {
                val dialog = payload as Dialog
                val editText = target as TextInputEditText
                val activity = ctx as PackageViewallActivity
                val i = PackageViewallActivity.initialState
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val t = "${editText.text}"
                if (t != "") {
                    try {
                        val texta = UpdateMissingTestInput()
                        texta.name = t
                        texta.city_id = activity.preferences!!.getInt("CITYID")
                        val call =
                            ApiUtils.getApiService()
                                .createMissedTest("${activity.preferences!!.getStr("USERTOKEN")}", texta)
                        call.enqueue(
                            CouponResponseCallback(
                                7,
                                activity,
                                dialog
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    val toast = Toast(activity)
                    val msg =
                        activity.resources.getString(R.string.please_enter_missing_test_name_to_update)
                    PackageViewallActivity.showCustomToast(toast, msg, activity)
                }
            }

            // Opens a dialog listing a package's tests, or shows a toast when packageLabTest is
            // null or empty. The title is title-cased on its first character only, as in kind 2.
            11 -> {
                val packageDetails = payload as PackageDetails
                val activity = target as PackageViewallActivity
                val context = ctx as Context
                if (!packageDetails.packageLabTest.isNullOrEmpty()) {
                    val obj = "${packageDetails.name}"
                    val locale = Locale.getDefault()
                    val `object` = obj.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(locale) else it.toString()
                    }
                    val arrayList =
                        packageDetails.packageLabTest as ArrayList<com.belnerix.customer.model.testpackage.PackageLabTest>
                    val i = PackageViewallActivity.initialState
                    // The dialog is built from dialog_package_viewall with
                    // BottomSheetDialogAnimation as its window animation. It is made cancelable
                    // and shown once before its views are looked up.
                    val dialog = Dialog(activity)
                    ch.qos.logback.core.subst.c.c(
                        -1, -2, dialog,
                        ch.qos.logback.core.subst.c.b(0, R.layout.dialog_package_viewall, dialog, dialog.window)
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    dialog.setCancelable(true)
                    dialog.show()
                    // The three views are looked up by id and then asserted non-null. A layout
                    // missing testList, closeDialog or packageName throws NullPointerException
                    // after the dialog is already on screen.
                    val container = dialog.findViewById<RecyclerView>(R.id.testList)
                    val closeBtn = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)
                    val textView = dialog.findViewById<AppCompatTextView>(R.id.packageName)
                    textView!!.text = `object`
                    // The close button gets PackageViewallLoginListener with kind 0, bound to this
                    // dialog and activity.
                    closeBtn!!.setOnClickListener(
                        PackageViewallLoginListener(
                            dialog, activity, 0
                        )
                    )
                    if (arrayList.isEmpty()) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    } else {
                        container!!.layoutManager =
                            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                        // The full package name is needed because PackageTestAdapter2 imported at
                        // the top is the subScreen class, not this listScreen one. The adapter is
                        // also stored on activity.packageFilter, so the activity keeps a reference
                        // to the list shown in this dialog after this method returns.
                        val adapter = com.belnerix.customer.activity.home.listScreen.PackageTestAdapter2(activity, activity, arrayList)
                        activity.packageFilter = adapter
                        container.adapter = adapter
                        // Nested scrolling is turned off so the list scrolls on its own inside the
                        // dialog. setHasFixedSize tells RecyclerView that changes to the items do
                        // not change its own size.
                        container.isNestedScrollingEnabled = false
                        container.setHasFixedSize(true)
                        container.itemAnimator = DefaultItemAnimator()
                        adapter.notifyDataSetChanged()
                    }
                    // show is called again inside a try. Exceptions from this call, such as
                    // BadTokenException when the activity's window is no longer valid, are only
                    // printed, so they do not crash the app. The earlier show has no such guard.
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
                    // The toast path casts ctx to Activity, so ctx must be an Activity here even
                    // though it is read as a Context.
                    val toast = Toast(context)
                    val msg = activity.resources.getString(R.string.no_test_inside_this_package)
                    PackageViewallActivity.showCustomToast(toast, msg, context as Activity)
                }
            }

            // Missing-test flow for FavouriteLabTestsScreenActivity, passing 11 to
            // CouponResponseCallback.
            12 -> {
                val dialog = payload as Dialog
                val editText = target as TextInputEditText
                val activity = ctx as FavouriteLabTestsScreenActivity
                val i = FavouriteLabTestsScreenActivity.DEFAULT_VALUE
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val t = "${editText.text}"
                if (t != "") {
                    try {
                        val texta = UpdateMissingTestInput()
                        texta.name = t
                        texta.city_id = activity.preferences!!.getInt("CITYID")
                        val call =
                            ApiUtils.getApiService()
                                .createMissedTest("${activity.preferences!!.getStr("USERTOKEN")}", texta)
                        call.enqueue(
                            CouponResponseCallback(
                                11,
                                activity,
                                dialog
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    val toast = Toast(activity)
                    val msg =
                        activity.resources.getString(R.string.please_enter_missing_test_name_to_update)
                    FavouriteLabTestsScreenActivity.showCustomToast(toast, msg, activity)
                }
            }

            // Missing-test flow for FavouritePackagesScreenActivity, passing 15 to
            // CouponResponseCallback.
            13 -> {
                val dialog = payload as Dialog
                val editText = target as TextInputEditText
                val activity = ctx as FavouritePackagesScreenActivity
                val i = FavouritePackagesScreenActivity.DEFAULT_INDEX
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val t = "${editText.text}"
                if (t != "") {
                    try {
                        val texta = UpdateMissingTestInput()
                        texta.name = t
                        texta.city_id = activity.preferences!!.getInt("CITYID")
                        val call =
                            ApiUtils.getApiService()
                                .createMissedTest("${activity.preferences!!.getStr("USERTOKEN")}", texta)
                        call.enqueue(
                            CouponResponseCallback(
                                15,
                                activity,
                                dialog
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    val toast = Toast(activity)
                    val msg =
                        activity.resources.getString(R.string.please_enter_missing_test_name_to_update)
                    FavouritePackagesScreenActivity.showCustomToast(toast, msg, activity)
                }
            }

            // Same package-test dialog as kind 11, for favourite packages. The tests come from
            // HealthPackage.labTest, and the close button gets
            // FavouritePackagesScreenClickListener with kind 1.
            14 -> {
                val packageDetails = payload as HealthPackage
                val activity = target as FavouritePackagesScreenActivity
                val context = ctx as Context
                if (!packageDetails.labTest.isNullOrEmpty()) {
                    val obj = "${packageDetails.name}"
                    val locale = Locale.getDefault()
                    val `object` = obj.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(locale) else it.toString()
                    }
                    val arrayList = packageDetails.labTest as ArrayList<PackageLabTest>
                    val i = FavouritePackagesScreenActivity.DEFAULT_INDEX
                    val dialog = Dialog(activity)
                    ch.qos.logback.core.subst.c.c(
                        -1, -2, dialog,
                        ch.qos.logback.core.subst.c.b(0, R.layout.dialog_package_viewall, dialog, dialog.window)
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    dialog.setCancelable(true)
                    dialog.show()
                    val container = dialog.findViewById<RecyclerView>(R.id.testList)
                    val closeBtn = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)
                    val textView = dialog.findViewById<AppCompatTextView>(R.id.packageName)
                    textView!!.text = `object`
                    closeBtn!!.setOnClickListener(
                        FavouritePackagesScreenClickListener(
                            dialog, activity, 1
                        )
                    )
                    if (arrayList.isEmpty()) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    } else {
                        container!!.layoutManager =
                            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                        // This is the subScreen PackageTestAdapter2, which takes ArrayList<Any>.
                        // The generic cast is unchecked, so the items are still PackageLabTest
                        // objects. The adapter is stored on activity.helper before it is attached.
                        val adapter =
                            PackageTestAdapter2(activity, activity, arrayList as ArrayList<Any>)
                        activity.helper = adapter
                        container.adapter = adapter
                        container.isNestedScrollingEnabled = false
                        container.setHasFixedSize(true)
                        container.itemAnimator = DefaultItemAnimator()
                        // The refresh goes through activity.helper, which was set to this adapter
                        // just above, so it reaches the same adapter as the RecyclerView.
                        activity.helper?.notifyDataSetChanged()
                    }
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
                    val toast = Toast(context)
                    val msg = activity.resources.getString(R.string.no_test_inside_this_package)
                    FavouritePackagesScreenActivity.showCustomToast(toast, msg, context as Activity)
                }
            }

            // Kinds 15 to 20 and 23 to 28 are handled by helpers below. Each helper casts payload,
            // target and ctx itself and does not use the view passed in.
            15 -> submitFavouriteMissingTest(v)
            16 -> showFavouritePackageTestsDialog(v)

            17 -> submitSearchMissingTest(v)

            18 -> showSearchPackageTests(v)

            19 -> showEditPackageTests(v)

            20 -> selectTimeSlot(v)

            // Copies the BOGO code of a booked item to the clipboard under the label "Code", then
            // confirms with a toast. bogo_details is asserted non-null, and a null code is copied
            // as the text "null".
            21 -> {
                val context = payload as Context
                val itemsBooked = target as ItemsBooked
                val activity = ctx as BookingDetailsActivity
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Code", "${itemsBooked.bogo_details!!.code}")
                clipboard.setPrimaryClip(clip)
                val toast = Toast(activity)
                BookingDetailsActivity.showCustomToast(toast, "Copy copied to clipboard", activity)
            }


            /** Patient chosen inside the Upload‑prescription flow */
            22 -> {
                // Records a patient picked in the upload-prescription flow. The row's check icon
                // changes to payment_selected, the patient is added to selectedPatients, and
                // refreshPatientList runs before the patient dialog closes.
                val holder = payload as SelectPatientViewHolder
                val activity = target as UploadPrescriptionActivity
                val patient = ctx as PatientList
                holder.binding.checkIcon.setImageResource(R.drawable.payment_selected)
                activity.selectedPatients.add(patient)
                activity.refreshPatientList()
                val dialog = activity.patientDialog
                // patientDialog may be null; comparing isShowing with true treats null the same as
                // a dialog that is not showing.
                if (dialog?.isShowing == true) dialog.dismiss()
            }

            /** Address edit confirmation */
            23 -> confirmEditAddress(v)

            24 -> confirmOtpAction(v)

            25 -> deletePatient(v)

            26 -> selectMembership(v)

            27 -> submitLabTestFragmentMissingTest(v)

            28 -> submitPackageFragmentMissingTest(v)

            else -> {
                // This is the only branch that passes the clicked view on, together with the
                // dialog, preferences and context, to ApiUtils.handleDialogClick.
                ApiUtils.handleDialogClick(
                    payload as Dialog,
                    target as AppPreferences,
                    ctx as Context,
                    v
                )
            }
        }
    }

    /* ----------------------------------------------------------------
     *  15 – FavouriteScreenActivity – submit missing test
     * ---------------------------------------------------------------- */
    private fun submitFavouriteMissingTest(v: View) {
        // Missing-test flow for FavouriteScreenActivity, written with an early return. The dialog
        // still closes before the check. An empty name shows
        // please_enter_missing_test_name_to_update1, a different string from the other screens.
        val dlg = payload as Dialog
        val teInput = target as TextInputEditText
        val act = ctx as FavouriteScreenActivity
        val type = FavouriteScreenActivity.DEFAULT_TYPE_INDEX
        if (dlg.isShowing) {
            dlg.dismiss()
        }

        val missingTest = "${teInput.text}"
        if (missingTest == "") {
            val toast = Toast(act)
            val msg = act.resources.getString(R.string.please_enter_missing_test_name_to_update1)
            FavouriteScreenActivity.showCustomToast(toast, msg, act)
            return
        }

        try {
            val input = UpdateMissingTestInput().apply {
                name = missingTest
                city_id = act.preferences!!.getInt("CITYID")
            }
            val call = ApiUtils.getApiService().createMissedTest(
                "${act.preferences!!.getStr("USERTOKEN")}", input
            )
            // The response goes to CouponResponseCallback with 20, together with the activity and
            // the already dismissed dialog. Failures while building the call are printed and close
            // the dialog if it is showing.
            call.enqueue(CouponResponseCallback(20, act, dlg))
        } catch (e: Exception) {
            e.printStackTrace()
            if (dlg.isShowing) {
                dlg.dismiss()
            }
        }
    }

    /* ----------------------------------------------------------------
     *  16 – FavouriteScreenActivity – show package test list
     * ---------------------------------------------------------------- */
    private fun showFavouritePackageTestsDialog(v: View) {
        // Package-test dialog for the favourites screen. A null or empty labTest returns early
        // with a toast, so the code below runs only for a package with at least one test.
        val pkg = payload as HealthPackage
        val act = target as FavouriteScreenActivity
        val context = ctx as Context
        if (pkg.labTest.isNullOrEmpty()) {
            val toast = Toast(context)
            val msg = act.resources.getString(R.string.no_test_inside_this_package)
            FavouriteScreenActivity.showCustomToast(toast, msg, context as Activity)
            return
        }

        val locale = Locale.getDefault()
        val title = "${pkg.name}".replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(locale) else it.toString()
        }
        val tests = pkg.labTest as ArrayList<PackageLabTest>
        val index = FavouriteScreenActivity.DEFAULT_TYPE_INDEX

        // Built like the dialog in kind 11. Here the close button gets
        // FavouriteScreenClickListener2 with kind 1.
        val dlg = Dialog(act)
        ch.qos.logback.core.subst.c.c(
            -1, -2, dlg,
            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_package_viewall, dlg, dlg.window)
        ).windowAnimations = R.style.BottomSheetDialogAnimation
        dlg.setCancelable(true)
        dlg.show()

        val recycler = dlg.findViewById<RecyclerView>(R.id.testList)
        val close = dlg.findViewById<AppCompatImageView>(R.id.closeDialog)
        val heading = dlg.findViewById<AppCompatTextView>(R.id.packageName)
        heading!!.text = title
        close!!.setOnClickListener(
            FavouriteScreenClickListener2(dlg, act, 1)
        )

        if (tests.isEmpty()) {
            if (dlg.isShowing) {
                dlg.dismiss()
            }
        } else {
            recycler!!.layoutManager = LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false)
            // This is the subScreen PackageTestAdapter imported at the top. It is stored on
            // act.bindingHelper, and the refresh below goes through that field.
            val adapter = PackageTestAdapter(act, act, tests)
            act.bindingHelper = adapter
            recycler.adapter = adapter
            recycler.isNestedScrollingEnabled = false
            recycler.setHasFixedSize(true)
            recycler.itemAnimator = DefaultItemAnimator()
            act.bindingHelper?.notifyDataSetChanged()
        }

        try {
            dlg.show()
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

    /* ----------------------------------------------------------------
     *  17 – SearchScreenActivity – submit missing test
     * ---------------------------------------------------------------- */
    private fun submitSearchMissingTest(v: View) {
        // Missing-test flow for SearchScreenActivity, using the same check and messages as kind 4.
        // The response goes to CouponResponseCallback with 25.
        val dlg = payload as Dialog
        val teInput = target as TextInputEditText
        val act = ctx as SearchScreenActivity
        val index = SearchScreenActivity.DEFAULT_INDEX
        if (dlg.isShowing) {
            dlg.dismiss()
        }

        val missingTest = "${teInput.text}"
        if (missingTest == "") {
            val toast = Toast(act)
            val msg = act.resources.getString(R.string.please_enter_missing_test_name_to_update)
            SearchScreenActivity.showCustomToast(toast, msg, act)
            return
        }

        try {
            val input = UpdateMissingTestInput().apply {
                city_id = act.preferences!!.getInt("CITYID")
                name = missingTest
            }
            val call = ApiUtils.getApiService().createMissedTest(
                "${act.preferences!!.getStr("USERTOKEN")}", input
            )
            call.enqueue(CouponResponseCallback(25, act, dlg))
        } catch (e: Exception) {
            e.printStackTrace()
            if (dlg.isShowing) {
                dlg.dismiss()
            }
        }
    }

    /* ----------------------------------------------------------------
     *  18 – SearchScreenActivity – show package test list
     * ---------------------------------------------------------------- */
    private fun showSearchPackageTests(v: View) {
        // Package-test dialog for search results, reading the tests from PackageList.labTest. It
        // returns early with a toast when there are none.
        val pkg = payload as PackageList
        val act = target as SearchScreenActivity
        val context = ctx as Context
        if (pkg.labTest.isNullOrEmpty()) {
            val toast = Toast(context)
            val msg = act.resources.getString(R.string.no_test_inside_this_package)
            SearchScreenActivity.showCustomToast(toast, msg, context as Activity)
            return
        }

        val locale = Locale.getDefault()
        val title = "${pkg.name}".replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(locale) else it.toString()
        }
        val tests = pkg.labTest as ArrayList<PackageLabTest>
        val index = SearchScreenActivity.DEFAULT_INDEX

        val dlg = Dialog(act)
        ch.qos.logback.core.subst.c.c(
            -1, -2, dlg,
            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_package_viewall, dlg, dlg.window)
        ).windowAnimations = R.style.BottomSheetDialogAnimation
        dlg.setCancelable(true)
        dlg.show()

        val recycler = dlg.findViewById<RecyclerView>(R.id.testList)
        val close = dlg.findViewById<AppCompatImageView>(R.id.closeDialog)
        val heading = dlg.findViewById<AppCompatTextView>(R.id.packageName)
        heading!!.text = title
        close!!.setOnClickListener(
            SearchScreenClickListener(dlg, act, 0)
        )

        if (tests.isEmpty()) {
            if (dlg.isShowing) {
                dlg.dismiss()
            }
        } else {
            recycler!!.layoutManager = LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false)
            // PackageSearchAdapter takes ArrayList<Any>, so the list is cast without checking its
            // elements. The adapter is kept on act.adapter. The close button above gets
            // SearchScreenClickListener with kind 0.
            val adapter = PackageSearchAdapter(act, act, tests as ArrayList<Any>)
            act.adapter = adapter
            recycler.adapter = adapter
            recycler.isNestedScrollingEnabled = false
            recycler.setHasFixedSize(true)
            recycler.itemAnimator = DefaultItemAnimator()
            adapter.notifyDataSetChanged()
        }

        try {
            dlg.show()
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

    /* ----------------------------------------------------------------
     *  19 – EditAppointmentDetails – show package test list
     * ---------------------------------------------------------------- */
    private fun showEditPackageTests(v: View) {
        val pkg = payload as PackageList
        val act = target as EditAppointmentDetails
        val context = ctx as Context
        // This shares the package-test dialog flow of kind 11. The close button gets
        // DortarixDialogDismissListener, and the adapter is kept as selectedItem.
        if (pkg.labTest.isNullOrEmpty()) {
            val toast = Toast(context)
            val msg = act.resources.getString(R.string.no_test_inside_this_package)
            EditAppointmentDetails.showCustomToast(toast, msg, context as Activity)
            return
        }

        val locale = Locale.getDefault()
        val title = "${pkg.name}".replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(locale) else it.toString()
        }
        val tests = pkg.labTest as ArrayList<PackageLabTest>
        val index = EditAppointmentDetails.DEFAULT_INDEX

        val dlg = Dialog(act)
        ch.qos.logback.core.subst.c.c(
            -1, -2, dlg,
            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_package_viewall, dlg, dlg.window)
        ).windowAnimations = R.style.BottomSheetDialogAnimation
        dlg.setCancelable(true)
        dlg.show()

        val recycler = dlg.findViewById<RecyclerView>(R.id.testList)
        val close = dlg.findViewById<AppCompatImageView>(R.id.closeDialog)
        val heading = dlg.findViewById<AppCompatTextView>(R.id.packageName)
        heading!!.text = title
        close!!.setOnClickListener(DortarixDialogDismissListener(dlg, 6))

        if (tests.isEmpty()) {
            if (dlg.isShowing) {
                dlg.dismiss()
            }
        } else {
            recycler!!.layoutManager = LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false)
            // The full name picks the editappointment PackageTestAdapter, a different class from
            // the subScreen PackageTestAdapter imported at the top.
            val adapter = com.belnerix.customer.activity.orders.editappointment.PackageTestAdapter(act, act, tests)
            act.selectedItem = adapter
            recycler.adapter = adapter
            recycler.isNestedScrollingEnabled = false
            recycler.setHasFixedSize(true)
            recycler.itemAnimator = DefaultItemAnimator()
            adapter.notifyDataSetChanged()
        }

        try {
            dlg.show()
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

    /* ----------------------------------------------------------------
     *  20 – EditAppointmentDetails – select a time slot
     * ---------------------------------------------------------------- */
    private fun selectTimeSlot(v: View) {
        // Applies a tapped time slot on the edit-appointment screen. An id of null or 0 counts as
        // no slot: packageName is cleared, the label resets to select_time_slot and an error toast
        // appears, while the stored preferences stay unchanged.
        val slot = payload as TimeSlot
        val act = target as EditAppointmentDetails
        val pref = ctx as AppPreferences
        val id = slot.id
        if (id == null || id == 0) {
            act.packageName = ""
            act.activityEditAppointmentScreenBinding.timeSlotView.text =
                act.resources.getString(R.string.select_time_slot)
            val toast = Toast(act)
            val msg = act.resources.getString(R.string.unable_to_select_time_slot)
            EditAppointmentDetails.showCustomToast(toast, msg, act)
            // Both paths refresh searchAdapter and close addressDialog if it is showing, so the
            // slot list closes whether or not the slot was accepted.
            act.searchAdapter?.notifyDataSetChanged()
            val dialog = act.addressDialog
            if (dialog != null && dialog.isShowing) {
                act.addressDialog!!.dismiss()
            }
            return
        }
        // For a slot with id 12, startTime 09:00 and endTime 10:00, packageName becomes "12" and
        // the label becomes "09:00 - 10:00". The slot id is kept in packageName exactly as the
        // code has it.
        act.packageName = "${slot.id}"
        act.activityEditAppointmentScreenBinding.timeSlotView.text = "${slot.startTime} - ${slot.endTime}"
        // The same two values are saved under timeSlotId and timeSlotName through the
        // AppPreferences held in ctx, so they survive beyond this screen.
        pref.setStr("timeSlotId", "${slot.id}")
        pref.setStr("timeSlotName", "${slot.startTime} - ${slot.endTime}")
        act.searchAdapter?.notifyDataSetChanged()
        val dialog = act.addressDialog
        if (dialog != null && dialog.isShowing) {
            act.addressDialog!!.dismiss()
        }
    }

    /* ----------------------------------------------------------------
     *  23 – address‑edit confirmation dialog
     * ---------------------------------------------------------------- */
    private fun confirmEditAddress(v: View) {
        // Asks for confirmation before an address is edited, and changes nothing itself. It builds
        // a dialog from dialog_ques_screen, sets the question and relabels the yes button with the
        // proceed string.
        val context = payload as Context
        val address = target as AddressDetails
        val act = ctx as AddressListActivity
        val dialog = Dialog(context)
        ch.qos.logback.core.subst.c.c(
            -1, -2, dialog,
            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
        ).windowAnimations = R.style.BottomSheetDialogAnimation
        dialog.setCancelable(true)
        // The views are used without null checks. A layout missing any of the three ids throws
        // NullPointerException when its text or listener is set, before the dialog is shown.
        val no = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
        val yes = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
        val q = dialog.findViewById<AppCompatTextView>(R.id.question1)
        q.text = "Are you sure to edit this address?"
        yes.text = context.resources.getString(R.string.proceed)
        no.setOnClickListener(DortarixDialogDismissListener(dialog, 24))
        // No closes the dialog through DortarixDialogDismissListener with kind 24. Yes passes the
        // dialog, context, address and activity to SwitchClickListener with kind 11, so the
        // follow-up runs there.
        yes.setOnClickListener(SwitchClickListener(dialog, context, address, act, 11))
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
    }

    /*
     *  24 – OTP – close the dialog and save the user
     * ---------------------------------------------------------------- */
    private fun confirmOtpAction(v: View) {
        // payload is cast to a nullable Dialog, so this kind accepts a null dialog and just skips
        // the dismiss.
        val dialog = payload as Dialog?
        val activity = target as OTPActivity
        val updatedDetails = ctx as UserDetails

        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        // After the dialog closes, resendOtp runs first and then saveUser, both static on
        // OTPActivity. saveUser receives the updated UserDetails from ctx.
        OTPActivity.resendOtp(activity)
        OTPActivity.saveUser(activity, updatedDetails)
    }

    /*
     *  26 – select membership inside “Membership List”
     * ---------------------------------------------------------------- */
    private fun selectMembership(v: View) {
        // Applies the membership tapped in the list. Its id is stored under USERSelectedMEMBERSHIP
        // and its price goes into activity.selectedPrice.
        val adapter = payload as MembershipAdapter
        val membership = target as MembershipDetails
        val activity = ctx as MembershipListActivity
        // id and membership_price are asserted non-null, so a membership missing either throws
        // NullPointerException. If the price is missing, the preference has already been written
        // by then.
        adapter.appPreferences.setInt("USERSelectedMEMBERSHIP", membership.id!!)
        activity.activityMembershiplistBinding.noDataView.visibility = View.VISIBLE
        activity.selectedPrice = membership.membership_price!!
        // notifyDataSetChanged rebinds every row after the stored selection has changed.
        adapter.notifyDataSetChanged()
    }

    /*
     *  25 – delete a patient from the patient list
     * ---------------------------------------------------------------- */
    private fun deletePatient(v: View) {
        // Deletes a patient by id. target holds the id as a String and is parsed inside the try:
        // "42" sends patientId 42, while "abc" throws NumberFormatException, which is caught,
        // hides the loader and is printed.
        val pAct = payload as PatientListActivity
        val pid = target as String
        val dialog = ctx as Dialog

        try {
            val texta = DeletePatientInput()
            texta.patientId = Integer.parseInt(pid)

            val call = ApiUtils.getApiService()
                .deletePatient("${pAct.preferences!!.getStr("USERTOKEN")}", texta)
            // The dialog from ctx is not dismissed here. It goes to MultiCallbackHandler with kind
            // 1 and the activity, along with the pending call.
            call.enqueue(MultiCallbackHandler(1, pAct, dialog))
        } catch (e: Exception) {
            pAct.hideLoader()
            e.printStackTrace()
        }
    }

    /*
     *  27 – LabTestFragment – submit missing test
     * ---------------------------------------------------------------- */
    private fun submitLabTestFragmentMissingTest(v: View) {
        // Fragment version of the missing-test flow. Preferences come from
        // fragment.appPreferences, which is asserted non-null inside the try, and the response
        // goes to MultiCallbackHandler with kind 8.
        val dialog = payload as Dialog
        val etMissTest = target as TextInputEditText
        val fragment = ctx as LabTestFragment
        if (dialog.isShowing) {
            dialog.dismiss()
        }

        val missingTest = "${etMissTest.text}"
        if (missingTest == "") {
            // requireActivity throws IllegalStateException if the fragment is no longer attached,
            // so the empty-name toast needs the fragment to still be on screen.
            val toast = Toast(fragment.requireActivity())
            val msg = fragment.resources
                .getString(R.string.please_enter_missing_test_name_to_update)
            LabTestFragment.showCustomToast(toast, msg, fragment.requireActivity())
            return
        }

        try {
            val input = UpdateMissingTestInput()
            input.name = missingTest
            input.city_id = fragment.appPreferences!!.getInt("CITYID")
            val call = ApiUtils.getApiService()
                .createMissedTest("${fragment.appPreferences!!.getStr("USERTOKEN")}", input)
            call.enqueue(MultiCallbackHandler(8, fragment, dialog))
        } catch (e: Exception) {
            e.printStackTrace()
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /*
     *  28 – PackageFragment – submit missing test
     * ---------------------------------------------------------------- */
    private fun submitPackageFragmentMissingTest(v: View) {
        // Same flow as kind 27 for PackageFragment. It reads fragment.preferences without a null
        // assertion and passes kind 11 to MultiCallbackHandler.
        val dialog = payload as Dialog
        val etMissTest = target as TextInputEditText
        val fragment = ctx as PackageFragment
        if (dialog.isShowing) {
            dialog.dismiss()
        }

        val missingTest = "${etMissTest.text}"
        if (missingTest == "") {
            val toast = Toast(fragment.requireActivity())
            val msg = fragment.resources
                .getString(R.string.please_enter_missing_test_name_to_update)
            PackageFragment.showCustomToast(toast, msg, fragment.requireActivity())
            return
        }

        try {
            val input = UpdateMissingTestInput()
            input.name = missingTest
            input.city_id = fragment.preferences.getInt("CITYID")
            val call = ApiUtils.getApiService()
                .createMissedTest("${fragment.preferences.getStr("USERTOKEN")}", input)
            call.enqueue(MultiCallbackHandler(11, fragment, dialog))
        } catch (e: Exception) {
            e.printStackTrace()
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

}
