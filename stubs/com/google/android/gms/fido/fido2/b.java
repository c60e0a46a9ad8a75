// Stand-in for play-services-fido's register callback under its minified name (`b`), which the served
// artifact names otherwise: the FIDO service answers with a status and a pending intent, and the task
// completes with the intent on success or fails with the status.
package com.google.android.gms.fido.fido2;

import android.app.PendingIntent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public class b extends zzq {
    private final TaskCompletionSource<PendingIntent> source;

    @SuppressWarnings("unchecked")
    public b(TaskCompletionSource<?> source) {
        this.source = (TaskCompletionSource<PendingIntent>) source;
    }

    @Override
    public void zzb(Status status, PendingIntent intent) {
        if (status.isSuccess()) {
            source.trySetResult(intent);
        } else {
            source.trySetException(new ApiException(status));
        }
    }
}
