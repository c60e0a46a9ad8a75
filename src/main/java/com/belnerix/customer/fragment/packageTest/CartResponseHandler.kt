/*
 * Combines several unrelated roles in one class: a Retrofit callback for a cart response, a reader
 * that gets image orientation, type and bitmap from a ByteBuffer, a Drawable-to-bytes transcoder,
 * an upload-status callback, a task-completion listener and a proto encoder. The constructor
 * chosen sets `kind` and fills the three untyped slots, and each method casts those slots to the
 * types it needs. A method therefore works only on an instance built with matching slot contents,
 * and no method checks `kind` first; only toString reads it. The companion helpers parse
 * notification-id JSON into outcome bodies and requests.
 */
package com.belnerix.customer.fragment.packageTest

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.location.AppUpdateHelper
import com.belnerix.customer.activity.user.login.MultiCallbackHandler
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.liveCart.SingleCartItemList
import com.belnerix.customer.service.AppPreferences
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.gms.measurement.internal.M0
import com.google.android.gms.measurement.internal.O0
import com.google.android.gms.measurement.internal.S0
import com.google.android.gms.measurement.internal.k0
import com.google.android.gms.measurement.internal.u1
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.onesignal.p1
import com.onesignal.influence.domain.OSInfluenceChannel
import com.onesignal.influence.domain.OSInfluenceType
import com.onesignal.outcomes.domain.OSCachedUniqueOutcome
import com.onesignal.outcomes.domain.OSOutcomeSourceBody
import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.ObjectEncoder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CartResponseHandler : Callback<Any?>, com.bumptech.glide.load.resource.bitmap.m,
    com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Drawable, ByteArray>, OnCompleteListener<Any?>, O0 {

    // Selects which of the implemented roles this instance serves
    val kind: Int
    /**
     * The meaning of these slots depends on the role; for example, onResponse reads
     * AppPreferences, PackageFragment and PackageListViewHolder here, in that order.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Sets kind 4 and leaves all three slots null.
     */
    constructor() {
        this.kind = 4
    }

    /**
     * A general constructor in which the caller picks both the kind and the slot contents.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.kind = type
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(logger: com.onesignal.l, dbHelper: p1, preferences: com.onesignal.l) {
        this.kind = 11
        this.first = logger
        this.second = dbHelper
        this.third = preferences
    }

    constructor(argumentRange: IntRange, unbox: Array<Method>, method: Method?) {
        this.kind = 12
        this.first = argumentRange
        this.second = unbox
        this.third = method
    }

    /**
     * Fills first according to API level: level 34 and above gets e(), level 33 gets c(), and
     * anything lower gets null.
     */
    constructor(handler: com.google.android.material.motion.b, view: View) {
        this.kind = 8
        val sdkInt = Build.VERSION.SDK_INT
        this.first = if (sdkInt >= 34) com.google.android.material.motion.e()
        else if (sdkInt >= 33) com.google.android.material.motion.c() else null
        this.second = handler
        this.third = view
    }

    /**
     * Points second and third at the same new head node; toString starts printing from head.sink,
     * so the head itself never appears in the output.
     */
    constructor(name: String) {
        this.kind = 9
        val head = com.belnerix.customer.library.slider.IndicatorView.draw.controller.ResourceLoader()
        this.second = head
        this.third = head
        this.first = name
    }

    /**
     * The authorization value is stored before success is checked, so it is also kept from error
     * responses.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val appPreferences = first as AppPreferences
        val fragment = second as PackageFragment
        val baseHolder = third as PackageListViewHolder
        val userToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        // The value is stored under "USERTOKEN" only when it is non-null and non-empty.
        if (userToken != null && !userToken.equals("")) {
            ch.qos.logback.core.subst.c.l(appPreferences, userToken, "USERTOKEN")
        }
        if (response.isSuccessful()) {
            // Skips the work when the fragment is detached or hidden, so no views of a gone screen
            // are touched.
            if (fragment.isAdded() && fragment.isVisible()) {
                val responseBody = response.body()?.let { checkNotNull(it) } as SingleCartItemList
                val cartDetails = responseBody.data?.let { checkNotNull(it) }
                // Both ids must be non-null and non-zero; for example, cart_id 5 with cart_item_id
                // 0 enqueues nothing.
                if (cartDetails!!.cart_id != null && (cartDetails.cart_id != 0) && cartDetails.cart_item_id != null && (cartDetails.cart_item_id != 0)) {
                    val cartItemInput = AddtoCartItemInput()
                    // The local `call` shadows the parameter; it holds the follow-up request,
                    // built from a new AddtoCartItemInput filled from the cart details with the
                    // "CITYID" key.
                    val call = ch.qos.logback.core.subst.c.s(
                        appPreferences,
                        "USERTOKEN",
                        CheckoutUtils.fillCartInputAndGetApi(appPreferences, "CITYID", cartItemInput, cartDetails),
                        cartItemInput
                    )
                    call.enqueue(MultiCallbackHandler(9, appPreferences, fragment))
                }
            }
        } else if (fragment.isAdded && fragment.isVisible) {
            // Turns the card back to its not-added state so the user can try again.
            baseHolder.binding.addedButton.visibility = View.GONE
            baseHolder.binding.addToCartButton.visibility = View.VISIBLE
        }
    }

    /**
     * A transport failure gets the same button reset, but no token is read.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val baseHolder = third as PackageListViewHolder
        val fragment = second as PackageFragment
        if (fragment.isAdded() && fragment.isVisible()) {
            baseHolder.binding.addedButton.visibility = View.GONE
            baseHolder.binding.addToCartButton.visibility = View.VISIBLE
        }
    }

    @Throws(IOException::class)
    override fun b(): Int {
        val list = second as List<*>
        val buffer = ByteBufferUtil.rewind(first as ByteBuffer)
        val arrayPool = third as LruArrayPool
        if (buffer != null) {
            val size = list.size
            for (i in 0 until size) {
                val parser = list[i] as com.bumptech.glide.load.ImageHeaderParser
                // The buffer is rewound after every parser so the next one reads from the start
                val orientation = try {
                    parser.getOrientation(buffer, arrayPool)
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (orientation != -1) {
                    return orientation
                }
            }
        }
        return -1
    }

    @Throws(IOException::class)
    override fun h(): ImageType {
        return AppUpdateHelper.getImageType(second as List<*>, ByteBufferUtil.rewind(first as ByteBuffer))
    }

    override fun e(options: BitmapFactory.Options?): Bitmap? {
        // Decodes from the start of the buffer; BitmapFactory.decodeStream returns null when the
        // bytes cannot be decoded.
        val inputStream: ByteBuffer = ByteBufferUtil.rewind(first as ByteBuffer)
        return BitmapFactory.decodeStream(ByteBufferUtil.toStream(inputStream), null, options)
    }

    /**
     * Does nothing for this buffer-backed reader.
     */
    override fun f() {
    }

    override fun transcode(
        resource: Resource<Drawable>,
        options: Options
    ): Resource<ByteArray>? {
        // A BitmapDrawable's bitmap is wrapped with the pool from first and sent to the bitmap
        // transcoder; a GifDrawable resource goes unchanged to the gif transcoder; any other
        // drawable gives null.
        val result = (resource.get() as Drawable)
        if (result is BitmapDrawable) {
            return (second as BitmapBytesTranscoder).transcode(
                com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(
                    result.bitmap,
                    first as com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
                )!!, options
            )
        } else if (result is com.bumptech.glide.load.resource.gif.GifDrawable) {
            return (third as GifDrawableBytesTranscoder).transcode(
                resource as Resource<com.bumptech.glide.load.resource.gif.GifDrawable>,
                options
            )
        }
        return null
    }

    override fun d(statusCode: Int, throwable: Throwable?, responseBody: ByteArray?) {
        val baseHolder = first as M0
        baseHolder.A()

        val bundle = third as u1

        // Counts as success only for status 200, 204 or 304 with no throwable; for example, 200
        // with an exception falls to the failure branch.
        val s = if ((statusCode == 200 || statusCode == 204 || statusCode == 304) && throwable == null) {
            val f = (baseHolder.b_2 as k0).f
            k0.j(f)
            f.H.b(bundle.a, "[sgtm] Upload succeeded for row_id")
            S0.SUCCESS
        } else {
            val f = (baseHolder.b_2 as k0).f
            k0.j(f)
            f.C.d("[sgtm] Upload failed for row_id. response, exception", bundle.a, statusCode, throwable)
            // The comma-separated list is compared as exact strings, with trailing empty entries
            // dropped, so a code gives BACKOFF only when its decimal text equals an entry;
            // otherwise the result is FAILURE.
            val regex = (com.google.android.gms.measurement.internal.C.u.a(null) as String)
                .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (regex.contains(statusCode.toString())) S0.BACKOFF else S0.FAILURE
        }
        val atomicReference = second as AtomicReference<Any?>
        val service = (baseHolder.b_2 as k0).m()
        val rowId = bundle.a
        // The outcome's value, the row id and bundle.f are passed to service.O before the waiting
        // thread is released.
        val statusUpdate = com.google.android.gms.measurement.internal.d(s.a, rowId, bundle.f)
        service.A()
        service.B()
        val info = service.Q(true)
        service.O(androidx.core.provider.o(service, info, statusUpdate, 16, false))
        val f = (baseHolder.b_2 as k0).f
        k0.j(f)
        f.H.c("[sgtm] Updated status for row_id", rowId, s)
        // The result is set and notifyAll is called under the reference's own monitor, so any
        // thread waiting on this AtomicReference wakes up and sees the new value.
        synchronized(atomicReference) {
            atomicReference.set(s)
            (atomicReference as Object).notifyAll()
        }
    }

    /**
     * The task's result is never read, so success and failure are treated the same way.
     */
    override fun onComplete(task: Task<Any?>) {
        val map = first as com.google.android.gms.cloudmessaging.b
        val key: String = second as String
        val future: Future<*> = third as ScheduledFuture<*>

        // The key is removed while holding map.a's lock, and only after that is the scheduled
        // future cancelled without interrupting it.
        synchronized(map.a) {
            map.a.remove(key)
        }
        future.cancel(false)
    }

    @Throws(IOException::class)
    fun encode(o1: Any?, outputStream: ByteArrayOutputStream?) {
        val encoders = first as HashMap<Class<*>, ObjectEncoder<*>>
        val writer = com.google.firebase.encoders.proto.f(
            outputStream,
            encoders,
            second as HashMap<*, *>,
            third as ObjectEncoder<*>
        )
        if (o1 == null) {
            return
        }
        val encoder = encoders[o1.javaClass] as ObjectEncoder<Any>?
        if (encoder == null) {
            throw EncodingException("No encoder for " + o1.javaClass)
        }
        encoder.encode(o1, writer)
    }

    override fun toString(): String {
        // For kind 9 this prints name{entries}; for example, nodes (target "w", value 3) and
        // (target null, value int[]{1,2}) give "Size{w=3, [1, 2]}". Other kinds use the default
        // toString.
        return when (this.kind) {
            9 -> {
                val sb = StringBuilder(32)
                sb.append(this.first as String).append('{')
                var resourceLoader = ((second as com.belnerix.customer.library.slider.IndicatorView.draw.controller.ResourceLoader).sink) as com.belnerix.customer.library.slider.IndicatorView.draw.controller.ResourceLoader?
                var separator = ""
                while (resourceLoader != null) {
                    val values = resourceLoader.values
                    sb.append(separator)
                    val name = resourceLoader.target as String?
                    if (name != null) {
                        sb.append(name).append('=')
                    }
                    if (values != null && values.javaClass.isArray) {
                        // Wrapping the value in a one-element array lets deepToString print
                        // primitive and nested arrays; the outer brackets are then cut off.
                        val s = Arrays.deepToString(arrayOf<Any?>(values))
                        sb.append(s, 1, s.length - 1)
                    } else {
                        sb.append(values)
                    }
                    separator = ", "
                    resourceLoader = (resourceLoader.sink) as com.belnerix.customer.library.slider.IndicatorView.draw.controller.ResourceLoader?
                }
                sb.append('}')
                sb.toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun parseInfluenceIds(notificationIds: ArrayList<OSCachedUniqueOutcome>,
            notificationIdArray: JSONArray?, influenceType: OSInfluenceChannel
        ) {
            var notificationIdStr: String?
            if (notificationIdArray != null) {
                val notificationIdLen = notificationIdArray.length()
                if (notificationIdLen > 0) {
                    for (x in 0 until notificationIdLen) {
                        try {
                            notificationIdStr = notificationIdArray.getString(x)
                            notificationIds.add(OSCachedUniqueOutcome(notificationIdStr, influenceType))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun setOutcomeSourceJson(sourceType: OSInfluenceType, direct: OSOutcomeSourceBody,
            indirect: OSOutcomeSourceBody, notificationIdArrayString: String,
            outcome: com.google.android.gms.cloudmessaging.n?
        ) {
            when (sourceType.ordinal) {
                0 -> {
                    direct.inAppMessagesIds = JSONArray(notificationIdArrayString)
                    outcome?.b = direct
                }
                1 -> {
                    indirect.inAppMessagesIds = JSONArray(notificationIdArrayString)
                    outcome?.c_2 = indirect
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildOutcomeRequest(sourceType: OSInfluenceType, direct: OSOutcomeSourceBody,
            indirect: OSOutcomeSourceBody, notificationIdArrayString: String
        ): com.google.android.gms.cloudmessaging.n? {
            when (sourceType.ordinal) {
                0 -> {
                    direct.notificationIds = JSONArray(notificationIdArrayString)
                    return com.google.android.gms.cloudmessaging.n(29, direct, null)

                }
                1 -> {
                    indirect.notificationIds = JSONArray(notificationIdArrayString)
                    return com.google.android.gms.cloudmessaging.n(29, null, indirect)

                }
            }
            return null
        }
    }

}
