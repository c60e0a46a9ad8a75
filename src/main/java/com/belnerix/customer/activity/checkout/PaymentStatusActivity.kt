/*
 * Shows the result of a checkout payment from string extras on the launching intent, then sends
 * the user on to the home or orders screen. onCreate inflates the layout by hand, looks up every
 * view by id, wraps them in a ConfettiScreenBinding and logs a screen event to Firebase, a
 * CallbackDispatcher logger and AppsFlyer. Each detail extra (patient name, booking id, dates,
 * bill, payment method) decides whether its row is shown, and the status extra picks a success
 * layout with animation and confetti or a failure layout. Click listeners registered afterwards
 * read the intent again when tapped. clearPrefsAndGoHome blanks saved booking preferences and
 * needs onCreate to have run first.
 */
package com.belnerix.customer.activity.checkout

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.ConfettiScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.xml.KonfettiView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The screen is reached with its payment details in intent extras and finishes itself whenever it
 * navigates away, so it never stays under the screen it opens.
 */
@SuppressLint("CustomSplashScreen", "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class PaymentStatusActivity : AppCompatActivity() {

    /**
     * Assigned once in onCreate from the manually found views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityPaymentStatusBinding: ConfettiScreenBinding
    /**
     * Null until onCreate creates it; clearPrefsAndGoHome dereferences it with !!, so calling that
     * first throws a NullPointerException.
     */
    var preferences: AppPreferences? = null
    /**
     * Set only when the appointmentId extra is present and not matched by the empty-string check,
     * and stored with its first character upper-cased.
     */
    var appointmentId: String? = null
    var pendingDelay: Long = 0
    companion object {
        const val DEFAULT_FLAG = 0

        /** The dispatchers' form of [clearPrefsAndGoHome], taking the screen. */
        fun clearPrefsAndGoHome(activity: PaymentStatusActivity) = activity.clearPrefsAndGoHome()
    }

    /**
     * Back runs the default handling and then opens HomeMainScreen with no extras, so the
     * booking-specific home view is never reached by Back.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val intent = Intent(this, HomeMainScreen::class.java)

        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null parent and attachToRoot false, the view comes back unattached and the root's
        // own layout_ attributes are not resolved against any parent; setContentView below
        // attaches it.
        val view = layoutInflater.inflate(R.layout.activity_payment_status, null, false)

        // Looks up a required child of the inflated layout, failing like a generated binding does
        fun <T : View> requireChild(id: Int): T {
            // The cast is unchecked, so a view of the wrong class under an id is not caught here
            // but where the result is used as its declared type; only a missing view gives the
            // NullPointerException with the resource name.
            @Suppress("UNCHECKED_CAST")
            return com.bumptech.glide.b.h(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )
        }

        val animationView = requireChild<LottieAnimationView>(R.id.animation_view)
        val animationView1 = requireChild<LottieAnimationView>(R.id.animation_view1)
        val appointmentDateText = requireChild<AppCompatTextView>(R.id.appointmentDate)
        val appointmentDateLayout = requireChild<LinearLayout>(R.id.appointmentDateLayout)
        val backButton = requireChild<AppCompatImageView>(R.id.back_button)
        // The layout's root must be a RelativeLayout, or this cast throws before the binding
        // exists.
        val rootView = view as RelativeLayout
        val billTitle = requireChild<AppCompatTextView>(R.id.billTitle)
        val billValueText = requireChild<AppCompatTextView>(R.id.billValue)
        val billValueLayout = requireChild<LinearLayout>(R.id.billValueLayout)
        val bookingIdText = requireChild<AppCompatTextView>(R.id.bookingId)
        val bookingIdLayout = requireChild<LinearLayout>(R.id.bookingIdLayout)
        val closeButton = requireChild<AppCompatTextView>(R.id.closeButton)
        // The result is dropped: these lookups only make onCreate fail fast when a required view
        // is missing from the layout.
        requireChild<AppCompatTextView>(R.id.failureContent)
        val failureLayout = requireChild<LinearLayout>(R.id.failureLayout)
        val homeButton = requireChild<AppCompatTextView>(R.id.homeButton)
        val konfettiView = requireChild<KonfettiView>(R.id.konfettiView)
        val nameLayout = requireChild<LinearLayout>(R.id.nameLayout)
        val patientNameText = requireChild<AppCompatTextView>(R.id.patientName)
        val paymentMethodText = requireChild<AppCompatTextView>(R.id.paymentMethod)
        val paymentMethodLayout = requireChild<LinearLayout>(R.id.paymentMethodLayout1)
        val paymentStatusLayout = requireChild<LinearLayout>(R.id.paymentStatusLayout)
        val statusText = requireChild<AppCompatTextView>(R.id.status)
        requireChild<LinearLayout>(R.id.success1)
        requireChild<AppCompatTextView>(R.id.successContent)
        val successLayout = requireChild<RelativeLayout>(R.id.successLayout)
        requireChild<NestedScrollView>(R.id.successfulLayout)
        requireChild<MaterialCardView>(R.id.toolbar_layout)
        val trackOrder = requireChild<AppCompatTextView>(R.id.trackOrder)
        val transactionDateText = requireChild<AppCompatTextView>(R.id.transactionDate)
        val transactionDateLayout = requireChild<LinearLayout>(R.id.transactionDateLayout)
        // Arguments are positional, so their order must match the binding constructor's
        // parameters; swapping two views of the same type would compile and wire the wrong widget.
        activityPaymentStatusBinding = ConfettiScreenBinding(
            rootView,
            animationView, animationView1, appointmentDateText, appointmentDateLayout, backButton,
            billTitle, billValueText, billValueLayout, bookingIdText, bookingIdLayout,
            closeButton, failureLayout, homeButton, konfettiView, nameLayout,
            patientNameText, paymentMethodText, paymentMethodLayout, paymentStatusLayout,
            statusText, successLayout, trackOrder, transactionDateText,
            transactionDateLayout
        )
        setContentView(rootView)

        // The display stays on while this window is visible, so the result does not vanish behind
        // the lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        // Must be created before any path that can reach clearPrefsAndGoHome.
        preferences = AppPreferences(this)


        LocalDatabaseHelper(this, 1)

        // All three analytics sinks share one try, so an exception from an earlier call skips the
        // later ones, but the screen still loads because the error is only printed.
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics.logEvent("PaymentStatusActivity", null)
            val logger = CallbackDispatcher.createLogger(this)
            // The same event name goes to the CallbackDispatcher logger and to AppsFlyer, each
            // with its own fb_mobile_date and fb_mobile_time values read separately from ApiUtils.
            var eventName = "PaymentStatusActivity"
            val parameters = Bundle()
            parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
            parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
            logger.logEvent2(eventName, parameters)
            var eventValues: MutableMap<String, Any> =   HashMap()
            eventValues.put("fb_mobile_date",ApiUtils.getCurrentDateStamp())
            eventValues.put("fb_mobile_time",ApiUtils.getCurrentTimeStamp())
            AppsFlyerLib.getInstance().logEvent(
                applicationContext,
                eventName,
                eventValues
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The patientName extra decides the extras: if it is present, even as an empty string,
        // HomeMainScreen gets the booking's (fromClass "appointmentHomeScreen"); otherwise none.
        activityPaymentStatusBinding.iconImage.setOnClickListener(View.OnClickListener {
            if (intent.getStringExtra("patientName") != null) {
                val intent = Intent(
                    this@PaymentStatusActivity,
                    HomeMainScreen::class.java
                )
                // A missing extra becomes the four-letter text "null", because Kotlin's toString
                // on a null String? returns "null"; for example, patientName without appointmentId
                // sends appointmentId as "null".
                intent.putExtra("patientName", this@PaymentStatusActivity.intent.getStringExtra("patientName").toString())
                intent.putExtra("appointmentId", this@PaymentStatusActivity.intent.getStringExtra("appointmentId").toString())
                intent.putExtra("fromClass", "appointmentHomeScreen")
                startActivity(intent)
                finish()
                overridePendingTransition(
                    R.anim.animate_slide_in_left,
                    R.anim.animate_slide_out_right
                )
            } else {
                val intent = Intent(
                    this@PaymentStatusActivity,
                    HomeMainScreen::class.java
                )
                startActivity(intent)
                finish()
                overridePendingTransition(
                    R.anim.animate_slide_in_left,
                    R.anim.animate_slide_out_right
                )
            }
        })

        // This app books lab tests only, so the list of bookings is the active orders screen.
        activityPaymentStatusBinding.countText.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@PaymentStatusActivity, ActiveOrdersActivity::class.java)
            // The extra's value repeats its key name.
            intent.putExtra("LabAppointmentListFlag", "LabAppointmentListFlag")
            startActivity(intent)
            finish()
            overridePendingTransition(
                R.anim.animate_slide_in_left,
                R.anim.animate_slide_out_right
            )
        })


        // With no extras at all, none of the rows below are touched and each keeps the visibility
        // set in the layout.
        if (intent.extras != null) {
            // Unlike the detail rows below, this excludes only a value matched against the empty
            // string, so the text "null" is kept and capitalized to "Null".
            if (intent.getStringExtra("appointmentId") != null) {
                if (!CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity, "appointmentId", "")) {
                    appointmentId = intent.getStringExtra("appointmentId").toString()
                        .capitalize(Locale.getDefault())
                }
            }
            // Each detail row follows the same three cases: extra absent, or matched as "" or
            // "null", hides the container; otherwise the container is shown and the raw value is
            // passed with its text view to ch.qos.logback.core.subst.c.n.
            if (intent.getStringExtra("patientName") != null) {
                if (!CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity, "patientName", "") && !CheckoutUtils.hasIntentExtraValue(
                        this@PaymentStatusActivity,
                        "patientName",
                        "null"
                    )
                ) {
                    activityPaymentStatusBinding.middleContainer.visibility = View.VISIBLE
                    // separatorView must be an AppCompatTextView at run time, or this cast throws
                    // while the screen is being set up.
                    ch.qos.logback.core.subst.c.n("getDefault(...)", intent.getStringExtra("patientName").toString(), activityPaymentStatusBinding.separatorView as AppCompatTextView)
                } else {
                    activityPaymentStatusBinding.middleContainer.visibility = View.GONE
                }
            } else {
                activityPaymentStatusBinding.middleContainer.visibility = View.GONE
            }
            // Same three cases as patientName, driving leftContainer and priceText.
            if (intent.getStringExtra("bookingId") != null) {
                if (!CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity, "bookingId", "") && !CheckoutUtils.hasIntentExtraValue(
                        this@PaymentStatusActivity,
                        "bookingId",
                        "null"
                    )
                ) {
                    activityPaymentStatusBinding.leftContainer.visibility = View.VISIBLE
                    ch.qos.logback.core.subst.c.n("getDefault(...)", intent.getStringExtra("bookingId").toString(), activityPaymentStatusBinding.priceText)
                } else {
                    activityPaymentStatusBinding.leftContainer.visibility = View.GONE
                }
            } else {
                activityPaymentStatusBinding.leftContainer.visibility = View.GONE
            }

            // Same pattern again for appointmentDate, driving headerContainer and titleText.
            if (intent.getStringExtra("appointmentDate") != null) {
                if (!CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity, "appointmentDate", "") && !CheckoutUtils.hasIntentExtraValue(
                        this@PaymentStatusActivity,
                        "appointmentDate",
                        "null"
                    )
                ) {
                    activityPaymentStatusBinding.headerContainer.visibility = View.VISIBLE
                    ch.qos.logback.core.subst.c.n(
                        "getDefault(...)",
                        intent.getStringExtra("appointmentDate").toString(),
                        activityPaymentStatusBinding.titleText
                    )
                } else {
                    activityPaymentStatusBinding.headerContainer.visibility = View.GONE
                }
            } else {
                activityPaymentStatusBinding.headerContainer.visibility = View.GONE
            }
            // Only billValue controls whether footerContainer is shown; paymentMethodKey below
            // changes just the label beside it.
            if (intent.getStringExtra("billValue") != null) {
                if (!CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity, "billValue", "") && !CheckoutUtils.hasIntentExtraValue(
                        this@PaymentStatusActivity,
                        "billValue",
                        "null"
                    )
                ) {
                    activityPaymentStatusBinding.footerContainer.visibility = View.VISIBLE
                    // The value is capitalized before being passed with the rupee prefix, which
                    // leaves a numeric amount unchanged: "500" stays "500".
                    ch.qos.logback.core.subst.c.u(
                        "₹ ",
                        intent.getStringExtra("billValue").toString()
                            .capitalize(Locale.getDefault()),
                        activityPaymentStatusBinding.errorText
                    )
                } else {
                    activityPaymentStatusBinding.footerContainer.visibility = View.GONE
                }
            } else {
                activityPaymentStatusBinding.footerContainer.visibility = View.GONE
            }
            // Label choice: a value matched as "pay_on_test" gives "To Pay", any other non-empty
            // value gives "Bill Paid", and absent, "" or "null" gives "Bill Value".
            if (intent.getStringExtra("paymentMethodKey") != null) {
                if (!CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity, "paymentMethodKey", "") && !CheckoutUtils.hasIntentExtraValue(
                        this@PaymentStatusActivity,
                        "paymentMethodKey",
                        "null"
                    )
                ) {
                    if (CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity,"paymentMethodKey","pay_on_test")) {
                        activityPaymentStatusBinding.subtitleText.text = "To Pay"
                    } else {
                        activityPaymentStatusBinding.subtitleText.text = "Bill Paid"
                    }
                } else {
                    activityPaymentStatusBinding.subtitleText.text = "Bill Value"
                }
            } else {
                activityPaymentStatusBinding.subtitleText.text = "Bill Value"
            }
            // Same show-or-hide pattern for paymentMethod, with agreeLabel needing to be an
            // AppCompatTextView at run time.
            if (intent.getStringExtra("paymentMethod") != null) {
                if (!CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity, "paymentMethod", "") && !CheckoutUtils.hasIntentExtraValue(
                        this@PaymentStatusActivity,
                        "paymentMethod",
                        "null"
                    )
                ) {
                    activityPaymentStatusBinding.bottomContainer.visibility = View.VISIBLE
                    ch.qos.logback.core.subst.c.n(
                        "getDefault(...)",
                        intent.getStringExtra("paymentMethod").toString(),
                        activityPaymentStatusBinding.agreeLabel as AppCompatTextView
                    )
                } else {
                    activityPaymentStatusBinding.bottomContainer.visibility = View.GONE
                }
            } else {
                activityPaymentStatusBinding.bottomContainer.visibility = View.GONE
            }
            // Same pattern for transactionDate; listView must be an AppCompatTextView at run time,
            // or the cast throws.
            if (intent.getStringExtra("transactionDate") != null) {
                if (!CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity, "transactionDate", "") && !CheckoutUtils.hasIntentExtraValue(
                        this@PaymentStatusActivity,
                        "transactionDate",
                        "null"
                    )
                ) {
                    activityPaymentStatusBinding.extraContainer.visibility = View.VISIBLE
                    ch.qos.logback.core.subst.c.n("getDefault(...)", intent.getStringExtra("transactionDate").toString(), activityPaymentStatusBinding.listView as AppCompatTextView)
                } else {
                    activityPaymentStatusBinding.extraContainer.visibility = View.GONE
                }
            } else {
                activityPaymentStatusBinding.extraContainer.visibility = View.GONE
            }
            // Only the empty value is excluded here, so a status of "null" or "failed" takes the
            // failure branch rather than hiding the status area.
            if (intent.getStringExtra("status") != null) {
                if (!CheckoutUtils.hasIntentExtraValue(this@PaymentStatusActivity, "status", "")) {
                    // The !! cannot throw because the outer check already saw a non-null extra;
                    // lower-casing with Locale.ROOT makes "SUCCESS" and "Success" match alike on
                    // every device locale.
                    if (intent.getStringExtra("status")!!.lowercase(Locale.ROOT) == "success") {
                        // Success shows rootLayout and inputField and hides rightContainer; the
                        // failure branch sets the exact opposite, so only one of the two layouts
                        // is ever visible.
                        activityPaymentStatusBinding.rootLayout.visibility = View.VISIBLE
                        activityPaymentStatusBinding.rightContainer.visibility = View.GONE
                        activityPaymentStatusBinding.inputField.visibility = View.VISIBLE
                        (activityPaymentStatusBinding.cardTop as LottieAnimationView).setAnimation("appointment_success.json")
                        (activityPaymentStatusBinding.cardTop as LottieAnimationView).playAnimation()
                        // Confetti burst on a successful payment
                        val timeLeft = TimeUnit.MILLISECONDS
                        // Emits at most 100 pieces over a 100 millisecond window, giving one short
                        // burst instead of a steady stream.
                        val emitterConfig = nl.dionsegijn.konfetti.core.emitter.Emitter(100L, timeLeft).max(100)
                        // Spread 360 throws pieces in every direction, at speeds from 0 up to 30,
                        // from the centre of the view.
                        val baseParty = nl.dionsegijn.konfetti.core.Party(
                                spread = 360,
                                maxSpeed = 30.0f,
                                speed = 0.0f,
                                size = listOf(
                                    nl.dionsegijn.konfetti.core.models.Size.SMALL,
                                    nl.dionsegijn.konfetti.core.models.Size.MEDIUM,
                                    nl.dionsegijn.konfetti.core.models.Size.LARGE
                                ),
                                colors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
                                shapes = listOf<nl.dionsegijn.konfetti.core.models.Shape>(
                                    nl.dionsegijn.konfetti.core.models.Shape.Square,
                                    nl.dionsegijn.konfetti.core.models.Shape.Circle
                                ),
                                position = nl.dionsegijn.konfetti.core.Position.Relative(0.5, 0.5),
                                rotation = Rotation(),
                                emitter = emitterConfig
                        )
                        val coloredParty = baseParty.copy(colors = arrayListOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def))
                        // Party is a data class, so copy changes only the origin, to half the
                        // width and 30 percent down from the top; this copy is the one started on
                        // dividerView, which must be a KonfettiView at run time.
                        val party = coloredParty.copy(position = nl.dionsegijn.konfetti.core.Position.Relative(0.5, 0.3))
                        (activityPaymentStatusBinding.dividerView as KonfettiView).start(party)



                    } else {
                        // Failure mirrors the success branch and plays the failure animation on
                        // cardMiddle instead.
                        activityPaymentStatusBinding.rootLayout.visibility = View.GONE
                        activityPaymentStatusBinding.inputField.visibility = View.GONE
                        activityPaymentStatusBinding.rightContainer.visibility = View.VISIBLE
                        (activityPaymentStatusBinding.cardMiddle as LottieAnimationView).setAnimation("appointment_failure.json")
                        (activityPaymentStatusBinding.cardMiddle as LottieAnimationView).playAnimation()
                    }

                    // Runs after either branch, so the status text is shown as received; "SUCCESS"
                    // is displayed in capitals even though it was matched in lower case.
                    activityPaymentStatusBinding.cardBottom.visibility = View.VISIBLE
                    activityPaymentStatusBinding.sideContainer.visibility = View.VISIBLE
                    ch.qos.logback.core.subst.c.n(
                        "getDefault(...)",
                        intent.getStringExtra("status").toString(),
                        activityPaymentStatusBinding.hintText as AppCompatTextView
                    )
                } else {
                    // An empty status hides all five status views, leaving only the detail rows.
                    activityPaymentStatusBinding.rootLayout.visibility = View.GONE
                    activityPaymentStatusBinding.rightContainer.visibility = View.GONE
                    activityPaymentStatusBinding.cardBottom.visibility = View.GONE
                    activityPaymentStatusBinding.inputField.visibility = View.GONE
                    activityPaymentStatusBinding.sideContainer.visibility = View.GONE
                }
            } else {
                // A missing status hides the same five views as an empty one.
                activityPaymentStatusBinding.rootLayout.visibility = View.GONE
                activityPaymentStatusBinding.rightContainer.visibility = View.GONE
                activityPaymentStatusBinding.cardBottom.visibility = View.GONE
                activityPaymentStatusBinding.inputField.visibility = View.GONE
                activityPaymentStatusBinding.sideContainer.visibility = View.GONE
            }
        }

        // Same navigation as the iconImage listener: a patientName extra, even an empty one, sends
        // the booking extras to HomeMainScreen. It is registered even when status hid cardBottom.
        activityPaymentStatusBinding.cardBottom.setOnClickListener(View.OnClickListener {
            if (intent.getStringExtra("patientName") != null) {
                val intent = Intent(
                    this@PaymentStatusActivity,
                    HomeMainScreen::class.java
                )
                intent.putExtra("patientName", this@PaymentStatusActivity.intent.getStringExtra("patientName").toString())
                intent.putExtra("appointmentId", this@PaymentStatusActivity.intent.getStringExtra("appointmentId").toString())
                intent.putExtra("fromClass", "appointmentHomeScreen")
                startActivity(intent)
                finish()
                overridePendingTransition(
                    R.anim.animate_slide_in_left,
                    R.anim.animate_slide_out_right
                )
            } else {
                val intent = Intent(
                    this@PaymentStatusActivity,
                    HomeMainScreen::class.java
                )
                startActivity(intent)
                finish()
                overridePendingTransition(
                    R.anim.animate_slide_in_left,
                    R.anim.animate_slide_out_right
                )
            }
        })

        // inputField is made visible only on the success path, so in practice this leads to
        // ActiveOrdersActivity only after a successful payment.
        activityPaymentStatusBinding.inputField.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@PaymentStatusActivity, ActiveOrdersActivity::class.java)
            intent.putExtra("LabAppointmentListFlag", "LabAppointmentListFlag")
            startActivity(intent)
            finish()
            overridePendingTransition(
                R.anim.animate_slide_in_left,
                R.anim.animate_slide_out_right
            )
        })
    }

    /**
     * Blanks four saved booking keys to an empty string rather than removing them, then opens
     * HomeMainScreen with no extras and finishes this screen; callers outside the activity reach
     * it through the companion function.
     */
    fun clearPrefsAndGoHome() {
        preferences!!.setStr("savedInstructions", "")
        preferences!!.setStr("timeSlotDate", "")
        preferences!!.setStr("timeSlotId", "")
        preferences!!.setStr("timeSlotName", "")


        val intent = Intent(this, HomeMainScreen::class.java)

        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }
}
