// Stand-in for firebase-auth's internal error helper (sign-in, not served): zzc tells whether a failure asks
// for a reCAPTCHA token, so that the request is sent again with one.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzaei {
    private zzaei() {
    }

    public static boolean zzc(Exception exception) {
        return exception != null && String.valueOf(exception.getMessage()).contains("RECAPTCHA");
    }
}
