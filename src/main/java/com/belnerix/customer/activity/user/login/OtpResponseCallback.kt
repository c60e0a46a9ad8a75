/*
 * Handles two server replies for OTPActivity, picked by branch: 0 expects a StatusResponse and any
 * other value a FreePromotionsPackageOutput. Both first pass the call and response to c.g and
 * store a non-empty result through c.l under USERTOKEN. On success, branch 0 sets login flags,
 * sends the user's city with updateCityForUser and replaces this screen with CheckoutActivity. The
 * other branch may show a full-screen promotion dialog with video or image before the package
 * screen. Most other outcomes, network failure included, fall back to proceedToNextScreen with the
 * UserDetails given at construction.
 */
package com.belnerix.customer.activity.user.login

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.FreePromotionsPackageOutput
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.user.UserDetails
import com.bumptech.glide.Glide
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpResponseCallback(
    private val activity: OTPActivity,
    private val details: UserDetails,
    private val branch: Int
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, e1: Throwable) {

        // The branch makes no difference here: any transport failure continues with
        // proceedToNextScreen.
        when(branch){
           0-> OTPActivity.proceedToNextScreen(activity, details)
            else->OTPActivity.proceedToNextScreen(activity, details)
        }
    }


    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (branch) {
            0 -> {
                // This runs before the isSuccessful check, so a token value is stored even from an
                // error response.
                val mHeader = c.g(call, "call", response, "response", "authorization")
                val b = activity

                if (mHeader != null && mHeader != "") {
                    c.l(b.preferences, mHeader, "USERTOKEN")

                }
                if (response.isSuccessful) {
                    // On success the body is cast to StatusResponse and must not be null; the
                    // toast appears only for a non-empty message.
                    if ((response.body()!! as StatusResponse).message != null && (response.body()!! as StatusResponse).message != "") {
                        OTPActivity.showToast(
                            Toast(b),
                            (response.body()!! as StatusResponse).message!!.toString(),
                            b
                        )
                    }
                    (b.otpBinding.a as AppCompatTextView).visibility = View.VISIBLE
                    // Both flags are set before the city update is sent and before navigation,
                    // whatever that request's outcome.
                    b.preferences!!.setBool("New_AppLogin", true)
                    b.preferences!!.setBool("BelneRixFirstLogin", true)
                    val uListInput = ListInput()
                    uListInput.city_id = b.preferences!!.getInt("CITYID")
                    // getStr can return null, and null.toString() then sends the four letters null
                    // as city_name.
                    uListInput.city_name = b.preferences!!.getStr("HOME_USER_ADDRESS_Selected").toString()
                    // The update runs asynchronously and its reply goes to LoginCallback; the code
                    // does not wait for it before starting CheckoutActivity and finishing this
                    // activity.
                    ApiUtils.getApiService().updateCityForUser(
                        b.preferences!!.getStr("USERTOKEN").toString(),
                        uListInput
                    ).enqueue(LoginCallback(b))
                    b.startActivity(
                        Intent(
                            b,
                            CheckoutActivity::class.java
                        ).putExtra("from", "OtpScreen")
                    )
                    b.finish()
                    // Zero for both animation resources switches screens without a transition.
                    b.overridePendingTransition(0, 0)

                } else {
                    // An error status skips the toast, the flags and the city update and goes to
                    // proceedToNextScreen.
                    OTPActivity.proceedToNextScreen(b, this.details)
                }
            }
            else -> {
                val mHeader = c.g(call, "call", response, "response", "authorization")
                val b = activity
                if (mHeader != null && mHeader != "") {
                    c.l(b.preferences, mHeader, "USERTOKEN")
                }
                // c2 is the same UserDetails as details; both names are used below.
                val c2=details
                if (response.isSuccessful) {
                    // A missing or empty package list skips the promotion entirely and goes to
                    // proceedToNextScreen.
                    if ((response.body()!! as FreePromotionsPackageOutput).packageDetails != null
                        && (response.body()!! as FreePromotionsPackageOutput).packageDetails!!.isNotEmpty()
                    ) {
                        val packageDetails =
                            (response.body()!! as FreePromotionsPackageOutput).packageDetails
                        var packageImageUrl = ""
                        // The dialog is built only when the package_promotion_success_image
                        // preference is non-null and c.p returns false for it.
                        if (b.preferences!!.getStr("package_promotion_success_image") != null && !c.p(b.preferences, "package_promotion_success_image", "")
                        ) {
                            val thisDialog = Dialog(b)
                            val win = c.b(
                                0,
                                R.layout.dialog_package_pormotion,
                                thisDialog,
                                thisDialog.window
                            )
                            // The window returned by c.b is stretched to fill the screen in both
                            // directions.
                            win.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )

                            thisDialog.setCancelable(true)
                            val ownerActivity = thisDialog.ownerActivity
                            val closeDialog =
                                thisDialog.findViewById<AppCompatImageView>(R.id.closeDialog)
                            val LoadingProgress =
                                thisDialog.findViewById<LinearLayoutCompat>(R.id.LoadingProgress)
                            val animationView =
                                thisDialog.findViewById<GifImageView>(R.id.animation_view)
                            val customVideoPlayer =
                                thisDialog.findViewById<PlayerView>(R.id.customVideoPlayer)
                            val clickListerner =
                                thisDialog.findViewById<View>(R.id.clickListerner)
                            LoadingProgress.visibility = View.VISIBLE
                            // The same test is repeated inside the dialog setup; if it fails here,
                            // the spinner is hidden, the dialog is never shown and the user moves
                            // on.
                            if (b.preferences!!.getStr("package_promotion_success_image") != null && !c.p(b.preferences, "package_promotion_success_image", "")
                            ) {
                                packageImageUrl =
                                    b.preferences!!.getStr("package_promotion_success_image")!!
                                // The media kind comes from the text after the last dot. For
                                // example, promo.mp4 gives mp4 and so video, and promo.png. drops
                                // the empty tail and gives png. Matching is case-sensitive, so
                                // PROMO.MP4 or promo.mp4?x=1 match nothing and give the empty
                                // string.
                                val contentType: String = when (packageImageUrl.split("\\.".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()[packageImageUrl.split("\\.".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray().size - 1]) {
                                    "mp4", "flv", "mkv", "m4a", "3gp" -> "video"
                                    "mp3", "ogg" -> "audio"
                                    "gif", "jpg", "jpeg", "png" -> "photo"
                                    else -> ""
                                }
                                // Only video gets the player; every other known kind, audio
                                // included, takes the Glide image path.
                                if (contentType != "") {
                                    if (contentType == "video") {
                                        animationView.visibility = View.GONE
                                        customVideoPlayer.visibility = View.VISIBLE
                                        // A new ExoPlayer is built each time this dialog is set
                                        // up, with the activity rather than the dialog as its
                                        // context.
                                        val player = ExoPlayer.Builder(b).build()
                                        customVideoPlayer.player = player
                                        // The track selection is capped at standard-definition
                                        // video size.
                                        player.trackSelectionParameters =
                                            player.trackSelectionParameters.buildUpon().setMaxVideoSizeSd().build()
                                        val mediaItem = MediaItem.Builder()
                                            .setUri(b.preferences!!.getStr("package_promotion_success_image"))
                                            .build()
                                        // Start item, position and playWhenReady come from
                                        // activity fields, so playback starts from whatever the
                                        // activity holds at that moment.
                                        player.setMediaItems(
                                            listOf(mediaItem),
                                            b.currentItem,
                                            b.playbackPosition
                                        )
                                        player.playWhenReady = b.playWhenReady
                                        val playerListener = PlayerStateListener(
                                            ownerActivity,
                                            thisDialog,
                                            b,
                                            packageDetails,
                                            c2
                                        )
                                        // Listener and player are kept on the activity; the
                                        // listener is added before prepare() so it receives the
                                        // state changes that preparation causes.
                                        b.playerListener = playerListener
                                        player.addListener(playerListener)
                                        player.prepare()
                                        b.player = player
                                        LoadingProgress.visibility = View.GONE
                                        // Any exception from show(), such as a BadTokenException
                                        // when the activity's window token is no longer valid, is
                                        // only printed; the dialog stays hidden and no other
                                        // screen is opened.
                                        try {
                                            thisDialog.show()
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
                                        LoadingProgress.visibility = View.GONE
                                        animationView.visibility = View.VISIBLE
                                        customVideoPlayer.visibility = View.GONE
                                        try {
                                            // Only exceptions thrown at once, such as from
                                            // Glide.with on a destroyed activity, reach this catch
                                            // and show banner_loading; failures during the later
                                            // load do not.
                                            Glide.with(b)
                                                .load(b.preferences!!.getStr("package_promotion_success_image"))
                                                .into(animationView)
                                        } catch (e: Exception) {
                                            animationView.setImageResource(R.drawable.banner_loading)
                                            e.printStackTrace()
                                        }
                                        try {
                                            thisDialog.show()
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
                                } else {
                                    // An unrecognised extension skips the dialog: closePromotion
                                    // runs, then the package screen opens directly with the
                                    // package details and user details.
                                    LoadingProgress.visibility = View.GONE
                                    if (thisDialog.isShowing) thisDialog.dismiss()
                                    OTPActivity.closePromotion(b)
                                    OTPActivity.openPackageScreen(b, packageDetails, c2)
                                }
                            } else {
                                LoadingProgress.visibility = View.GONE
                                OTPActivity.proceedToNextScreen(b, c2)
                            }
                            // These listeners are attached on every path where the dialog was
                            // created, including those where it was never shown; the close button
                            // uses ClickHandler with 24 and gets no package details.
                            closeDialog!!.setOnClickListener(
                                ClickHandler(thisDialog, b, c2, 24)
                            )
                            // The last argument (0, 1, 2) tells OtpDialogClickListener which view
                            // was tapped: the player, the overlay or the image.
                            customVideoPlayer.setOnClickListener(
                                OtpDialogClickListener(thisDialog, b, packageDetails, c2, 0)
                            )

                            clickListerner.setOnClickListener(
                                OtpDialogClickListener(thisDialog, b, packageDetails, c2, 1)
                            )
                            animationView.setOnClickListener(
                                OtpDialogClickListener(thisDialog, b, packageDetails, c2, 2)
                            )

                        } else {
                            // Missing promotion media sends the user on without a dialog, even
                            // when packages exist.
                            OTPActivity.proceedToNextScreen(b, this.details)
                        }

                    } else {
                        OTPActivity.proceedToNextScreen(b, this.details)
                    }
                } else {
                    // An unsuccessful response skips both the package list and the dialog.
                    OTPActivity.proceedToNextScreen(b, c2)
                }
            }
        }
    }

}
