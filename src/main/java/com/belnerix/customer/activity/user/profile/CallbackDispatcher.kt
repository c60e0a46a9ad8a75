/*
 * Routes many unrelated library and screen callbacks through one class: each instance holds a kind
 * number and a target object, and most callbacks cast the target to the type they need. Retrofit
 * responses and failures branch on kind to update the membership section of the profile screen,
 * the wallet, a referral code, a payment status or a cached lab-test file. get and toString also
 * branch on kind, while the other callbacks expect a fixed target type whatever the kind. The
 * constructors set kind and target together, and some build the target themselves, such as an
 * EnumMap, an ImmutableMap, a token refresher or a chain of providers. Calling a callback on an
 * instance whose target has another type throws ClassCastException.
 */
package com.belnerix.customer.activity.user.profile

import android.app.Activity
import android.app.Application
import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.HandlerThread
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Toast


import com.belnerix.customer.R
import com.belnerix.customer.activity.user.patient.CallbackDispatcher as PatientCallbackDispatcher
import com.belnerix.customer.activity.user.referral.ReferralActivity
import com.belnerix.customer.activity.webview.PaymentWebview
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.fragment.packageTest.LabTestProvider
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.library.slider.IndicatorView.PooledDelegate
import com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput
import com.belnerix.customer.model.user.UserOutput
import com.belnerix.customer.model.user.membership.MembershipOutput
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.model.z
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog
import com.google.android.gms.common.api.internal.a0
import com.google.android.gms.common.api.internal.y
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.LifecycleDelegate
import com.google.android.gms.dynamic.a
import com.google.android.gms.dynamic.b
import com.google.android.gms.dynamic.c
import com.google.android.gms.internal.firebase_auth_api.zze
import com.google.android.gms.measurement.internal.C1
import com.google.android.gms.measurement.internal.G1
import com.google.android.gms.measurement.internal.J0
import com.google.android.gms.measurement.internal.O0
import com.google.android.gms.measurement.internal.k0
import com.google.android.gms.measurement.internal.v0
import com.google.android.gms.measurement.internal.h
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.B
import com.google.common.reflect.TypeResolver
import com.google.firebase.sessions.X
import com.google.gson.Gson
import com.dorroto.materialslidedatepicker.SlideDatePickerDialog
import com.yalantis.ucrop.UCropActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.EnumMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared implementation of several callbacks; [kind] selects which behaviour applies to [target].
 */
class CallbackDispatcher : Callback<Any>, com.bumptech.glide.load.model.t,
    com.bumptech.glide.load.Encoder<Any>, com.bumptech.glide.load.data.DataRewinder<Any>, WebDialog.OnCompleteListener,
    javax.inject.Provider<Any>, a0, O0, G1, com.google.android.material.button.a,
    com.google.android.play.core.appupdate.internal.c, OnFailureListener,
    SuccessContinuation<Any?, Void?>, androidx.lifecycle.Observer<Any>, com.yalantis.ucrop.view.f {

    /**
     * Selects the branch in onResponse (0 to 3, anything else), onFailure(call, t) (0 and 3), get
     * (10, 25, anything else) and toString (13); the other callbacks ignore it.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped on purpose: each method casts it to the one type it expects, so the constructor that
     * sets it decides which callbacks can be used on the instance.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Reads the owner and its client from target as C1; an empty or null appId stops the event
     * here, and nothing else in this method runs in that case.
     */
    override fun a(appId: String?, eventName: String?, params: Bundle?) {
        val owner = target as C1
        // With no app id the event is only logged by name, and only when the client field is set;
        // otherwise it is dropped silently.
        if (TextUtils.isEmpty(appId)) {
            val client = owner.E
            if (client != null) {
                val logger = client.f
                k0.j(logger)
                logger.i.b(eventName, "AppId not known when logging event")
            }
            return
        }
        // Passes this dispatcher, the three arguments and the number 12 into a new f object and
        // hands it to J on whatever zzaW() returns.
        owner.zzaW().J(androidx.appcompat.view.menu.f(this, appId, eventName, params, 12))
    }

    override fun cleanup() {
        // Nothing to release.
    }

    /**
     * Resets only the position to 0, leaving limit and content alone, so the next reader sees the
     * same bytes from the start again.
     */
    override fun rewindAndGet(): Any {
        val byteBuffer = target as ByteBuffer
        byteBuffer.position(0)
        return byteBuffer
    }

    /**
     * Handles the reply to the deferred deep link request: network failure, empty body, bad JSON,
     * empty link or a link no activity can open each end in a log line, and only a link that
     * resolves gets recorded, persisted and broadcast.
     */
    override fun d(statusCode: Int, error: Throwable?, responseBody: ByteArray?) {
        val measurement = target as k0
        val logger = measurement.f
        // Only 200, 204 and 304 count as a successful reply; for example a 404 is logged with its
        // code and the method returns before the flag below is set.
        if (statusCode != 200 && statusCode != 204 && statusCode != 304) {
            k0.j(logger)
            logger.C.c(
                "Network Request for Deferred Deep Link failed. response, exception",
                statusCode,
                error
            )
            return
        }
        // A non-null error fails the request even when the status code is one of the accepted
        // ones.
        if (error != null) {
            k0.j(logger)
            logger.C.c(
                "Network Request for Deferred Deep Link failed. response, exception",
                statusCode,
                error
            )
            return
        }
        val storage = measurement.e
        k0.h(storage)
        // Set once the request itself succeeded, before the body is checked, so an empty or
        // unparsable body still leaves this flag true.
        storage.N.b(true)
        if (responseBody != null && responseBody.isNotEmpty()) {
            // Kotlin's String(ByteArray) decodes as UTF-8.
            val jsonStr = String(responseBody)
            try {
                val response = JSONObject(jsonStr)
                // optString with a default of "" turns a missing key into an empty string, which
                // the emptiness test right below catches.
                val deepLink = response.optString("deeplink", "")
                if (TextUtils.isEmpty(deepLink)) {
                    k0.j(logger)
                    logger.G.a("Deferred Deep Link is empty.")
                    return
                }
                val gclid = response.optString("gclid", "")
                val gbraid = response.optString("gbraid", "")
                val gadSource = response.optString("gad_source", "")
                // A missing timestamp becomes 0.0, and that value is still persisted below.
                val clickTimestamp = response.optDouble("timestamp", 0.0)
                val params = Bundle()
                val helper = measurement.w
                k0.h(helper)
                val owner = helper.b_2 as k0
                if (!TextUtils.isEmpty(deepLink)) {
                    val context = owner.a
                    // The deep link is accepted only if some activity can open it.
                    val handlers = context.packageManager
                        .queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                    // With no activity for the VIEW intent, control falls through to the
                    // validation-failure log after this block.
                    if (handlers != null && !handlers.isEmpty()) {
                        if (!TextUtils.isEmpty(gbraid)) {
                            params.putString("gbraid", gbraid)
                        }
                        if (!TextUtils.isEmpty(gadSource)) {
                            params.putString("gad_source", gadSource)
                        }
                        // Unlike gbraid and gad_source, gclid is always put into the bundle, even
                        // when it is an empty string.
                        params.putString("gclid", gclid)
                        params.putString("_cis", "ddp")
                        val m = measurement.F
                        // The bundle is passed to H together with "auto" and "_cmp" before the
                        // link is persisted, so this happens even if saving fails later.
                        m.H("auto", "_cmp", params)
                        // Save response to shared preferences and broadcast action that it is received.
                        if (TextUtils.isEmpty(deepLink)) {
                            return
                        }
                        try {
                            // commit() writes synchronously and returns whether it succeeded; a
                            // false result ends the method without the broadcast.
                            val preferences = context.getSharedPreferences(
                                "google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE
                            )
                            // The timestamp is stored as the raw bits of the double.
                            val didCommit = preferences.edit()
                                .putString("deeplink", deepLink)
                                .putLong("timestamp", java.lang.Double.doubleToRawLongBits(clickTimestamp))
                                .commit()
                            // The broadcast is sent only after the link and timestamp are stored,
                            // so a receiver can read them from these preferences.
                            if (!didCommit) {
                                return
                            }
                        } catch (e: RuntimeException) {
                            val ownerLogger = (helper.b_2 as k0).f
                            k0.j(ownerLogger)
                            ownerLogger.i.b(e, "Failed to persist Deferred Deep Link. exception")
                            return
                        }
                        val deepLinkIntent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                        // BroadcastOptions.setShareIdentityEnabled exists only from API 34, so
                        // older devices send the plain broadcast.
                        if (Build.VERSION.SDK_INT < 34) {
                            context.sendBroadcast(deepLinkIntent)
                            return
                        }
                        context.sendBroadcast(deepLinkIntent, null, BroadcastOptions.makeBasic().setShareIdentityEnabled(true).toBundle())
                        return
                    }
                }
                // Reached when the deep link resolves to no activity; logs gclid, gbraid and the
                // link together.
                k0.j(logger)
                logger.C.d(
                    "Deferred Deep Link validation failed. gclid, gbraid, deep link",
                    gclid,
                    gbraid,
                    deepLink
                )
                return
            } catch (e: JSONException) {
                k0.j(logger)
                logger.i.b(e, "Failed to parse the Deferred Deep Link response. exception")
            }
            return
        } else {
            k0.j(logger)
            logger.G.a("Deferred Deep Link response empty.")
            return
        }
    }

    /**
     * Copies the dialog's result bundle into an intent, sets it as the host activity's result with
     * RESULT_OK and finishes that activity; the fragment must be attached, since its activity is
     * dereferenced with !!.
     */
    override fun onComplete(bundle: Bundle?, error: FacebookException?) {
        val fragment = target as FacebookDialogFragment
        val activity = fragment.activity
        val intent = Intent()
        // A null bundle becomes an empty one, so the intent never carries null extras.
        intent.putExtras(bundle ?: Bundle())
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Shows the rotation angle in the P text view of the uCrop screen, when that view is set.
     */
    override fun f(currentAngle: Float) {
        val view = (target as UCropActivity).P
        if (view != null) {
            // One decimal and a degree sign: 12.345 becomes "12.3°", or "12,3°" where the default
            // locale uses a decimal comma.
            view.text = String.format(Locale.getDefault(), "%.1f\u00b0", currentAngle)
        }
    }

    /**
     * Fades F in to full opacity over 300 ms with an accelerating curve, makes R unclickable,
     * clears E and asks for the options menu to be rebuilt.
     */
    override fun g() {
        val activity = target as UCropActivity
        activity.F.animate()
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(AccelerateInterpolator())
        activity.R.isClickable = false
        activity.E = false
        // Invalidating the menu makes the activity recreate its options menu, so the change to E
        // can show up in it.
        activity.supportInvalidateOptionsMenu()
    }

    /**
     * Kind 10 returns target unchanged, kind 25 returns the app object read from the target, and
     * any other kind builds a new X from a context held by the target.
     */
    override fun get(): Any? {
        return when (kind) {
            10 -> target

            25 -> {
                // checkNotNull throws on a null value, so kind 25 never returns null.
                val app = (target as com.google.firebase.messaging.p).b_2 as com.google.firebase.i
                com.bumptech.glide.util.Preconditions.checkNotNull(app)
                app
            }

            else -> {
                // Each call creates a new X; no instance is cached here.
                val applicationContext = (target as com.google.firebase.sessions.dagger.internal.b).a as Context
                X(applicationContext)
            }
        }
    }

    /**
     * Ignores the bundle: it stores a success result in p and calls y.n, both under the lock r, as
     * n does with a given result.
     */
    override fun h(bundle: Bundle?) {
        val client = target as y
        client.r.lock()
        try {
            client.p = com.google.android.gms.common.ConnectionResult.RESULT_SUCCESS
            y.n(client)
        } finally {
            client.r.unlock()
        }
    }

    /**
     * Gives the exception to the activity's k method and then finishes the activity, in that
     * order.
     */
    override fun i(e: Exception?) {
        val activity = target as UCropActivity
        activity.k(e)
        activity.finish()
    }

    /**
     * Shows the zoom scale in the Q text view as a whole percent, when that view is set.
     */
    override fun j(currentScale: Float) {
        val view = (target as UCropActivity).Q
        if (view != null) {
            // The scale is multiplied by 100 and truncated: 1.25 shows "125%", and 0.999 shows
            // "99%".
            view.text = String.format(Locale.getDefault(), "%d%%", (currentScale * 100).toInt())
        }
    }

    /**
     * Installs the delegate and then drains the pending queue c, calling b() on each entry, before
     * clearing the queue and nulling b.
     */
    fun k(delegate: LifecycleDelegate) {
        val helper = target as DeferredLifecycleHelper<*>
        // a is assigned before the queue runs, so the delegate is already in place when each
        // queued entry's b() is called.
        helper.a = delegate
        val iterator = helper.c.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as com.google.android.gms.dynamic.j).b()
        }
        // Clearing afterwards means each queued entry runs once for this delegate.
        helper.c.clear()
        helper.b = null
    }

    /**
     * Copies the input stream into the file and returns true only when every read chunk was
     * written and the first close succeeded; any IOException gives false.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val arrayPool = target as LruArrayPool
        // Borrows a 64 KiB byte array from the pool, and the finally block returns it whether or
        // not writing succeeds.
        val buffer = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var read: Int
            while (stream.read(buffer).also { read = it } != -1) {
                os.write(buffer, 0, read)
            }
            // Closing inside the try makes a failed flush or close report false; the second close
            // in finally only covers the paths where an exception came first.
            os.close()
            success = true
        } catch (e: IOException) {
            // Writing failed; report it through the return value.
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Already closed or unusable.
                }
            }
            // Returning the buffer in finally keeps the pool's arrays in use even when copying
            // fails.
            arrayPool.put(buffer)
        }
        return success
    }

    /**
     * Under the lock r, calls alternate on the flag q: starting from false, the first call sets q
     * and passes the cause to d.e, the next clears q and calls y.m with cause and initiatedByUser,
     * and so on.
     */
    override fun m(cause: Int, initiatedByUser: Boolean) {
        val client = target as y
        val lock = client.r
        lock.lock()
        try {
            if (client.q) {
                client.q = false
                y.m(client, cause, initiatedByUser)
            } else {
                client.q = true
                client.d.e(cause)
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Stores the given result in p and calls y.n while holding the lock r, the same path h takes
     * with a success result.
     */
    override fun n(result: com.google.android.gms.common.ConnectionResult) {
        val client = target as y
        client.r.lock()
        try {
            client.p = result
            y.n(client)
        } finally {
            client.r.unlock()
        }
    }

    /**
     * Replaces the adapter's list with the observed one and refreshes it, then, if a value has
     * been chosen, fades p() in and passes the chosen entry's index to its k0 and n0.
     */
    override fun onChanged(value: Any?) {
        val list = value as ArrayList<Int>
        val dial = target as SlideDatePickerDialog
        val adapter = dial.U
        adapter.a_2 = list
        adapter.notifyDataSetChanged()
        // A null value means nothing is chosen yet, and the list is refreshed without the fade or
        // the index calls.
        val chosen = SlideDatePickerDialog.n(dial).b.d() as Int?
        if (chosen != null) {
            val indexOfChosenDate = adapter.a(chosen)
            // The alpha is set to 0 first, so the 200 ms animation always starts from fully
            // transparent.
            dial.p().setAlpha(0f)
            val animator = dial.p().animate().alpha(1f)
            animator.setDuration(200)
            animator.start()
            dial.p().k0(indexOfChosenDate)
            dial.p().n0(indexOfChosenDate)
        }
    }

    /**
     * Only FirebaseNetworkException leads to a new refresh being scheduled; any other failure is
     * ignored here.
     */
    override fun onFailure(e: Exception) {
        if (e is com.google.firebase.FirebaseNetworkException) {
            val log = com.google.firebase.auth.internal.i.e
            log.c("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as J0).c as com.google.firebase.auth.internal.i
            // Worked values: 30 becomes 60, 480 becomes 960, 960 stays 960, and a value outside
            // that chain, such as 45, restarts at 30.
            val seconds = refresher.b.toInt()
            // Doubles the delay from 30 s on each failure, capped at 960 s.
            refresher.b = if (seconds != 30 && seconds != 60 && seconds != 120 && seconds != 240 && seconds != 480) {
                if (seconds != 960) 30L else 960L
            } else {
                2L * refresher.b
            }
            val currentTimeMillis = System.currentTimeMillis()
            // Stores the absolute due time: with b now 240, a is the current time plus 240000 ms,
            // the same delay posted for d on c below.
            refresher.a = refresher.b * 1000L + currentTimeMillis
            log.c("Scheduling refresh for " + refresher.a)
            refresher.c.postDelayed(refresher.d, refresher.b * 1000L)
        }
    }

    /**
     * Handles API replies for the screen held in target; kind 0 is membership, 1 the wallet, 2 a
     * referral code, 3 a payment result, and any other kind caches a lab-test category to a file.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            // The checks that pass or fail here come from c.q applied to call and response.
            0 -> {
                val activity = target as UserProfileActivity
                if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
                    val userDetails = (response.body() as MembershipOutput?)!!.userDetails
                    // A membership counts only when its id is non-null and non-zero; otherwise the
                    // section is hidden and the stored membership values are reset.
                    if (userDetails != null && userDetails.membership_id != null && userDetails.membership_id != 0) {
                        activity.preferences!!.setInt("USERMEMBERSHIP", userDetails.membership_id!!)
                        activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", userDetails.cashback_amount ?: 0)
                        activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", userDetails.is_cashback)
                        activity.userProfileBinding.scrollItemTwo.visibility = View.VISIBLE
                        // An empty title stores "" under USERMEMBERSHIPNAME and leaves the badge
                        // text as it was.
                        if (userDetails.title != null && userDetails.title != "") {
                            activity.preferences!!.setStr("USERMEMBERSHIPNAME", userDetails.title)
                            activity.userProfileBinding.badgeTextOne.text = userDetails.title!!.toString()
                        } else {
                            activity.preferences!!.setStr(
                                "USERMEMBERSHIPNAME",
                                ""
                            )
                        }
                        if (userDetails.start_date != null && userDetails.start_date != "") {
                            activity.userProfileBinding.badgeTextTwo.text = userDetails.start_date!!
                        }
                        if (userDetails.end_date != null && userDetails.end_date != "") {
                            activity.userProfileBinding.chipTextView.text = userDetails.end_date!!
                        }
                        if (userDetails.cashback_amount != null) {
                            activity.userProfileBinding.bannerSubtitleText.text =
                                activity.resources.getString(R.string.amount_symbol) + userDetails.cashback_amount!!
                        }
                        // "1" shows True in green, and any other non-null value shows False in
                        // red; null leaves text and color unchanged, and the kit flag below
                        // follows the same rule.
                        if (userDetails.is_sample_collection_free != null) {
                            activity.userProfileBinding.profileNameText.text =
                                if (userDetails.is_sample_collection_free == "1") "True" else "False"
                            if (userDetails.is_sample_collection_free == "1") {
                                activity.userProfileBinding.profileNameText.setTextColor(activity.resources.getColor(R.color.green))
                            } else {
                                activity.userProfileBinding.profileNameText.setTextColor(activity.resources.getColor(R.color.red))
                            }
                        }
                        if (userDetails.is_test_diagonistic_kit_free != null) {
                            activity.userProfileBinding.maxValueText.text =
                                if (userDetails.is_test_diagonistic_kit_free == "1") "True" else "False"
                            if (userDetails.is_test_diagonistic_kit_free == "1") {
                                activity.userProfileBinding.maxValueText.setTextColor(activity.resources.getColor(R.color.green))
                            } else {
                                activity.userProfileBinding.maxValueText.setTextColor(activity.resources.getColor(R.color.red))
                            }
                        }
                    } else {
                        // The same reset as onFailure kind 0 gives: membership 0, cashback 0,
                        // applied cashback "".
                        activity.userProfileBinding.scrollItemTwo.visibility = View.GONE
                        activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                        activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                        activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                    }
                } else {
                    activity.userProfileBinding.scrollItemTwo.visibility = View.GONE
                    activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                    activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                    activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                }
            }

            // Each user field is stored only when present and non-empty; fields that are missing
            // keep their earlier stored values.
            1 -> {
                val activity = target as WalletActivity
                if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
                    if ((response.body() as UserOutput?)!!.userDetails != null) {
                        val userData = (response.body() as UserOutput?)!!.userDetails!!
                        if (userData.userId != null) {
                            ch.qos.logback.core.subst.c.x(activity.preferences, userData, "USERID")
                        }
                        if (userData.name != null && userData.name != "") {
                            ch.qos.logback.core.subst.c.k(activity.preferences, userData, "USERNAME")
                        }
                        if (userData.referalCode != null && userData.referalCode != "") {
                            ch.qos.logback.core.subst.c.t(activity.preferences, userData, "referalCode")
                        }
                        if (userData.mobileNumber != null && userData.mobileNumber != "") {
                            ch.qos.logback.core.subst.c.w(activity.preferences, userData, "USERMOBILE")
                        }
                        if (userData.email != null && userData.email != "") {
                            ch.qos.logback.core.subst.c.v(activity.preferences, userData, "USEREMAIL")
                        }

                        // A wallet amount of 0 or null leaves the text view as it was.
                        if (userData.walletAmount != null && userData.walletAmount != 0) {
                            activity.activityWalletBinding.walletAmountText.text = "${userData.walletAmount}"
                        }
                    }
                } else if (response.code() == 401) {
                    // Codes 401 and 901 both open the session dialog, and any other failed reply
                    // does nothing.
                    ApiUtils.sessionDialog(activity, activity.preferences!!)
                } else if (response.code() == 901) {
                    ApiUtils.sessionDialog(activity, activity.preferences!!)
                }
            }

            // On success the input is cleared before the toast and onCodeApplied, so the callback
            // sees an empty field.
            2 -> {
                val activity = target as ReferralActivity
                if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
                    activity.activityReferralBinding.inputField.setText("")
                    activity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.code_applied_successfully),
                        activity,
                    )
                    activity.onCodeApplied()
                } else {
                    activity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.unable_to_apply_code),
                        activity
                    )
                }
            }

            // The value c.g returns for the authorization name is read before checking success, so
            // a token can be stored even from a failed reply.
            3 -> {
                val authToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                val activity = target as PaymentWebview
                // A null or empty token leaves the stored USERTOKEN as it was.
                if (authToken != null && authToken != "") {
                    ch.qos.logback.core.subst.c.l(activity.preferences, authToken, "USERTOKEN")
                }
                // A successful reply is reported only when data.success is true and code is
                // non-null; when data, success or code is missing, or success is false, no status
                // update is made.
                if (response.isSuccessful) {
                    try {
                        val body = response.body() as CreateOrderPhonePeOutput?
                        if (body!!.data != null && body.data!!.success != null && body.data!!.success == true && body.data!!.code != null) {
                            // Only the exact code PAYMENT_SUCCESS marks the appointment paid; any
                            // other code reports false with the same message and ids.
                            if (body.data!!.code == "PAYMENT_SUCCESS") {
                                val apointmentId = activity.preferences!!.getInt("AppointmentID")
                                val messagemain = body.data!!.message ?: ""
                                val merchantid = body.data!!.data!!.merchantId ?: ""
                                val merchanttransid = body.data!!.data!!.merchantTransactionId ?: ""
                                val transactionId = body.data!!.data!!.transactionId ?: ""
                                activity.updatePaymentStatus(
                                    apointmentId,
                                    true,
                                    messagemain,
                                    merchantid,
                                    merchanttransid,
                                    transactionId
                                )
                            } else {
                                // Missing message or ids become "", but a null inner data object
                                // throws at !! and lands in the catch below.
                                val apointmentId = activity.preferences!!.getInt("AppointmentID")
                                val messagemain = body.data!!.message ?: ""
                                val merchantid = body.data!!.data!!.merchantId ?: ""
                                val merchanttransid = body.data!!.data!!.merchantTransactionId ?: ""
                                val transactionId = body.data!!.data!!.transactionId ?: ""
                                activity.updatePaymentStatus(
                                    apointmentId,
                                    false,
                                    messagemain,
                                    merchantid,
                                    merchanttransid,
                                    transactionId
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception in parsing, including a null body, reports a failed status
                        // with empty ids and the message "failed".
                        val apointmentId = ch.qos.logback.core.subst.c.f(activity.preferences, "AppointmentID")
                        activity.updatePaymentStatus(apointmentId, false, "failed", "", "", "")
                    }
                } else {
                    // A non-2xx reply is reported the same way as an exception.
                    val apointmentId = ch.qos.logback.core.subst.c.f(activity.preferences, "AppointmentID")
                    activity.updatePaymentStatus(apointmentId, false, "failed", "", "", "")
                }
            }

            else -> {
                // Writes the lab-test reply to a per-category JSON file, one file per categoryId,
                // for example get_lab_test_category_7.json for category 7.
                val fragment = target as LabTestFragment
                val authToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (authToken != null && authToken != "") {
                    ch.qos.logback.core.subst.c.l(fragment.appPreferences, authToken, "USERTOKEN")
                }
                // The file is written only while the fragment is added and visible; a reply
                // arriving after it is hidden or detached is not cached.
                if (response.isSuccessful && fragment.isAdded && fragment.isVisible) {
                    try {
                        // API 30 (R) and above use the media directory and older versions the data
                        // directory; path below repeats the same choice so the directory can be
                        // created first.
                        val file = File(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.example.customer/.exampleApp/labTests/")
                            } else {
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.example.customer/.exampleApp/labTests/")
                            },
                            "get_lab_test_category_" + fragment.categoryId + ".json"
                        )
                        val path = File(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.example.customer/.exampleApp/labTests/").absolutePath
                            } else {
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.example.customer/.exampleApp/labTests/").absolutePath
                            }
                        )
                        // mkdirs creates any missing parent directories before the file is opened.
                        if (!path.exists()) {
                            path.mkdirs()
                        }
                        // Gson turns the whole body into JSON, and FileOutputStream replaces any
                        // earlier file for the same category.
                        val jsonString = Gson().toJson(response.body())
                        FileOutputStream(file).use { fileOutputStream ->
                            fileOutputStream.write(jsonString!!.toByteArray(Charsets.UTF_8))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Builds a model loader from the Resources held in target and the loader factory.c returns for
     * Uri to AssetFileDescriptor.
     */
    override fun p(factory: z): com.bumptech.glide.load.model.s {
        return com.bumptech.glide.load.model.b(
            target as Resources,
            factory.c(Uri::class.java, AssetFileDescriptor::class.java)
        ) as com.bumptech.glide.load.model.s
    }

    /**
     * Resolves a type variable through the map in target, keyed by a d wrapper of the variable; a
     * mapped type is resolved further through table.a.
     */
    fun q(variable: TypeVariable<*>, table: com.google.common.reflect.c): Type {
        val type = (target as ImmutableMap<Any?, Any?>).get(com.google.common.reflect.d(variable)) as Type?
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.size != 0) {
                val types = table.b(bounds)
                // A new variable is built from the resolved bounds unless the flag w.a is set and
                // the bounds came back equal, in which case the original variable is returned.
                if (!com.google.common.reflect.w.a || !Arrays.equals(bounds, types)) {
                    return B.c(variable.genericDeclaration, variable.name, types)
                }
            }
            return variable
        }
        return table.a(type)
    }

    /**
     * Stores the source for one consent type in the EnumMap held in target, replacing any earlier
     * entry.
     */
    fun r(consentType: v0, value: Int) {
        // Maps the stored source code to its enum value.
        val source = when (value) {
            -30 -> h.TCF
            -20 -> h.API
            -10 -> h.MANIFEST
            // Both -20 and 0 map to API, and any code not listed, such as 15, maps to UNSET.
            0 -> h.API
            30 -> h.INITIALIZATION
            else -> h.UNSET
        }
        (target as EnumMap<v0, h>).put(consentType, source)
    }

    /**
     * Same map as r, but takes the source value directly with no code translation.
     */
    fun s(consentType: v0, source: h) {
        (target as EnumMap<v0, h>).put(consentType, source)
    }

    /**
     * With no settings it completes at once; otherwise it waits for both tasks, which are started
     * here, and fails if either task fails.
     */
    override fun then(settings: Any?): Task<Void?> {
        val settingsData = settings as com.google.firebase.crashlytics.internal.settings.Settings?
        val controller = (target as com.google.firebase.crashlytics.internal.common.i).e_2
        // Tasks.forResult returns a task that is already complete with a null result.
        if (settingsData == null) {
            return Tasks.forResult(null)
        }
        // Both tasks are created before whenAll, so they run at the same time.
        return Tasks.whenAll(
            com.google.firebase.crashlytics.internal.common.k.a(controller),
            controller.m.f(controller.e_2.a, null)
        )
    }

    /**
     * For kind 13 it prints "1" followed by the a value of each consent type's source, in v0
     * declaration order; other kinds use the default toString.
     */
    override fun toString(): String = if (kind == 13) {
        val enumMap = target as EnumMap<v0, h>
        val builder = StringBuilder("1")
        for (entry in v0.values()) {
            // A consent type with no entry contributes UNSET's a value, so the output has one part
            // per v0 value.
            builder.append((enumMap[entry] ?: h.UNSET).a)
        }
        builder.toString()
    } else {
        super.toString()
    }

    /**
     * Takes the context from the factory held inside the MultiRoleDelegate target and builds a new
     * c from it on each call.
     */
    override fun zza(): Any {
        val context = ((target as MultiRoleDelegate).target as com.bumptech.glide.load.model.f).a
        return com.google.android.play.core.appupdate.c(context)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 20 holds an empty ImmutableMap. Every other kind starts with an empty EnumMap.
        target = when (kind) {
            20 -> ImmutableMap.of<Any?, Any?>()
            else -> EnumMap<v0, h>(v0::class.java)
        }
    }

    /**
     * Builds a chain of providers with kind 19: each provider is passed through the same b.a call
     * before being handed to the ones built after it, so this order must stay as is.
     */
    constructor(factory: com.bumptech.glide.load.model.f) {
        kind = 19
        val contextProvider = MultiRoleDelegate(factory, 18)
        // contextProvider is shared by the LabTestProvider, the cloudmessaging n, the update
        // provider and the PooledDelegate.
        val labTestProvider = com.google.android.play.core.appupdate.internal.b.a(LabTestProvider(contextProvider))
        val messagingProvider = com.google.android.play.core.appupdate.internal.b.a(
            com.google.android.gms.cloudmessaging.n(9, contextProvider, labTestProvider)
        )
        val updateProvider = com.google.android.play.core.appupdate.internal.b.a(CallbackDispatcher(contextProvider, 18))
        val indicatorProvider = com.google.android.play.core.appupdate.internal.b.a(
            PooledDelegate(false, messagingProvider, updateProvider, contextProvider)
        )
        // Only the last provider in the chain is kept in target; the earlier ones stay reachable
        // through it.
        target = com.google.android.play.core.appupdate.internal.b.a(PatientCallbackDispatcher(indicatorProvider, 22))
    }

    /**
     * putAll copies the entries into a new EnumMap, so later changes to the caller's map do not
     * reach this instance.
     */
    constructor(map: EnumMap<v0, h>) {
        kind = 13
        // The map is keyed by v0's class, so it holds at most one source per consent type.
        target = EnumMap<v0, h>(v0::class.java)
        (target as EnumMap<v0, h>).putAll(map)
    }

    /**
     * Kind 28 keeps the given preferences object as target.
     */
    constructor(preferences: com.onesignal.l) {
        kind = 28
        target = preferences
    }

    /**
     * Kind 22 builds the token refresher: a started HandlerThread supplies the looper for its
     * handler c, and the J0 stored in d is what onFailure later posts on c.
     */
    constructor(app: com.google.firebase.i) {
        kind = 22
        app.a()
        val context = app.a_2
        val refresher = com.google.firebase.auth.internal.i()
        com.google.firebase.auth.internal.i.e.c("Initializing TokenRefresher")
        // start() must come before looper, because getLooper returns null for a thread that has
        // not started.
        val thread = HandlerThread("TokenRefresher", 10)
        thread.start()
        val looper = thread.looper
        // The handler has to exist before any delay is posted, since onFailure posts on c.
        refresher.c = zze(looper)
        app.a()
        val appName = app.b_2
        // app.a() is called again before reading the name, as it was before reading the context.
        refresher.d = J0(refresher, appName)
        target = refresher
        // BackgroundDetector is initialized with the application context before a listener built
        // from this dispatcher is added to it.
        com.google.android.gms.common.api.internal.BackgroundDetector.initialize(context.applicationContext as Application)
        com.google.android.gms.common.api.internal.BackgroundDetector.getInstance().addListener(com.google.android.gms.common.api.internal.T(this, 1))
    }

    /**
     * Only kinds 0 and 3 react to a transport failure; kinds 1, 2 and the lab-test case leave
     * their screens as they are.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            0 -> {
                val activity = target as UserProfileActivity
                activity.userProfileBinding.scrollItemTwo.visibility = View.GONE
                activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
            }

            // A failed payment call reports a failed status with empty ids, like a non-successful
            // reply.
            3 -> {
                val activity = target as PaymentWebview
                val apointmentId = ch.qos.logback.core.subst.c.f(activity.preferences, "AppointmentID")
                activity.updatePaymentStatus(apointmentId, false, "failed", "", "", "")
            }
        }
    }

    /**
     * Kind 23 keeps the controller as target; the name argument is not stored.
     */
    constructor(controller: com.google.firebase.crashlytics.internal.common.i, name: String) {
        kind = 23
        target = controller
    }
}
