package androidx.media3.exoplayer.audio

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.work.impl.utils.e
import com.airbnb.lottie.network.d
import com.belnerix.customer.activity.dortarix.DortaRixMembershipActivity
import com.belnerix.customer.activity.dortarix.DortarixPayLaterActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue

/**
 * Runs one of several deferred actions; [mode] selects which one and [target] is the object it acts on.
 */
class DortarixPaymentResultRunnable private constructor(val flag: Boolean, val target: Any, val mode: Int) : Runnable {

    constructor(listener: AudioRendererEventListener, flag: Boolean) : this(flag, listener, 0)

    constructor(flag: Boolean, activity: AppCompatActivity, mode: Int) : this(flag, activity as Any, mode)

    override fun run() {
        when(mode){
            0 -> {

                // The player's listener posts the change only when the flag actually changes.
                (target as AudioRendererEventListener).onSkipSilenceEnabledChanged(flag)

            }
            1 -> {

                val activity = target as DortaRixMembershipActivity
                // Cart deletion is queued asynchronously, and navigation below goes ahead without
                // waiting for its response.
                if (flag){
                    // This throws if preferences is null, before the activity is started.
                    ApiUtils.getApiService().deleteCart(activity.preferences!!.getStr("USERTOKEN").toString())
                        .enqueue(e(activity, 23))
                }

                activity.startActivity(Intent(activity, UserProfileActivity::class.java))
                // Passing 0 for both animations makes the switch to the profile screen instant.
                activity.overridePendingTransition(0, 0)

            }

            else -> {

                // Any mode other than 0 or 1 lands here, so target must then be a
                // DortarixPayLaterActivity or the cast throws.
                var activity = target as DortarixPayLaterActivity
                if (flag){
                    ApiUtils.getApiService().deleteCart(activity.preferences!!.getStr("USERTOKEN").toString())
                        .enqueue(d(activity, 25))
                }

                activity.startActivity(Intent(activity, UserProfileActivity::class.java))
                activity.overridePendingTransition(0, 0)

            }
        }
    }
}
