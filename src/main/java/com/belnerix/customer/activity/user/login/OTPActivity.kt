/*
 * Verifies the login code for the number passed from LoginActivity, then routes the user onward.
 * onCreate reads the number, token and userId extras and wires verify (OtpClickListener 0) and the
 * e_2 label (OtpClickListener 1). It also posts OtpDelayedTask for 15 s and registers the SMS
 * receiver. verifyOtp sends the code to LoginResponseCallback mode 2, which chains to getUser and
 * then to saveUserDetails and loadPromotion. The companion functions take the activity as an
 * argument and share its preferences, player fields and launch extras. proceedToNextScreen is
 * where this screen finishes.
 */
package com.belnerix.customer.activity.user.login

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.exoplayer.ExoPlayer
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.dortarix.DortarixCompatHelper
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.location.SelectLocation
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.databinding.ActivityOtpBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.FreePromotionsDetails
import com.belnerix.customer.model.FreePromotionsInput
import com.belnerix.customer.model.login.OtpInput
import com.belnerix.customer.model.user.UserDetails
import com.belnerix.customer.service.AppPreferences
import retrofit2.Call
import java.util.Locale

/**
 * Checks the code sent to the number from LoginActivity. On success the token and the user are
 * stored; a post-login promotion (OtpResponseCallback) or the next screen follows.
 */
@Suppress("UNCHECKED_CAST")
class OTPActivity : AppCompatActivity() {
    /**
     * Null before onCreate; the companion functions dereference it with !!, so they need a created
     * activity.
     */
    @JvmField
    var preferences: AppPreferences? = null
    lateinit var otpBinding: ActivityOtpBinding

    @JvmField
    var mobileNumber: String? = null
    @JvmField
    var fcmToken: String? = null
    /** The FCM token, filled by androidx.core.view.inputmethod.b. */
    @JvmField
    var taskResult: String? = null
    /**
     * Starts from the "userId" extra (0 when absent) and can be replaced by a resend reply;
     * verifyOtp sends whatever value it holds at that moment.
     */
    @JvmField
    var userId: Int = 0

    // promotion video state, read by OtpResponseCallback
    @JvmField
    var player: ExoPlayer? = null
    @JvmField
    var playerListener: PlayerStateListener? = null
    /**
     * currentItem, playbackPosition and playWhenReady are written by closePromotion just before
     * the player is released.
     */
    @JvmField
    var currentItem: Int = 0
    @JvmField
    var playbackPosition: Long = 0L
    @JvmField
    var playWhenReady: Boolean = true

    /**
     * A single instance, so onDestroy unregisters the same object that onCreate registered.
     */
    private val smsReceiver = MySMSBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        otpBinding = ActivityOtpBinding.inflate(layoutInflater)
        setContentView(otpBinding.root)
        preferences = AppPreferences(this)
        mobileNumber = intent.getStringExtra("mobileNumber")
        fcmToken = intent.getStringExtra("fcmToken")
        userId = intent.getIntExtra("userId", 0)
        otpBinding.mobileText.text = "OTP sent to +91 $mobileNumber"
        otpBinding.verifyButton.setOnClickListener(OtpClickListener(this, 0))
        otpBinding.e_2.setOnClickListener(OtpClickListener(this, 1))
        // 15000 ms after the screen opens; OtpDelayedTask returns early when the activity is
        // finishing, so a closed screen is not touched.
        Handler(Looper.getMainLooper()).postDelayed(OtpDelayedTask(this, 3), 15000L)
        try {
            // Both calls share one try block: if SwitchFunction throws, the receiver is not
            // registered and the code must be typed by hand.
            SwitchFunction(this, 0).invoke(null)
            DortarixCompatHelper.registerSmsReceiver(
                this, smsReceiver, IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Sends the typed code with the user id that login returned. */
    fun verifyOtp() {
        val code = otpBinding.otpInput.text.toString().trim()
        // The code must parse as an Int, so letters or too many digits are rejected; leading zeros
        // are dropped by toInt, e.g. "0123" is sent as 123.
        if (code.isEmpty() || code.toIntOrNull() == null) {
            showToast(Toast(this), "Please enter the OTP", this)
            return
        }
        // Stays disabled until LoginResponseCallback enables it on a rejected code or a failure.
        otpBinding.verifyButton.isEnabled = false
        val input = OtpInput(code.toInt(), userId)
        (ApiUtils.getApiService().verifyOtp(input) as Call<Any?>).enqueue(LoginResponseCallback(this, 2))
    }

    override fun onDestroy() {
        try {
            // Unregistering throws if registration failed in onCreate; the exception is caught so
            // the player is still released.
            unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Releasing and nulling the player makes a later closePromotion return early.
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        /** Capitalises the first letter: "samsung" gives "Samsung". */
        @JvmStatic
        fun formatDeviceName(name: String?): String {
            if (name.isNullOrEmpty()) return ""
            // Only the first character changes, with Locale.ROOT; e.g. "xiaomi Redmi" gives
            // "Xiaomi Redmi".
            return name.substring(0, 1).uppercase(Locale.ROOT) + name.substring(1)
        }

        /** Stores the user's id, name and number, and marks the session logged in. */
        @JvmStatic
        fun saveUserDetails(activity: OTPActivity, details: UserDetails) {
            val preferences = activity.preferences!!
            // Set before the other fields, whatever the details contain.
            preferences.setBool("New_AppLogin", true)
            // A null userId leaves any earlier USERID in place.
            if (details.userId != null) preferences.setInt("USERID", details.userId!!)
            preferences.setStr("USERNAME", details.name ?: "")
            // Falls back to the number typed at login when the server sends none.
            preferences.setStr("USERMOBILE", details.mobileNumber ?: activity.mobileNumber)
        }

        /**
         * Asks for the post-login promotion of the city; OtpResponseCallback branch 1 shows it or
         * moves on.
         */
        @JvmStatic
        fun loadPromotion(activity: OTPActivity, details: UserDetails) {
            try {
                val input = FreePromotionsInput()
                input.city_id = activity.preferences!!.getInt("CITYID").toString()
                ApiUtils.getApiService().getPrePromotion(input)
                    .let { (it as Call<Any>).enqueue(OtpResponseCallback(activity, details, 1)) }
            } catch (e: Exception) {
                e.printStackTrace()
                // If building or enqueueing the request throws, the user moves on at once, so
                // login does not stall on the promotion.
                proceedToNextScreen(activity, details)
            }
        }

        /**
         * A user with no name goes to EditProfileActivity (from 1). Otherwise a login started from
         * the cart returns to checkout, and every other one opens home.
         */
        @JvmStatic
        fun proceedToNextScreen(activity: OTPActivity, details: UserDetails?) {
            // A missing or empty name is checked first, so a nameless user who came from the cart
            // still goes to EditProfileActivity.
            val intent = if (details?.name.isNullOrEmpty()) {
                Intent(activity, EditProfileActivity::class.java).putExtra("from", "1")
            } else if (activity.intent.getStringExtra("screen") == "checkout" ||
                activity.intent.getStringExtra("activity") == "cartActivity"
            ) {
                Intent(activity, CheckoutActivity::class.java)
            } else {
                Intent(activity, HomeMainScreen::class.java)
            }
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to the login
            // or OTP screens.
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            activity.finish()
            // Passing zero for both animations removes the transition.
            activity.overridePendingTransition(0, 0)
        }

        /** A tap on the promotion: it is claimed for the user. */
        @JvmStatic
        fun continueWithUser(activity: OTPActivity, items: List<*>?, user: UserDetails?) {
            openPackageScreen(activity, items, user)
        }

        /** The promotion was closed without a claim. */
        @JvmStatic
        fun saveUser(activity: OTPActivity, details: UserDetails?) {
            proceedToNextScreen(activity, details)
        }

        /** Stops the promotion video when its dialog closes. */
        @JvmStatic
        fun resendOtp(activity: OTPActivity) {
            closePromotion(activity)
        }

        @JvmStatic
        fun onDialogClosed(activity: OTPActivity) {
            // Same body as resendOtp: both only call closePromotion.
            closePromotion(activity)
        }

        @JvmStatic
        fun closePromotion(activity: OTPActivity) {
            // With no player there is no state to save.
            val player = activity.player ?: return
            // Position, item index and playWhenReady are read before release, because a released
            // player cannot be queried.
            activity.playbackPosition = player.currentPosition
            activity.currentItem = player.currentMediaItemIndex
            activity.playWhenReady = player.playWhenReady
            player.release()
            activity.player = null
        }

        /**
         * Adds the promoted package to the cart; OtpResponseCallback branch 0 then opens checkout.
         */
        @JvmStatic
        fun openPackageScreen(activity: OTPActivity, packageDetails: List<*>?, user: UserDetails?) {
            // Only the first item is used; an item of another type makes this cast throw, while an
            // empty or null list gives null.
            val promotion = packageDetails?.firstOrNull() as FreePromotionsDetails?
            if (promotion == null) {
                // With no promotion the claim is skipped and routing continues as if the promotion
                // were closed.
                proceedToNextScreen(activity, user)
                return
            }
            val input = FreePromotionsInput()
            input.city_id = activity.preferences!!.getInt("CITYID").toString()
            input.type = promotion.type
            input.lab_test_id = promotion.lab_test_id?.toString()
            // package_id wins over id; e.g. package_id null and id 12 send "12".
            input.package_id = (promotion.package_id ?: promotion.id)?.toString()
            input.coupon_id = promotion.coupon_id
            (ApiUtils.getApiService().addCartPrePromotion(activity.preferences!!.getStr("USERTOKEN").toString(), input) as Call<Any>)
                .enqueue(OtpResponseCallback(activity, user ?: UserDetails(), 0))
        }

        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) {
            // Delegates to SelectLocation's styled toast.
            SelectLocation.showCustomToast(toast, message, activity)
        }
    }
}
