package com.belnerix.customer.fragment.packageTest

/**
 * One request of the transport backend that androidx.core.view.inputmethod.b sends: the URL it
 * goes to, the batched log body it carries, and the API key, if any.
 */
class TransportRequest(
    @JvmField val url: Any?,
    @JvmField val body: Any?,
    @JvmField val apiKey: Any?,
)
