// Stand-in for the transport event store's package-private function type (minified `j`).
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface j<T, R> {
    R apply(T input);
}
