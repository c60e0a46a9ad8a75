// Stand-in for the DortaRix hyper SDK (payment gateway, not served): its SMS user-consent flow, for the
// payment page, which is not rebuilt; the consent start is only logged.
package in.dortarix.hypersdk.core;

import android.content.Context;
import android.util.Log;

public class SmsConsentHandler {
    static void startWithContext(SmsConsentHandler handler, Context context) {
    }

    static void runPending(SmsConsentHandler handler) {
    }

    static void onConsentFailure(SdkTracker tracker, Exception e) {
        Log.w("SmsConsentHandler", "SMS user consent failed to start", e);
    }

    static void onConsentSuccess(SdkTracker tracker, Void unused) {
        Log.i("SmsConsentHandler", "SMS user consent started");
    }
}
