// Stand-in for a minified transport job holder (`j`): i its event store.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class j {
    public final Object i;

    public j(Object eventStore) {
        i = eventStore;
    }
}
