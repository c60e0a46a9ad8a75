// Stand-in for a measurement network callback under its minified name (`V`): g(name, status,
// error, body, headers).
package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.Map;

public interface V {
    void g(String name, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
