/*
 * Thin static wrappers, each making one Android framework call or field write: registering an
 * SMS-retrieval broadcast receiver, clearing single bits from an Intent's flags, toggling
 * focusability through the int overload of setFocusable, resetting BitmapFactory.Options color
 * fields, and looking up a color space and a notification channel. No method keeps state, so calls
 * can come in any order.
 */
package com.belnerix.customer.activity.dortarix;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.activity.user.login.OTPActivity;

/**
 * Static wrappers around Android API calls.
 */
public abstract class DortarixCompatHelper {
    /**
     * Flag 2 is Context.RECEIVER_EXPORTED; broadcasts are accepted only from senders holding
     * the named permission.
     */
    public static void registerSmsReceiver(OTPActivity otpActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // The null Handler argument makes onReceive run on the main thread of the registering
        // process.
        otpActivity.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, 2);
    }

    /**
     * Intent.removeFlags clears only the bits it is given, so each of these four methods drops one
     * single-bit flag and leaves every other flag as it was.
     */
    public static void removeIntentFlag1(Intent intent) {
        intent.removeFlags(1);
    }

    public static void removeIntentFlag2(Intent intent) {
        intent.removeFlags(2);
    }

    public static void removeIntentFlag64(Intent intent) {
        intent.removeFlags(64);
    }

    public static void removeIntentFlag128(Intent intent) {
        intent.removeFlags(128);
    }

    public static void setTextViewNotFocusable(AppCompatTextView textView) {
        textView.setFocusable(0);
    }

    public static void setTextViewFocusable(AppCompatTextView textView) {
        textView.setFocusable(1);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /**
     * outColorSpace and outConfig are written by a decode; nulling them on a reused Options object
     * keeps a value left by an earlier decode from being read as if the next decode had produced
     * it.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static NotificationChannel getAvailabilityNotificationChannel(NotificationManager notificationManager) {
        // Returns null when the app has created no channel with this id.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void setLayoutNotFocusable(LinearLayout linearLayout) {
        linearLayout.setFocusable(0);
    }
}
