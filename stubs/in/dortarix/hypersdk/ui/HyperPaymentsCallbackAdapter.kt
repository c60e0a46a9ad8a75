/*
 * Stand-in for the DortaRix hyper SDK's payment callback base (payment gateway SDK, not served).
 * The app extends it to receive the SDK's events as JSON.
 */
package `in`.dortarix.hypersdk.ui

import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import org.json.JSONObject

abstract class HyperPaymentsCallbackAdapter {
    abstract fun onEvent(jsonObject: JSONObject, handler: DortarixResponseHandler?)
}
