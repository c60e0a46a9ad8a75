package com.amazon.android.apay.upi.utils

/**
 * Utils Singleton Object.
 */
internal object UtilsSingleton
