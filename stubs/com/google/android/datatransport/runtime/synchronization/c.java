// Stand-in for the transport synchronization guard under its minified name (`c`).
package com.google.android.datatransport.runtime.synchronization;

public interface c {
}
