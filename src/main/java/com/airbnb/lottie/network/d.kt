/*
 * Routes the results of many asynchronous calls and platform callbacks through one class, whose
 * constant kind and untyped target are both fixed in a constructor and decide what each method
 * does. For Retrofit calls, onResponse and onFailure switch on kind and cast target to the screen
 * that started the request. They then update preferences, views, analytics SDKs, dialogs or files;
 * onResponse hands kinds 21 to 23 and 25 to 28 to private handlers. The other interface methods
 * treat target as an SSL server socket, an action menu view, a coordinator layout, a
 * profile-install receiver, a protobuf output or a Lottie cache, and the OkHttp callback treats it
 * as a checkout activity. A kind paired with a target of the wrong type fails with
 * ClassCastException at the first cast.
 */
package com.airbnb.lottie.network

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.G
import androidx.appcompat.app.N
import androidx.appcompat.view.menu.l
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.Y0
import androidx.appcompat.widget.i0
import androidx.appcompat.widget.p
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.B0
import androidx.core.view.F0
import androidx.core.view.x
import androidx.datastore.preferences.protobuf.MessageLite as V
import androidx.datastore.preferences.protobuf.g0
import androidx.datastore.preferences.protobuf.q
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
import androidx.profileinstaller.ProfileInstallReceiver
import com.airbnb.lottie.network.b as FileExtension

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.utils.Logger
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.PaymentMoreOptions
import com.belnerix.customer.activity.checkout.ToastHelper
import com.belnerix.customer.activity.coupon.CouponOfferActivity
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.intro.IntroSliderActivity
import com.belnerix.customer.activity.intro.IntroSliderAdapter
import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity
import com.belnerix.customer.activity.dortarix.DortarixPayLaterActivity
import com.belnerix.customer.activity.location.SelectLocation
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.EventLogger
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.activity.webview.PayLaterWebview
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.library.slider.IndicatorView.animation.type.IndicatorAnimationType
import com.belnerix.customer.library.slider.SliderAnimations
import com.belnerix.customer.library.slider.SliderView
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.appcontrol.AppControlOutput
import com.belnerix.customer.model.banner.IntroBannerList
import com.belnerix.customer.model.banner.IntroBannerOutput
import com.belnerix.customer.model.city.SingleCityDetailsOutput
import com.belnerix.customer.model.coupon.CheckCouponCode
import com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput
import com.belnerix.customer.model.user.UserOutput
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.onesignal.OneSignal

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import javax.net.ssl.SSLServerSocket

import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.xml.KonfettiView

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared callback; [kind] selects which screen's response handling runs for [target].
 */
class d : i0, l, x, androidx.profileinstaller.c, ch.qos.logback.core.net.ssl.d, Callback<Any?>,
    okhttp3.Callback {
    /**
     * Fixed at construction: 0 for the Lottie cache constructor, 6 for the no-argument one, 7 for
     * the protobuf output, 9 for audio attributes and 12 for a UUID, while the two-argument
     * constructor accepts any value. In the Retrofit callbacks, 15 to 28 select a screen. Any
     * other value, 24 included, reaches the else branch, which in onResponse casts target to
     * LoginActivity and in onFailure does nothing.
     */
    val kind: Int
    /**
     * Untyped so one class can serve every kind; each method casts it to the type it expects, so
     * the caller must pass an object that matches kind. It never changes after construction: an
     * AtomicInteger starting at 0 for the no-argument constructor, a built platform
     * AudioAttributes for kind 9, and a UUID for kind 12.
     */
    val target: Any?

    private fun handleUserProfileResponse(call: Call<Any?>, response: Response<Any?>) {
        val target = target as FavouritePackagesScreenActivity
        if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
            if ((response.body() as UserOutput).status != null) {
                // The !! throws NullPointerException when status is present but userDetails is
                // null, so the server must send both together.
                val userDetails = (response.body() as UserOutput).userDetails!!
                // The name alone decides the branch: a profile without a name is treated as
                // incomplete, whatever other fields it carries.
                if (userDetails.name != null && userDetails.name != "") {
                    if (userDetails.userId != null) {
                        // Each write is guarded, so a null or empty field leaves the c helper
                        // uncalled for that key and whatever was stored before stays in place.
                        ch.qos.logback.core.subst.c.x(target.preferences, userDetails, "USERID")
                    }
                    if (userDetails.name != null && userDetails.name != "") {
                        ch.qos.logback.core.subst.c.k(target.preferences, userDetails, "USERNAME")
                    }
                    if (userDetails.referalCode != null && userDetails.referalCode != "") {
                        ch.qos.logback.core.subst.c.t(target.preferences, userDetails, "referalCode")
                    }
                    if (userDetails.mobileNumber != null && userDetails.mobileNumber != "") {
                        ch.qos.logback.core.subst.c.w(target.preferences, userDetails, "USERMOBILE")
                    }
                    if (userDetails.email != null && userDetails.email != "") {
                        ch.qos.logback.core.subst.c.v(target.preferences, userDetails, "USEREMAIL")
                    }
                    if (userDetails.userId != null) {
                        ch.qos.logback.core.subst.c.x(target.preferences, userDetails, "USERID")
                    }
                    if (userDetails.name != null && userDetails.name != "") {
                        ch.qos.logback.core.subst.c.k(target.preferences, userDetails, "USERNAME")
                    }
                    if (userDetails.mobileNumber != null && userDetails.mobileNumber != "") {
                        ch.qos.logback.core.subst.c.w(target.preferences, userDetails, "USERMOBILE")
                    }
                    if (userDetails.email != null && userDetails.email != "") {
                        ch.qos.logback.core.subst.c.v(target.preferences, userDetails, "USEREMAIL")
                    }
                    // The same user id becomes OneSignal's external user id and AppsFlyer's
                    // customer user id, so both SDKs tie later events to this account; toString
                    // gives the string form both APIs take.
                    if (userDetails.userId != null) {
                        OneSignal.setExternalUserId(userDetails.userId.toString())
                        AppsFlyerLib.getInstance().setCustomerUserId(userDetails.userId.toString())
                    }
                    // Tags are sent only for non-null fields, each converted with toString, so an
                    // appointment count of 3 becomes the tag value "3". The user_name tag is never
                    // empty here, because this whole branch already requires a non-empty name.
                    if (userDetails.name != null) {
                        OneSignal.sendTag("user_name", userDetails.name.toString())
                    }
                    if (userDetails.mobileNumber != null) {
                        OneSignal.sendTag("user_number", userDetails.mobileNumber.toString())
                    }
                    if (userDetails.total_appointment != null) {
                        OneSignal.sendTag("total_appointment", userDetails.total_appointment.toString())
                    }
                    if (userDetails.completed_appointment != null) {
                        OneSignal.sendTag(
                            "completed_appointment",
                            userDetails.completed_appointment.toString()
                        )
                    }
                    if (userDetails.cancel_appointment != null) {
                        OneSignal.sendTag("cancel_appointment", userDetails.cancel_appointment.toString())
                    }
                } else {
                    // With illDoLater true the user stays where they are. Otherwise
                    // EditProfileActivity opens with from set to "1", and
                    // overridePendingTransition(0, 0) drops the switch animation.
                    if (!target.preferences!!.getBool("illDoLater")) {
                        target.startActivity(
                            Intent(
                                target,
                                EditProfileActivity::class.java
                            ).putExtra("from", "1")
                        )
                        target.overridePendingTransition(0, 0)
                    }
                }
            }
        } else {
            // Codes 401 and 901 get the same session dialog; every other failure code, such as
            // 500, passes with no feedback.
            if (response.code() == 401) {
                ApiUtils.sessionDialog(target, target.preferences!!)
            } else if (response.code() == 901) {
                ApiUtils.sessionDialog(target, target.preferences!!)
            }
        }
    }

    /**
     * Handles kind 22 for the search screen. On success it repeats the search with the text still
     * in the search field, refreshes both adapters and toasts the StatusResponse message. On
     * failure it toasts the server's message unless that message mentions Token, and falls back to
     * server_issue_content when the error body cannot be read.
     */
    private fun handleSearchResponse(call: Call<Any?>, response: Response<Any?>) {
        val target = target as SearchScreenActivity
        // Nearly every handler starts this way: the string c.g returns for this call and response
        // is stored with c.l under USERTOKEN only when it is neither null nor empty, so the
        // previous token is kept otherwise. This runs before the success check, so a failed
        // response can update it too.
        val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (s != null && s != "") ch.qos.logback.core.subst.c.l(target.preferences, s, "USERTOKEN")
        if (response.isSuccessful) {
            // Re-running the search with the field's current text rebuilds the result lists before
            // the adapters are notified, so the rows reflect the change the request made.
            target.searchLabTests((target.binding.searchField as AppCompatEditText).text.toString())
            target.labTestAdapter?.notifyDataSetChanged()
            target.packageAdapter?.notifyDataSetChanged()
            SearchScreenActivity.showToast(
                Toast(target),
                (response.body() as StatusResponse).message.toString(),
                target
            )
        } else {
            // JSONObject.getString throws JSONException for a missing key rather than returning
            // null, and errorBody()!! or a non-JSON body also throw. All of these land in the
            // catch and show server_issue_content.
            try {
                val jsonObject = JSONObject(response.errorBody()!!.string())
                if (jsonObject.getString("message") != null && jsonObject.getString("message") != "") {
                    // For example, {"message":"Out of stock"} is shown as a toast, while
                    // {"message":"Invalid Token"} shows nothing. The match is case-sensitive, so a
                    // message with "token" in lower case is shown.
                    if (!jsonObject.getString("message").contains("Token")) {
                        SearchScreenActivity.showToast(
                            Toast(target),
                            jsonObject.getString("message")
                                .toString(),
                            target
                        )
                    }
                }
            } catch (e: Exception) {
                SearchScreenActivity.showToast(
                    Toast(target),
                    target.resources.getString(R.string.server_issue_content),
                    target
                )
            }
        }
    }

    /**
     * Handles kind 23 for the intro slider. A successful response replaces the activity's banner
     * list. Only a non-empty list starts the slider and logs swipe_Onboarding_1; an empty list or
     * a failed response leaves the screen as it was.
     */
    private fun handleIntroBannerResponse(call: Call<Any?>, response: Response<Any?>) {
        val target = target as IntroSliderActivity
        val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (s != null && s != "") ch.qos.logback.core.subst.c.l(target.preferences, s, "USERTOKEN")
        if (response.isSuccessful) {
            val introBannerList = (response.body() as IntroBannerOutput).introBannerList
            // The cast needs the parsed list to be a non-null ArrayList; null or another List type
            // throws here, before either guarded block below runs.
            target.introBannerList = introBannerList as ArrayList<IntroBannerList>
            if (target.introBannerList.isNotEmpty()) {
                // Slider setup sits in its own try, so a failure there is only printed and the
                // analytics block below still runs.
                try {
                    // bannerCount mirrors the list size, so three banners give 3. The slider is
                    // then made visible, given an IntroSliderAdapter built with the list and 0, a
                    // worm indicator and a simple transform, started, and given a page listener
                    // built with 22.
                    target.bannerCount = target.introBannerList.size
                    (target.binding.d as SliderView).visibility = View.VISIBLE
                    (target.binding.d as SliderView).setSliderAdapter(
                        IntroSliderAdapter(
                            target,
                            target.introBannerList,
                            0
                        )
                    )
                    (target.binding.d as SliderView).setIndicatorEnabled(true)
                    (target.binding.d as SliderView).setIndicatorAnimation(
                        IndicatorAnimationType.WORM
                    )
                    (target.binding.d as SliderView).setSliderTransformAnimation(
                        SliderAnimations.SIMPLETRANSFORMATION
                    )
                    (target.binding.d as SliderView).startSliding()
                    (target.binding.d as SliderView).setCurrentPageListener(
                        androidx.core.view.inputmethod.b(target, 22)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The same event name goes to three sinks: EventLogger with a Bundle of date and
                // time stamps, Firebase with no parameters, and AppsFlyer with a map of the same
                // stamps. Any exception is printed and swallowed here, so analytics cannot throw
                // out of the callback.
                try {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(target)
                    val logger = EventLogger.newLogger(target)
                    val params = Bundle()
                    params.putString("fb_mobile_date", ApiUtils.currentDateStamp)
                    params.putString("fb_mobile_time", ApiUtils.currentTimeStamp)
                    logger.logEvent("swipe_Onboarding_1", params)
                    firebaseAnalytics.logEvent("swipe_Onboarding_1", null)
                    val eventValues: MutableMap<String, Any> = HashMap()
                    eventValues["fb_mobile_date"] = ApiUtils.currentDateStamp
                    eventValues["fb_mobile_time"] = ApiUtils.currentTimeStamp
                    AppsFlyerLib.getInstance()
                        .logEvent(target.applicationContext, "swipe_Onboarding_1", eventValues)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Handles kind 25 for the pay-later screen. Success and failure both call handlePaymentStatus,
     * and onFailure does the same for kind 25, so the screen re-checks payment status whatever the
     * call returned.
     */
    private fun handlePayLaterResponse(call: Call<Any?>, response: Response<Any?>) {
        val target = target as DortarixPayLaterActivity
        val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (s != null && s != "") ch.qos.logback.core.subst.c.l(target.preferences, s, "USERTOKEN")
        if (response.isSuccessful) {
            DortarixPayLaterActivity.handlePaymentStatus(target)
        } else {
            DortarixPayLaterActivity.handlePaymentStatus(target)
        }
    }

    /**
     * Handles kind 26 for location selection. Only a successful response whose body holds a city
     * list with a non-zero id moves on: the id is saved as CITYID, and then either the user is
     * fetched or LoginActivity opens. Every other outcome only hides the loader, including a null
     * body, a null list, a null id or id 0.
     */
    private fun handleSelectLocationResponse(call: Call<Any?>, response: Response<Any?>) {
        val target = target as SelectLocation
        val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (s != null && s != "") ch.qos.logback.core.subst.c.l(target.preferences, s, "USERTOKEN")
        if (response.isSuccessful) {
            if (response.body() != null) {
                val list = (response.body() as SingleCityDetailsOutput).cityList
                if (list != null) {
                    if (list.id != null) {
                        // An id of 0 is treated like a missing city: it hides the loader and
                        // leaves CITYID unchanged.
                        if (list.id == null || list.id!!.toInt() != 0) {
                            // CITYID is stored before the branch, so whichever screen follows can
                            // read it.
                            target.preferences!!.setInt("CITYID", list.id!!)
                            // New_AppLogin picks the route: true fetches the user with the stored
                            // USERTOKEN, false goes straight to login. In the fetch route the
                            // loader stays visible, and the result goes to a class c callback
                            // built with target and 24.
                            if (target.preferences!!.getBool("New_AppLogin")) {
                                @Suppress("UNCHECKED_CAST")
                                val userCall =
                                    ApiUtils.getApiService().getUser(
                                        target.preferences!!.getStr("USERTOKEN").toString()
                                    ) as Call<Any?>
                                userCall.enqueue(com.airbnb.lottie.network.c(target, 24))
                            } else {
                                (target.binding.loaderLayout as LinearLayoutCompat).visibility = View.GONE
                                // Finishing after startActivity removes the location screen from
                                // the back stack, and overridePendingTransition(0, 0) removes the
                                // animation.
                                target.startActivity(Intent(target, LoginActivity::class.java))
                                target.finish()
                                target.overridePendingTransition(0, 0)
                            }
                        } else {
                            (target.binding.loaderLayout as LinearLayoutCompat).visibility = View.GONE
                        }
                    } else {
                        (target.binding.loaderLayout as LinearLayoutCompat).visibility = View.GONE
                    }
                } else {
                    (target.binding.loaderLayout as LinearLayoutCompat).visibility = View.GONE
                }
            } else {
                (target.binding.loaderLayout as LinearLayoutCompat).visibility = View.GONE
            }
        } else {
            (target.binding.loaderLayout as LinearLayoutCompat).visibility = View.GONE
        }
    }

    /**
     * Handles kind 27 for booking details. On success it walks the body down to the redirect URL
     * and opens PayLaterWebview only when every level is present, success is true and the
     * instrument type is PAY_PAGE; any other body ends silently and the progress dialog is left as
     * it was. On failure it sets the server error view, toasts a message, and shows a failure
     * dialog that closes itself after three seconds.
     */
    private fun handleBookingPaymentResponse(call: Call<Any?>, response: Response<Any?>) {
        val target = target as BookingDetailsActivity
        val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (s != null && s != "") ch.qos.logback.core.subst.c.l(target.preferences, s, "USERTOKEN")
        if (response.isSuccessful) {
            // Each level is null-checked before the next !!, so the chain stops rather than
            // throwing. For example, a body with success false, or with a type other than
            // PAY_PAGE, ends here without any feedback.
            if ((response.body() as CreateOrderPhonePeOutput).data != null) {
                if ((response.body() as CreateOrderPhonePeOutput).data!!.success != null) {
                    if ((response.body() as CreateOrderPhonePeOutput).data!!.success == true) {
                        if ((response.body() as CreateOrderPhonePeOutput).data!!.data != null) {
                            if ((response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse != null) {
                                if ((response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse!!.type == "PAY_PAGE") {
                                    if ((response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse!!.redirectInfo != null) {
                                        if ((response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse!!.redirectInfo!!.url != null) {
                                            // The progress dialog is dismissed only when it exists
                                            // and is showing, and this happens before the webview
                                            // starts so it is not left over the next screen.
                                            if (target.progressDialog != null && target.progressDialog!!.isShowing) {
                                                target.progressDialog!!.dismiss()
                                            }
                                            val intent = Intent(target, PayLaterWebview::class.java)
                                            intent.putExtra(
                                                "openURL",
                                                (response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse!!.redirectInfo!!.url
                                            )
                                            intent.putExtra(
                                                "title",
                                                target.getString(`in`.dortarix.hypersdk.R.string.app_name)
                                            )
                                            intent.putExtra("FromActivity", 1)
                                            // paymentMethodId is held on the activity as a string
                                            // and parsed here, so "4" becomes the int extra 4. It
                                            // must hold a decimal integer, or parseInt throws
                                            // NumberFormatException.
                                            intent.putExtra(
                                                "paymentMethodId",
                                                Integer.parseInt(target.paymentMethodId)
                                            )
                                            target.startActivity(intent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The range is inclusive, so 500 and 599 both show the server error view, while 404
            // hides it.
            if (response.code() in 500..599) {
                target.binding.serverErrorView.visibility = View.VISIBLE
            } else {
                target.binding.serverErrorView.visibility = View.GONE
            }
            try {
                val jsonObject = JSONObject(response.errorBody()!!.string())
                if (jsonObject.getString("message") != null && jsonObject.getString("message") != "") {
                    // A message that mentions Token is replaced by please_login_the_account. Any
                    // other non-empty message is shown as sent, and an empty one shows nothing.
                    if (!jsonObject.getString("message").contains("Token")) {
                        BookingDetailsActivity.showToast(
                            Toast(target),
                            jsonObject.getString("message")
                                .toString(),
                            target
                        )
                    } else {
                        BookingDetailsActivity.showToast(
                            Toast(target),
                            target.resources.getString(
                                R.string.please_login_the_account
                            ),
                            target
                        )
                    }
                }
            } catch (e: Exception) {
                // Reached when the error body is null, is not JSON or has no message key;
                // ToastHelper then shows please_try_again_later.
                ToastHelper.showResourceToast(
                    target,
                    R.string.please_try_again_later,
                    "getString(...)",
                    Toast(target),
                    target
                )
            }
            // The failure dialog reuses the prescription result layout. The value c.c returns gets
            // BottomSheetDialogAnimation as its windowAnimations.
            val dialog = Dialog(target)
            ch.qos.logback.core.subst.c.c(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                dialog,
                ch.qos.logback.core.subst.c.b(
                    0,
                    R.layout.dialog_sucess_prescription,
                    dialog,
                    dialog.window
                )
            ).windowAnimations =
                R.style.BottomSheetDialogAnimation
            dialog.setCancelable(true)
            // One layout carries both result views, so the success layout must be hidden and the
            // failure layout shown for the right one to appear.
            val successLayout = dialog.findViewById<View>(R.id.successLayout) as RelativeLayout
            val failureLayout = dialog.findViewById<View>(R.id.failureLayout) as LinearLayout
            val headerTitle = dialog.findViewById<View>(R.id.successContent1) as AppCompatTextView
            val headerContent = dialog.findViewById<View>(R.id.successContent) as AppCompatTextView
            val head: TextView = dialog.findViewById<View>(R.id.failureContent1) as AppCompatTextView
            val content: TextView = dialog.findViewById<View>(R.id.failureContent) as AppCompatTextView
            // The failure heading and body are set in code, which overrides whatever text the
            // layout holds.
            head.text = "Transaction Failed"
            content.text = "Please try again later"
            successLayout.visibility = View.GONE
            failureLayout.visibility = View.VISIBLE
            val animation_view1 = dialog.findViewById<View>(R.id.animation_view1) as LottieAnimationView
            // LottieAnimationView looks up the failure animation by this asset file name.
            animation_view1.setAnimation("appointment_failure.json")
            animation_view1.playAnimation()
            // show can throw, for example WindowManager.BadTokenException when the activity's
            // window is gone by the time the response arrives. Each case is only printed, so the
            // delayed dismiss below is still scheduled.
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
            // Handler() binds to the calling thread's Looper, which for Retrofit's default Android
            // callbacks is the main thread. After 3000 ms the dialog is dismissed, and the booking
            // screen stays open.
            Handler().postDelayed({ dialog.dismiss() }, 3000)
        }
    }

    /**
     * Handles kind 28 for the prescription upload screen. Both outcomes re-enable the upload
     * button and close the progress dialog. Success shows a success dialog with a Lottie animation
     * and a confetti burst, then closes the screen after three seconds. Failure shows the failure
     * view and after three seconds closes only the dialog.
     */
    private fun handlePrescriptionUploadResponse(call: Call<Any?>, response: Response<Any?>) {
        // These four colour ints feed both the base confetti party and the copy made below.
        val colorPurple = 11832815
        val colorPink = 16003181
        val colorCoral = 16740973
        val colorYellow = 16572810
        val target = target as UploadPrescriptionActivity
        val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (s != null && s != "") ch.qos.logback.core.subst.c.l(target.preferences, s, "USERTOKEN")
        if (response.isSuccessful) {
            (target.binding.uploadButton as AppCompatTextView).isEnabled = true
            if (target.progressDialog != null && target.progressDialog!!.isShowing) {
                target.progressDialog!!.dismiss()
            }
            val dialog = Dialog(target)
            ch.qos.logback.core.subst.c.c(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                dialog,
                ch.qos.logback.core.subst.c.b(
                    0,
                    R.layout.dialog_sucess_prescription,
                    dialog,
                    dialog.window
                )
            ).windowAnimations =
                R.style.BottomSheetDialogAnimation
            dialog.setCancelable(true)
            val successLayout = dialog.findViewById<View>(R.id.successLayout) as RelativeLayout
            val failureLayout = dialog.findViewById<View>(R.id.failureLayout) as LinearLayout
            // Only the success animation view is looked up in this branch, and its animation
            // starts before the dialog is shown.
            val animation_view = dialog.findViewById<View>(R.id.animation_view) as LottieAnimationView
            val confetti = dialog.findViewById<View>(R.id.konfettiView) as KonfettiView
            animation_view.setAnimation("appointment_success.json")
            animation_view.playAnimation()
            val timeUnit = TimeUnit.MILLISECONDS
            // The emitter runs for 100 ms and releases at most 100 particles, so the burst is
            // short and bounded.
            val emitter = nl.dionsegijn.konfetti.core.emitter.Emitter(100L, timeUnit).max(100)
            val sizes = listOf(
                nl.dionsegijn.konfetti.core.models.Size.SMALL,
                nl.dionsegijn.konfetti.core.models.Size.MEDIUM,
                nl.dionsegijn.konfetti.core.models.Size.LARGE
            )
            val colors = listOf(colorYellow, colorCoral, colorPink, colorPurple)
            val shapes = listOf<nl.dionsegijn.konfetti.core.models.Shape>(
                nl.dionsegijn.konfetti.core.models.Shape.Square,
                nl.dionsegijn.konfetti.core.models.Shape.Circle
            )
            val startPosition = nl.dionsegijn.konfetti.core.Position.Relative(0.5, 0.5)
            val rotation = Rotation()
            // A spread of 360 throws particles in every direction, at speeds between 0 and 30. The
            // centre position set here is replaced by the copy below.
            val baseParty = nl.dionsegijn.konfetti.core.Party(
                spread = 360,
                maxSpeed = 30.0f,
                speed = 0.0f,
                size = sizes,
                colors = colors,
                shapes = shapes,
                position = startPosition,
                rotation = rotation,
                emitter = emitter
            )
            val colorList = arrayListOf(colorYellow, colorCoral, colorPink, colorPurple)
            // Party supports copy: the first copy swaps in an ArrayList with the same colours, and
            // the second moves the origin to 0.5 across and 0.3 down. That is where the burst
            // actually starts.
            val coloredParty = baseParty.copy(colors = colorList)
            val position = nl.dionsegijn.konfetti.core.Position.Relative(0.5, 0.3)
            confetti.start(coloredParty.copy(position = position))
            // The success layout is shown and the failure layout hidden, the reverse of the
            // failure branch.
            successLayout.visibility = View.VISIBLE
            failureLayout.visibility = View.GONE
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
            // The delayed task finishes the upload screen rather than dismissing the dialog, so
            // after 3000 ms the user is back on the previous screen.
            Handler().postDelayed({ target.finish() }, 3000)
        } else {
            (target.binding.uploadButton as AppCompatTextView).isEnabled = true

            // The failure path also closes the progress dialog. The screen stays open afterwards,
            // and only the dialog is dismissed after 3000 ms.
            if (target.progressDialog != null && target.progressDialog!!.isShowing) {
                target.progressDialog!!.dismiss()
            }
            val dialog = Dialog(target)
            ch.qos.logback.core.subst.c.c(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                dialog,
                ch.qos.logback.core.subst.c.b(
                    0,
                    R.layout.dialog_sucess_prescription,
                    dialog,
                    dialog.window
                )
            ).windowAnimations =
                R.style.BottomSheetDialogAnimation
            dialog.setCancelable(true)
            val successLayout = dialog.findViewById<View>(R.id.successLayout) as RelativeLayout
            val failureLayout = dialog.findViewById<View>(R.id.failureLayout) as LinearLayout
            successLayout.visibility = View.GONE
            failureLayout.visibility = View.VISIBLE
            val animation_view1 = dialog.findViewById<View>(R.id.animation_view1) as LottieAnimationView
            animation_view1.setAnimation("appointment_failure.json")
            animation_view1.playAnimation()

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
            Handler().postDelayed({ dialog.dismiss() }, 3000)
        }
    }

    /**
     * Returns every protocol the wrapped SSLServerSocket supports, unlike j, which lists only the
     * enabled ones.
     */
    override fun a(): Array<String> {
        return (target as SSLServerSocket).supportedProtocols
    }

    /**
     * Returns the cipher suites currently enabled on the socket; m returns all the suites it
     * supports, and h replaces the enabled set.
     */
    override fun b(): Array<String> {
        return (target as SSLServerSocket).enabledCipherSuites
    }

    /**
     * Takes the dispatcher and does nothing with it; x below is the same.
     */
    fun c(dispatcher: EventDispatcher) {
    }

    /**
     * Replaces the socket's enabled protocols with ss. SSLServerSocket throws
     * IllegalArgumentException for a protocol it does not support.
     */
    override fun d(ss: Array<String>) {
        (target as SSLServerSocket).enabledProtocols = ss
    }

    /**
     * Handles a menu item click from the action menu. The ActionMenuView's T is cast to G, and its
     * b to a Toolbar. The toolbar's c0 gets the first chance through a(item); only if that returns
     * false is the e0 listener used, reaching onMenuItemSelected with 0 and the item. Returns true
     * only when one of them handled the item, and false when T is null.
     */
    override fun e(n1: MenuBuilder, item: MenuItem): Boolean {
        val p1: p? = (target as ActionMenuView).T
        if (p1 != null) {
            val toolbar = (p1 as G).b as Toolbar
            val flag: Boolean
            if (toolbar.c0.a(item)) {
                flag = true
            } else {
                val listener: Y0? = toolbar.e0
                flag = if (listener != null) {
                    ((listener as androidx.work.impl.utils.e).target as N).b.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (flag) {
                return true
            }
        }
        return false
    }

    /**
     * Turns a downloaded Lottie stream into a composition. The format comes from the content type
     * s1, which defaults to application/json when null, or from the part of s before any query
     * string. Zip types or a .lottie path mean ZIP, gzip types or a .tgs path mean GZIP, and
     * anything else is plain JSON. With a non-null s2 the stream is first written through target.G
     * to a file, parsed from there with s as the cache key, and renamed after a successful parse;
     * with a null s2 it is parsed directly and not cached.
     */
    @Throws(IOException::class)
    fun f(
        context: Context,
        s: String,
        stream: InputStream,
        s1Arg: String?,
        s2: String?
    ): LottieResult<LottieComposition> {
        var s1 = s1Arg
        val target = target as c
        val jsonResponse: LottieResult<LottieComposition>
        if (s1 == null) {
            s1 = "application/json"
        }
        val cacheExtension: FileExtension
        // Zip is tested first, so application/zip wins even when the path ends in .tgs. For
        // example, s = "anim.lottie?v=2" splits on "?" to "anim.lottie", which selects ZIP even
        // when s1 is application/json.
        if (s1.contains("application/zip") || s1.contains("application/x-zip") || s1.contains("application/x-zip-compressed") || s.split(
                "\\?".toRegex()
            ).toTypedArray()[0].endsWith(".lottie")
        ) {
            cacheExtension = FileExtension.ZIP
            Logger.debug("Handling zip response.")
            jsonResponse = if (s2 != null) {
                // The file target.G returns is opened as a ZipInputStream, so parsing reads the
                // saved copy rather than the original stream.
                val cacheFile = target.G(s, stream, cacheExtension)
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(cacheFile)), s)
            } else {
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(stream), null)
            }
        } else if (s1.contains("application/gzip")
            || s1.contains("application/x-gzip")
            || s.split("\\?".toRegex()).toTypedArray()[0].endsWith(".tgs")
        ) {
            cacheExtension = FileExtension.GZIP
            Logger.debug("Handling gzip response.")
            jsonResponse = if (s2 != null) {
                val cacheFile = target.G(s, stream, cacheExtension)
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(cacheFile)), s)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(stream), null)
            }
        } else {
            Logger.debug("Received json response.")
            cacheExtension = FileExtension.JSON
            jsonResponse = if (s2 != null) {
                val cacheFile = target.G(s, stream, cacheExtension)
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(cacheFile.absolutePath), s)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
            }
        }
        // The temporary file is renamed only when s2 is set and parsing produced a value; a failed
        // parse leaves it under its temporary name. The final path is the temporary one with every
        // ".temp" removed, so a path ending "x.temp.json" would become "x.json".
        if (s2 != null && jsonResponse.value != null) {
            val file = c.y(s, cacheExtension, true)
            val cacheFile = File(target.F(), file)
            val renamedCacheFile = File(cacheFile.absolutePath.replace(".temp", ""))
            val renamed = cacheFile.renameTo(renamedCacheFile)
            renamedCacheFile.toString()
            Logger.debug("Copying temp file to real file (" + renamedCacheFile + ")")
            // A failed rename only logs a warning; the parsed composition is returned either way.
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + cacheFile.absolutePath + " to " + renamedCacheFile.absolutePath + ".")
            }
        }
        return jsonResponse
    }

    /**
     * Sets i1 as the profile-install receiver's result code. For codes 6, 7 and 8 the payload is
     * first cast to Throwable, so a payload of another type there throws ClassCastException before
     * the code is set.
     */
    override fun g(i1: Int, o: Any?) {
        if (i1 == 6 || i1 == 7 || i1 == 8) {
            val throwable = o as Throwable
        }
        (target as ProfileInstallReceiver).setResultCode(i1)
    }

    override fun h(ss: Array<String>) {
        (target as SSLServerSocket).enabledCipherSuites = ss
    }

    /**
     * Returns null without consulting target.
     */
    fun i(): androidx.media3.decoder.CryptoConfig? {
        return null
    }

    override fun j(): Array<String> {
        return (target as SSLServerSocket).enabledProtocols
    }

    /**
     * Returns target itself cast to DrmSessionException, so it works only for an instance built
     * around such an exception.
     */
    fun k(): androidx.media3.exoplayer.drm.DrmSession.DrmSessionException {
        return target as androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
    }

    /**
     * Returns the fixed UUID_NIL constant whatever target holds.
     */
    fun l(): UUID {
        return androidx.media3.common.C.UUID_NIL
    }

    override fun m(): Array<String> {
        return (target as SSLServerSocket).supportedCipherSuites
    }

    /**
     * Returns the constant 1 whatever the instance's state.
     */
    fun n(): Int {
        return 1
    }

    /**
     * OkHttp reports a network failure here. The call is cancelled, and nothing is shown to the
     * user or posted to the activity.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        call.cancel()
    }

    /**
     * Retrofit calls this when the request could not complete, for example on a network error.
     * Only kinds 16, 18, 25, 26, 27 and 28 react; 15, 17, 19 to 23 and any other value leave the
     * screen as it was.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            15 -> {
            }
            16 -> {
                val targetS = target as CouponOfferActivity
                CouponOfferActivity.showToast(
                    Toast(targetS), "Coupon Not Available",
                    targetS
                )
                // The same four keys are reset in the unsuccessful branch of onResponse, so any
                // failure leaves no coupon selected: amount and id 0, and code and cashback flag
                // empty.
                targetS.preferences!!.setInt("Coupon_Applied", 0)
                targetS.preferences!!.setInt("SELECT_COUPON_ID", 0)
                targetS.preferences!!.setStr("SELECT_COUPON", "")
                targetS.preferences!!.setStr("IS_CASHBACK", "")
            }
            17 -> {
            }
            18 -> {
                val targetS = target as LabTestDetailsActivity
                // Restores the add-to-cart button and hides go-to-cart, matching the
                // failed-response branch of onResponse kind 18.
                targetS.binding.addToCartButton.visibility = View.VISIBLE
                targetS.binding.goToCartButton.visibility = View.GONE
            }
            19 -> {
            }
            20 -> {
            }
            21 -> {
            }
            22 -> {
            }
            23 -> {
            }
            25 -> {
                val targetS = target as DortarixPayLaterActivity
                DortarixPayLaterActivity.handlePaymentStatus(targetS)
            }
            26 -> {
                // Hides the loader, matching every non-success path of
                // handleSelectLocationResponse.
                val targetS = target as SelectLocation
                (targetS.binding.loaderLayout as LinearLayoutCompat).visibility = View.GONE
            }
            27 -> {
                val targetS = target as BookingDetailsActivity
                ToastHelper.showResourceToast(
                    targetS,
                    R.string.please_try_again_later,
                    "getString(...)",
                    Toast(targetS),
                    targetS
                )
            }
            28 -> {
                // Does the same cleanup as the failure branch of handlePrescriptionUploadResponse,
                // but reports with a toast instead of a dialog, and the screen stays open.
                val targetS = target as UploadPrescriptionActivity
                (targetS.binding.uploadButton as AppCompatTextView).isEnabled = true
                t.toString()
                if (targetS.progressDialog != null && targetS.progressDialog!!.isShowing) {
                    targetS.progressDialog!!.dismiss()
                }
                UploadPrescriptionActivity.showToast(
                    Toast(targetS), "Prescription Uploaded Failed",
                    targetS
                )
            }
            else -> {
            }
        }
    }

    /**
     * Retrofit calls this with every HTTP response, successful or not. Kinds 15 to 20 are handled
     * inline, and 21 to 23 and 25 to 28 go to the private handlers. Every other value, 24
     * included, is treated as an app-control response for LoginActivity.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            15 -> {
                val targetS = target as PaymentMoreOptions
                val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (s != null && s != "") ch.qos.logback.core.subst.c.l(targetS.preferences, s, "USERTOKEN")
                if (response.isSuccessful) {
                    // Payment options are refreshed on both outcomes, so the screen reloads
                    // whether or not the request succeeded.
                    targetS.refreshPaymentOptions()
                } else {
                    targetS.refreshPaymentOptions()
                }
            }
            16 -> {
                val targetS = target as CouponOfferActivity
                val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (s != null && s != "") ch.qos.logback.core.subst.c.l(targetS.preferences, s, "USERTOKEN")
                if (response.isSuccessful) {
                    // A successful response must carry data with coupon_amount, coupon_id and
                    // coupon_code, or the matching !! throws NullPointerException. is_cashback
                    // goes through toString, so a null value is stored as the string "null".
                    val checkCouponCode = response.body() as CheckCouponCode
                    val couponCode = checkCouponCode.data

                    targetS.preferences!!
                        .setInt("Coupon_Applied", couponCode!!.coupon_amount!!)
                    targetS.preferences!!
                        .setInt("SELECT_COUPON_ID", couponCode.coupon_id!!)
                    targetS.preferences!!
                        .setStr("SELECT_COUPON", couponCode.coupon_code!!.toString())
                    targetS.preferences!!
                        .setStr("IS_CASHBACK", couponCode.is_cashback.toString())
                    // The preferences are written before CheckoutActivity starts, so it can read
                    // the applied coupon; this screen then finishes without animation.
                    targetS.startActivity(
                        Intent(
                            targetS,
                            CheckoutActivity::class.java
                        )
                            .putExtra("activity", "CouponActivity")
                    )
                    targetS.finish()
                    targetS.overridePendingTransition(0, 0)
                } else {
                    // On failure the coupon selection is cleared first, and only then is the
                    // message shown.
                    targetS.preferences!!.setInt("Coupon_Applied", 0)
                    targetS.preferences!!.setInt("SELECT_COUPON_ID", 0)
                    targetS.preferences!!.setStr("SELECT_COUPON", "")
                    targetS.preferences!!.setStr("IS_CASHBACK", "")

                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        if (jsonObject.getString("message") != null && jsonObject.getString(
                                "message"
                            ) != ""
                        ) {
                            // Unlike the booking details handler, a message that mentions Token is
                            // replaced here by please_try_again_later rather than a login prompt.
                            if (!jsonObject.getString("message").contains("Token")) {
                                CouponOfferActivity.showToast(
                                    Toast(targetS), jsonObject.getString("message")
                                        .toString(), targetS
                                )
                            } else {
                                CouponOfferActivity.showToast(
                                    Toast(targetS),
                                    targetS.resources.getString(R.string.please_try_again_later),
                                    targetS
                                )
                            }
                        }
                    } catch (e: Exception) {
                        CouponOfferActivity.showToast(
                            Toast(targetS),
                            targetS.resources.getString(R.string.please_try_again_later),
                            targetS
                        )
                    }
                }
            }
            // Kind 17 repeats handleUserProfileResponse for the frequent lab tests screen: the
            // same preference writes, OneSignal and AppsFlyer calls, illDoLater redirect, and
            // session dialog for 401 or 901.
            17 -> {
                val targetS = target as FrequentLabTestViewallActivity
                if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
                    if ((response.body() as UserOutput).status != null) {
                        val userDetails =
                            (response.body() as UserOutput).userDetails!!
                        if (userDetails.name != null && userDetails.name != "") {
                            if (userDetails.userId != null) {
                                ch.qos.logback.core.subst.c.x(
                                    targetS.preferences,
                                    userDetails,
                                    "USERID"
                                )
                            }
                            if (userDetails.name != null && userDetails.name != "") {
                                ch.qos.logback.core.subst.c.k(
                                    targetS.preferences,
                                    userDetails,
                                    "USERNAME"
                                )
                            }
                            if (userDetails.referalCode != null && userDetails.referalCode != "") {
                                ch.qos.logback.core.subst.c.t(
                                    targetS.preferences,
                                    userDetails,
                                    "referalCode"
                                )
                            }
                            if (userDetails.mobileNumber != null && userDetails.mobileNumber != "") {
                                ch.qos.logback.core.subst.c.w(
                                    targetS.preferences,
                                    userDetails,
                                    "USERMOBILE"
                                )
                            }
                            if (userDetails.email != null && userDetails.email != "") {
                                ch.qos.logback.core.subst.c.v(
                                    targetS.preferences,
                                    userDetails,
                                    "USEREMAIL"
                                )
                            }
                            if (userDetails.userId != null) {
                                ch.qos.logback.core.subst.c.x(
                                    targetS.preferences,
                                    userDetails,
                                    "USERID"
                                )
                            }
                            if (userDetails.name != null && userDetails.name != "") {
                                ch.qos.logback.core.subst.c.k(
                                    targetS.preferences,
                                    userDetails,
                                    "USERNAME"
                                )
                            }
                            if (userDetails.mobileNumber != null && userDetails.mobileNumber != "") {
                                ch.qos.logback.core.subst.c.w(
                                    targetS.preferences,
                                    userDetails,
                                    "USERMOBILE"
                                )
                            }
                            if (userDetails.email != null && userDetails.email != "") {
                                ch.qos.logback.core.subst.c.v(
                                    targetS.preferences,
                                    userDetails,
                                    "USEREMAIL"
                                )
                            }
                            if (userDetails.userId != null) {
                                OneSignal.setExternalUserId(userDetails.userId.toString())
                                AppsFlyerLib.getInstance()
                                    .setCustomerUserId(userDetails.userId.toString())
                            }
                            if (userDetails.name != null) {
                                OneSignal.sendTag(
                                    "user_name",
                                    userDetails.name.toString()
                                )
                            }
                            if (userDetails.mobileNumber != null) {
                                OneSignal.sendTag(
                                    "user_number",
                                    userDetails.mobileNumber.toString()
                                )
                            }
                            if (userDetails.total_appointment != null) {
                                OneSignal.sendTag(
                                    "total_appointment",
                                    userDetails.total_appointment.toString()
                                )
                            }
                            if (userDetails.completed_appointment != null) {
                                OneSignal.sendTag(
                                    "completed_appointment",
                                    userDetails.completed_appointment.toString()
                                )
                            }
                            if (userDetails.cancel_appointment != null) {
                                OneSignal.sendTag(
                                    "cancel_appointment",
                                    userDetails.cancel_appointment.toString()
                                )
                            }
                        } else {
                            if (!targetS.preferences!!.getBool("illDoLater")) {
                                targetS.startActivity(
                                    Intent(
                                        targetS,
                                        EditProfileActivity::class.java
                                    ).putExtra("from", "1")
                                )
                                targetS.overridePendingTransition(0, 0)
                            }
                        }
                    }
                } else if (response.code() == 401) {
                    ApiUtils.sessionDialog(targetS, targetS.preferences!!)
                } else if (response.code() == 901) {
                    ApiUtils.sessionDialog(targetS, targetS.preferences!!)
                }
            }
            // Kind 18, add to cart from lab test details. Success refreshes the cart count, swaps
            // add-to-cart for go-to-cart, shows the added banner, and logs lab_test_to_cart to
            // Firebase, EventLogger and AppsFlyer. Failure restores the add-to-cart button.
            18 -> {
                val targetS = target as LabTestDetailsActivity
                val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (s != null && s != "") ch.qos.logback.core.subst.c.l(targetS.preferences, s, "USERTOKEN")
                if (response.isSuccessful) {
                    targetS.refreshCartCount()
                    targetS.binding.addToCartButton.visibility = View.GONE
                    targetS.binding.goToCartButton.visibility = View.VISIBLE
                    targetS.binding.addedToCartLayout.visibility = View.VISIBLE
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(targetS)
                        firebaseAnalytics.logEvent("lab_test_to_cart", null)
                        val logger = EventLogger.newLogger(targetS)
                        val params = Bundle()
                        params.putString("fb_mobile_date", ApiUtils.currentDateStamp)
                        params.putString("fb_mobile_time", ApiUtils.currentTimeStamp)
                        logger.logEvent("lab_test_to_cart", params)
                        val eventValues: MutableMap<String, Any> = HashMap()
                        eventValues["fb_mobile_date"] = ApiUtils.currentDateStamp
                        eventValues["fb_mobile_time"] = ApiUtils.currentTimeStamp
                        AppsFlyerLib.getInstance()
                            .logEvent(
                                targetS.applicationContext,
                                "lab_test_to_cart",
                                eventValues
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    targetS.binding.addToCartButton.visibility = View.VISIBLE
                    targetS.binding.goToCartButton.visibility = View.GONE
                }
            }
            // Kind 19 saves a successful lab test list to disk, choosing the file by the
            // activity's type; a failed response writes nothing and shows nothing.
            19 -> {
                val targetS = target as LabTestViewallActivity
                val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (s != null && s != "") ch.qos.logback.core.subst.c.l(targetS.preferences, s, "USERTOKEN")
                if (response.isSuccessful) {
                    if (targetS.type != null) {
                        // For example, type "popular" writes get_popular_lab_tests.json and
                        // "frequent_list" writes get_frequent_lab_tests.json. An unmatched type
                        // and a null type both fall back to the top selling file.
                        when (targetS.type) {
                            "bogo_list" -> {
                                writeResponseFile(response, "get_bogo_lab_tests.json")
                            }
                            "most_search" -> {
                                writeResponseFile(response, "get_most_searched_lab_tests.json")
                            }
                            "popular" -> {
                                writeResponseFile(response, "get_popular_lab_tests.json")
                            }
                            "frequent_list" -> {
                                writeResponseFile(response, "get_frequent_lab_tests.json")
                            }
                            else -> {
                                writeResponseFile(response, "get_top_selling_lab_tests.json")
                            }
                        }
                    } else {
                        writeResponseFile(response, "get_top_selling_lab_tests.json")
                    }
                }
            }
            // Kind 20 for favourite lab tests. Success reloads the favourites and toasts the
            // StatusResponse message; failure follows the same rules as the search handler and
            // hides any message that mentions Token.
            20 -> {
                val targetS = target as FavouriteLabTestsScreenActivity
                val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (s != null && s != "") ch.qos.logback.core.subst.c.l(targetS.preferences, s, "USERTOKEN")
                if (response.isSuccessful) {
                    targetS.fetchFavourites()
                    FavouriteLabTestsScreenActivity.showCustomToast(
                        Toast(targetS),
                        (response.body() as StatusResponse).message.toString(),
                        targetS
                    )
                } else {
                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        if (jsonObject.getString("message") != null && jsonObject.getString("message") != "") {
                            if (!jsonObject.getString("message").contains("Token")) {
                                FavouriteLabTestsScreenActivity.showCustomToast(
                                    Toast(targetS),
                                    jsonObject.getString("message").toString(),
                                    targetS
                                )
                            }
                        }
                    } catch (e: Exception) {
                        FavouriteLabTestsScreenActivity.showCustomToast(
                            Toast(targetS),
                            targetS.resources.getString(R.string.server_issue_content),
                            targetS
                        )
                    }
                }
            }
            21 -> {
                handleUserProfileResponse(call, response)
            }
            22 -> {
                handleSearchResponse(call, response)
            }
            23 -> {
                handleIntroBannerResponse(call, response)
            }
            25 -> {
                handlePayLaterResponse(call, response)
            }
            26 -> {
                handleSelectLocationResponse(call, response)
            }
            27 -> {
                handleBookingPaymentResponse(call, response)
            }
            28 -> {
                handlePrescriptionUploadResponse(call, response)
            }
            else -> {
                // Default branch: stores the app-control settings for LoginActivity. Most fields
                // are saved only when non-null and non-empty, so a missing field keeps its earlier
                // value. The referral flag and the four image fields passed to saveControl are
                // overwritten every time, with false or an empty string when missing. A failed
                // response or a null appControlDetails changes nothing.
                val targetS = target as LoginActivity
                val s = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (s != null && s != "") ch.qos.logback.core.subst.c.l(targetS.preferences, s, "USERTOKEN")
                if (response.isSuccessful) {
                    if ((response.body() as AppControlOutput).appControlDetails != null) {
                        val appControlDetails =
                            (response.body() as AppControlOutput).appControlDetails!!
                        if (appControlDetails.referral_code_visible_new_user != null && appControlDetails.referral_code_visible_new_user != "") {
                            val referralNewUser =
                                appControlDetails.referral_code_visible_new_user!!.lowercase(
                                    Locale.ROOT
                                )
                            // The flag is true only for the text true in any letter case, so
                            // "TRUE" gives true and "yes" gives false. Locale.ROOT keeps the
                            // lowercasing independent of the device language.
                            if (referralNewUser == "true") {
                                targetS.preferences!!.setBool("referral_code_visible_new_user", true)
                            } else {
                                targetS.preferences!!.setBool("referral_code_visible_new_user", false)
                            }
                        } else {
                            targetS.preferences!!.setBool("referral_code_visible_new_user", false)
                        }

                        // saveControl clears these keys when the server omits them, unlike the
                        // guarded writes that follow.
                        saveControl(targetS, "membership_banner", appControlDetails.membership_banner)
                        saveControl(targetS, "package_promotion_image", appControlDetails.package_promotion_image)
                        saveControl(targetS, "package_promotion_success_image", appControlDetails.package_promotion_success_image)
                        saveControl(targetS, "package_promotion_signup_bg_image", appControlDetails.package_promotion_signup_bg_image)

                        if (appControlDetails.contactUs != null && appControlDetails.contactUs != "") {
                            targetS.preferences!!.setStr("contactUs", appControlDetails.contactUs.toString())
                        }
                        if (appControlDetails.hiv_consent_form_url != null && appControlDetails.hiv_consent_form_url != "") {
                            targetS.preferences!!.setStr(
                                "hiv_consent_form_url",
                                appControlDetails.hiv_consent_form_url.toString()
                            )
                        }
                        if (appControlDetails.cytology_consent_form_url != null && appControlDetails.cytology_consent_form_url != "") {
                            targetS.preferences!!.setStr(
                                "cytology_consent_form_url",
                                appControlDetails.cytology_consent_form_url.toString()
                            )
                        }
                        if (appControlDetails.privacyPolicy != null && appControlDetails.privacyPolicy != "") {
                            targetS.preferences!!.setStr(
                                "privacyPolicy",
                                appControlDetails.privacyPolicy.toString()
                            )
                        }
                        if (appControlDetails.aboutUs != null && appControlDetails.aboutUs != "") {
                            targetS.preferences!!.setStr(
                                "aboutUs",
                                appControlDetails.aboutUs.toString()
                            )
                        }
                        // Several keys differ from the field names: termsAndCondition is stored as
                        // termsConditions, playstoreLink as playStoreLink and face_book as
                        // FACEBOOK. Readers must use the stored key.
                        if (appControlDetails.termsAndCondition != null && appControlDetails.termsAndCondition != "") {
                            targetS.preferences!!.setStr(
                                "termsConditions",
                                appControlDetails.termsAndCondition.toString()
                            )
                        }
                        if (appControlDetails.referralContent != null && appControlDetails.referralContent != "") {
                            targetS.preferences!!.setStr(
                                "referralContent",
                                appControlDetails.referralContent.toString()
                            )
                        }
                        if (appControlDetails.playstoreLink != null && appControlDetails.playstoreLink != "") {
                            targetS.preferences!!.setStr(
                                "playStoreLink",
                                appControlDetails.playstoreLink.toString()
                            )
                        }
                        if (appControlDetails.appstoreLink != null && appControlDetails.appstoreLink != "") {
                            targetS.preferences!!.setStr(
                                "appStoreLink",
                                appControlDetails.appstoreLink.toString()
                            )
                        }
                        if (appControlDetails.face_book != null && appControlDetails.face_book != "") {
                            targetS.preferences!!.setStr(
                                "FACEBOOK",
                                appControlDetails.face_book.toString()
                            )
                        }
                        if (appControlDetails.twitter != null && appControlDetails.twitter != "") {
                            targetS.preferences!!.setStr(
                                "Twitter",
                                appControlDetails.twitter.toString()
                            )
                        }
                        if (appControlDetails.instagram != null && appControlDetails.instagram != "") {
                            targetS.preferences!!.setStr(
                                "INSTAGRAM",
                                appControlDetails.instagram.toString()
                            )
                        }
                        if (appControlDetails.pinterest != null && appControlDetails.pinterest != "") {
                            targetS.preferences!!.setStr(
                                "PInterest",
                                appControlDetails.pinterest.toString()
                            )
                        }
                        if (appControlDetails.linked_in != null && appControlDetails.linked_in != "") {
                            targetS.preferences!!.setStr(
                                "LinkedIn",
                                appControlDetails.linked_in.toString()
                            )
                        }
                        if (appControlDetails.email != null && appControlDetails.email != "") {
                            targetS.preferences!!.setStr(
                                "GMAIL",
                                appControlDetails.email.toString()
                            )
                        }
                        // The support number is written under both supportNumber and WHATSAPP.
                        // MOBILENUMBER comes from phone but is written only inside this block, so
                        // it needs a non-empty support number as well as a non-null phone.
                        if (appControlDetails.supportNumber != null && appControlDetails.supportNumber != "") {
                            targetS.preferences!!.setStr(
                                "supportNumber",
                                appControlDetails.supportNumber.toString()
                            )
                            targetS.preferences!!.setStr(
                                "WHATSAPP",
                                appControlDetails.supportNumber.toString()
                            )
                            if (appControlDetails.phone != null) {
                                targetS.preferences!!.setStr("MOBILENUMBER", appControlDetails.phone.toString())
                            }
                        }
                        if (appControlDetails.why_belnerix != null && appControlDetails.why_belnerix != "") {
                            targetS.preferences!!.setStr(
                                "why_belnerix",
                                appControlDetails.why_belnerix.toString()
                            )
                        }
                        if (appControlDetails.safety_measures != null && appControlDetails.safety_measures != "") {
                            targetS.preferences!!.setStr(
                                "safety_measures",
                                appControlDetails.safety_measures.toString()
                            )
                        }
                        if (appControlDetails.faq != null && appControlDetails.faq != "") {
                            targetS.preferences!!.setStr("faq", appControlDetails.faq.toString())
                        }
                        if (appControlDetails.on_time_arrival != null && appControlDetails.on_time_arrival != "") {
                            targetS.preferences!!.setStr(
                                "on_time_arrival",
                                appControlDetails.on_time_arrival.toString()
                            )
                        }
                        if (appControlDetails.good_well != null && appControlDetails.good_well != "") {
                            targetS.preferences!!.setStr(
                                "good_well",
                                appControlDetails.good_well.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    // Stores the value, or an empty string when it is missing.
    private fun saveControl(targetS: LoginActivity, s: String, details: String?) {
        // Null and the empty string both clear the key, so a value the server drops does not
        // linger from an earlier response.
        if (details != null && details != "") {
            targetS.preferences!!.setStr(s, details.toString())
        } else {
            targetS.preferences!!.setStr(s, "")
        }
    }

    // Writes the response body as JSON into the app's folder on external storage.
    private fun writeResponseFile(response: Response<Any?>, fileName: String) {
        // Any failure, such as a storage permission error, is only printed; nothing is reported to
        // the caller.
        try {
            val android_version_code = Build.VERSION.SDK_INT
            var folder: File? = null
            // From API 30 the folder is under Android/media, and below that under Android/data, so
            // API 29 uses the data path. folder and targetPath resolve to the same directory.
            folder = if (android_version_code >= 30) {
                Environment.getExternalStoragePublicDirectory("/Android/media/com.example.customer/.labData/")
            } else {
                Environment.getExternalStoragePublicDirectory("/Android/data/com.example.customer/.labData/")
            }
            val freeQuestionStoreFile =
                File(folder, fileName)

            var targetPath: String? = null
            if (android_version_code >= 30) {
                targetPath =
                    Environment.getExternalStoragePublicDirectory("/Android/media/com.example.customer/.labData/").absolutePath
            } else {
                targetPath = Environment.getExternalStoragePublicDirectory("/Android/data/com.example.customer/.labData/").absolutePath
            }
            val output = File(targetPath)
            // The directory is created before the stream opens, because FileOutputStream does not
            // create missing parent folders.
            if (!output.exists()) {
                output.mkdirs()
            }

            // Gson serialises the whole body, and FileOutputStream truncates an existing file, so
            // each response replaces the previous copy. use closes the stream even when write
            // throws, and a null body is written as the text null.
            val responseBody = Gson().toJson(response.body())
            val fo = FileOutputStream(freeQuestionStoreFile)
            fo.use { it.write(responseBody.toByteArray(Charsets.UTF_8)) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the menu to the ActionMenuView's O through r when O is set, and does nothing
     * otherwise.
     */
    override fun r(n1: MenuBuilder) {
        val l1: l? = (target as ActionMenuView).O
        l1?.r(n1)
    }

    /**
     * Applies window insets to the coordinator layout. Only insets that differ from the stored G
     * are stored and trigger requestLayout; Objects.equals also treats a null G as different.
     * Equal insets change nothing, and f1 is returned unchanged in every case.
     */
    override fun v(view: View, f1: F0): F0 {
        val insetsImpl: B0 = f1.a
        val target = target as CoordinatorLayout
        val lastInsets = target.G
        if (!Objects.equals(lastInsets, f1)) {
            target.G = f1
            // H is true when f1.d() is positive. The layout skips drawing only when H is false and
            // it has no background, so a d() of 24 keeps it drawing even without a background.
            val z = f1.d() > 0
            target.H = z
            target.setWillNotDraw(!z && target.background == null)
            var i1 = 0
            if (!insetsImpl.m()) {
                val childCount = target.childCount
                while (i1 < childCount) {
                    val child = target.getChildAt(i1)
                    if (child.fitsSystemWindows
                        && (child.layoutParams as androidx.coordinatorlayout.widget.c).a_2 != null && insetsImpl.m()
                    ) {
                        break
                    } else {
                        i1++
                    }
                }
            }
            // Schedules a new layout pass, so the children are placed against the new insets.
            target.requestLayout()
        }
        return f1
    }

    fun x(dispatcher: EventDispatcher) {
    }

    fun y(s: String): Boolean {
        return false
    }

    /**
     * Writes message to output between two output.z calls with the same field number, 3 before and
     * 4 after, while g1.e serialises the message in between using output.a. The three calls depend
     * on running in this order.
     */
    fun z(i1: Int, o: Any?, g1: g0) {
        val output = target as q
        val message = o as V
        output.z(i1, 3)
        g1.e(message, output.a)
        output.z(i1, 4)
    }

    /**
     * General constructor used for the Retrofit kinds and any other pairing; nothing checks that
     * target's type matches kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 7. requireNonNull throws NullPointerException with the message output when output is
     * null. Otherwise output.a is pointed back at this instance, and z later passes output.a to
     * g1.e.
     */
    constructor(output: q) {
        kind = 7
        java.util.Objects.requireNonNull(output, "output")
        target = output
        output.a = this
    }

    /**
     * Kind 0 for Lottie network loading. Only the cache is kept as target, and f casts it back to
     * c.
     */
    constructor(cache: c, fetcher: DefaultLottieNetworkFetcher) {
        kind = 0
        target = cache
    }

    /**
     * Kind 6. The target is a new AtomicInteger starting at 0, owned by this instance alone.
     */
    constructor() {
        kind = 6
        target = AtomicInteger(0)
    }

    /**
     * Kind 9. Converts media3 audio attributes into a platform AudioAttributes, which becomes the
     * target.
     */
    constructor(attributes: androidx.media3.common.AudioAttributes) {
        kind = 9
        // Content type, flags and usage are copied from the given attributes.
        val builder = AudioAttributes.Builder().setContentType(attributes.contentType)
            .setFlags(attributes.flags).setUsage(attributes.usage)
        val sdkInt = Util.SDK_INT
        // The capture-policy and spatialization setters exist only from API 29 and API 32, so on
        // API 30 the capture policy is copied and spatialization is not.
        if (sdkInt >= 29) {
            builder.setAllowedCapturePolicy(attributes.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            builder.setSpatializationBehavior(attributes.spatializationBehavior)
        }
        target = builder.build()
    }

    /**
     * Kind 12. Only the UUID is kept as target.
     */
    constructor(uuid: UUID, i1: Int, bs: ByteArray) {
        kind = 12
        target = uuid
    }

    /**
     * OkHttp calls this on a background thread, so the sdk_payload object reaches the activity
     * through runOnUiThread, wrapped in a ResponseRunnable built with 16. Any failure, such as a
     * missing sdk_payload key or a non-JSON body, is printed and nothing is posted.
     */
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        try {
            // A missing body becomes the empty string, which JSONObject rejects, so that case also
            // ends in the catch.
            val result = if (response.body != null)
                response.body!!.string()
            else
                ""

            val headerObject = JSONObject(result)
            val paramObject = headerObject.getJSONObject("sdk_payload")
            paramObject.toString()

            val targetS: Activity = target as DortaRixCheckoutActivity
            targetS.runOnUiThread(androidx.appcompat.app.ResponseRunnable(16, targetS, paramObject))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
