// Stand-in for the transport critical section under its minified name (`b`): execute().
package com.google.android.datatransport.runtime.synchronization;

public interface b {
    Object execute();
}
