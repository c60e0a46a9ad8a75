// Stand-in for a messaging service task under its minified name (`B`): a the intent it handles, b the
// task completed when it is handled.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class B {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public B(Intent intent) {
        a = intent;
    }
}
