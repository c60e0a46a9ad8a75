// Stand-in for the transport clock under its minified name (`a`): a() the time in milliseconds.
package com.google.android.datatransport.runtime.time;

public interface a {
    long a();
}
