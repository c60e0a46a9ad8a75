package androidx.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Trace
import android.widget.Toast

import androidx.appcompat.app.G
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.ui.PlayerView

import com.airbnb.lottie.C
import com.appsflyer.AFLogger
import com.belnerix.customer.R
import com.belnerix.customer.activity.SplashScreenActivity
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.coupon.CouponOfferActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsCallback
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageAddToCartCallback
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.home.listScreen.PackageDetailsLoadCallback
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.listScreen.PopularLabTestsCallback2
import com.belnerix.customer.activity.home.listScreen.PopularPackageCallback
import com.belnerix.customer.activity.home.listScreen.TopSellingLabTestsCallback
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity
import com.belnerix.customer.activity.intro.IntroSliderActivity
import com.belnerix.customer.activity.intro.PermissionScreen
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.activity.webview.MembershipPayWebview
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput

import java.io.ByteArrayInputStream

import kotlin.jvm.functions.Function1

/**
 * A single Runnable whose work is chosen by task id a. b_2 holds the object that branch casts to,
 * so a mismatched id and target throws ClassCastException when run() is called.
 */
class d : Runnable {
    @JvmField
    val a: Int

    @JvmField
    val b_2: Any?

    constructor(taskId: Int, ignored: Any?, target: Any?) {
        a = taskId
        b_2 = target
    }

    constructor(target: Any?, taskId: Int) {
        a = taskId
        b_2 = target
    }

    private fun a() {
        val message = b_2 as PlayerMessage
        try {
            synchronized(message) {}
            try {
                // b(true) runs in finally, so it is called even when delivery throws.
                message.target.handleMessage(message.type, message.payload)
            } finally {
                message.markAsProcessed(true)
            }
        } catch (e: ExoPlaybackException) {
            androidx.media3.common.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            // The exception is logged, then rethrown unchecked so it surfaces on the calling
            // thread.
            throw RuntimeException(e)
        }
    }

    private fun b() {
        val codecCallback = b_2 as androidx.media3.exoplayer.mediacodec.g
        // All counter changes happen under the lock on codecCallback.a. Nothing happens once m is
        // set.
        synchronized(codecCallback.a) {
            if (!codecCallback.m) {
                codecCallback.l--
                val pending = codecCallback.l
                // A positive count means other decrements are still outstanding. For example, 2
                // becomes 1 and the method returns.
                if (pending > 0) {
                    return
                }
                // A negative count means more decrements than increments. This is reported through
                // b() with an IllegalStateException, and a() is not called.
                if (pending < 0) {
                    codecCallback.b(IllegalStateException())
                    return
                }
                // Reached only when the count drops to exactly 0, e.g. 1 becomes 0.
                codecCallback.a()
            }
        }
    }

    private fun c() {
        val packageViewallActivity = b_2 as PackageViewallActivity
        val companion = PackageViewallActivity.initialState
        try {
            val apiRequestList = ListInput()
            val sessionManager = packageViewallActivity.preferences!!
            apiRequestList.city_id = sessionManager.getInt("CITYID")
            apiRequestList.latitude = sessionManager.getStr("USER_LAT")
            apiRequestList.longitude = sessionManager.getStr("USER_LONG")
            val packageType = packageViewallActivity.packageType
            // The package type picks the endpoint, and all of them get the same request body. A
            // null or unknown type falls to the general package list.
            val call = when (packageType) {
                "popular" -> {
                    val apiService = ApiUtils.getApiService()
                    val sessionManager2 = packageViewallActivity.preferences!!
                    apiService.getPopularPackage(sessionManager2.getStr("USERTOKEN").toString(), apiRequestList)
                }

                "bogo_list" -> {
                    val apiService2 = ApiUtils.getApiService()
                    val sessionManager3 = packageViewallActivity.preferences!!
                    apiService2.buyOneGetOnePackage(sessionManager3.getStr("USERTOKEN").toString(), apiRequestList)
                }

                "frequent_list" -> {
                    val apiService3 = ApiUtils.getApiService()
                    val sessionManager4 = packageViewallActivity.preferences!!
                    apiService3.getFrequentlyPackage(sessionManager4.getStr("USERTOKEN").toString(), apiRequestList)
                }

                "most_search" -> {
                    val apiService4 = ApiUtils.getApiService()
                    val sessionManager5 = packageViewallActivity.preferences!!
                    apiService4.getMostSearchedPackage(sessionManager5.getStr("USERTOKEN").toString(), apiRequestList)
                }

                else -> {
                    val apiService5 = ApiUtils.getApiService()
                    val sessionManager6 = packageViewallActivity.preferences!!
                    apiService5.getTopSellingPackage(sessionManager6.getStr("USERTOKEN").toString(), apiRequestList)
                }
            }
            call.enqueue(G(packageViewallActivity, 16))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun d() {
        val tablayoutActivity = b_2 as TablayoutActivity
        val companion = TablayoutActivity.defaultValue
        // The two tab requests are independent: a failure building the first does not stop the
        // second.
        try {
            val apiRequestList = ListInput()
            val sessionManager = tablayoutActivity.preferences!!
            apiRequestList.city_id = sessionManager.getInt("CITYID")
            apiRequestList.latitude = sessionManager.getStr("USER_LAT")
            apiRequestList.longitude = sessionManager.getStr("USER_LONG")
            val apiService = ApiUtils.getApiService()
            val sessionManager2 = tablayoutActivity.preferences!!
            apiService.getLabTestCategory(sessionManager2.getStr("USERTOKEN").toString()).enqueue(G(tablayoutActivity, 19))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val apiRequestList2 = ListInput()
            val sessionManager3 = tablayoutActivity.preferences!!
            apiRequestList2.city_id = sessionManager3.getInt("CITYID")
            apiRequestList2.latitude = sessionManager3.getStr("USER_LAT")
            apiRequestList2.longitude = sessionManager3.getStr("USER_LONG")
            val apiService2 = ApiUtils.getApiService()
            val sessionManager4 = tablayoutActivity.preferences!!
            apiService2.getPackageCategory(sessionManager4.getStr("USERTOKEN").toString())
                .enqueue(androidx.work.impl.utils.e(tablayoutActivity, 21))
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    override fun run() {
        // Ids 0 to 28 have their own cases. Every other id falls to the last branch, which casts
        // to MembershipPayWebview.
        when (a) {
            0 -> (b_2 as ComponentActivity).invalidateOptionsMenu()
            1 -> {
                val holder = b_2 as n
                val runnable = holder.b
                // The held runnable is cleared after it runs, so a second call does nothing.
                if (runnable != null) {
                    runnable.run()
                    holder.b = null
                }
            }

            2 -> p.a(b_2 as p)
            3 -> {
                val activity = b_2 as Activity
                // A finishing activity is never recreated.
                if (!activity.isFinishing) {
                    val handler = androidx.core.app.f.g
                    val method = androidx.core.app.f.f
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // Reflective restart on older releases; any failure falls back to a plain recreate.
                        if ((sdkInt != 26 && sdkInt != 27 || method != null) &&
                            (androidx.core.app.f.e != null || androidx.core.app.f.d != null)
                        ) {
                            try {
                                // Both values read from the activity must be non-null before any
                                // lifecycle callbacks are registered; if either is null, nothing
                                // is registered and the plain recreate runs.
                                val handle = androidx.core.app.f.c.get(activity)
                                if (handle != null) {
                                    val owner = androidx.core.app.f.b.get(activity)
                                    if (owner != null) {
                                        val application = activity.application
                                        val callbacks = androidx.core.app.e(activity)
                                        // The callbacks are registered before the restart starts,
                                        // so they exist when the first posted task runs and when
                                        // the restart itself begins.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        handler.post(androidx.core.app.d(0, callbacks, handle))
                                        // On API 26 and 27 the resolved method is invoked with ten
                                        // fixed arguments; on other releases below 28,
                                        // activity.recreate() is used even on this path.
                                        val invokeDirectly = sdkInt == 26 || sdkInt == 27
                                        try {
                                            if (invokeDirectly) {
                                                method!!.invoke(owner, handle, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // This runs in finally, so the second task is posted
                                            // even when invoke or recreate throws.
                                            handler.post(androidx.core.app.d(1, application, callbacks, false))
                                        }
                                        // This return skips the recreate below. Any throwable from
                                        // the block above, including one from invoke after the
                                        // callbacks were registered, ends up at that recreate
                                        // instead.
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        activity.recreate()
                    }
                }
            }

            4 -> {
                val loader = b_2 as androidx.emoji2.text.s
                // Checked under the lock on loader.d; with no v there is no one to notify, so the
                // load is skipped entirely.
                synchronized(loader.d) {
                    if (loader.v == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any non-zero result is thrown here and reported through v.a() by the outer
                    // catch.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        // A null loader.c fails here, before any font work, and is reported as a
                        // failure.
                        loader.c!!
                        val context = loader.a_2
                        val fonts = arrayOf(fontInfo)
                        Trace.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            androidx.core.graphics.TypefaceCompat.createFromFontInfo(context, null, fonts, 0)
                        } catch (t: Throwable) {
                            Trace.endSection()
                            throw t
                        }
                        Trace.endSection()
                        val buffer = androidx.core.graphics.TypefaceCompatUtil.mmap(loader.a_2, null, fontInfo.uri)
                        // A null buffer or typeface is turned into an exception so it is reported
                        // like any other failure.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        val repo = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.MetadataRepo.create(typeface, buffer)
                        } catch (t: Throwable) {
                            Trace.endSection()
                            throw t
                        }
                        Trace.endSection()
                        repo
                    } catch (t: Throwable) {
                        Trace.endSection()
                        throw t
                    }
                    Trace.endSection()
                    synchronized(loader.d) {
                        loader.v?.onLoaded(metadataRepo)
                    }
                    // loader.b() runs after both the success and the failure notification.
                    loader.b()
                } catch (th: Throwable) {
                    synchronized(loader.d) {
                        loader.v?.onFailed(th)
                    }
                    loader.b()
                }
            }

            // The stored exception is thrown on whichever thread runs this task.
            5 -> throw b_2 as androidx.fragment.app.strictmode.m
            6 -> {
                val computableLiveData = b_2 as ComputableLiveData
                do {
                    val computing = computableLiveData.d
                    val invalid = computableLiveData.c
                    var computed: Boolean
                    // Only the thread that flips the computing flag from false to true computes;
                    // any other thread leaves at once with computed = false.
                    if (computing.compareAndSet(false, true)) {
                        var value: Any? = null
                        computed = false
                        try {
                            // Each compareAndSet consumes one invalidation, so repeated
                            // invalidations made before this loop runs cause just one more
                            // compute.
                            while (invalid.compareAndSet(true, false)) {
                                value = computableLiveData.a()
                                computed = true
                            }
                            if (computed) {
                                // The value is only delivered when at least one compute ran in
                                // this pass.
                                computableLiveData.b_2.i(value)
                            }
                        } finally {
                            // The flag is cleared in finally so a throwing compute does not block
                            // later computes.
                            computing.set(false)
                        }
                    } else {
                        computed = false
                    }
                } while (computed && invalid.get())
            }

            7 -> {
                val owner = b_2 as androidx.lifecycle.A
                val registry = owner.f
                // ON_PAUSE is dispatched first when count b is 0. ON_STOP also needs count a at 0
                // and c set, so with both counts at 0 one pass sends PAUSE then STOP.
                if (owner.b == 0) {
                    owner.c = true
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }

            8 -> a()
            9 -> {
                val analytics = b_2 as androidx.media3.exoplayer.analytics.q
                val event = analytics.F()
                analytics.K(event, 1028, androidx.core.view.g(event as Any, 18))
                analytics.f.d()
            }

            10 -> {
                val audioSink = b_2 as androidx.media3.exoplayer.audio.G
                // Fires at 300000 or above; 299999 does nothing. The counter goes back to 0 after
                // k().
                if (audioSink.h0 >= 300000L) {
                    audioSink.r!!.onSilenceSkipped()
                    audioSink.h0 = 0L
                }
            }

            11 -> b()
            12 -> {
                val renderer = b_2 as androidx.media3.exoplayer.video.k
                renderer.m_2--
            }

            13 -> (b_2 as androidx.media3.ui.f).d(false)
            14 -> (b_2 as androidx.media3.ui.v).o()
            15 -> (b_2 as PlayerView).invalidate()
            16 -> com.airbnb.lottie.utils.Utils.closeQuietly(b_2 as ByteArrayInputStream)
            17 -> (b_2 as C).d()
            18 -> (b_2 as Function1<Any, Any>).invoke(AFLogger)
            19 -> {
                val splashScreenActivity = b_2 as SplashScreenActivity
                val sessionManager7 = splashScreenActivity.preferences!!
                // A false or unset flag sends the user to the intro slider; otherwise the
                // permission screen opens.
                if (!sessionManager7.getBool("New_AppFirst")) {
                    splashScreenActivity.startActivity(Intent(splashScreenActivity, IntroSliderActivity::class.java))
                    splashScreenActivity.finish()
                    // Passing 0 for both animations turns off the transition after finish().
                    splashScreenActivity.overridePendingTransition(0, 0)
                } else {
                    splashScreenActivity.startActivity(Intent(splashScreenActivity, PermissionScreen::class.java))
                    splashScreenActivity.finish()
                    splashScreenActivity.overridePendingTransition(0, 0)
                }
            }

            20 -> {
                // A null binding throws the same exception a lateinit access would.
                val checkoutBinding = (b_2 as CheckoutActivity).binding
                    ?: throw UninitializedPropertyAccessException("lateinit property activityCheckoutScreenBinding has not been initialized")
                checkoutBinding.contentScrollView.fullScroll(130)
            }

            21 -> (b_2 as CouponOfferActivity).fetchCouponOffers()
            22 -> {
                val labTestDetailsActivity = b_2 as LabTestDetailsActivity
                val labTestId = labTestDetailsActivity.labTestId
                // The three requests are in separate try blocks, so a failure building one still
                // lets the others be sent. A null preferences throws here and is only printed.
                try {
                    val apiRequestList3 = ListInput()
                    val sessionManager8 = labTestDetailsActivity.preferences!!
                    apiRequestList3.city_id = sessionManager8.getInt("CITYID")
                    apiRequestList3.latitude = sessionManager8.getStr("USER_LAT")
                    apiRequestList3.longitude = sessionManager8.getStr("USER_LONG")
                    val apiService3 = ApiUtils.getApiService()
                    val sessionManager9 = labTestDetailsActivity.preferences!!
                    apiService3.getPopularLabTest(sessionManager9.getStr("USERTOKEN").toString(), apiRequestList3).enqueue(PopularLabTestsCallback2(labTestDetailsActivity, 0))
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                try {
                    val apiRequestList4 = ListInput()
                    // Only the details request carries the id; the two list requests use just city
                    // and location.
                    apiRequestList4.id = labTestId
                    val sessionManager10 = labTestDetailsActivity.preferences!!
                    apiRequestList4.city_id = sessionManager10.getInt("CITYID")
                    apiRequestList4.latitude = sessionManager10.getStr("USER_LAT")
                    apiRequestList4.longitude = sessionManager10.getStr("USER_LONG")
                    val apiService4 = ApiUtils.getApiService()
                    val sessionManager11 = labTestDetailsActivity.preferences!!
                    apiService4.getLabTestDetail(sessionManager11.getStr("USERTOKEN").toString(), apiRequestList4).enqueue(LabTestDetailsCallback(labTestDetailsActivity, labTestId, 0))
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                try {
                    val apiRequestList5 = ListInput()
                    val sessionManager12 = labTestDetailsActivity.preferences!!
                    apiRequestList5.city_id = sessionManager12.getInt("CITYID")
                    apiRequestList5.latitude = sessionManager12.getStr("USER_LAT")
                    apiRequestList5.longitude = sessionManager12.getStr("USER_LONG")
                    val apiService5 = ApiUtils.getApiService()
                    val sessionManager13 = labTestDetailsActivity.preferences!!
                    apiService5.getTopSellingLabTest(sessionManager13.getStr("USERTOKEN").toString(), apiRequestList5).enqueue(TopSellingLabTestsCallback(labTestDetailsActivity, 0))
                } catch (e4: Exception) {
                    e4.printStackTrace()
                }
            }

            23 -> {
                val labTestViewallActivity = b_2 as LabTestViewallActivity
                val companion2 = LabTestViewallActivity.DEFAULT_INDEX
                try {
                    val apiRequestList6 = ListInput()
                    val sessionManager14 = labTestViewallActivity.preferences!!
                    apiRequestList6.city_id = sessionManager14.getInt("CITYID")
                    apiRequestList6.latitude = sessionManager14.getStr("USER_LAT")
                    apiRequestList6.longitude = sessionManager14.getStr("USER_LONG")
                    // A null or unrecognised type falls to the general lab test list.
                    val call2 = when (labTestViewallActivity.type) {
                        "bogo_list" -> {
                            val apiService6 = ApiUtils.getApiService()
                            val sessionManager15 = labTestViewallActivity.preferences!!
                            apiService6.buyOneGetOneTest(sessionManager15.getStr("USERTOKEN").toString(), apiRequestList6)
                        }

                        "popular" -> {
                            val apiService7 = ApiUtils.getApiService()
                            val sessionManager16 = labTestViewallActivity.preferences!!
                            apiService7.getPopularLabTest(sessionManager16.getStr("USERTOKEN").toString(), apiRequestList6)
                        }

                        "frequent_list" -> {
                            val apiService8 = ApiUtils.getApiService()
                            val sessionManager17 = labTestViewallActivity.preferences!!
                            apiService8.getFrequentlyLabTest(sessionManager17.getStr("USERTOKEN").toString(), apiRequestList6)
                        }

                        "most_search" -> {
                            val apiService9 = ApiUtils.getApiService()
                            val sessionManager18 = labTestViewallActivity.preferences!!
                            apiService9.getMostSearchedLabTest(sessionManager18.getStr("USERTOKEN").toString(), apiRequestList6)
                        }

                        else -> {
                            val apiService10 = ApiUtils.getApiService()
                            val sessionManager19 = labTestViewallActivity.preferences!!
                            apiService10.getTopSellingLabTest(sessionManager19.getStr("USERTOKEN").toString(), apiRequestList6)
                        }
                    }
                    call2.enqueue(com.airbnb.lottie.network.d(labTestViewallActivity, 19))
                } catch (e5: Exception) {
                    e5.printStackTrace()
                }
            }

            24 -> {
                val packageDetailsActivity = b_2 as PackageDetailsActivity
                val packageId = packageDetailsActivity.packageId
                // Same three-request pattern as the lab test details case; only the details
                // request carries packageId.
                try {
                    val apiRequestList7 = ListInput()
                    val sessionManager20 = packageDetailsActivity.preferences!!
                    apiRequestList7.city_id = sessionManager20.getInt("CITYID")
                    apiRequestList7.latitude = sessionManager20.getStr("USER_LAT")
                    apiRequestList7.longitude = sessionManager20.getStr("USER_LONG")
                    val apiService11 = ApiUtils.getApiService()
                    val sessionManager21 = packageDetailsActivity.preferences!!
                    apiService11.getPopularPackage(sessionManager21.getStr("USERTOKEN").toString(), apiRequestList7).enqueue(PopularPackageCallback(packageDetailsActivity, 0))
                } catch (e6: Exception) {
                    e6.printStackTrace()
                }
                try {
                    val apiRequestList8 = ListInput()
                    apiRequestList8.id = packageId
                    val sessionManager22 = packageDetailsActivity.preferences!!
                    apiRequestList8.city_id = sessionManager22.getInt("CITYID")
                    apiRequestList8.latitude = sessionManager22.getStr("USER_LAT")
                    apiRequestList8.longitude = sessionManager22.getStr("USER_LONG")
                    val apiService12 = ApiUtils.getApiService()
                    val sessionManager23 = packageDetailsActivity.preferences!!
                    apiService12.getPackageDetail(sessionManager23.getStr("USERTOKEN").toString(), apiRequestList8).enqueue(PackageDetailsLoadCallback(packageDetailsActivity, packageId, 0))
                } catch (e7: Exception) {
                    e7.printStackTrace()
                }
                try {
                    val apiRequestList9 = ListInput()
                    val sessionManager24 = packageDetailsActivity.preferences!!
                    apiRequestList9.city_id = sessionManager24.getInt("CITYID")
                    apiRequestList9.latitude = sessionManager24.getStr("USER_LAT")
                    apiRequestList9.longitude = sessionManager24.getStr("USER_LONG")
                    val apiService13 = ApiUtils.getApiService()
                    val sessionManager25 = packageDetailsActivity.preferences!!
                    apiService13.getTopSellingPackage(sessionManager25.getStr("USERTOKEN").toString(), apiRequestList9).enqueue(PackageAddToCartCallback(packageDetailsActivity, 0))
                } catch (e8: Exception) {
                    e8.printStackTrace()
                }
            }

            25 -> c()
            26 -> d()
            27 -> {
                val permissionScreen = b_2 as PermissionScreen
                // 0 is PackageManager.PERMISSION_GRANTED; without it the screen shows the
                // enable-permission message.
                if (androidx.core.content.ContextCompat.checkSelfPermission(permissionScreen, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    val companion3 = PermissionScreen.DEFAULT_VALUE
                    permissionScreen.checkGpsStatus()
                } else {
                    val activityPermissionConfirmBinding = permissionScreen.binding
                        ?: throw UninitializedPropertyAccessException("lateinit property activityPermissionConfirmBinding has not been initialized")
                    (activityPermissionConfirmBinding.b_2 as AppCompatTextView?)!!.text = "Location Permission Need to Enable"
                    (activityPermissionConfirmBinding.e as AppCompatImageView?)!!.setImageResource(R.mipmap.ic_launcher_round)
                    (activityPermissionConfirmBinding.f_2 as AppCompatTextView?)!!.text = "Please enable your location permission in your setting."
                }
            }

            28 -> {
                val uploadPrescriptionActivity = b_2 as UploadPrescriptionActivity
                val progressDialog = uploadPrescriptionActivity.progressDialog
                // The dialog is dismissed only when it exists and is showing; the toast and
                // navigation happen either way.
                if (progressDialog != null && progressDialog.isShowing) {
                    uploadPrescriptionActivity.progressDialog!!.dismiss()
                }
                val toast = Toast(uploadPrescriptionActivity)
                UploadPrescriptionActivity.showToast(toast, "Prescription Uploaded Successfully", uploadPrescriptionActivity)
                uploadPrescriptionActivity.startActivity(Intent(uploadPrescriptionActivity, HomeMainScreen::class.java))
                uploadPrescriptionActivity.finish()
                uploadPrescriptionActivity.overridePendingTransition(0, 0)
            }

            else -> (b_2 as MembershipPayWebview).finish()
        }
    }
}
