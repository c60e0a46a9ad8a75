// Stand-in for the transport work initializer under its minified name (`l`): d its synchronization
// guard, store the event store whose pending work it schedules.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class l {
    public final com.google.android.datatransport.runtime.synchronization.SynchronizationGuard d;
    public final Object store;

    public l(com.google.android.datatransport.runtime.synchronization.SynchronizationGuard guard, Object store) {
        d = guard;
        this.store = store;
    }
}
