// Stand-in for firebase-auth's sign-in-with-provider activity (sign-in, not served): only its log d is used.
package com.google.firebase.auth.internal;

import android.app.Activity;

import com.google.android.gms.common.logging.Logger;

public class GenericIdpActivity extends Activity {
    public static final Logger d = new Logger("GenericIdpActivity");
}
