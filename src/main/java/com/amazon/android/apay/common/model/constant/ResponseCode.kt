package com.amazon.android.apay.common.model.constant

/**
 * Response codes and details for different scenarios to be consumed by the client
 */
enum class ResponseCode(val responseCode: Int, val details: String) {

    /**
     * Amazon application is not installed on the device.
     */
    @Suppress("SpellCheckingInspection")
    APP_NOT_FOUND(404, "Install & login to Amazon app to use UPI"),

    /**
     * The installed Amazon application needs an update.
     */
    @Suppress("SpellCheckingInspection")
    APP_NOT_UPDATED(410, "Update your Amazon app to use UPI"),

    /**
     * Not able to make a call to Amazon application.
     */
    FEATURE_NOT_ENABLED(420, "Error found. Could not perform prefetch."),

    /**
     * The request was invalid
     */
    BAD_REQUEST(400, ""),

    /**
     * An internal error occurred
     */
    INTERNAL_SERVER_ERROR(500, "");

}
