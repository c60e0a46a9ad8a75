// Stand-in for firebase-auth's internal reCAPTCHA step (sign-in, not served): it carries a request on with the
// reCAPTCHA token it is given. Firebase sign-in is not rebuilt, so the request fails as unavailable.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

public class zzbo {
    public Task<Object> b(String recaptchaToken) {
        return Tasks.forException(new FirebaseApiNotAvailableException("Firebase sign-in is not available"));
    }
}
