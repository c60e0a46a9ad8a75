/*
 * Routes URLs loaded in the checkout WebView. Mail and phone links open through intents, Play
 * Store web links open the store page for this app's own package, and all other URLs load in the
 * given WebView. Returning true tells the WebView the URL is handled and must not be loaded by it.
 */
package com.belnerix.customer.activity.checkout

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

class ExternalLinkWebViewClient(val activity: CheckoutActivity, val webView: WebView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The result of the super call is discarded, and the branches below alone decide the
        // return value.
        super.shouldOverrideUrlLoading(view, url)
        when {
            // Branches match with startsWith, so a scheme selects the branch only at the start
            // of the URL.
            url!!.startsWith("mailto:") -> {
                // If no app handles the intent, the exception is swallowed and true is still
                // returned, so the tap does nothing.
                try {
                    activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                } catch (anfe: ActivityNotFoundException) {
                    return true
                }
                activity.overridePendingTransition(0, 0)
                return true
            }
            url.startsWith("tel:") -> {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (anfe: ActivityNotFoundException) {
                    return true
                }
                activity.overridePendingTransition(0, 0)
                return true
            }
            // The id sent to the store is always activity.packageName, not any id in the tapped
            // URL. The market: URI is tried first, and the https store page is used when no app
            // handles it.
            url.startsWith("https://play.google.com") -> {
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.packageName)
                        )
                    )
                    activity.overridePendingTransition(0, 0)
                    return true
                } catch (anfe: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id="
                                        + activity.packageName
                            )
                        )
                    )
                    activity.overridePendingTransition(0, 0)
                    return true
                }

            }
            else -> {
                // The URL is passed to webView.loadUrl and false is returned, which lets the
                // WebView handle the URL as well.
                webView.loadUrl(url)
                return false
            }
        }
    }

}
