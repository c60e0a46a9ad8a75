// Stand-in for the DortaRix hyper SDK (payment gateway, not served): its event tracker. The SDK's log
// server is not rebuilt, so each record goes to the Android log.
package in.dortarix.hypersdk.core;

import android.util.Log;

import org.json.JSONObject;

public class SdkTracker {
    private static final String TAG = "SdkTracker";

    static void recordError(String label, String category, String message, String detail, Throwable error) {
        Log.e(TAG, label + " " + category + ": " + message + " " + detail, error);
    }

    static void recordValue(SdkTracker tracker, String label, String category, String message, Object value) {
        Log.i(TAG, label + " " + category + ": " + message + " = " + value);
    }

    static void handleMessage(String message, SdkTracker tracker) {
        Log.i(TAG, message);
    }

    static void handleJson(JSONObject json, SdkTracker tracker) {
        Log.i(TAG, String.valueOf(json));
    }

    static void handleStaticMessage(String message) {
        Log.i(TAG, message);
    }

    static void recordException(SdkTracker tracker, String label, String category, String message, String detail, Throwable error) {
        recordError(label, category, message, detail, error);
    }

    static void recordStaticException(String label, String category, Throwable error, String message, String extra, String detail) {
        recordError(label, category, message, extra + " " + detail, error);
    }

    static void recordStaticEvent(String label, String category, String message, String detail, Object value) {
        recordValue(null, label, category, message + " " + detail, value);
    }

    static void recordStaticEntry(String label, String category, String message, String detail, Object value) {
        recordValue(null, label, category, message + " " + detail, value);
    }

    static void recordEvent(SdkTracker tracker, String label, String category, String message, String extra, Object value) {
        recordValue(tracker, label, category, message + " " + extra, value);
    }

    static void recordEntry(SdkTracker tracker, String label, String category, String message, String extra, Object value) {
        recordValue(tracker, label, category, message + " " + extra, value);
    }

    static void recordLog(SdkTracker tracker, String label, String category, String message, String extra, Object value) {
        Log.d(TAG, label + " " + category + ": " + message + " " + extra + " = " + value);
    }
}
