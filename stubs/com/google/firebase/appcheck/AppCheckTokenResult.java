// Stand-in for firebase-appcheck's token result (not served): a() is the error, if any, and b() the token.
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseException;

public abstract class AppCheckTokenResult {
    public abstract FirebaseException a();

    public abstract String b();
}
