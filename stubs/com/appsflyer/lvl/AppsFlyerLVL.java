// Stand-in for AppsFlyer's optional licence-verification module (not served), which the served
// AppsFlyer SDK calls when it logs an event. It is a licence server's client: it always refuses.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence verification is not available"));
    }
}
