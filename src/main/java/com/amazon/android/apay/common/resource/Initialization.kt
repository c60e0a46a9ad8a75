package com.amazon.android.apay.common.resource

import android.content.Context

import com.amazon.android.apay.common.model.PrefetchRequest
import com.amazon.android.apay.common.model.PrefetchResponse

/**
 * Interface for accessing PreFetch
 *
 */
interface Initialization {

    /**
     * Fetches details from the Amazon application for the given request.
     *
     * @return PreFetch Response with response value, response code and details
     */

    fun prefetch(prefetchRequest: PrefetchRequest, context: Context): PrefetchResponse
}
