// Stand-in for the reCAPTCHA SDK's action type (not served): the app only passes it on.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private RecaptchaAction() {
    }
}
