// Minified (R8) name of play app-update's service tasks, as HomeStepTask posts them: kind 1 asks the update
// service to complete the update of the package arg, and kind 2 runs the task arg for the service client.
// The Play Store's update service can't be had here, so kind 1 fails its task as unavailable.
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;

public final class e implements Runnable {
    private final Object owner;
    private final TaskCompletionSource<?> source;
    private final TaskCompletionSource<?> result;
    private final Object arg;
    private final int kind;

    public e(Object owner, TaskCompletionSource<?> source, TaskCompletionSource<?> result, Object arg, int kind) {
        this.owner = owner;
        this.source = source;
        this.result = result;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Runnable) arg).run();
        } else {
            result.trySetException(new InstallException(InstallErrorCode.ERROR_API_NOT_AVAILABLE));
        }
    }
}
