/*
 * Routes network, task, loader, observer and protobuf callbacks through one class, choosing the
 * behaviour by the integer kind and acting on the object kept in target. Each constructor fixes
 * kind, and some also build target, such as a Bundle copy, a settings File or an 8-byte buffer.
 * onResponse and onFailure handle Retrofit results for profile editing, referral details,
 * pay-later status and lab-test or package lists: they update preferences, cache successful bodies
 * as JSON files and switch screen layouts. The Bundle helpers read notification values, falling
 * back from the gcm.n. prefix to the older gcm.notification. prefix. Every method casts target to
 * the type it needs, so a kind paired with the wrong target fails with a cast exception at call
 * time.
 */
package com.belnerix.customer.activity.user.profile

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.RemoteException
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.user.referral.ReferralActivity
import com.belnerix.customer.activity.user.referral.ReferralClickListener
import com.belnerix.customer.activity.webview.PayLaterWebview
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.fragment.packageTest.PackageFragment
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.labtest.LabTestOutput
import com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput
import com.belnerix.customer.model.testpackage.PackageOutput
import com.belnerix.customer.model.user.UserDetails
import com.belnerix.customer.model.user.UserOutput
import com.google.gson.Gson
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.gms.maps.internal.C
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.measurement.internal.k0
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.MessageLite as N
import com.google.protobuf.a0
import com.facebook.FacebookSdk
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.dorroto.materialslidedatepicker.SlideDatePickerDialog
import ch.qos.logback.core.subst.c
import java.io.File
import java.io.FileOutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.concurrent.CountDownLatch
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared implementation of several callback and factory interfaces; [kind] selects
 * the behaviour and [target] holds the object it works on.
 */
class MultiRoleDelegate : Callback<Any>, com.bumptech.glide.load.model.t, com.bumptech.glide.load.model.a,
    com.bumptech.glide.load.model.D, com.bumptech.glide.load.Option.CacheKeyUpdater<Any>, com.google.android.gms.common.internal.f,
    com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener, com.google.android.material.internal.e,
    com.google.android.play.core.appupdate.internal.c, Continuation<Any, Any>,
    com.google.firebase.crashlytics.internal.analytics.a, javax.inject.Provider<Any>, androidx.lifecycle.Observer<Any>, qwsnv.d {
    /**
     * Fixed at construction; onResponse and onFailure branch on 0, 1, 2, 4 and everything else,
     * get() on 24, and p() on 6.
     */
    @JvmField val kind: Int
    /**
     * Untyped on purpose: each method casts it to its own expected type, so it must match what the
     * chosen kind's methods read.
     */
    @JvmField var target: Any? = null

    /**
     * target stays null here, so any method that casts target fails with a NullPointerException
     * when called on this instance.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The caller is responsible for pairing kind with a target of the type that kind's methods
     * cast to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The layout argument is not kept; only the gif view becomes target, with kind 3.
     */
    constructor(outer: RelativeLayout, gifImageView: GifImageView) {
        kind = 3
        target = gifImageView
    }

    /**
     * The null check runs before anything is stored, and the writer's a field then points back at
     * this delegate, so writer and delegate refer to each other.
     */
    constructor(target: com.google.protobuf.h) {
        kind = 26
        java.util.Objects.requireNonNull(target, "output")
        this.target = target
        target.a = this
    }

    /**
     * target becomes a File with the fixed settings file name, placed under the path held in the
     * argument's c field.
     */
    constructor(target: com.google.firebase.crashlytics.internal.persistence.c) {
        kind = 22
        this.target = File(target.c, "com.crashlytics.settings.json")
    }

    /**
     * logFacebookEvent later casts target back to the type built here from context and str.
     */
    constructor(context: Context, str: String) {
        kind = 9
        target = com.facebook.appevents.o(context, str)
    }

    /**
     * Keeps its own copy of the mapping, so later puts or removes on src are not seen by the
     * Bundle helpers below.
     */
    constructor(src: Bundle?) {
        kind = 23
        if (src == null) throw NullPointerException("data")
        target = Bundle(src)
    }

    /**
     * One 8-byte buffer, sized by Long.BYTES, is allocated once and reused by update() for every
     * digest.
     */
    constructor() {
        kind = 8
        target = ByteBuffer.allocate(java.lang.Long.BYTES)
    }

    override fun onConnectionFailed(result: com.google.android.gms.common.ConnectionResult) {
        (target as com.google.android.gms.common.api.internal.p).h(result)
    }

    /**
     * Firebase AnalyticsConnector.logEvent takes origin, event name and parameters, so the bundle
     * is sent as event _ae with origin clx.
     */
    override fun i(bundle: Bundle) {
        (target as com.google.firebase.analytics.connector.AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    /**
     * Adds the dialog's i0 offset to the observed value before display; for example, value 5 with
     * i0 equal to 10 shows "15".
     */
    override fun onChanged(value: Any) {
        val v = value as Int
        val dialog = target as SlideDatePickerDialog
        (dialog.M.value as TextView).text = (v + dialog.i0).toString()
    }

    /**
     * Each branch casts target to the screen it belongs to; an unlisted kind falls to the final
     * branch and must hold a PackageFragment.
     */
    override fun onResponse(originalCall: Call<Any>, response: Response<Any>) {
        when (kind) {
            0 -> {
                val activity = target as EditProfileActivity
                val token = c.g(originalCall, "call", response, "response", "authorization")
                // Only a non-null, non-empty value is passed on under the USERTOKEN key, so an
                // empty header leaves the stored value alone.
                if (token != null && token != "") {
                    c.l(activity.preferences, token, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    EditProfileActivity.showToast(Toast(activity), activity.resources.getString(R.string.user_details_updated_successfully), activity)
                    // Only the exact string "1" leads to the home screen; null or any other flag
                    // opens the profile. Both paths finish this activity, so Back does not return
                    // to the editor.
                    if (activity.launchFlag != null && activity.launchFlag == "1") {
                        activity.startActivity(Intent(activity, HomeMainScreen::class.java).putExtra("activity", "Home"))
                        activity.finish()
                    } else {
                        activity.startActivity(Intent(activity, UserProfileActivity::class.java).putExtra("activity", "Home"))
                        activity.finish()
                    }
                } else {
                    // A 401 clears the token and the New_AppLogin flag and shows no toast.
                    if (response.code() == 401) {
                        activity.preferences!!.setStr("USERTOKEN", "")
                        activity.preferences!!.setBool("New_AppLogin", false)
                    } else {
                        // getString throws when the error JSON has no "message" key, and
                        // errorBody() may be null; both cases land in the catch and show the
                        // generic server-issue text.
                        activity.preferences!!.setBool("OTP_Verify", true)
                        activity.preferences!!.setBool("New_AppFirst", true)
                        try {
                            val obj = JSONObject(response.errorBody()!!.string())
                            if (obj.getString("message") != null && obj.getString("message") != "") {
                                EditProfileActivity.showToast(Toast(activity), obj.getString("message").toString(), activity)
                            }
                        } catch (e: Exception) {
                            val s = Toast(activity)
                            val str = activity.resources.getString(R.string.server_issue_content)
                            EditProfileActivity.showToast(s, str, activity)
                        }
                    }
                }
            }
            1 -> {
                val activity = target as ReferralActivity
                // When c.q returns false for this call and response, codes 401 and 901 both open
                // the session dialog, and any other code hides the referral card.
                if (c.q(originalCall, "call", response, "response")) {
                    // Each field is passed on under its key only when present; userId is only
                    // null-checked, while the others must also be non-empty.
                    if ((response.body() as UserOutput).userDetails != null) {
                        val userDetails: UserDetails = (response.body() as UserOutput).userDetails!!
                        if (userDetails.userId != null) {
                            c.x(activity.preferences, userDetails, "USERID")
                        }
                        if (userDetails.name != null && userDetails.name != "") {
                            c.k(activity.preferences, userDetails, "USERNAME")
                        }
                        if (userDetails.referalCode != null && userDetails.referalCode != "") {
                            c.t(activity.preferences, userDetails, "referalCode")
                        }
                        if (userDetails.mobileNumber != null && userDetails.mobileNumber != "") {
                            c.w(activity.preferences, userDetails, "USERMOBILE")
                        }
                        if (userDetails.email != null && userDetails.email != "") {
                            c.v(activity.preferences, userDetails, "USEREMAIL")
                        }

                        val b = activity.activityReferralBinding
                        // The user's own code shows the card and its text, and the button gets a
                        // kind-16 listener holding the details; with no code the card is hidden.
                        if (userDetails.referalCode != null && userDetails.referalCode != "") {
                            (b.referralCodeCard as MaterialCardView).visibility = android.view.View.VISIBLE
                            (b.referralCodeText as AppCompatTextView).text = userDetails.referalCode.toString()
                            b.referralCodeButton.setOnClickListener(ActionClickListener(16, activity, userDetails))
                        } else {
                            (b.referralCodeCard as MaterialCardView).visibility = android.view.View.GONE
                        }

                        // An already applied code fills the input and locks it by making it
                        // neither focusable nor clickable, and hides the apply and do-later
                        // controls so it cannot be applied again.
                        if (userDetails.applyedReferalCode != null && userDetails.applyedReferalCode != "") {
                            (b.appliedCodeInput as TextInputEditText).setText(userDetails.applyedReferalCode.toString())
                            (b.appliedCodeInput as TextInputEditText).setFocusable(false)
                            (b.appliedCodeInput as TextInputEditText).setClickable(false)
                            b.appliedCodeLayout.visibility = android.view.View.VISIBLE
                            (b.applyCodeButton as AppCompatTextView).visibility = android.view.View.GONE
                            (b.applyCodeLabel as AppCompatTextView).visibility = android.view.View.GONE
                            (b.doLaterImage as AppCompatImageView).visibility = android.view.View.GONE
                            b.doLaterLayout.visibility = android.view.View.GONE
                        } else {
                            (b.applyCodeLabel as AppCompatTextView).visibility = android.view.View.VISIBLE
                            b.appliedCodeLayout.visibility = android.view.View.GONE
                            (b.applyCodeButton as AppCompatTextView).visibility = android.view.View.VISIBLE
                            // The do-later prompt appears only while the illDoLater1 preference is
                            // false.
                            if (!activity.preferences!!.getBool("illDoLater1")) {
                                b.doLaterLayout.visibility = android.view.View.VISIBLE
                                (b.doLaterImage as AppCompatImageView).visibility = android.view.View.VISIBLE
                            } else {
                                b.doLaterLayout.visibility = android.view.View.GONE
                                (b.doLaterImage as AppCompatImageView).visibility = android.view.View.GONE
                            }
                            (b.applyCodeButton as AppCompatTextView).setOnClickListener(ReferralClickListener(activity, 5))
                        }
                    } else {
                        (activity.activityReferralBinding.referralCodeCard as MaterialCardView).visibility = android.view.View.GONE
                    }
                } else if (response.code() == 401) {
                    ApiUtils.sessionDialog(activity, activity.preferences!!)
                } else if (response.code() == 901) {
                    ApiUtils.sessionDialog(activity, activity.preferences!!)
                } else {
                    (activity.activityReferralBinding.referralCodeCard as MaterialCardView).visibility = android.view.View.GONE
                }
            }
            2 -> {
                val activity = target as PayLaterWebview
                val token = c.g(originalCall, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    c.l(activity.preferences, token, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    val body = response.body() as CreateOrderPhonePeOutput
                    // Only when success is true and code is non-null does any status update
                    // happen; a false or null success, or a null code, leaves the screen without a
                    // call.
                    if (body.data?.success != null && (body.data?.success == true)) {
                        if (body.data?.code != null) {
                            // Any code other than PAYMENT_SUCCESS is reported as false. Both calls
                            // dereference message and the three ids with !!, so a missing one
                            // throws inside this callback.
                            if (body.data?.code == "PAYMENT_SUCCESS") {
                                PayLaterWebview.updatePaymentStatus(activity, c.f(activity.preferences, "AppointmentIDPayLater"),
                                    true, (response.body() as CreateOrderPhonePeOutput).data!!.message!!.toString(),
                                    (response.body() as CreateOrderPhonePeOutput).data!!.data!!.merchantId!!.toString(),
                                    (response.body() as CreateOrderPhonePeOutput).data!!.data!!.merchantTransactionId!!.toString(),
                                    (response.body() as CreateOrderPhonePeOutput).data!!.data!!.transactionId!!.toString())
                            } else {
                                PayLaterWebview.updatePaymentStatus(activity, c.f(activity.preferences, "AppointmentIDPayLater"),
                                    false, (response.body() as CreateOrderPhonePeOutput).data!!.message!!.toString(),
                                    (response.body() as CreateOrderPhonePeOutput).data!!.data!!.merchantId!!.toString(),
                                    (response.body() as CreateOrderPhonePeOutput).data!!.data!!.merchantTransactionId!!.toString(),
                                    (response.body() as CreateOrderPhonePeOutput).data!!.data!!.transactionId!!.toString())
                            }
                        }
                    }
                } else {
                    // A non-2xx HTTP response is reported as "failed" with empty merchant and
                    // transaction ids.
                    PayLaterWebview.updatePaymentStatus(activity, c.f(activity.preferences, "AppointmentIDPayLater"),
                        false, "failed", "", "", "")
                }
            }
            4 -> {
                val fragment = target as LabTestFragment
                val token = c.g(originalCall, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    c.l(fragment.appPreferences, token, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    // When the fragment is detached or hidden, the response is dropped without
                    // touching its views or writing the cache.
                    if (fragment.isAdded && fragment.isVisible()) {
                        try {
                            // Android R (API 30) and above use the media folder and older versions
                            // the data folder.
                            val store = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                                        else Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                            val theme = File(store, "get_bogo_lab_tests.json")
                            val themeArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                                            else Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                            val webDir = File(themeArray)
                            // The directory must exist before FileOutputStream opens the file, or
                            // opening it throws FileNotFoundException.
                            if (!webDir.exists()) webDir.mkdirs()
                            // The body is serialized back to JSON with Gson and written as UTF-8,
                            // and use closes the stream even if write fails.
                            val stringObj = Gson().toJson(response.body())
                            val stream = FileOutputStream(theme)
                            stream.use { it.write(stringObj.toByteArray(Charsets.UTF_8)) }
                        } catch (e: Exception) { e.printStackTrace() }
                        // Any cache failure is only printed in the catch above, so the tests are
                        // still displayed from the in-memory body.
                        fragment.showBogoTests(response.body() as LabTestOutput)
                    }
                } else {
                    if (fragment.isAdded && fragment.isVisible()) {
                        // The buy1get1tests flag is cleared, then the loader and list are hidden
                        // and the empty state is shown.
                        fragment.appPreferences!!.setBool("buy1get1tests", false)
                        val b = fragment.fragmentHomeServiceBinding
                        b.loadingLayout.visibility = android.view.View.GONE
                        b.productList.visibility = android.view.View.GONE
                        b.emptyLayout.visibility = android.view.View.VISIBLE
                    }
                }
            }
            else -> {
                val fragment = target as PackageFragment
                val token = c.g(originalCall, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    c.l(fragment.preferences, token, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    if (fragment.isAdded && fragment.isVisible()) {
                        try {
                            val store = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/package/").absolutePath
                                        else Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/package/").absolutePath
                            // The category id is part of the file name, so each category has its
                            // own cache; category 7 writes get_package_category_7.json.
                            val theme = File(store, "get_package_category_${fragment.categoryId}.json")
                            val themeArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/package/").absolutePath
                                            else Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/package/").absolutePath
                            val webDir = File(themeArray)
                            if (!webDir.exists()) webDir.mkdirs()
                            val stringObj = Gson().toJson(response.body())
                            val stream = FileOutputStream(theme)
                            stream.use { it.write(stringObj.toByteArray(Charsets.UTF_8)) }
                        } catch (e: Exception) { e.printStackTrace() }
                        fragment.showPackages((response.body() as PackageOutput).packageDetails, (response.body() as PackageOutput).isNextPageAvailable)
                    }
                } else {
                    if (fragment.isAdded && fragment.isVisible()) {
                        // hasLoaded is set even on error, so the fragment treats this attempt as
                        // finished.
                        fragment.hasLoaded = true
                        val b = fragment.fragmentHomeServiceBinding
                        b.loadingLayout.visibility = android.view.View.GONE
                        b.productList.visibility = android.view.View.GONE
                        // Any 5xx code, such as 503, shows the server-error layout; other codes,
                        // such as 404, show the empty layout.
                        if (response.code() in 500..599) {
                            b.serverErrorLayout.visibility = android.view.View.VISIBLE
                            b.emptyLayout.visibility = android.view.View.GONE
                        } else {
                            b.serverErrorLayout.visibility = android.view.View.GONE
                            b.emptyLayout.visibility = android.view.View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when no HTTP response arrived, for example on a network or conversion error, and mostly
     * mirrors the error branches of onResponse.
     */
    override fun onFailure(originalCall: Call<Any>, t: Throwable) {
        when (kind) {
            0 -> {
                t.toString()
            }
            1 -> {
                val activity = target as ReferralActivity
                (activity.activityReferralBinding.referralCodeCard as MaterialCardView).visibility = android.view.View.GONE
            }
            2 -> {
                val activity = target as PayLaterWebview
                // Reported the same way as a non-2xx response in onResponse: "failed" with empty
                // ids.
                PayLaterWebview.updatePaymentStatus(activity, c.f(activity.preferences, "AppointmentIDPayLater"), false, "failed", "", "", "")
            }
            4 -> {
                val fragment = target as LabTestFragment
                if (fragment.isAdded && fragment.isVisible()) {
                    fragment.appPreferences!!.setBool("buy1get1tests", false)
                    val b = fragment.fragmentHomeServiceBinding
                    b.loadingLayout.visibility = android.view.View.GONE
                    b.productList.visibility = android.view.View.GONE
                    b.emptyLayout.visibility = android.view.View.VISIBLE
                }
            }
            else -> {
                // Unlike the HTTP error path, a transport failure always shows the empty layout
                // and never the server-error one.
                val fragment = target as PackageFragment
                if (fragment.isAdded && fragment.isVisible()) {
                    fragment.hasLoaded = true
                    val b = fragment.fragmentHomeServiceBinding
                    b.loadingLayout.visibility = android.view.View.GONE
                    b.productList.visibility = android.view.View.GONE
                    b.emptyLayout.visibility = android.view.View.VISIBLE
                }
            }
        }
    }

    /**
     * The successful result string, or "NO_RECAPTCHA" on failure, is passed to the target's b, and
     * whatever b returns becomes this continuation's result.
     */
    override fun then(task: Task<Any>): Any? {
        val recaptchaHelper = target as com.google.firebase.auth.internal.zzbo
        if (task.isSuccessful) {
            return recaptchaHelper.b(task.result as String)
        }
        val exception = task.exception
        // Throws when a failed task carries no exception, so the fallback call is never reached in
        // that case.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(exception)
        exception!!.message
        return recaptchaHelper.b("NO_RECAPTCHA")
    }

    override fun get(): Any {
        return when (kind) {
            24 -> {
                // Kind 24 returns the provider held in e_2 after checkNotNull rejects null; every
                // other kind takes the Context from the target's a field.
                val instance = (target as com.google.firebase.messaging.p).e_2 as com.google.firebase.inject.Provider<*>
                com.bumptech.glide.util.Preconditions.checkNotNull(instance)
                instance
            }
            else -> {
                val context = (target as com.google.firebase.sessions.dagger.internal.b).a as Context
                androidx.datastore.preferences.core.e.a(
                    androidx.appcompat.app.G(com.google.firebase.sessions.p.b_2),
                    com.google.firebase.sessions.q(context, 0)
                )
            }
        }
    }

    /**
     * Each of these two callbacks counts the latch down once, so a thread waiting on it is
     * released by either outcome.
     */
    override fun b(reason: String?) {
        (target as CountDownLatch).countDown()
    }

    override fun f(errorCode: Int, errorDescription: String?) {
        (target as CountDownLatch).countDown()
    }

    override fun p(factory: com.bumptech.glide.load.model.z): com.bumptech.glide.load.model.s {
        // Kind 6 needs an AssetManager target and passes this delegate along as the factory; any
        // other kind wraps this delegate only.
        return if (kind == 6) com.bumptech.glide.load.model.b(0, target as AssetManager, this)
        else com.bumptech.glide.load.model.E(this)
    }

    override fun zza(): Any {
        return (target as com.bumptech.glide.load.model.f).a
    }

    override fun j(uri: android.net.Uri): com.bumptech.glide.load.data.d {
        // target must be the ContentResolver that will open the uri.
        return com.bumptech.glide.load.data.m(1, uri, target as ContentResolver)
    }

    override fun k(manager: AssetManager, path: String): com.bumptech.glide.load.data.d {
        return com.bumptech.glide.load.data.i(manager, path, 0)
    }

    companion object {
        /**
         * Both prefixes name the same notification keys; getBundleValue swaps the first for the
         * second when a key is missing.
         */
        val gcmNotificationPrefix: String = "gcm.n."
        val gcmNotificationOldPrefix: String = "gcm.notification."

        @JvmStatic
        fun logNotificationKey(notificationKey: String) {
            if (notificationKey.startsWith(gcmNotificationPrefix)) {
                val str = notificationKey.substring(gcmNotificationPrefix.length)
            }
        }

        @JvmStatic
        fun hasNotificationFlag(src: Bundle): Boolean {
            // Only the exact string "1" counts, under either gcm.n.e or gcm.notification.e; unlike
            // getBooleanValue, "true" returns false.
            return "1" == src.getString(gcmNotificationPrefix + "e") || "1" == src.getString("gcm.n.e".replace(gcmNotificationPrefix, gcmNotificationOldPrefix))
        }
    }

    /**
     * Keeps only keys starting with google.c.a. and the key "from". Keys {from, google.c.a.e,
     * gcm.n.title} give {from, google.c.a.e}. Looping over src while removing from the copy avoids
     * changing the set being iterated.
     */
    fun filterNonGoogleKeys(): Bundle {
        val src = target as Bundle
        val bundle = Bundle(src)
        for (key in src.keySet()) {
            if (!key.startsWith("google.c.a.")) {
                if (!"from".equals(key)) {
                    bundle.remove(key)
                }
            }
        }
        return bundle
    }

    /**
     * A missing gcm.n.title falls back to gcm.notification.title if that exists; keys without the
     * gcm.n. prefix are never rewritten. Returns null when neither key exists, or when the value
     * is not a String.
     */
    fun getBundleValue(key: String): String? {
        val src = target as BaseBundle
        var prefixed = key
        if (!src.containsKey(prefixed) && prefixed.startsWith(gcmNotificationPrefix)) {
            val legacy = prefixed.replace(gcmNotificationPrefix, gcmNotificationOldPrefix)
            if (src.containsKey(legacy)) {
                prefixed = legacy
            }
        }
        return src.getString(prefixed)
    }

    fun getBooleanValue(key: String): Boolean {
        val str = getBundleValue(key)
        // True for "1" or any casing of "true"; null or anything else gives false.
        return "1" == str || java.lang.Boolean.parseBoolean(str)
    }

    /**
     * Null for a missing or empty value, and also for non-numeric text such as "abc" after the
     * parse fails.
     */
    fun getIntegerValue(key: String): Int? {
        var result: Int? = null
        val str = getBundleValue(key)
        if (TextUtils.isEmpty(str)) return result
        try {
            result = Integer.parseInt(str)
        } catch (e: NumberFormatException) {
            logNotificationKey(key)
        }
        return result
    }

    fun getJsonArrayValue(key: String): JSONArray? {
        val str = getBundleValue(key)
        // A missing or empty value returns null before parsing is tried; malformed JSON also
        // returns null.
        if (TextUtils.isEmpty(str)) return null
        return try {
            JSONArray(str)
        } catch (e: JSONException) {
            logNotificationKey(key)
            null
        }
    }

    /**
     * Needs exactly three entries: a color string and two numbers, where optInt gives 0 for a
     * non-number. ["#FF0000", 100, 200] becomes the red color int, 100 and 200. A wrong length, an
     * unknown color name or a color equal to black all return null.
     */
    fun getLightSettings(): IntArray? {
        val jsonArray = getJsonArrayValue("gcm.n.light_settings") ?: return null
        val arr = IntArray(3)
        try {
            if (jsonArray.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val lightColor = Color.parseColor(jsonArray.optString(0))
            if (lightColor == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            arr[0] = lightColor
            arr[1] = jsonArray.optInt(1)
            arr[2] = jsonArray.optInt(2)
            return arr
        } catch (e: JSONException) {
            jsonArray.toString()
            return null
        } catch (e: IllegalArgumentException) {
            jsonArray.toString()
            e.message
            return null
        }
    }

    /**
     * Needs at least two entries, so [0, 500, 200] gives three longs while [100] or [] returns
     * null; optLong turns a non-number into 0.
     */
    fun getVibrateTimings(): LongArray? {
        val s = getJsonArrayValue("gcm.n.vibrate_timings") ?: return null
        return try {
            if (s.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = s.length()
            val result = LongArray(length)
            for (i in 0 until length) {
                result[i] = s.optLong(i)
            }
            result
        } catch (ex: JSONException) {
            s.toString()
            null
        } catch (ex2: NumberFormatException) {
            s.toString()
            null
        }
    }

    fun getLocalizedKey(key: String): String? {
        // gcm.n.title looks up gcm.n.title_loc_key, so the legacy-prefix fallback of
        // getBundleValue applies here too.
        return getBundleValue("${key}_loc_key")
    }

    fun getLocalizedArgs(key: String): Array<out Any?>? {
        // Each element becomes text through optString; null means no arguments were sent.
        val jsonArray = getJsonArrayValue("${key}_loc_args") ?: return null
        val length = jsonArray.length()
        val result = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            result[i] = jsonArray.optString(i)
        }
        return result
    }

    /**
     * Direct text under str wins. Otherwise the _loc_key value is looked up as a string resource
     * name in packageName. A name with no resource gives null, and with no arguments the plain
     * string is returned. Formatting fails with MissingFormatArgumentException when the resource
     * has more placeholders than arguments, and null is returned.
     */
    fun getLocalizedMessage(resources: Resources, packageName: String, str: String): String? {
        var messageString = getBundleValue(str)
        if (!TextUtils.isEmpty(messageString)) return messageString
        val locKeyName = getLocalizedKey(str)
        if (TextUtils.isEmpty(locKeyName)) return null
        val resId = resources.getIdentifier(locKeyName, "string", packageName)
        if (resId == 0) {
            logNotificationKey(str + "_loc_key")
            return null
        }
        val localizedArgs = getLocalizedArgs(str) ?: return resources.getString(resId)
        return try {
            resources.getString(resId, *localizedArgs)
        } catch (e: MissingFormatArgumentException) {
            logNotificationKey(str)
            Arrays.toString(localizedArgs)
            null
        }
    }

    /**
     * Gets a parcel from target's zza, appends 1 and hands it to zzc with code 1; the methods
     * below differ only in the code (2, 3, 4, 5, 8, 18). A RemoteException is rethrown unchecked
     * as RuntimeRemoteException.
     */
    fun sendRemoteCommand1() {
        try {
            val obj = target as C
            val parcel = obj.zza()
            // boolean argument: true
            parcel.writeInt(1)
            obj.zzc(1, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun sendRemoteCommand2() {
        try {
            val obj = target as C
            val parcel = obj.zza()
            // boolean argument: true
            parcel.writeInt(1)
            obj.zzc(2, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun sendRemoteCommand3() {
        try {
            val obj = target as C
            val parcel = obj.zza()
            // boolean argument: true
            parcel.writeInt(1)
            obj.zzc(3, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun sendRemoteCommand4() {
        try {
            val obj = target as C
            val parcel = obj.zza()
            // boolean argument: true
            parcel.writeInt(1)
            obj.zzc(4, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun sendRemoteCommand5() {
        try {
            val obj = target as C
            val parcel = obj.zza()
            // boolean argument: true
            parcel.writeInt(1)
            obj.zzc(5, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun sendRemoteCommand8() {
        try {
            val obj = target as C
            val parcel = obj.zza()
            // boolean argument: true
            parcel.writeInt(1)
            obj.zzc(8, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun sendRemoteCommand18() {
        try {
            val obj = target as C
            val parcel = obj.zza()
            // boolean argument: true
            parcel.writeInt(1)
            obj.zzc(18, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    @Throws(com.google.protobuf.i::class)
    fun writeMessageTo(fieldNumber: Int, message: Any, schema: a0) {
        val writer = target as com.google.protobuf.h
        val messageObj = message as N
        writer.q(fieldNumber, 2)
        writer.r((messageObj as AbstractMessageLite<*, *>).serializedSize)
        schema.d(messageObj, writer.a)
    }

    @Throws(com.google.protobuf.i::class)
    fun writeGroupTo(fieldNumber: Int, message: Any, schema: a0) {
        val writer = target as com.google.protobuf.h
        val messageObj = message as N
        writer.q(fieldNumber, 3)
        schema.d(messageObj, writer.a)
        writer.q(fieldNumber, 4)
    }

    /**
     * The key bytes come first, then the value as 8 big-endian bytes (ByteBuffer's default order),
     * so 1L adds seven zero bytes and then 01. Rewinding is needed because putLong moves the
     * position by 8, and a second call without it would overflow. The lock guards the one shared
     * buffer.
     */
    override fun update(bArr: ByteArray, value: Any, messageDigest: MessageDigest) {
        val l = value as Long
        messageDigest.update(bArr)
        synchronized(target as ByteBuffer) {
            (target as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putLong(l).array())
        }
    }

    /**
     * True only when a stored value exists and the time elapsed since it exceeds the limit read
     * through obj.d.H; stored 1000, now 5000 and limit 3000 give 4000 > 3000, so true.
     */
    fun isTimeoutExceeded(): Boolean {
        if (hasStoredTimestamp()) {
            val obj = target as k0
            val currentTimeMillis = System.currentTimeMillis()
            val e = obj.e
            k0.h(e)
            if (currentTimeMillis - e.R.c() > obj.d.H(null, com.google.android.gms.measurement.internal.C.k0)) return true
        }
        return false
    }

    fun hasStoredTimestamp(): Boolean {
        val e = (target as k0).e
        k0.h(e)
        // A zero or negative value counts as nothing stored.
        return e.R.c() > 0L
    }

    /**
     * Does nothing when obj.d() is true or the bundle is empty. An empty event name becomes the
     * path "auto", and each key is added as a query parameter, so "open" with {a: "1"} builds
     * "open?a=1". That string and the current time are handed on, and the time goes to the same
     * e.R object whose c() value hasStoredTimestamp and isTimeoutExceeded read.
     */
    fun recordEventWithParams(eventName: String, map: Bundle) {
        val obj = target as k0
        val i = obj.i
        val e = obj.e
        k0.j(i)
        i.A()
        if (!obj.d()) {
            val uri_str: String? = if (map.isEmpty) null else {
                val str = if (eventName.isEmpty()) "auto" else eventName
                val builder = Uri.Builder()
                builder.path(str)
                for (key in map.keySet()) {
                    builder.appendQueryParameter(key, map.getString(key))
                }
                builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri_str)) {
                k0.h(e)
                e.Q.j(uri_str)
                val j = e.R
                j.d(System.currentTimeMillis())
            }
        }
    }

    /**
     * target must come from the (Context, String) constructor; the event is passed with a null
     * second argument, the parameters, true, and the current lifecycle session id.
     */
    fun logFacebookEvent(eventName: String, parameters: Bundle) {
        FacebookSdk.getLoggingBehaviors()
        // The event is forwarded only when automatic app-event logging is on; otherwise it is dropped.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            (target as com.facebook.appevents.o).e(eventName, null, parameters, true, ActivityLifecycleTracker.getCurrentSessionGuid())
        }
    }
}
