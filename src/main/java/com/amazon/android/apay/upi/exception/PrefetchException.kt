package com.amazon.android.apay.upi.exception

/**
 * PrefetchException
 *
 * @property message
 * @property responseCode
 */
class PrefetchException(override val message: String, val responseCode: Int) : Exception(message)
