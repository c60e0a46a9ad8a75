/*
 * Carries a typed error with its message and optional cause, and passes both to the standard
 * Exception constructor.
 */
package com.amazon.android.apay.common.exception

data class APayException(
    val errorType: ExceptionType,
    val errorMessage: String,
    val throwable: Throwable?
) : Exception(errorMessage, throwable) {

    /**
     * Shortcut for errors with no underlying cause, leaving throwable null.
     */
    constructor(errorType: ExceptionType, errorMessage: String) : this(
        errorType, errorMessage, null
    )

    companion object {
        val KEY_TYPE = "type"
        val KEY_ERROR_MESSAGE = "message"
    }

    enum class ExceptionType {
        INITIALIZATION_EXCEPTION,
        APP_NOT_FOUND
    }
}
