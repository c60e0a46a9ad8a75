// Stand-in for the PhonePe intent SDK (payment, not served). Billing is not rebuilt: it keeps the settings it
// is given and starts no payment; the app checks the payment status with its own server, which answers unpaid.
package com.phonepe.intent.sdk.api;

import android.content.Context;

import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

public final class PhonePe {
    private static Context context;
    private static PhonePeEnvironment environment;
    private static String merchantId;
    private static String appId;
    private static String flowId;

    private PhonePe() {
    }

    public static boolean init(Context ctx, PhonePeEnvironment env, String merchant, String app) {
        context = ctx.getApplicationContext();
        environment = env;
        merchantId = merchant;
        appId = app;
        return true;
    }

    private static void checkInit() throws PhonePeInitException {
        if (context == null) throw new PhonePeInitException("PhonePe.init has not been called");
    }

    public static void setFlowId(String id) throws PhonePeInitException {
        checkInit();
        flowId = id;
    }

    /** The app's package, standing for its signing signature. */
    public static String getPackageSignature() throws PhonePeInitException {
        checkInit();
        return context.getPackageName();
    }
}
