/*
 * Exposes an UPI payment SDK to a web view through @JavascriptInterface methods, answering
 * JavaScript through the bridgeComponents callback invoker. checkAmazonPayUPIEligibility runs a
 * prefetch and a timeout on one scheduled pool, and a shared AtomicBoolean lets only the first of
 * the two invoke the callback. payWithAmazonPayUPI builds a payment request from the intent data
 * and starts the SDK's activity for a result. It reports SDK exceptions to the page by calling
 * window.onActivityResult with a Base64 payload.
 */
package `in`.dortarix.hyperapayupi

import android.app.Activity
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.annotation.NonNull
import com.amazon.android.apay.common.exception.APayException
import com.amazon.android.apay.common.model.AmazonPaymentRequest
import com.amazon.android.apay.common.model.PrefetchRequest
import com.amazon.android.apay.common.model.constant.PaymentInstrumentType
import com.amazon.android.apay.common.model.constant.PaymentIntentType
import com.amazon.android.apay.upi.manager.PaymentManager
import com.amazon.android.apay.upi.manager.PreFetchManager
import `in`.dortarix.hyper.bridge.HyperBridge
import `in`.dortarix.hyper.core.BridgeComponents
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import android.net.Uri

open class APayUPIBridge(engine: BridgeComponents) : HyperBridge(engine) {
    private val AMAZON_UPI_UTILS = "amazon_upi_utils"

    @NonNull
    override fun getInterfaceName(): String {
        // Uses the runtime class name, so a subclass of this open class is exposed under its own
        // name.
        return this.javaClass.simpleName
    }

    @JavascriptInterface
    fun checkAmazonPayUPIEligibility(timeoutInSeconds: Int, callBack: String) {
        val json = JSONObject()
        val isCallbackInvoked = AtomicBoolean(false)
        val checkEligibility: Runnable = object : Runnable {
            override fun run() {
                prefetchEligibility(json, isCallbackInvoked, callBack)
            }
        }
        // Two threads let the prefetch and the timeout task run at the same time, so a blocked
        // prefetch cannot delay the timeout.
        val executor = Executors.newScheduledThreadPool(2)
        val scheduledFuture = executor.submit(checkEligibility)
        // Whichever of the prefetch and the timeout finishes first answers the callback
        executor.schedule(
            Runnable { timeoutEligibility(isCallbackInvoked, json, callBack, scheduledFuture) },
            timeoutInSeconds.toLong(), TimeUnit.SECONDS
        )
        // shutdown only refuses new tasks; by the scheduled executor's default policy the pending
        // timeout still runs, and the threads end afterwards.
        executor.shutdown()
    }

    private fun prefetchEligibility(
        json: JSONObject,
        isCallbackInvoked: AtomicBoolean,
        callBack: String
    ) {
        try {
            val type = PaymentInstrumentType.UPI.type
            val preFetchRequest = PrefetchRequest(type, PaymentIntentType.PREFETCH.type)
            val context = bridgeComponents.context
            val preFetchResp = PreFetchManager().preFetch(preFetchRequest, context)
            // The timeout task writes its own JSONObject, so these fields come only from this task.
            json.put("responseValue", preFetchResp.responseValue)
            json.put("responseCode", preFetchResp.responseCode)
            json.put("responseDetails", preFetchResp.responseDetails)
        } catch (ex: java.lang.Exception) {
            bridgeComponents.trackerInterface.trackAndLogException(
                LOG_TAG,
                "api_call",
                "external_sdk",
                AMAZON_UPI_UTILS,
                "Exception in AmazonPayUPI.prefetch",
                ex
            )

            // On any exception the callback still gets a payload, with responseValue false and
            // responseCode 500.
            try {
                json.put("responseValue", false)
                json.put("responseCode", 500)
                json.put("responseDetails", "Something went wrong in preFetch call")
            } catch (jsonEx: JSONException) {
            }
        }
        // Runs on success and failure alike; if the timeout has already answered, the
        // compareAndSet makes this a no-op.
        invokeCallbackInDUI(isCallbackInvoked, json.toString(), callBack)
    }

    private fun timeoutEligibility(
        isCallbackInvoked: AtomicBoolean,
        json: JSONObject,
        callBack: String,
        future: Future<*>
    ) {
        // This check only skips building the timeout payload; if the prefetch answers between this
        // check and the call below, the compareAndSet there drops the 408 payload.
        if (!isCallbackInvoked.get()) {
            val timeoutJson = JSONObject()
            try {
                timeoutJson.put("responseValue", false)
                timeoutJson.put("responseCode", 408)
                timeoutJson.put("responseDetails", "AmazonPay UPI SDK Prefetch Timeout")
            } catch (jsonEx: JSONException) {
            }
            invokeCallbackInDUI(isCallbackInvoked, timeoutJson.toString(), callBack)
        }
        // Cancels with interruption in every case, so a prefetch still running after the timeout
        // is interrupted; a finished one is unaffected.
        future.cancel(true)
    }

    @JavascriptInterface
    fun payWithAmazonPayUPI(upiIntentData: String, requestCode: Int) {
        try {
            val uri = Uri.parse(upiIntentData)
            val request = AmazonPaymentRequest
                .Builder(PaymentInstrumentType.UPI, uri.toString())
                .paymentUrl(uri.toString())
                .build()

            // With no activity the method returns without starting anything and without calling
            // back to the page.
            val activity: Activity? = bridgeComponents.getActivity()
            if (activity != null) {
                if (request.paymentInstrumentType.type != PaymentInstrumentType.UPI.type) {
                    throw java.lang.UnsupportedOperationException(
                        "Payment instrument is not supported: "
                                + request.paymentInstrumentType
                    )
                }
                val intent = PaymentManager().getAmazonPayIntent(request, activity)
                bridgeComponents.getFragmentHooks().startActivityForResult(intent, requestCode, null)
            }
        } catch (e: APayException) {
            val errorParam = JSONObject()
            try {
                errorParam.put("error", "Exception in AmazonPayCharge.getChargeIntent")
            } catch (e1: JSONException) {
            }
            bridgeComponents.trackerInterface.trackAndLogException(
                LOG_TAG,
                "api_call",
                "external_sdk",
                AMAZON_UPI_UTILS,
                "Exception in payWithAmazonPayUPI",
                e
            )

            val encodedValue =
                Base64.encodeToString(errorParam.toString().toByteArray(), 2)
            invokeFnInDUIWebview(requestCode, encodedValue)
        }
    }

    private fun invokeFnInDUIWebview(requestCode: Int, encodedResponse: String) {
        val callbackInvoker = bridgeComponents.getCallbackInvoker()
        // Result code '0' is passed as a string, and atob decodes the payload in the page, so
        // quotes inside the JSON cannot break the literal.
        val function =
            "window.onActivityResult('" + requestCode + "', '0', atob('" + encodedResponse + "'))"
        callbackInvoker.invokeFnInDUIWebview(function)
    }

    private fun invokeCallbackInDUI(
        isCallbackInvoked: AtomicBoolean,
        json: String,
        callback: String
    ) {
        // The first caller flips the flag and invokes the callback; every later call for the same
        // check is ignored.
        if (isCallbackInvoked.compareAndSet(false, true)) {
            bridgeComponents.getCallbackInvoker().invokeCallbackInDUIWebview(callback, json)
        }
    }

    @JavascriptInterface
    fun checkAmazonUPISDK(): Boolean {
        // Always true, so the page can call this to test whether this bridge is present.
        return true
    }

    companion object {
        private const val LOG_TAG = "APayUPIBridge"
    }
}
