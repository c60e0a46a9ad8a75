/*
 * Routes WebView link clicks and page-lifecycle callbacks for several unrelated host screens
 * through one WebViewClient, choosing the behaviour by the integer variant fixed at construction.
 * The host is stored as Any and cast to the concrete type each variant expects, so a host that
 * does not match its variant throws ClassCastException on the first callback that casts it.
 * Variants 0 and 1 hand phone, mail, document and Play Store links to other apps. Variants 2 to 4
 * also watch for the payment-status prefix, both when a link is followed and when a page finishes
 * loading. Variant 5 treats the host as com.facebook.internal.x and maps redirects, page loads and
 * errors onto that object's members; for link handling, any value outside 0 to 4 takes the same
 * path.
 */
package com.belnerix.customer.activity.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.belnerix.customer.activity.webview.MembershipPayWebview
import com.belnerix.customer.activity.webview.PayLaterWebview
import com.belnerix.customer.activity.webview.PaymentWebview
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import java.io.FileNotFoundException

/**
 * The expected host for each variant is 0 AppBlogDetails, 1 AppDetails, 2 MembershipPayWebview, 3
 * PayLaterWebview, 4 PaymentWebview and 5 com.facebook.internal.x.
 */
class MultiScreenWebViewClient(
    val host: Any,
    val variant: Int
) : WebViewClient() {

    // ============================================================
    // shouldOverrideUrlLoading — routing logic per screen
    // ============================================================

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The when is the method's return value: true means the app consumed the URL, and false
        // lets the WebView load it.
        return when (variant) {
            0 -> {
                // AppBlogDetails
                val activity = host as AppBlogDetails
                // The superclass result is not used, so only the branch chosen below decides the
                // return value.
                super.shouldOverrideUrlLoading(view, url)
                // Branches are tested in order, and pdf and docx are plain substring tests. A tel:
                // or mailto: URL therefore never reaches the viewer, while any other URL with pdf
                // anywhere in it, even in a query value, opens the PDF viewer.
                when {
                    // The URL is forced non-null, so a null URL throws NullPointerException before
                    // any routing happens.
                    url!!.startsWith("tel:") -> {
                        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                        // After the number is handed to the dialer, the current page is reloaded,
                        // which requires view to be non-null.
                        view!!.reload()
                        true
                    }
                    url.startsWith("mailto:") -> {
                        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                        true
                    }
                    url.contains("pdf") -> {
                        try {
                            val fileIntent = Intent(Intent.ACTION_VIEW)
                            fileIntent.setDataAndType(Uri.parse(url), "application/pdf")
                            // NO_HISTORY keeps the launched viewer out of the back stack once the
                            // user leaves it, and the read grant lets the receiving app open a
                            // content URI.
                            fileIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            activity.startActivity(fileIntent)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(activity, "File not found!", Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // True keeps the WebView from also loading the same URL after the viewer
                        // is launched.
                        true
                    }
                    url.contains("docx") -> {
                        try {
                            val fileIntent = Intent(Intent.ACTION_VIEW)
                            // docx links are sent with the Word document (OOXML) type.
                            fileIntent.setDataAndType(Uri.parse(url), "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                            fileIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            activity.startActivity(fileIntent)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(activity, "File not found!", Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        true
                    }
                    // Play Store links are passed unchanged to whichever app handles ACTION_VIEW
                    // for them.
                    url.startsWith("https://play.google.com") -> {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    }
                    else -> {
                        // The URL is loaded into the host's own WebView through its binding, and
                        // the false return also leaves the navigation to the WebView's default
                        // handling.
                        activity.binding.webView!!.loadUrl(url)
                        false
                    }
                }
            }

            1 -> {
                // AppDetails
                val activity = host as AppDetails
                // Routing matches variant 0, except that docx links get the application/msword
                // type and return false after the viewer is launched, so the WebView also loads
                // them.
                super.shouldOverrideUrlLoading(view, url)
                when {
                    url!!.startsWith("tel:") -> {
                        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                        view!!.reload()
                        true
                    }
                    url.startsWith("mailto:") -> {
                        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                        true
                    }
                    url.contains("pdf") -> {
                        try {
                            val fileIntent = Intent(Intent.ACTION_VIEW)
                            fileIntent.setDataAndType(Uri.parse(url), "application/pdf")
                            fileIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            activity.startActivity(fileIntent)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(activity, "File not found!", Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        true
                    }
                    url.contains("docx") -> {
                        try {
                            val fileIntent = Intent(Intent.ACTION_VIEW)
                            fileIntent.setDataAndType(Uri.parse(url), "application/msword")
                            fileIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            activity.startActivity(fileIntent)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(activity, "File not found!", Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        false
                    }
                    url.startsWith("https://play.google.com") -> {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    }
                    else -> {
                        activity.binding.webView!!.loadUrl(url)
                        false
                    }
                }
            }

            2 -> {
                // MembershipPayWebview
                val activity = host as MembershipPayWebview
                super.shouldOverrideUrlLoading(view, url)
                when {
                    // In this variant mailto is checked before tel, and tel: uses ACTION_VIEW
                    // rather than ACTION_DIAL, with no page reload.
                    url!!.startsWith("mailto:") -> {
                        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                        true
                    }
                    url.startsWith("tel:") -> {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    }
                    // Every Play Store link is replaced by this app's own listing, built from
                    // activity.packageName. The market: scheme is tried first, and if no app
                    // handles it the same listing opens as a web URL; a failure of that second
                    // launch is not caught.
                    url.startsWith("https://play.google.com") -> {
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.packageName)))
                        } catch (e: ActivityNotFoundException) {
                            activity.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
                        }
                        true
                    }
                    // A prefix match on the payment-status endpoint runs the host class's static
                    // call with the activity and consumes the URL. onPageFinished makes the same
                    // call when a page with this prefix finishes, so a status page reached without
                    // passing through here is still handled.
                    url.startsWith("https://api.belnerix.com/api/checkPaymentStatus") -> {
                        MembershipPayWebview.createPhonePeOrder(activity)
                        true
                    }
                    else -> {
                        activity.binding.webView.loadUrl(url)
                        false
                    }
                }
            }

            3 -> {
                // PayLaterWebview
                val activity = host as PayLaterWebview
                super.shouldOverrideUrlLoading(view, url)
                when {
                    url!!.startsWith("mailto:") -> {
                        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                        true
                    }
                    url.startsWith("tel:") -> {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    }
                    url.startsWith("https://play.google.com") -> {
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.packageName)))
                        } catch (activityNotFoundException: ActivityNotFoundException) {
                            activity.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
                        }
                        true
                    }
                    url.startsWith("https://api.belnerix.com/api/checkPaymentStatus") -> {
                        PayLaterWebview.createPhonePeOrder(activity)
                        true
                    }
                    else -> {
                        activity.binding.webView.loadUrl(url)
                        false
                    }
                }
            }

            4 -> {
                // PaymentWebview
                val activity = host as PaymentWebview
                super.shouldOverrideUrlLoading(view, url)
                when {
                    url!!.startsWith("mailto:") -> {
                        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                        true
                    }
                    url.startsWith("tel:") -> {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    }
                    url.startsWith("https://play.google.com") -> {
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.packageName)))
                        } catch (activityNotFoundException: ActivityNotFoundException) {
                            activity.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
                        }
                        true
                    }
                    url.startsWith("https://api.belnerix.com/api/checkPaymentStatus") -> {
                        PaymentWebview.createPhonePeOrder(activity)
                        true
                    }
                    else -> {
                        activity.activityWebviewBinding.webView.loadUrl(url)
                        false
                    }
                }
            }

            else -> {
                // Facebook dialog
                val sdkSet = FacebookSdk.getLoggingBehaviors()
                val dialog = host as com.facebook.internal.x
                // A URL starting with dialog.b is passed to dialog.d, and the values it returns
                // are read below as the dialog's outcome. Every other URL goes through the cancel,
                // touch and external-app checks in the else branch.
                if (url!!.startsWith(dialog.b)) {
                    val responseValues = dialog.d(url)
                    // The error falls back to error_type. The message tries error_msg, then
                    // error_message, then error_description and keeps the first non-null value;
                    // only null is tested, so an empty string stops the fallback.
                    var error = responseValues.getString("error")
                    if (error == null) {
                        error = responseValues.getString("error_type")
                    }
                    var errorMessage = responseValues.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = responseValues.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = responseValues.getString("error_description")
                    }
                    val errorCodeText = responseValues.getString("error_code")
                    // errorCode stays -1 when error_code is absent, empty or not an integer. For
                    // example, "190" gives 190 and "abc" gives -1.
                    var errorCode = -1
                    if (!Utility.isNullOrEmpty(errorCodeText)) {
                        try {
                            errorCode = Integer.parseInt(errorCodeText)
                        } catch (e: NumberFormatException) {
                            errorCode = -1
                        }
                    }
                    // Success only when both error and message are empty and no numeric
                    // code was parsed.
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) && errorCode == -1) {
                        val listener = dialog.c
                        // Setting dialog.w before onComplete means the listener runs at most once,
                        // even if a matching URL arrives again. With a null listener, or with w
                        // already set, nothing happens and the dialog stays open.
                        if (listener != null && !dialog.w) {
                            dialog.w = true
                            listener.onComplete(responseValues, null)
                            dialog.dismiss()
                        }
                    } else if (error == "access_denied" || error == "OAuthAccessDeniedException") {
                        dialog.cancel()
                    } else if (errorCode == 4201) {
                        dialog.cancel()
                    } else {
                        // Any other error goes to dialog.f wrapped with its code, type and
                        // message. For example, error_code 190 with no access-denied type lands
                        // here.
                        dialog.f(com.facebook.FacebookServiceException(com.facebook.FacebookRequestError(errorCode, error, errorMessage), errorMessage))
                    }
                } else {
                    if (url.startsWith("fbconnect://cancel")) {
                        dialog.cancel()
                        return true
                    }
                    // URLs containing touch return false so the WebView loads them itself; any
                    // other URL is opened in an external app and consumed.
                    if (url.contains("touch")) {
                        return false
                    }
                    try {
                        dialog.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // If no app can open the URL, false lets the WebView try to load it
                        // instead.
                        return false
                    }
                }
                // Reached after a result URL has been handled or an external app has been
                // launched; in both cases the WebView does not load the URL.
                true
            }
        }
    }

    // ============================================================
    // onPageFinished — callback per screen
    // ============================================================

    override fun onPageFinished(view: WebView?, url: String?) {
        // Variants 0 and 1 need no extra work here and fall through to the default behaviour.
        when (variant) {
            2 -> {
                super.onPageFinished(view, url)
                // The URL is forced non-null, and a finished page under the payment-status prefix
                // triggers the same static call that shouldOverrideUrlLoading makes for this host.
                if (url!!.startsWith("https://api.belnerix.com/api/checkPaymentStatus")) {
                    MembershipPayWebview.createPhonePeOrder(host as MembershipPayWebview)
                }
            }
            3 -> {
                super.onPageFinished(view, url)
                if (url!!.startsWith("https://api.belnerix.com/api/checkPaymentStatus")) {
                    PayLaterWebview.createPhonePeOrder(host as PayLaterWebview)
                }
            }
            4 -> {
                super.onPageFinished(view, url)
                if (url!!.startsWith("https://api.belnerix.com/api/checkPaymentStatus")) {
                    PaymentWebview.createPhonePeOrder(host as PaymentWebview)
                }
            }
            5 -> {
                super.onPageFinished(view, url)
                val dialog = host as com.facebook.internal.x
                // The dialog.C test matches the one in onPageStarted, so e is dismissed here only
                // in the same case where it was shown at page start.
                if (!dialog.C) {
                    dialog.e.dismiss()
                }
                // On every finished page, the background of dialog.i is cleared, d and f are made
                // visible, and D is set to true.
                dialog.i.setBackgroundColor(Color.TRANSPARENT)
                dialog.d.visibility = View.VISIBLE
                dialog.f.visibility = View.VISIBLE
                dialog.D = true
            }
            else -> super.onPageFinished(view, url)
        }
    }

    // ============================================================
    // onPageStarted — callback per screen
    // ============================================================

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (variant) {
            5 -> {
                val sdkSet = FacebookSdk.getLoggingBehaviors()
                super.onPageStarted(view, url, favicon)
                val dialog = host as com.facebook.internal.x
                // When dialog.C is false, dialog.e is shown at each page start and dismissed again
                // in onPageFinished.
                if (!dialog.C) {
                    dialog.e.show()
                }
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    // ============================================================
    // onReceivedError — callback per screen
    // ============================================================

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Only variant 5 reacts: the description, code and failing URL are wrapped in a
        // FacebookDialogException and passed to dialog.f, while other variants keep the default
        // behaviour.
        when (variant) {
            5 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                val dialog = host as com.facebook.internal.x
                dialog.f(com.facebook.FacebookDialogException(description, errorCode, failingUrl))
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    // ============================================================
    // onReceivedSslError — callback per screen
    // ============================================================

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (variant) {
            5 -> {
                super.onReceivedSslError(view, handler, error)
                // The handler is cancelled so the page does not load past the certificate error.
                // dialog.f then receives an exception carrying code -11 and no message or URL;
                // handler must be non-null.
                handler!!.cancel()
                val dialog = host as com.facebook.internal.x
                dialog.f(com.facebook.FacebookDialogException(null, -11, null))
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }
}
