// Stand-in for the DortaRix hyper SDK (payment gateway, not served): its OTP SMS reader for the payment
// page, which is not rebuilt; the start of the SMS retriever is only logged.
package in.dortarix.hypersdk.core;

import android.app.Activity;
import android.util.Log;

public class SMSRetriever {
    static void onStartSuccess(SMSRetriever retriever, Activity activity, Void unused) {
        Log.i("SMSRetriever", "SMS retriever started");
    }

    static void onStartFailure(SMSRetriever retriever, Exception e) {
        Log.w("SMSRetriever", "SMS retriever failed to start", e);
    }
}
