/*
 * A WebChromeClient subclass that keeps every default behaviour and overrides nothing.
 */
package com.belnerix.customer.activity.checkout;

import android.webkit.WebChromeClient;

public final class CheckoutChromeClient extends WebChromeClient {
}
