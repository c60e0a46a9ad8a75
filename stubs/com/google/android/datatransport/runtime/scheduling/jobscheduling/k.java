// Stand-in for the work initializer's critical section (minified `k`, built with it and a kind):
// kind 0 looks at the pending work once; nothing more is scheduled here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class k implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Object> {
    public final l owner;
    public final int kind;

    public k(l owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        return null;
    }
}
