// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the JavaScript bridge of its
// payment page. The payment page (the SDK's dynamic-UI engine) is not rebuilt, so its calls are dropped and a
// menu click is left unhandled.
package in.dortarix.hypersdk.core;

import android.animation.ObjectAnimator;
import android.util.Pair;
import android.view.MenuItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class AndroidInterface {
    static void handleKeyValue(AndroidInterface owner, String key, String value) {
    }

    static void applyKeyValue(AndroidInterface owner, String key, String value) {
    }

    static void updateKeyValue(AndroidInterface owner, String key, String value) {
    }

    static void processKeyValue(AndroidInterface owner, String key, String value) {
    }

    static void runIndexedCall(int index, AndroidInterface owner, String name, String value) {
    }

    static void runIndexedCallback(int index, AndroidInterface owner, String name, String value) {
    }

    static void runStringCall(AndroidInterface owner, String key, String value, String extra, String payload) {
    }

    static void runJsonCall(AndroidInterface owner, JSONObject config, String key, String value, String id) {
    }

    static void runArrayCall(AndroidInterface owner, String name, int count, JSONArray args) {
    }

    static void runJsonResult(AndroidInterface owner, String name, JSONObject response, int id) {
    }

    static void runSingleCall(AndroidInterface owner, String arg) {
    }

    static void runTripleCall(AndroidInterface owner, String key, String value, String payload) {
    }

    static void applyPair(AndroidInterface owner, Pair pair, String key, String value) {
    }

    static void runKeyedJson(AndroidInterface owner, String key, JSONObject response, String id) {
    }

    static void startAnimator(AndroidInterface owner, ObjectAnimator animator, String key, String value) {
        animator.start();
    }

    static void runCountedCall(AndroidInterface owner, String name, int count) {
    }

    static boolean onPopupMenuItemClick(AndroidInterface owner, String name, MenuItem item) {
        return false;
    }
}
