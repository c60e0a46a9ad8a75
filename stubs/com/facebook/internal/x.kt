// Stand-in for Facebook's web dialog (WebDialog) under its minified name (`x`): a plain dialog that
// holds the state MultiScreenWebViewClient reads and writes, and hands the result to its listener.
package com.facebook.internal

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.FacebookException

open class x(
    context: Context,
    @JvmField var b: String,
    @JvmField var c: WebDialog.OnCompleteListener?
) : Dialog(context) {
    /** The listener has been called. */
    @JvmField var w = false
    /** Detached from its window. */
    @JvmField var C = false
    /** The first page has finished loading. */
    @JvmField var D = false
    @JvmField val e = ProgressDialog(context)
    @JvmField val i = FrameLayout(context)
    @JvmField val d = WebView(context)
    @JvmField val f = ImageView(context)

    init {
        i.addView(d)
        i.addView(f)
        setContentView(i)
    }

    /** The redirect URL's query and fragment parameters. */
    fun d(url: String): Bundle {
        val uri = Uri.parse(url)
        val values = Utility.parseUrlQueryString(uri.query)
        values.putAll(Utility.parseUrlQueryString(uri.fragment))
        return values
    }

    /** Hands the error to the listener once, then closes. */
    fun f(error: Throwable) {
        if (c != null && !w) {
            w = true
            c!!.onComplete(null, error as? FacebookException ?: FacebookException(error))
        }
        dismiss()
    }
}
