/*
 * Handles the outcome of a Retrofit request behind a call-back dialog, choosing an integer mode
 * for one host screen or adapter. Each mode casts target to one host type and dialog to a Dialog.
 * On any HTTP response, a non-empty value from c.g for the "authorization" header goes to c.l with
 * the host's preferences and "USERTOKEN" before the status is checked. A successful response puts
 * the dialog in a waiting state and posts a runnable holding the dialog 5000 ms later. Any other
 * response, and any failure, closes the dialog if it is showing and shows the unable_to_make_call
 * text through the host's toast helper.
 */
package com.belnerix.customer.activity.checkout

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.AppBlogDetails
import com.belnerix.customer.activity.home.AppDetails
import com.belnerix.customer.activity.home.NotificationActivity
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.orders.PastOrdersActivity
import com.belnerix.customer.activity.prescription.PrescriptionActivity
import com.belnerix.customer.activity.user.address.AddressListActivity
import com.belnerix.customer.activity.user.patient.PatientListActivity
import com.belnerix.customer.activity.user.profile.DialogRunnable
import com.belnerix.customer.activity.user.profile.MembershipListActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.activity.user.profile.UserRatingHistoryActivity
import com.belnerix.customer.activity.user.profile.WalletActivity
import com.belnerix.customer.adapter.homescreen.BannerAdapter
import com.belnerix.customer.adapter.homescreen.SliderBannerAdapter

import com.google.android.material.card.MaterialCardView
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.resources.MaterialResources
import com.google.android.material.R as MaterialR
import com.google.android.material.textfield.TextInputEditText

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements Retrofit's Callback with an untyped body, so the response body is never read here,
 * only its status and headers. Every field is set once in a constructor and only read afterwards.
 * The mode decides which casts onFailure and onResponse apply to the stored values. If a stored
 * value has a different type than that mode expects, the cast throws ClassCastException when the
 * callback runs.
 */
class CallRequestCallback : Callback<Any?> {
    // Selects which host and which set of views this instance serves
    @JvmField val mode: Int
    /**
     * For modes 0 to 22, target holds one specific Activity subclass, for mode 23 a
     * SliderBannerAdapter, and for every other mode a BannerAdapter. The other fields are typed
     * Any? because the constructors fill them with different view types, or with a Paint and b.a
     * results.
     */
    @JvmField val target: Any?
    @JvmField val titleText: Any?
    @JvmField val messageText: Any?
    @JvmField val firstPanel: Any?
    @JvmField val secondPanel: Any?
    @JvmField val progressView: Any?
    @JvmField val loadingGif: Any?
    @JvmField val dialog: Any?

    constructor(
        target: Any?, titleText: Any?, messageText: Any?, firstPanel: Any?, secondPanel: Any?,
        progressView: Any?, loadingGif: Any?, dialog: Any?, mode: Int
    ) {
        // Stores every argument exactly as given. The callbacks later expect titleText and
        // messageText to be AppCompatTextView, firstPanel and secondPanel to be LinearLayout,
        // progressView and loadingGif to be GifImageView, and dialog to be a Dialog that the
        // caller has already shown.
        this.mode = mode
        this.target = target
        this.titleText = titleText
        this.messageText = messageText
        this.firstPanel = firstPanel
        this.secondPanel = secondPanel
        this.progressView = progressView
        this.loadingGif = loadingGif
        this.dialog = dialog
    }

    /**
     * Builds an instance from the current theme's calendar styling instead of from views. Because
     * the fields are vals, each is assigned exactly once below, and the TypedArray must be read
     * completely before it is recycled.
     */
    constructor(context: Context) {
        // Neither when block lists 25, 26 or 27, so instances made by the three fixed-mode
        // constructors reach the else branches.
        mode = 27
        // The style resource comes from the theme's materialCalendarStyle attribute, resolved
        // against MaterialCalendar's name, and is read against Material's MaterialCalendar
        // attribute array, each attribute by its index in that array.
        val obtainStyledAttributes = context.obtainStyledAttributes(
            MaterialAttributes.resolveOrThrow(
                context,
                R.attr.materialCalendarStyle,
                MaterialCalendar::class.java.canonicalName!!
            ),
            MaterialR.styleable.MaterialCalendar
        )
        // getResourceId returns the default 0 when the style does not set the attribute, and that
        // 0 is passed on to b.a unchanged. Every read below uses the same default.
        val resourceId = obtainStyledAttributes.getResourceId(MaterialR.styleable.MaterialCalendar_dayStyle, 0)
        // The fields are filled by style, not by name: day goes to target, dayInvalid to
        // loadingGif, daySelected to titleText, dayToday to messageText, year to firstPanel,
        // yearSelected to secondPanel and yearToday to progressView.
        target = com.google.android.material.datepicker.b.a(context, resourceId)
        val resourceId2 = obtainStyledAttributes.getResourceId(MaterialR.styleable.MaterialCalendar_dayInvalidStyle, 0)
        loadingGif = com.google.android.material.datepicker.b.a(context, resourceId2)
        val resourceId3 = obtainStyledAttributes.getResourceId(MaterialR.styleable.MaterialCalendar_daySelectedStyle, 0)
        titleText = com.google.android.material.datepicker.b.a(context, resourceId3)
        val resourceId4 = obtainStyledAttributes.getResourceId(MaterialR.styleable.MaterialCalendar_dayTodayStyle, 0)
        messageText = com.google.android.material.datepicker.b.a(context, resourceId4)
        // The !! throws NullPointerException if getColorStateList yields null for rangeFillColor.
        // Only the list's default color is used, and only for the Paint below.
        val colorStateList: ColorStateList = MaterialResources.getColorStateList(context, obtainStyledAttributes, MaterialR.styleable.MaterialCalendar_rangeFillColor)!!
        val resourceId5 = obtainStyledAttributes.getResourceId(MaterialR.styleable.MaterialCalendar_yearStyle, 0)
        firstPanel = com.google.android.material.datepicker.b.a(context, resourceId5)
        val resourceId6 = obtainStyledAttributes.getResourceId(MaterialR.styleable.MaterialCalendar_yearSelectedStyle, 0)
        secondPanel = com.google.android.material.datepicker.b.a(context, resourceId6)
        val resourceId7 = obtainStyledAttributes.getResourceId(MaterialR.styleable.MaterialCalendar_yearTodayStyle, 0)
        progressView = com.google.android.material.datepicker.b.a(context, resourceId7)
        // In this mode the dialog field holds a Paint rather than a Dialog. Its color is set from
        // the range fill list's default color right after it is created.
        dialog = Paint()
        (dialog as Paint).color = colorStateList.defaultColor
        // Recycling returns the TypedArray to the framework, so it must stay after the last
        // getResourceId and getColorStateList call above. Any read placed after it would use a
        // recycled array.
        obtainStyledAttributes.recycle()
    }

    /**
     * Fixes the mode at 26 for a rating-style layout. Parameters arrive in a different order than
     * the fields: messageText is a RatingBar, dialog is a TextInputEditText and titleText comes
     * last.
     */
    constructor(
        binding: RelativeLayout?, target: AppCompatImageView?, messageText: RatingBar?, firstPanel: MaterialCardView?,
        secondPanel: TextInputEditText?, progressView: RatingBar?, loadingGif: MaterialCardView?,
        dialog: TextInputEditText?, titleText: AppCompatTextView?
    ) {
        // The mode is set first, then each view is copied into the field with the same name. The
        // RatingBar, MaterialCardView and TextInputEditText types are kept only as Any?.
        mode = 26
        this.target = target
        this.messageText = messageText
        this.firstPanel = firstPanel
        this.secondPanel = secondPanel
        this.progressView = progressView
        this.loadingGif = loadingGif
        this.dialog = dialog
        this.titleText = titleText
    }

    /**
     * Fixes the mode at 25 for a layout with five AppCompatTextViews, an image view, a
     * LinearLayoutCompat and a plain View. Here target receives the image view, not a host screen
     * or adapter.
     */
    constructor(
        binding: RelativeLayout?, titleText: AppCompatTextView?, target: AppCompatImageView?,
        messageText: AppCompatTextView?, firstPanel: AppCompatTextView?, secondPanel: AppCompatTextView?,
        progressView: AppCompatTextView?, loadingGif: LinearLayoutCompat?, dialog: View?
    ) {
        // This mode also falls outside both when blocks, so callbacks for it take the else
        // branches.
        mode = 25
        this.titleText = titleText
        this.target = target
        this.messageText = messageText
        this.firstPanel = firstPanel
        this.secondPanel = secondPanel
        this.progressView = progressView
        this.loadingGif = loadingGif
        this.dialog = dialog
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, for example on a network error.
     * Every branch only closes the dialog and shows the unable_to_make_call text, and none touches
     * titleText, messageText or the panels, so the waiting state is never shown on this path.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Each of modes 0 to 22 names one Activity subclass and mode 23 names SliderBannerAdapter.
        // Any other value reaches else and casts target to BannerAdapter.
        when (mode) {
            0 -> {
                // Mode 0 is the checkout screen. Both casts run before any UI work, so a
                // mismatched target or dialog throws before the dialog is touched.
                val activity = target as CheckoutActivity
                val dialog2 = dialog as Dialog
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed. Each branch below repeats the same guard.
                if (dialog2.isShowing) { dialog2.dismiss() }
                // Only the checkout branches route the toast through c.j. It gets the string id,
                // the literal "getString(...)", a new Toast and the activity twice, instead of a
                // message that has already been resolved.
                ch.qos.logback.core.subst.c.j(activity, R.string.unable_to_make_call, "getString(...)", Toast(activity), activity)
                return
            }

            1 -> {
                val activity = target as AppBlogDetails
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                // From here on, each Activity branch resolves unable_to_make_call from that
                // activity's resources and passes it to that class's own showCustomToast, together
                // with a new Toast bound to the activity.
                AppBlogDetails.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 2 is the same flow as mode 1, with AppDetails as the host and its own
            // showCustomToast.
            2 -> {
                val activity = target as AppDetails
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                AppDetails.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 3 is the same flow with NotificationActivity as the host.
            3 -> {
                val activity = target as NotificationActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                NotificationActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 4 is the same flow with FrequentLabTestViewallActivity as the host.
            4 -> {
                val activity = target as FrequentLabTestViewallActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                FrequentLabTestViewallActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 5 is the same flow with LabTestDetailsActivity as the host.
            5 -> {
                val activity = target as LabTestDetailsActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                LabTestDetailsActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 6 is the same flow with LabTestViewallActivity as the host.
            6 -> {
                val activity = target as LabTestViewallActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                LabTestViewallActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 7 is the same flow with PackageDetailsActivity as the host.
            7 -> {
                val activity = target as PackageDetailsActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                PackageDetailsActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 8 is the same flow with PackageViewallActivity as the host.
            8 -> {
                val activity = target as PackageViewallActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                PackageViewallActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 9 is the same flow with FavouriteLabTestsScreenActivity as the host.
            9 -> {
                val activity = target as FavouriteLabTestsScreenActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                FavouriteLabTestsScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 10 is the same flow with FavouritePackagesScreenActivity as the host.
            10 -> {
                val activity = target as FavouritePackagesScreenActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                FavouritePackagesScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 11 is the same flow with FavouriteScreenActivity as the host.
            11 -> {
                val activity = target as FavouriteScreenActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                FavouriteScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 12 is the same flow with SearchScreenActivity as the host.
            12 -> {
                val activity = target as SearchScreenActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                SearchScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 13 is the same flow with TablayoutActivity as the host.
            13 -> {
                val activity = target as TablayoutActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                TablayoutActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 14 is the same flow with ActiveOrdersActivity as the host.
            14 -> {
                val activity = target as ActiveOrdersActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                ActiveOrdersActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 15 is the same flow with PastOrdersActivity as the host.
            15 -> {
                val activity = target as PastOrdersActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                PastOrdersActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 16 is the same flow with PrescriptionActivity as the host.
            16 -> {
                val activity = target as PrescriptionActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                PrescriptionActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 17 is the same flow with AddressListActivity as the host.
            17 -> {
                val activity = target as AddressListActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                AddressListActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 18 is the same flow with PatientListActivity as the host.
            18 -> {
                val activity = target as PatientListActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                PatientListActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 19 is the same flow with MembershipListActivity as the host.
            19 -> {
                val activity = target as MembershipListActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                MembershipListActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 20 is the same flow with UserProfileActivity as the host.
            20 -> {
                val activity = target as UserProfileActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                UserProfileActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 21 is the same flow with UserRatingHistoryActivity as the host.
            21 -> {
                val activity = target as UserRatingHistoryActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                UserRatingHistoryActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 22 is the same flow with WalletActivity, the last Activity host, before the two
            // adapter modes.
            22 -> {
                val activity = target as WalletActivity
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) { dialog2.dismiss() }
                WalletActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            23 -> {
                // The adapter is not itself a Context, so its context supplies the Toast, the
                // string lookup and the Activity that showCustomToast receives.
                val activity = (target as SliderBannerAdapter).context
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) {
                    dialog2.dismiss()
                }
                // The context is cast to Activity at this call. If the adapter was built with a
                // non-Activity context, this throws ClassCastException after the dialog has
                // already been dismissed.
                SliderBannerAdapter.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.unable_to_make_call),
                    activity as Activity
                )
                return
            }

            else -> {
                // Every mode other than 0 to 23 arrives here and reads its context from a
                // BannerAdapter. The steps are the same as in mode 23.
                val context = (target as BannerAdapter).context
                val dialog2 = dialog as Dialog
                if (dialog2.isShowing) {
                    dialog2.dismiss()
                }
                // As in mode 23, the context must be an Activity for the cast inside this call to
                // succeed.
                BannerAdapter.showCustomToast(
                    Toast(context),
                    context.resources.getString(R.string.unable_to_make_call),
                    context as Activity
                )
                return
            }
        }
    }

    /**
     * Retrofit calls this for every HTTP response, including error statuses. For example, a 401
     * still reaches the header step, then fails isSuccessful (which requires a code from 200 to
     * 299) and ends in the same dismiss-and-toast path as onFailure.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // The mode-to-host mapping matches onFailure exactly, except that mode 23 delegates to
        // handleResponse.
        when (mode) {
            // In every branch the casts come first, then the header step, then the status check. A
            // wrong mode fails before any state changes.
            0 -> {
                val dialog2 = dialog as Dialog
                val activity = target as CheckoutActivity
                // c.g receives the call and the response, each next to its parameter name, plus
                // the header name "authorization". Its result is treated as a nullable string.
                val responseHeader = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                // c.l is called only with a non-null, non-empty value. Because this check runs
                // before the status check, an unsuccessful response that carries the header still
                // reaches c.l.
                if (responseHeader != null && !responseHeader.equals("")) {
                    // The checkout activity passes its preferences field. Other hosts below pass
                    // preferences, appPreferences or prefs, depending on the class.
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader, "USERTOKEN")
                }
                // On success the dialog switches to a waiting state. The title and message change,
                // both panels get 8 (View.GONE), the progress GIF gets 0 (View.VISIBLE) and the
                // loading GIF is hidden next.
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // CheckoutUtils.setVisibilityAndGet receives loadingGif and 8. The value it
                    // returns is used to post a DismissDialogRunnable, built from the dialog and
                    // 0, with a 5000 ms delay.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 0), 5000L)
                    // Returning here skips the dismiss below, so the dialog stays open in its
                    // waiting state until the posted runnable runs.
                    return
                }
                // This is the non-2xx path. It closes the dialog only if it is still showing, then
                // reports the same unable_to_make_call message that onFailure uses.
                if (dialog2.isShowing) { dialog2.dismiss() }
                // This is the same c.j call as in the checkout failure branch, so checkout gives
                // the same feedback for HTTP errors and for transport failures.
                ch.qos.logback.core.subst.c.j(activity, R.string.unable_to_make_call, "getString(...)", Toast(activity), activity)
                return
            }

            // Mode 1 repeats the checkout flow for AppBlogDetails, but saves through
            // appPreferences and reports errors through AppBlogDetails.showCustomToast.
            1 -> {
                val dialog2 = dialog as Dialog
                val activity = target as AppBlogDetails
                val responseHeader2 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader2 != null && !responseHeader2.equals("")) {
                    // AppBlogDetails exposes appPreferences rather than preferences. Changing that
                    // field name would break this line.
                    ch.qos.logback.core.subst.c.l(activity.appPreferences, responseHeader2, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Each Activity branch builds the runnable with the same dialog but its own
                    // number: here mode 1 passes 2. Mode 0 passes 0, mode 2 passes 3 and mode 3
                    // passes 6.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 2), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                AppBlogDetails.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 2 is the AppDetails version of the flow, and like mode 1 it reads
            // appPreferences.
            2 -> {
                val dialog2 = dialog as Dialog
                val activity = target as AppDetails
                val responseHeader3 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader3 != null && !responseHeader3.equals("")) {
                    // As with AppBlogDetails, the header value goes through appPreferences on
                    // AppDetails.
                    ch.qos.logback.core.subst.c.l(activity.appPreferences, responseHeader3, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 2 passes 3 to DismissDialogRunnable, with the same 5000 ms delay as
                    // every other branch.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 3), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                AppDetails.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 3 is the NotificationActivity version of the flow, which reads preferences.
            3 -> {
                val dialog2 = dialog as Dialog
                val activity = target as NotificationActivity
                val responseHeader4 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader4 != null && !responseHeader4.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader4, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 3 passes 6 to the runnable. The numbers are not consecutive with the
                    // mode; for example, mode 4 passes 7 and mode 5 passes 8.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 6), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                NotificationActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 4 is the FrequentLabTestViewallActivity version of the flow.
            4 -> {
                val dialog2 = dialog as Dialog
                val activity = target as FrequentLabTestViewallActivity
                val responseHeader5 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader5 != null && !responseHeader5.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader5, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 4 posts DismissDialogRunnable(dialog, 7) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 7), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                FrequentLabTestViewallActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 5 is the LabTestDetailsActivity version of the flow.
            5 -> {
                val dialog2 = dialog as Dialog
                val activity = target as LabTestDetailsActivity
                val responseHeader6 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader6 != null && !responseHeader6.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader6, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 5 posts DismissDialogRunnable(dialog, 8) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 8), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                LabTestDetailsActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 6 is the LabTestViewallActivity version of the flow.
            6 -> {
                val dialog2 = dialog as Dialog
                val activity = target as LabTestViewallActivity
                val responseHeader7 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader7 != null && !responseHeader7.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader7, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 6 posts DismissDialogRunnable(dialog, 9) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 9), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                LabTestViewallActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 7 is the PackageDetailsActivity version of the flow.
            7 -> {
                val dialog2 = dialog as Dialog
                val activity = target as PackageDetailsActivity
                val responseHeader8 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader8 != null && !responseHeader8.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader8, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 7 posts DismissDialogRunnable(dialog, 10) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 10), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                PackageDetailsActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 8 is the PackageViewallActivity version of the flow.
            8 -> {
                val dialog2 = dialog as Dialog
                val activity = target as PackageViewallActivity
                val responseHeader9 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader9 != null && !responseHeader9.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader9, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 8 posts DismissDialogRunnable(dialog, 11) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 11), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                PackageViewallActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 9 is the FavouriteLabTestsScreenActivity version of the flow.
            9 -> {
                val dialog2 = dialog as Dialog
                val activity = target as FavouriteLabTestsScreenActivity
                val responseHeader10 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader10 != null && !responseHeader10.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader10, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 9 posts DismissDialogRunnable(dialog, 12) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 12), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                FavouriteLabTestsScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 10 is the FavouritePackagesScreenActivity version of the flow.
            10 -> {
                val dialog2 = dialog as Dialog
                val activity = target as FavouritePackagesScreenActivity
                val responseHeader11 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader11 != null && !responseHeader11.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader11, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 10 posts DismissDialogRunnable(dialog, 13) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 13), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                FavouritePackagesScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 11 is the FavouriteScreenActivity version of the flow.
            11 -> {
                val dialog2 = dialog as Dialog
                val activity = target as FavouriteScreenActivity
                val responseHeader12 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader12 != null && !responseHeader12.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader12, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 11 posts DismissDialogRunnable(dialog, 14) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 14), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                FavouriteScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 12 is the SearchScreenActivity version of the flow.
            12 -> {
                val dialog2 = dialog as Dialog
                val activity = target as SearchScreenActivity
                val responseHeader13 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader13 != null && !responseHeader13.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader13, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 12 posts DismissDialogRunnable(dialog, 15) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 15), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                SearchScreenActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 13 is the TablayoutActivity version of the flow.
            13 -> {
                val dialog2 = dialog as Dialog
                val activity = target as TablayoutActivity
                val responseHeader14 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader14 != null && !responseHeader14.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader14, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 13 posts DismissDialogRunnable(dialog, 16) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 16), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                TablayoutActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 14 is the ActiveOrdersActivity version of the flow.
            14 -> {
                val dialog2 = dialog as Dialog
                val activity = target as ActiveOrdersActivity
                val responseHeader15 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader15 != null && !responseHeader15.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader15, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 14 posts DismissDialogRunnable(dialog, 17) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 17), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                ActiveOrdersActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 15 is the PastOrdersActivity version of the flow.
            15 -> {
                val dialog2 = dialog as Dialog
                val activity = target as PastOrdersActivity
                val responseHeader16 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader16 != null && !responseHeader16.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader16, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 15 posts DismissDialogRunnable(dialog, 18) after 5000 ms.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 18), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                PastOrdersActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 16 is the PrescriptionActivity version of the flow.
            16 -> {
                val dialog2 = dialog as Dialog
                val activity = target as PrescriptionActivity
                val responseHeader17 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader17 != null && !responseHeader17.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader17, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Here the number jumps: mode 16 passes 22, not 19, to DismissDialogRunnable.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 22), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                PrescriptionActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 17 is the AddressListActivity version of the flow.
            17 -> {
                val dialog2 = dialog as Dialog
                val activity = target as AddressListActivity
                val responseHeader18 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader18 != null && !responseHeader18.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader18, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 17 passes 24 to DismissDialogRunnable, with the same 5000 ms delay.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 24), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                AddressListActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 18 is the PatientListActivity version of the flow.
            18 -> {
                val dialog2 = dialog as Dialog
                val activity = target as PatientListActivity
                val responseHeader19 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader19 != null && !responseHeader19.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader19, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 18 passes 25 to DismissDialogRunnable, with the same 5000 ms delay.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 25), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                PatientListActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 19 is the MembershipListActivity version of the flow.
            19 -> {
                val dialog2 = dialog as Dialog
                val activity = target as MembershipListActivity
                val responseHeader20 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader20 != null && !responseHeader20.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader20, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 19 passes 27 to DismissDialogRunnable, with the same 5000 ms delay.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 27), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                MembershipListActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 20 is the UserProfileActivity version of the flow.
            20 -> {
                val dialog2 = dialog as Dialog
                val activity = target as UserProfileActivity
                val responseHeader21 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader21 != null && !responseHeader21.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader21, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 20 passes 28 to DismissDialogRunnable, with the same 5000 ms delay.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 28), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                UserProfileActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 21 is the UserRatingHistoryActivity version of the flow.
            21 -> {
                val dialog2 = dialog as Dialog
                val activity = target as UserRatingHistoryActivity
                val responseHeader22 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader22 != null && !responseHeader22.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader22, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // Mode 21 passes 29, the last DismissDialogRunnable number used in this class.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DismissDialogRunnable(dialog2, 29), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                UserRatingHistoryActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 22 is the WalletActivity version of the flow.
            22 -> {
                val dialog2 = dialog as Dialog
                val activity = target as WalletActivity
                val responseHeader23 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader23 != null && !responseHeader23.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, responseHeader23, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // From mode 22 onward the posted object is a DialogRunnable from the profile
                    // package, not a DismissDialogRunnable. Mode 22 passes it 0, mode 23 passes 1
                    // and the else branch passes 2.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DialogRunnable(dialog2, 0), 5000L)
                    return
                }
                // Wallet errors follow the same dismiss-then-toast order as every other Activity
                // host.
                if (dialog2.isShowing) { dialog2.dismiss() }
                WalletActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.unable_to_make_call), activity)
                return
            }

            // Mode 23 is the SliderBannerAdapter host.
            23 -> {
                // handleResponse carries out all of mode 23's steps, so the return that follows
                // only exits the when block.
                handleResponse(call, response)
                return
            }

            else -> {
                // This branch serves BannerAdapter and every mode not listed above. It mirrors
                // handleResponse, except that it reads appPreferences and passes 2 to
                // DialogRunnable.
                val dialog2 = dialog as Dialog
                val activity = target as BannerAdapter
                // Strings, the Toast and the Activity cast all come from the adapter's context,
                // because the adapter itself is not a Context.
                val context2 = activity.context
                val responseHeader24 = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                if (responseHeader24 != null && !responseHeader24.equals("")) {
                    // BannerAdapter supplies appPreferences, where SliderBannerAdapter supplies
                    // prefs.
                    ch.qos.logback.core.subst.c.l(activity.appPreferences, responseHeader24, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    (titleText as AppCompatTextView).setText("Please wait ...")
                    (messageText as AppCompatTextView).setText(
                        context2.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
                    (firstPanel as LinearLayout).setVisibility(8)
                    (secondPanel as LinearLayout).setVisibility(8)
                    (progressView as GifImageView).setVisibility(0)
                    // The waiting state is posted as DialogRunnable(dialog, 2) on what
                    // setVisibilityAndGet returns, 5000 ms later.
                    CheckoutUtils.setVisibilityAndGet((loadingGif as GifImageView), 8)
                        .postDelayed(DialogRunnable(dialog2, 2), 5000L)
                    return
                }
                if (dialog2.isShowing) { dialog2.dismiss() }
                // On a non-2xx response the context is cast to Activity for showCustomToast. This
                // throws if the adapter holds a non-Activity context.
                BannerAdapter.showCustomToast(
                    Toast(context2),
                    context2.getResources().getString(R.string.unable_to_make_call),
                    context2 as Activity
                )
                return
            }
        }
    }

    /**
     * Mode 23's response handling. It follows the same steps as the inline branches, but with
     * SliderBannerAdapter's prefs and context, and with named View constants in place of 8 and 0.
     */
    private fun handleResponse(call: Call<Any?>, response: Response<Any?>) {
        // Both casts happen before any work, so a mismatched target or dialog throws before c.g is
        // called or the dialog changes.
        val dialog2 = dialog as Dialog
        val activity = target as SliderBannerAdapter
        val context = activity.context
        // The same header lookup as in the inline branches: c.g gets the call, the response, their
        // names and "authorization".
        val responseHeader = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        // c.l receives prefs only when the value is non-null and non-empty, whatever the response
        // status.
        if (responseHeader != null && !responseHeader.equals("")) {
            ch.qos.logback.core.subst.c.l(activity.prefs, responseHeader, "USERTOKEN")
        }
        // A 2xx status turns the dialog into its waiting state. Any other status takes the else
        // branch and closes it.
        if (response.isSuccessful) {
            (titleText as AppCompatTextView).setText("Please wait ...")
            (messageText as AppCompatTextView).setText(
                context.getString(R.string.please_wait_our_support_team_will_call_you_back_soon))
            (firstPanel as LinearLayout).setVisibility(View.GONE)
            (secondPanel as LinearLayout).setVisibility(View.GONE)
            (progressView as GifImageView).setVisibility(View.VISIBLE)
            // loadingGif is passed with View.GONE, and DialogRunnable(dialog, 1) is posted with a
            // 5000 ms delay on the value setVisibilityAndGet returns.
            CheckoutUtils.setVisibilityAndGet(
                (loadingGif as GifImageView), View.GONE
            ).postDelayed(
                DialogRunnable(dialog2, 1), 5000L
            )
        } else {
            // The guard avoids calling dismiss on a dialog that is no longer showing.
            if (dialog2.isShowing) {
                dialog2.dismiss()
            }
            // The Toast and the message both come from the adapter's context, because the adapter
            // is not a Context itself.
            val toast = Toast(context)
            val message = context.resources.getString(R.string.unable_to_make_call)
            // The context is cast to Activity here. The dialog has already been dismissed, so a
            // failing cast leaves no dialog on screen but shows no message either.
            SliderBannerAdapter.showCustomToast(toast, message, context as Activity)
        }
    }
}
