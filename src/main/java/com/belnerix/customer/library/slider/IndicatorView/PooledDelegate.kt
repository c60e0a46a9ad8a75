/*
 * One class implements many unrelated callback and provider interfaces and keeps three untyped
 * fields, source, pool and cache, which each method casts to the type it needs. The constructor
 * used fills these fields, and a method works only when they hold the types it casts to; otherwise
 * the cast throws. Methods a and c pass objects into and out of cache. Methods b, h and e each
 * reset the stream held in source before reading it. Method i waits on a latch in cache that
 * onEvent releases.
 */
package com.belnerix.customer.library.slider.IndicatorView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import androidx.core.util.d
import com.belnerix.customer.activity.location.AppUpdateHelper
import com.belnerix.customer.activity.user.profile.CallbackDispatcher
import com.belnerix.customer.activity.user.profile.MultiRoleDelegate
import com.belnerix.customer.fragment.packageTest.CartResponseHandler
import com.belnerix.customer.library.slider.IndicatorView.animation.data.AnimationValue
import com.belnerix.customer.library.slider.IndicatorView.draw.DrawManager
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.m
import com.bumptech.glide.load.resource.bitmap.o
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.facebook.login.i
import com.facebook.login.k
import com.google.android.datatransport.runtime.backends.e
import com.google.android.gms.measurement.internal.C1
import com.google.android.gms.measurement.internal.V
import com.onesignal.l
import com.onesignal.p1
import com.onesignal.r1
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Each field has a different meaning in each method, so one instance should serve only the group
 * of methods whose casts match how it was built.
 */
class PooledDelegate : m, androidx.core.util.c<Any>, Utility.GraphMeRequestWithCacheCallback, javax.inject.Provider<Any>, V,
        com.google.android.play.core.appupdate.internal.c, com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver,
        com.google.firebase.crashlytics.internal.analytics.a {

    /**
     * Depending on the method, source holds a Bundle, a String, a set, a DrawManager, a stream
     * wrapper or a factory.
     */
    @JvmField
    public var source: Any? = null
    @JvmField
    public var pool: Any? = null
    @JvmField
    public var cache: Any? = null

    /**
     * Takes its arguments in cache, source, pool order, which differs from the other constructors,
     * so check the order at each call site.
     */
    constructor(cache: Any?, source: Any?, pool: Any?){
        this.cache = cache
        this.source = source
        this.pool = pool
    }

    /**
     * Takes its arguments in source, pool, cache order.
     */
    constructor(flag: Boolean, source: Any?, pool: Any?, cache: Any?){
        this.source = source
        this.pool = pool
        this.cache = cache
    }

    /**
     * createOutcomeRepository expects exactly this layout: logger as source, apiClient as pool,
     * and a CartResponseHandler built from logger, prefs and store as cache.
     */
    constructor(logger: l, apiClient: l, prefs: p1, store: l){
        this.source = logger
        this.pool = apiClient
        this.cache = CartResponseHandler(logger, prefs, store)
    }

    /**
     * All three fields stay null until assigned, and any method that casts or dereferences them
     * before then throws.
     */
    constructor()

    /**
     * a and c share one flag: it is set to true here before the instance goes to pool.l and
     * cache.a, and c sets it back to false when it returns an instance. The return value is the
     * one cache.a gives.
     */
    override fun a(instance: Any?): Boolean {
        val e = instance
        if (e is com.bumptech.glide.util.pool.b) {
            e.f().a = true
        }
        (this.pool as com.bumptech.glide.util.pool.c<Any?>).l(e)
        return (this.cache as d<Any>).a(e)
    }

    /**
     * b, h and e all reset the same stream before reading, so each call reads from the marked
     * start, whichever of them ran before.
     */
    @Throws(IOException::class)
    override fun b(): Int {
        val types = this.cache as List<ImageHeaderParser?>
        val inputStream = (this.source as com.bumptech.glide.load.data.l).b as o
        inputStream.reset()
        return AppUpdateHelper.getOrientation(types, inputStream, this.pool as LruArrayPool)
    }

    /**
     * An instance is taken from cache first; the source factory is only asked to create one when
     * cache returns null.
     */
    override fun c(): Any? {
        var e = (this.cache as d<Any>).c()
        if (e == null) {
            e = (this.source as com.bumptech.glide.util.pool.FactoryPools.Factory<Any>).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                e.javaClass.toString()
            }
        }
        if (e is com.bumptech.glide.util.pool.b) {
            e.f().a = false
        }
        return e
    }

    /**
     * Stores the response's "id" under the user-id key, then gives the pool value and the bundle
     * to cache.l. A missing "id" raises JSONException, which is reported the same way as in
     * onFailure. A null response throws at the !! check.
     */
    override fun onSuccess(response: JSONObject?) {
        val facebookAuthLandingFragment = this.cache as i
        val bundle = this.source as Bundle
        try {
            bundle.putString(
                "com.facebook.platform.extra.USER_ID", response!!.getString("id")
            )
            facebookAuthLandingFragment.l(this.pool as k, bundle)
        } catch (e: JSONException) {
            facebookAuthLandingFragment.b.c(
                    com.facebook.login.l.a(
                            facebookAuthLandingFragment.b.i, "Caught exception",
                            e.message, null
                    )
            )
        }
    }

    /**
     * The stream is reset first so that decoding starts from the marked start and not where an
     * earlier header read stopped.
     */
    override fun e(options: BitmapFactory.Options): Bitmap? {
        val inputStream = (this.source as com.bumptech.glide.load.data.l).b as o
        inputStream.reset()
        return BitmapFactory.decodeStream(inputStream, null, options)
    }

    /**
     * The write happens inside a lock on the stream itself, so it cannot interleave with other
     * code that synchronizes on that stream.
     */
    override fun f() {
        val inputStream = (this.source as com.bumptech.glide.load.data.l).b as o
        synchronized(inputStream) {
            inputStream.c = inputStream.a.size
        }
    }

    /**
     * The tag and header map are dropped. Only the status, error and body reach C1.v, together
     * with the fixed flag true, source as a String and pool as a list.
     */
    override fun g(tag: String?, i: Int, error: Throwable?, body: ByteArray?, map: MutableMap<String, MutableList<String>>?) {
        (this.cache as C1).v(
                true,
                i,
                error,
                body,
                this.source as String,
                this.pool as ArrayList<String>
        )
    }

    /**
     * Each call pulls two fresh Clock values from the pool and cache providers and pairs them with
     * the Context held by source's target.
     */
    override fun get() =
            e((this.source as CallbackDispatcher).target as Context,
                (this.pool as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.time.Clock,
                (this.cache as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.time.Clock)

    /**
     * The same steps as b, but it returns the detected image type instead of the orientation.
     */
    @Throws(IOException::class)
    override fun h(): com.bumptech.glide.load.ImageHeaderParser.ImageType {
        val types = this.cache as List<ImageHeaderParser?>
        val inputStream = (this.source as com.bumptech.glide.load.data.l).b as o
        inputStream.reset()
        return AppUpdateHelper.getType(types, inputStream, this.pool as LruArrayPool)
    }

    /**
     * Locking on pool lets only one caller wait at a time. Each call gets a fresh latch and waits
     * at most 500 ms for onEvent to see "_ae". An interrupt just ends the wait early.
     */
    override fun i(bundle: Bundle?) {
        synchronized(this.pool!!) {
            Objects.toString(bundle)
            // The latch is created before source.i runs, so an "_ae" event fired during that call
            // already finds it and counts it down.
            this.cache = CountDownLatch(1)
            (this.source as MultiRoleDelegate).i(bundle!!)
            try {
                (this.cache as CountDownLatch).await(500, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
            }
            // Cleared so that onEvent calls arriving after the wait find no latch and do nothing.
            this.cache = null
        }
    }

    override fun onEvent(s: String, bundle: Bundle) {
        // cache is read once into a local, so if i clears the field at the same moment, the null
        // check and countDown still use the same latch.
        val countDownLatch = this.cache as CountDownLatch?
        if (countDownLatch != null && "_ae" == s) {
            countDownLatch.countDown()
        }
    }

    /**
     * This is synchronized on the instance, separately from the pool lock used in i. It calls
     * e(0L) on pool only when the source set has at least one element.
     */
    @Synchronized
    fun fetchConfig() {
        if (!(this.source as LinkedHashSet<*>).isEmpty()) {
            (this.pool as com.google.firebase.remoteconfig.internal.k).e(0L)
        }
    }

    /**
     * Unwraps two services from the source and pool providers and the a field of cache's target,
     * and combines them into a new result on every call.
     */
    override fun zza(): Any {
        val updateService = (this.source as com.google.android.play.core.appupdate.internal.c).zza()
        val updateHelper = (this.pool as com.google.android.play.core.appupdate.internal.c).zza() as com.google.android.play.core.appupdate.c
        val context = ((this.cache as MultiRoleDelegate).target as com.bumptech.glide.load.model.f).a
        return com.google.android.play.core.appupdate.d(
            updateService as com.google.android.play.core.appupdate.i,
            updateHelper,
            context
        )
    }

    /**
     * The outcomes-v2 preference picks the variant. When it is true, both the status object and
     * influenceType use 1. When it is false or unset (default false), both use 0.
     */
    public fun createOutcomeRepository(): com.onesignal.outcomes.data.b {
        val apiClient = (this.pool as l)
        val client: l = this.source as l
        val preferences: CartResponseHandler = this.cache as CartResponseHandler

        val status: com.onesignal.outcomes.data.c
        val influenceType: Int
        if (r1.b(
                "OneSignal",
                "PREFS_OS_OUTCOMES_V2",
                false
            )
        ) {
            status = com.onesignal.outcomes.data.c(apiClient, 1)
            influenceType = 1
        } else {
            status = com.onesignal.outcomes.data.c(apiClient, 0)
            influenceType = 0
        }
        return com.onesignal.outcomes.data.b(client, preferences, status, influenceType)
    }

    /**
     * The value is stored before invalidate, so the redraw that invalidate triggers uses the new
     * animation value.
     */
    fun setAnimation(value: AnimationValue) {
        (source as DrawManager).resourceLoader.animationValue = value
        (cache as PageIndicatorView).invalidate()
    }

    /**
     * The exception's message goes into the same error report used for JSON failures. A null
     * exception throws at the !! check.
     */
    override fun onFailure(facebookException: FacebookException?) {
        val facebookAuthLandingFragment = this.cache as i
        facebookAuthLandingFragment.b.c(
                com.facebook.login.l.a(
                        facebookAuthLandingFragment.b.i, "Caught exception",
                        facebookException!!.message, null
                )
        )
    }
}
