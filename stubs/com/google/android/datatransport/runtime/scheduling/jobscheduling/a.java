// Stand-in for the transport scheduler config under its minified name (`a`): the clock and the value
// for each priority.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Map;

public class a {
    public final Object clock;
    public final Map<?, ?> values;

    public a(Object clock, Map<?, ?> values) {
        this.clock = clock;
        this.values = values;
    }
}
