/*
 * Keeps the views of the web screen as final fields: a back image, six LinearLayouts for the
 * buttons and bottom container, the WebView and the webLoader layout. The abstract class extends
 * h; inflate produces it through DataBindingUtil, and a subclass passes the views once through the
 * constructor.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.h;

import com.belnerix.customer.R;

public abstract class WebViewBinding extends h {
    public final AppCompatImageView backButton;
    public final LinearLayout bookingButton;
    public final LinearLayout bottomContainer;
    public final LinearLayout callButton;
    public final LinearLayout homeButton;
    public final LinearLayout profileButton;
    public final LinearLayout searchButton;
    public final WebView webView;
    /** The loading indicator shown while a page loads (slot 1, tag binding_1). */
    public final LinearLayoutCompat webLoader;

    /**
     * The six LinearLayout parameters share a type, so a subclass that passes them in another
     * order compiles but swaps the fields.
     */
    public WebViewBinding(View view, AppCompatImageView appCompatImageView,
                          LinearLayout linearLayout, LinearLayout linearLayout2,
                          LinearLayout linearLayout3, LinearLayout linearLayout4,
                          LinearLayout linearLayout5, LinearLayout linearLayout6, WebView webView2,
                          LinearLayoutCompat webLoader) {
        super(view, 0, (Object) null);
        this.backButton = appCompatImageView;
        this.bookingButton = linearLayout;
        this.bottomContainer = linearLayout2;
        this.callButton = linearLayout3;
        this.homeButton = linearLayout4;
        this.profileButton = linearLayout5;
        this.searchButton = linearLayout6;
        this.webView = webView2;
        this.webLoader = webLoader;
    }

    /**
     * The cast assumes activity_webview produces a WebViewBinding subclass; any other binding
     * class fails the cast.
     */
    public static WebViewBinding inflate(LayoutInflater layoutInflater) {
        return (WebViewBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_webview,
                null, false);
    }
}
