/*
 * Billing stand-in: the DortaRix hyper SDK's service holder, which runs the gateway's payment page.
 * The gateway can't be had here, so every payment it is asked to process answers unpaid: the
 * callback gets a "process_result" event with error true and status "user_aborted", and the app
 * records the payment as failed. Only test code may mark an order paid.
 */
package `in`.dortarix.hyperinteg

import androidx.fragment.app.FragmentActivity
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject

class HyperServiceHolder(private val activity: FragmentActivity) {
    private var callback: HyperPaymentsCallbackAdapter? = null

    fun setCallback(callback: HyperPaymentsCallbackAdapter) {
        this.callback = callback
    }

    /** Starts the SDK session; the stand-in has nothing to start. */
    fun initiate(payload: JSONObject?) {
    }

    /** Runs the payment page for [payload]; here it always ends unpaid. */
    fun process(payload: JSONObject?) {
        val result = JSONObject()
            .put("event", "process_result")
            .put("error", true)
            .put("payload", JSONObject().put("status", "user_aborted").put("request", payload))
        activity.runOnUiThread {
            callback?.onEvent(JSONObject().put("event", "hide_loader"), null)
            callback?.onEvent(result, null)
        }
    }

    /** The payment page is never open here, so back is left to the screen. */
    fun onBackPressed(): Boolean = false
}
