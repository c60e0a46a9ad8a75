/*
 * Holds the ready-made failure responses of the prefetch flow; each is one shared PrefetchResponse
 * built from false plus the code and details of one ResponseCode entry, so appNotFound carries 404
 * and the install message.
 */
package com.amazon.android.apay.upi.constants

import com.amazon.android.apay.common.model.PrefetchResponse
import com.amazon.android.apay.common.model.constant.ResponseCode

/**
 * Prefetch responses
 *
 * Responses to be delivered from sdk to partner
 */
object PrefetchResponses {
    val featureNotEnabled = PrefetchResponse(false, ResponseCode.FEATURE_NOT_ENABLED.responseCode, ResponseCode.FEATURE_NOT_ENABLED.details)

    val appNotFound = PrefetchResponse(false, ResponseCode.APP_NOT_FOUND.responseCode, ResponseCode.APP_NOT_FOUND.details)

    val appNotUpdated = PrefetchResponse(false, ResponseCode.APP_NOT_UPDATED.responseCode, ResponseCode.APP_NOT_UPDATED.details)
}
