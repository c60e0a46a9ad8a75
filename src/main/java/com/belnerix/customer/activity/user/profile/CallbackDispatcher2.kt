/*
 * Packs many unrelated callbacks into one class: each constructor stores an integer kind and one
 * target object, and every override casts target to the type it needs and, where it branches,
 * branches on kind. Retrofit responses for kinds 0 through 5 first store any refreshed
 * authorization token, then update preferences, report a payment result or cache the body as JSON
 * on external storage. Other overrides read bytes from a ByteBuffer target, build a Glide disk
 * cache, configure transport scheduling, and finish Play services, install referrer, App Check or
 * Crashlytics tasks. A method called on an instance whose target has a different type fails with a
 * ClassCastException, so a caller must pair each kind with the methods meant for it.
 */
package com.belnerix.customer.activity.user.profile

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.B
import androidx.core.view.F0
import androidx.core.view.x
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.belnerix.customer.activity.user.login.MultiCallbackHandler
import com.belnerix.customer.activity.user.referral.ReferralActivity
import com.belnerix.customer.activity.webview.MembershipPayWebview
import com.belnerix.customer.activity.webview.PaymentWebview
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.fragment.packageTest.PackageFragment
import com.belnerix.customer.library.slider.IndicatorView.IndicatorUpdateListener
import com.belnerix.customer.library.slider.IndicatorView.animation.controller.AnimationController
import com.belnerix.customer.library.slider.IndicatorView.draw.data.Indicator
import com.belnerix.customer.model.appcontrol.AppControlDetails
import com.belnerix.customer.model.appcontrol.AppControlOutput
import com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.D
import com.bumptech.glide.load.model.E
import com.bumptech.glide.load.model.z
import com.facebook.FacebookSdk
import com.facebook.internal.Validate
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.a
import com.google.android.datatransport.runtime.scheduling.b
import androidx.core.view.inputmethod.a
import androidx.core.view.inputmethod.b
import androidx.core.view.inputmethod.c
import androidx.core.view.inputmethod.d
import com.google.android.gms.common.api.internal.K
import com.google.android.gms.common.api.internal.O
import com.google.android.gms.common.api.internal.Q
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.measurement.internal.C1
import com.google.android.gms.measurement.internal.V
import com.google.android.gms.measurement.internal.k0
import com.google.android.gms.measurement.internal.t0
import com.google.android.gms.measurement.internal.w0
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared callback implementation; [kind] selects what the methods that several callers share do.
 */
class CallbackDispatcher2 private constructor(@JvmField val kind: Int, @JvmField var target: Any?) :
    Callback<Any>,
    com.bumptech.glide.util.pool.FactoryPools.Factory<Any>,
    com.bumptech.glide.load.engine.cache.a,
    com.bumptech.glide.load.model.t,
    D,
    com.bumptech.glide.load.resource.bitmap.e,
    InstallReferrerStateListener,
    javax.inject.Provider<Any>,
    O,
    com.google.android.gms.common.api.internal.RemoteCall<Any, Any>,
    V,
    x,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?> {
    /**
     * Swaps the argument order so a caller can pass the target first. No check ties the kind to
     * the target's type.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Kind 6 keeps a new AnimationController built from the indicator and listener as its target.
     * Nothing in this class reads that controller back.
     */
    constructor(
        indicator: Indicator?,
        listener: IndicatorUpdateListener?
    ) :
            this(6, AnimationController(indicator, listener))

    /**
     * Kind 8 wraps the context in cache.e, and build() later reads cacheDir from that object's b
     * field.
     */
    constructor(context: Context?) :
            this(8, com.bumptech.glide.load.engine.cache.e(context, 0))

    /**
     * Keeps only the third argument as target and drops the second, so a value passed as o is
     * never stored.
     */
    constructor(i: Int, o: Any?, o1: Any?) : this(i, o1)

    /**
     * Kind 24 stores the client as target, then registers a listener built from this instance and
     * 1 with the measurement API. From the end of this constructor on, measurement events can
     * reach that listener.
     */
    constructor(
        measurementApi: com.google.android.gms.measurement.api.AppMeasurementSdk,
        client: com.google.android.gms.cloudmessaging.n?
    ) : this(24, client) {
        val listener = com.google.firebase.analytics.connector.internal.b(this, 1)
        measurementApi.registerOnMeasurementEventListener(listener)
    }

    /**
     * Target starts as null, and the chosen kind then decides what replaces it. Kind 13 gets the
     * Facebook access token preferences, but only after the SDK check, which throws if the SDK is
     * not initialized. Kind 25 stays null. Every other kind gets an empty ArrayDeque that serves
     * as the parser pool in release().
     */
    constructor(kind: Int) : this(kind, null as Any?) {
        when (kind) {
            13 -> {
                val loggingBehaviors = FacebookSdk.getLoggingBehaviors()
                Validate.sdkInitialized()
                target = FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.AccessTokenManager.SharedPreferences",
                        0
                )
            }

            25 -> {}
            else -> {
                val hexChars = com.bumptech.glide.util.l.a
                target = ArrayDeque<Any>(0)
            }
        }
    }

    /**
     * Kind 14 stores only the referrer client, which onInstallReferrerSetupFinished reads back.
     * The logger argument is not kept.
     */
    constructor(client: InstallReferrerClient?, logger: com.facebook.appevents.InternalAppEventsLogger?) :
            this(14, client)

    /**
     * Kind 11 stores this same buffer object, not a copy, so setting big-endian order here also
     * changes the caller's buffer. The reads in h(), b(), d() and skip() consume its position.
     */
    constructor(byteBuffer: ByteBuffer) : this(11, byteBuffer) {
        byteBuffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Does nothing with the bundle.
     */
    override fun a(bundle: Bundle?) {
    }

    /**
     * Kind 17 writes the target's telemetry data into a parcel from the service, sends it with
     * zad(1, ...) and completes the task with null as soon as zad returns. Any other kind passes
     * the target's credential creation options to the service together with a callback that wraps
     * the completion source. Only that callback completes the task, and this method never does.
     */
    override fun accept(client: Any, completionSource: Any) {
        when (kind) {
            17 -> {
                val serviceClient = client as com.google.android.gms.common.internal.service.e
                val taskCompletionSource = completionSource as TaskCompletionSource<Void?>
                val api = com.google.android.gms.common.internal.service.d.a
                val service = serviceClient.getService() as com.google.android.gms.common.internal.service.b
                val telemetryData = target as com.google.android.gms.common.internal.u?
                val parcel = service.zaa()
                zac.zac(parcel, telemetryData)
                service.zad(1, parcel)
                taskCompletionSource.setResult(null)
            }

            else -> {
                val options = target as com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions?
                val fidoClient = client as zzp
                val taskCompletionSource = completionSource as TaskCompletionSource<*>
                val callback = com.google.android.gms.fido.fido2.b(taskCompletionSource)
                (fidoClient.getService() as zzs).zzc(callback, options)
            }
        }
    }

    @Throws(com.bumptech.glide.load.resource.bitmap.d::class)
    override fun b(): Int {
        // Reads two bytes and joins them high byte first. The shl and the or have equal precedence
        // and apply left to right, so bytes 0x12 then 0x34 give 0x1234 = 4660. With one byte left,
        // the first h() uses it up before the second h() throws.
        return h().toInt() shl 8 or h().toInt()
    }

    /**
     * Returns null when the context has no cache directory or when the subdirectory can't be made,
     * so a caller must handle a missing disk cache.
     */
    override fun build(): com.bumptech.glide.load.engine.cache.b? {
        val cacheDir = (target as com.bumptech.glide.load.engine.cache.e).b.cacheDir
        val file =
            cacheDir?.let { file -> File(file, "image_manager_disk_cache") }
        if (file != null) {
            // mkdirs() returns false for a directory that already exists, so the isDirectory test
            // has to come first. Without it, an existing cache directory would be treated as a
            // failure.
            if (file.isDirectory || file.mkdirs()) {
                val diskCache = com.bumptech.glide.load.engine.cache.d()
                diskCache.d = MultiCallbackHandler<Any>(15, null, null)
                diskCache.c_2 = file
                diskCache.a = 262144000L
                diskCache.b = SafeKeyGenerator()
                return diskCache
            }
        }
        return null
    }

    /**
     * Every step runs while holding target's a lock. It installs a new K built from the client's
     * fields as p, calls k() on it and wakes every thread waiting on condition b. The finally
     * block releases the lock even when building K or calling k() throws.
     */
    override fun c() {
        val apiClient: Q = target as Q
        apiClient.a.lock()
        try {
            apiClient.p =
                K(apiClient, apiClient.m, apiClient.n, apiClient.d, apiClient.o, apiClient.a, apiClient.c)
            apiClient.p.k()
            apiClient.b.signalAll()
        } finally {
            apiClient.a.unlock()
        }
    }

    /**
     * Copies at most byteCount bytes into buffer from index 0 and returns the count, or -1 when
     * nothing can be copied. Example: with 10 bytes remaining and byteCount 4096 it copies 10 and
     * returns 10, and the next call returns -1. A byteCount of 0 also returns -1.
     */
    override fun d(buffer: ByteArray, byteCount: Int): Int {
        val byteBuffer = target as ByteBuffer
        val min = Math.min(byteCount, byteBuffer.remaining())
        if (min == 0) {
            return -1
        }
        byteBuffer.get(buffer, 0, min)
        return min
    }

    /**
     * Ignores the connection result, the API and the flag.
     */
    override fun e(result: com.google.android.gms.common.ConnectionResult?, api: com.google.android.gms.common.api.e?, optional: Boolean) {
    }

    /**
     * Builds a new engine.j from target's b_2 and c_2 on every call, so pooled objects come from
     * here when a pool is empty.
     */
    override fun create(): Any {
        val holder: B = target as B
        return com.bumptech.glide.load.engine.j(
            holder.b_2 as com.google.android.gms.common.h?,
            holder.c_2 as IndicatorUpdateListener?
        )
    }

    /**
     * Passes all five arguments unchanged to target's x method.
     */
    override fun g(
        name: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<String, List<String>>?
    ) {
        (target as C1).x(name, status, error, body, headers)
    }

    /**
     * Kind 15 builds a scheduler configuration from the clock supplied by target, and every other
     * kind returns the installations object held by target.
     */
    override fun get(): Any? {
        when (kind) {
            15 -> {
                val clock: com.google.android.datatransport.runtime.time.Clock =
                    (target as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.time.Clock
                // builder.b maps each priority to its ConfigValue, and the checks at the end
                // refuse to build unless every priority has an entry.
                val builder: SchedulerConfig.Builder = SchedulerConfig.Builder()
                val defaultConfig = SchedulerConfig.ConfigValue.builder()
                val flags = Collections.EMPTY_SET
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                defaultConfig.setFlags(flags as Set<SchedulerConfig.Flag>)
                // For DEFAULT, the delta is set to 30000 ms (30 s) and the max allowed delay to 86400000 ms (24 h).
                defaultConfig.setDelta(30000L)
                val maxAllowedDelay = 86400000L
                defaultConfig.setMaxAllowedDelay(maxAllowedDelay)
                builder.b.put(com.google.android.datatransport.Priority.DEFAULT, defaultConfig.build())
                val highestConfig = SchedulerConfig.ConfigValue.builder()
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                highestConfig.setFlags(flags as Set<SchedulerConfig.Flag>)
                // HIGHEST uses 1000 ms (1 s) for the delta and the same 24 h for the max allowed delay.
                highestConfig.setDelta(1000L)
                highestConfig.setMaxAllowedDelay(maxAllowedDelay)
                builder.b.put(com.google.android.datatransport.Priority.HIGHEST, highestConfig.build())
                val veryLowConfig: SchedulerConfig.ConfigValue.Builder =
                    SchedulerConfig.ConfigValue.builder()
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                veryLowConfig.setFlags(flags as Set<SchedulerConfig.Flag>)
                // For VERY_LOW, both the delta and the max allowed delay are 24 h.
                veryLowConfig.setDelta(maxAllowedDelay)
                veryLowConfig.setMaxAllowedDelay(maxAllowedDelay)
                // VERY_LOW gets flags twice, and the second setFlags call replaces the empty set
                // with DEVICE_IDLE alone. So only very-low-priority work waits for the device to
                // be idle.
                val idleFlags = arrayOf(SchedulerConfig.Flag.DEVICE_IDLE)
                val deviceIdleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlags)))
                if (deviceIdleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                veryLowConfig.setFlags(deviceIdleFlags)
                builder.b.put(com.google.android.datatransport.Priority.VERY_LOW, veryLowConfig.build())
                builder.a = clock
                // The clock comes from target's provider, so a provider that returns null makes
                // this throw before the priority count is checked.
                if (builder.a == null) {
                    throw NullPointerException("missing required property: clock")
                } else if (builder.b.keys
                        .size < com.google.android.datatransport.Priority.values().size
                ) {
                    throw IllegalStateException("Not all priorities have been configured")
                } else {
                    val configs = builder.b
                    // Gives the builder a fresh map so that later puts on this builder can't
                    // change the map handed to the built config.
                    builder.b = HashMap()
                    val builtClock = builder.a
                    return com.google.android.datatransport.runtime.scheduling.jobscheduling.a(
                        builtClock,
                        configs
                    )

                }
            }

            else -> {
                // checkNotNull throws when target's c_2 is null, so this branch never returns
                // null.
                val installations =
                    (target as com.google.firebase.messaging.p).c_2 as com.google.firebase.installations.FirebaseInstallationsApi?
                com.bumptech.glide.util.Preconditions.checkNotNull(installations)
                return installations
            }
        }
    }

    @Throws(com.bumptech.glide.load.resource.bitmap.d::class)
    override fun h(): Short {
        val byteBuffer: ByteBuffer = target as ByteBuffer
        if (byteBuffer.remaining() < 1) {
            throw com.bumptech.glide.load.resource.bitmap.d()
        }
        return (byteBuffer.get().toInt() and 255).toShort()
    }

    /**
     * Ignores the cause code.
     */
    override fun i(cause: Int) {

    }

    /**
     * Builds a new data fetcher for the URI from target's ContentResolver, passing 0 as the third
     * argument.
     */
    override fun j(uri: Uri?): com.bumptech.glide.load.data.d {
        return com.bumptech.glide.load.data.a(target as ContentResolver?, uri, 0)
    }

    /**
     * Disconnects every client in f. It then sets r.I to the shared immutable empty set, so
     * nothing can be added to that value afterwards.
     */
    override fun k() {
        val apiClient: Q = target as Q
        for (client in apiClient.f.values as Collection<com.google.android.gms.common.api.Api.Client>) {
            client.disconnect()
        }
        apiClient.r.I = Collections.EMPTY_SET
    }

    /**
     * Queues the request on r.v and returns the same object, so the caller can keep chaining on
     * it.
     */
    override fun l(request: com.google.android.gms.common.api.internal.d?): com.google.android.gms.common.api.internal.d? {
        (target as Q).r.v.add(request)
        return request
    }

    /**
     * Reports true unconditionally.
     */
    override fun m(): Boolean {
        return true
    }

    /**
     * Rejects every request with IllegalStateException, whatever the request is.
     */
    override fun n(request: com.google.android.gms.common.api.internal.d?): com.google.android.gms.common.api.internal.d? {
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    /**
     * Encodes value as JSON using the four settings taken from target's builder fields a through
     * d. An IOException is swallowed, and the text written before it is still returned, so the
     * result may be partial or empty.
     */
    fun toJson(value: Any?): String? {
        val stringWriter = StringWriter()
        try {
            val jsonDataEncoderBuilder = target as JsonDataEncoderBuilder
            val encoder = com.google.firebase.encoders.json.d(
                stringWriter,
                jsonDataEncoderBuilder.a, jsonDataEncoderBuilder.b, jsonDataEncoderBuilder.c,
                jsonDataEncoderBuilder.d
            )
            encoder.h(value)
            // Runs after h(value), and the flush after it pushes the buffered text into the
            // StringWriter before toString reads it.
            encoder.j()
            encoder.b.flush()
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Only kinds 0, 2 and 3 react to a network failure, and a failed call for any other kind is
     * ignored.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            0 -> UserProfileActivity.refreshProfile(target as UserProfileActivity)
            2 -> {
                val membershipPayWebview = target as MembershipPayWebview
                // Reports the membership payment as failed, with the appointment id read from the
                // "AppointmentIDMembership" preference and empty merchant and transaction ids.
                MembershipPayWebview.updatePaymentStatus(
                    membershipPayWebview, ch.qos.logback.core.subst.c.f(
                        membershipPayWebview.preferences, "AppointmentIDMembership"
                    ), false, "failed", "", "", ""
                )
            }

            3 -> PaymentWebview.clearBookingPreferences(target as PaymentWebview)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Only response codes 0 and 2 are handled, and any other code leaves is_referrer_updated
     * unset.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            0 -> {
                // If reading the referrer throws, the method returns before is_referrer_updated is
                // written.
                val details: ReferrerDetails = try {
                    (target as InstallReferrerClient).installReferrer
                } catch (e: Exception) {
                    return
                }
                val referrer = details.installReferrer
                // The match is a case-sensitive substring test, so "utm_source=Facebook" is not
                // stored, because it contains neither "fb" nor "facebook". Whether or not the
                // referrer matches, the flag below is still set.
                if (referrer != null && (referrer.contains("fb") || referrer.contains(
                        "facebook"
                    ))
                ) {
                    val loggingBehaviors = FacebookSdk.getLoggingBehaviors()
                    Validate.sdkInitialized()
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit()
                        .putString("install_referrer", referrer)
                        .apply()
                }
                // apply() writes the preferences asynchronously, so a read straight after this
                // call sees the new value in memory before it reaches disk.
                val loggingBehaviors = FacebookSdk.getLoggingBehaviors()
                Validate.sdkInitialized()
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            }

            // Code 2 marks the referrer as updated without storing any referrer string.
            2 -> {
                val loggingBehaviors = FacebookSdk.getLoggingBehaviors()
                Validate.sdkInitialized()
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            }
        }
    }

    /**
     * Each branch first reads the "authorization" header and stores it as "USERTOKEN" only when it
     * is non-null and non-empty. That happens before the success check, so an error response can
     * still refresh the token.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            0 -> {
                val userProfileActivity = target as UserProfileActivity
                val token = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    ch.qos.logback.core.subst.c.l(userProfileActivity.preferences, token, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    UserProfileActivity.refreshProfile(userProfileActivity)
                } else {
                    UserProfileActivity.refreshProfile(userProfileActivity)
                }
            }
            1 -> {
                val referralActivity = target as ReferralActivity?
                val token = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    ch.qos.logback.core.subst.c.l(referralActivity!!.preferences, token, "USERTOKEN")
                }
                // Nothing is written unless the call succeeded and the body carries
                // appControlDetails.
                if (response.isSuccessful && (response.body() as AppControlOutput).appControlDetails != null) {
                    val appControlDetails: AppControlDetails =
                        (response.body() as AppControlOutput).appControlDetails!!
                    if (appControlDetails.referral_code_visible_new_user != null && appControlDetails.referral_code_visible_new_user != "") {
                        // The comparison ignores case, so "TRUE" or "True" stores true, while
                        // "yes" stores false. A null or empty value also stores false.
                        if (appControlDetails.referral_code_visible_new_user!!.lowercase(Locale.ROOT) == "true") {
                            referralActivity!!.preferences!!.setBool(
                                "referral_code_visible_new_user",
                                true
                            )
                        } else {
                            referralActivity!!.preferences!!.setBool(
                                "referral_code_visible_new_user",
                                false
                            )
                        }
                    } else {
                        referralActivity!!.preferences!!.setBool(
                            "referral_code_visible_new_user",
                            false
                        )
                    }
                    // The banner and the three package promotion images are reset to "" when
                    // missing. The keys from contactUs on are left unchanged when missing, so
                    // their earlier values stay in place.
                    if (appControlDetails.membership_banner != null && appControlDetails.membership_banner != "") {
                        referralActivity!!.preferences!!.setStr(
                            "membership_banner",
                            appControlDetails.membership_banner.toString()
                        )
                    } else {
                        referralActivity!!.preferences!!.setStr("membership_banner", "")
                    }
                    if (appControlDetails.package_promotion_image != null && appControlDetails.package_promotion_image != "") {
                        referralActivity!!.preferences!!.setStr(
                            "package_promotion_image",
                            appControlDetails.package_promotion_image.toString()
                        )
                    } else {
                        referralActivity!!.preferences!!.setStr("package_promotion_image", "")
                    }
                    if (appControlDetails.package_promotion_success_image != null && appControlDetails.package_promotion_success_image != "") {
                        referralActivity!!.preferences!!.setStr(
                            "package_promotion_success_image",
                            appControlDetails.package_promotion_success_image.toString()
                        )
                    } else {
                        referralActivity!!.preferences!!.setStr("package_promotion_success_image", "")
                    }
                    if (appControlDetails.package_promotion_signup_bg_image != null && appControlDetails.package_promotion_signup_bg_image != "") {
                        referralActivity!!.preferences!!.setStr(
                            "package_promotion_signup_bg_image",
                            appControlDetails.package_promotion_signup_bg_image.toString()
                        )
                    } else {
                        referralActivity!!.preferences!!.setStr("package_promotion_signup_bg_image", "")
                    }
                    if (appControlDetails.contactUs != null && appControlDetails.contactUs != "") {
                        referralActivity!!.preferences!!.setStr(
                            "contactUs",
                            appControlDetails.contactUs.toString()
                        )
                    }
                    if (appControlDetails.hiv_consent_form_url != null && appControlDetails.hiv_consent_form_url != "") {
                        referralActivity!!.preferences!!.setStr(
                            "hiv_consent_form_url",
                            appControlDetails.hiv_consent_form_url.toString()
                        )
                    }

                    if (appControlDetails.cytology_consent_form_url != null && appControlDetails.cytology_consent_form_url != "") {
                        referralActivity!!.preferences!!.setStr(
                            "cytology_consent_form_url",
                            appControlDetails.cytology_consent_form_url.toString()
                        )
                    }
                    if (appControlDetails.privacyPolicy != null && appControlDetails.privacyPolicy != "") {
                        referralActivity!!.preferences!!.setStr(
                            "privacyPolicy",
                            appControlDetails.privacyPolicy.toString()
                        )
                    }
                    if (appControlDetails.aboutUs != null && appControlDetails.aboutUs != "") {
                        referralActivity!!.preferences!!.setStr(
                            "aboutUs",
                            appControlDetails.aboutUs.toString()
                        )
                    }
                    if (appControlDetails.termsAndCondition != null && appControlDetails.termsAndCondition != "") {
                        // The preference key differs from the field name here, and likewise
                        // "FACEBOOK", "GMAIL", "playStoreLink" and the other social keys below, so
                        // readers must use these exact keys.
                        referralActivity!!.preferences!!.setStr(
                            "termsConditions",
                            appControlDetails.termsAndCondition.toString()
                        )
                    }
                    if (appControlDetails.referralContent != null && appControlDetails.referralContent != "") {
                        referralActivity!!.preferences!!.setStr(
                            "referralContent",
                            appControlDetails.referralContent.toString()
                        )
                    }
                    if (appControlDetails.playstoreLink != null && appControlDetails.playstoreLink != "") {
                        referralActivity!!.preferences!!.setStr(
                            "playStoreLink",
                            appControlDetails.playstoreLink.toString()
                        )
                    }
                    if (appControlDetails.appstoreLink != null && appControlDetails.appstoreLink != "") {
                        referralActivity!!.preferences!!.setStr(
                            "appStoreLink",
                            appControlDetails.appstoreLink.toString()
                        )
                    }
                    if (appControlDetails.face_book != null && appControlDetails.face_book != "") {
                        referralActivity!!.preferences!!.setStr(
                            "FACEBOOK",
                            appControlDetails.face_book.toString()
                        )
                    }
                    if (appControlDetails.twitter != null && appControlDetails.twitter != "") {
                        referralActivity!!.preferences!!.setStr(
                            "Twitter",
                            appControlDetails.twitter.toString()
                        )
                    }
                    if (appControlDetails.instagram != null && appControlDetails.instagram != "") {
                        referralActivity!!.preferences!!.setStr(
                            "INSTAGRAM",
                            appControlDetails.instagram.toString()
                        )
                    }
                    if (appControlDetails.pinterest != null && appControlDetails.pinterest != "") {
                        referralActivity!!.preferences!!.setStr(
                            "PInterest",
                            appControlDetails.pinterest.toString()
                        )
                    }
                    if (appControlDetails.linked_in != null && appControlDetails.linked_in != "") {
                        referralActivity!!.preferences!!.setStr(
                            "LinkedIn",
                            appControlDetails.linked_in.toString()
                        )
                    }
                    if (appControlDetails.email != null && appControlDetails.email != "") {
                        referralActivity!!.preferences!!.setStr("GMAIL", appControlDetails.email.toString())
                    }
                    // The support number is stored under both "supportNumber" and "WHATSAPP". The
                    // phone is stored only inside this branch, so it is skipped when the support
                    // number is empty. Inside the branch only a null phone is skipped, and an
                    // empty one is stored.
                    if (appControlDetails.supportNumber != null && appControlDetails.supportNumber != "") {
                        referralActivity!!.preferences!!.setStr(
                            "supportNumber",
                            appControlDetails.supportNumber.toString()
                        )
                        referralActivity!!.preferences!!.setStr(
                            "WHATSAPP",
                            appControlDetails.supportNumber.toString()
                        )
                        if (appControlDetails.phone != null) {
                            referralActivity!!.preferences!!.setStr(
                                "MOBILENUMBER",
                                appControlDetails.phone.toString()
                            )
                        }
                    }
                    if (appControlDetails.why_belnerix != null && appControlDetails.why_belnerix != "") {
                        referralActivity!!.preferences!!.setStr(
                            "why_belnerix",
                            appControlDetails.why_belnerix.toString()
                        )
                    }
                    if (appControlDetails.safety_measures != null && appControlDetails.safety_measures != "") {
                        referralActivity!!.preferences!!.setStr(
                            "safety_measures",
                            appControlDetails.safety_measures.toString()
                        )
                    }
                    if (appControlDetails.faq != null && appControlDetails.faq != "") {
                        referralActivity!!.preferences!!.setStr(
                            "faq",
                            appControlDetails.faq.toString()
                        )
                    }
                    if (appControlDetails.on_time_arrival != null && appControlDetails.on_time_arrival != "") {
                        referralActivity!!.preferences!!.setStr(
                            "on_time_arrival",
                            appControlDetails.on_time_arrival.toString()
                        )
                    }
                    if (appControlDetails.good_well != null && appControlDetails.good_well != "") {
                        referralActivity!!.preferences!!.setStr(
                            "good_well",
                            appControlDetails.good_well.toString()
                        )
                    }
                }
            }
            2 -> {
                val membershipPayWebview = target as MembershipPayWebview
                val token = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    ch.qos.logback.core.subst.c.l(membershipPayWebview.preferences, token, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    // A successful response whose data is missing, whose success flag is not true
                    // or whose code is null makes no status update at all. The payment counts as
                    // successful only when code equals "PAYMENT_SUCCESS".
                    if ((response.body() as CreateOrderPhonePeOutput).data != null &&
                        (response.body() as CreateOrderPhonePeOutput).data!!.success != null &&
                        (response.body() as CreateOrderPhonePeOutput).data!!.success == true &&
                        (response.body() as CreateOrderPhonePeOutput).data!!.code != null
                    ) {
                        MembershipPayWebview.updatePaymentStatus(
                            membershipPayWebview,
                            ch.qos.logback.core.subst.c.f(
                                membershipPayWebview.preferences, "AppointmentIDMembership"
                            ),
                            (response.body() as CreateOrderPhonePeOutput).data!!.code == "PAYMENT_SUCCESS",
                            (response.body() as CreateOrderPhonePeOutput).data!!.message!!.toString(),
                            (response.body() as CreateOrderPhonePeOutput).data!!.data!!.merchantId!!.toString(),
                            (response.body() as CreateOrderPhonePeOutput).data!!.data!!.merchantTransactionId!!.toString(),
                            (response.body() as CreateOrderPhonePeOutput).data!!.data!!.transactionId!!.toString()
                        )
                    }
                } else {
                    // An unsuccessful HTTP response is reported like onFailure, with status false,
                    // "failed" and empty ids.
                    MembershipPayWebview.updatePaymentStatus(
                        membershipPayWebview, ch.qos.logback.core.subst.c.f(
                            membershipPayWebview.preferences, "AppointmentIDMembership"
                        ), false, "failed", "", "", ""
                    )
                }
            }
            3 -> {
                val paymentWebview = target as PaymentWebview
                val token = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    ch.qos.logback.core.subst.c.l(paymentWebview.preferences, token, "USERTOKEN")
                }
                // Booking preferences are cleared on every response, successful or not.
                PaymentWebview.clearBookingPreferences(paymentWebview)
            }
            4 -> {
                val labTestFragment = target as LabTestFragment
                val token = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    ch.qos.logback.core.subst.c.l(labTestFragment.appPreferences, token, "USERTOKEN")
                }
                // The cache is written only while the fragment is still added and visible, so a
                // response that arrives after the user has left is dropped.
                if (response.isSuccessful && labTestFragment.isAdded && labTestFragment.isVisible) {
                    try {
                        // On API 30 and above the file goes under Android/media, and on lower
                        // levels under Android/data, both below the public external storage root.
                        // File only builds a path, so making it before the directory exists is
                        // harmless.
                        val cacheFile = File(
                            Environment.getExternalStoragePublicDirectory(if (Build.VERSION.SDK_INT >= 30) "/Android/media/com.belnerix.customer/.belneRix/" else "/Android/data/com.belnerix.customer/.belneRix/"),
                            "get_bogo_lab_tests.json"
                        )
                        val cacheDirectory = File(
                            Environment.getExternalStoragePublicDirectory(if (Build.VERSION.SDK_INT >= 30) "/Android/media/com.belnerix.customer/.belneRix/" else "/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        )
                        if (!cacheDirectory.exists()) {
                            cacheDirectory.mkdirs()
                        }
                        val json = Gson().toJson(response.body())
                        // FileOutputStream replaces any earlier cache file, use() closes the
                        // stream even if write throws, and toByteArray encodes as UTF-8. Any
                        // exception is printed and not rethrown, so the callback finishes
                        // normally.
                        val fileOutputStream = FileOutputStream(cacheFile)
                        fileOutputStream.use {
                            val bytes = json.toByteArray()
                            fileOutputStream.write(bytes)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // Every kind not matched above lands here and is treated as a PackageFragment. The
                // file name carries the category id, so categoryId 7 writes
                // "get_package_category_7.json" and each category keeps its own cache file.
                val packageFragment = target as PackageFragment
                val token = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    ch.qos.logback.core.subst.c.l(packageFragment.preferences, token, "USERTOKEN")
                }
                if (response.isSuccessful && packageFragment.isAdded && packageFragment.isVisible) {
                    try {
                        val cacheFile = File(
                            Environment.getExternalStoragePublicDirectory(if (Build.VERSION.SDK_INT >= 30) "/Android/media/com.belnerix.customer/.belneRix/package/" else "/Android/data/com.belnerix.customer/.belneRix/package/"),
                            "get_package_category_" + packageFragment.categoryId + ".json"
                        )
                        val cacheDirectory = File(
                            Environment.getExternalStoragePublicDirectory(if (Build.VERSION.SDK_INT >= 30) "/Android/media/com.belnerix.customer/.belneRix/package/" else "/Android/data/com.belnerix.customer/.belneRix/package/").absolutePath
                        )
                        if (!cacheDirectory.exists()) {
                            cacheDirectory.mkdirs()
                        }
                        val json2 = Gson().toJson(response.body())
                        val fileOutputStream2 = FileOutputStream(cacheFile)
                        fileOutputStream2.use {
                            val bytes2 = json2.toByteArray()
                            fileOutputStream2.write(bytes2)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Kind 9 builds a model.b from target's Resources and from the Uri to InputStream loader that
     * multiFactory provides. Every other kind returns an E built around this instance.
     */
    override fun p(multiFactory: z): com.bumptech.glide.load.model.s {
        return when (kind) {
            9 -> com.bumptech.glide.load.model.b(
                target as Resources?, multiFactory.c(
                    Uri::class.java, InputStream::class.java
                )
            )
            else -> E(this)
        }
    }

    /**
     * Synchronized because several threads share one pool. The parser's input and header are cleared before
     * it is queued, so a pooled parser holds no reference to its last input.
     */
    @Synchronized
    fun release(parser: GifHeaderParser) {
        // ArrayDeque grows as needed, so every released parser is kept and the pool has no cap.
        parser.clear()
        (target as ArrayDeque<GifHeaderParser>).offer(parser)
    }

    /**
     * Calls k0.j on target's f before asking the logger for its tag. Level 3 is Log.DEBUG, so this
     * reports whether debug logging is enabled for that tag.
     */
    fun isLoggable(): Boolean {
        val logger = (target as k0).f
        k0.j(logger)
        return Log.isLoggable(logger.K(), 3)
    }

    /**
     * On success the target URI gets the fragment "fac=" followed by the token result's b(), which
     * replaces any fragment it already had. On failure the URI is rebuilt unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val uri = target as Uri
        val idpHelper = GenericIdpActivity.d
        val buildUpon = uri.buildUpon()
        if (task.isSuccessful) {
            val result = task.result as AppCheckTokenResult
            if (result.a() != null) {
                result.a().toString()
            }
            buildUpon.fragment("fac=" + result.b())
        } else {
            task.exception!!.message
        }
        return buildUpon.build()
    }

    /**
     * Advances the buffer by at most the bytes remaining and returns how far it moved. Example: 5
     * remaining and a request of 100 moves 5 and returns 5. The toInt is exact because the minimum
     * never exceeds remaining().
     */
    override fun skip(byteCount: Long): Long {
        val byteBuffer: ByteBuffer = target as ByteBuffer
        val min = Math.min(byteBuffer.remaining().toLong(), byteCount).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + min)
        return min.toLong()
    }

    /**
     * Copies the three inset values given by a(), b() and c() into the bar's fields, then calls
     * e() on the bar. The insets are returned unchanged, so views further down still receive them.
     */
    override fun v(view: View?, insets: F0?): F0? {
        val bar = target as com.google.android.material.snackbar.f
        bar.m_2 = insets!!.a()
        bar.n = insets.b()
        bar.o = insets.c()
        bar.e()
        return insets
    }

    /**
     * Null settings give an already completed null task with no other effect. Otherwise k.a runs
     * on the controller before m.f uses its e_2.a value. trySetResult does not throw if q was
     * already completed, so repeated calls are harmless.
     */
    override fun then(o: Any?): Task<Any?> {
        val settings =
            o as com.google.firebase.crashlytics.internal.settings.Settings?
        val holder = target as com.google.android.gms.cloudmessaging.n
        return if (settings == null) {
            Tasks.forResult<Any?>(null)
        } else {
            val controller = holder.c_2 as com.google.firebase.crashlytics.internal.common.k
            val controllerRef = holder.c_2 as com.google.firebase.crashlytics.internal.common.k
            com.google.firebase.crashlytics.internal.common.k.a(controller)
            controllerRef.m.f(controllerRef.e_2.a, null)
            controllerRef.q.trySetResult(null)
            Tasks.forResult<Any?>(null)
        }
    }

    companion object {
        @JvmStatic
        fun fromSingleChar(string: String?): CallbackDispatcher2 {
            val targetVal: t0? =
                if (!TextUtils.isEmpty(string) && string!!.length <= 1) w0.e(string[0]) else t0.UNINITIALIZED
            return CallbackDispatcher2(targetVal, 19)
        }
    }
}
