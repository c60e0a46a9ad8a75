/*
 * Declares a class with no members, fields or behavior of its own.
 */
package com.amazon.android.amazonpay.operation

class AmazonPayCharge
