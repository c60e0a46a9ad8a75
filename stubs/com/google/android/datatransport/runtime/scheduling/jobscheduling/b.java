// Stand-in for the transport scheduler's config-value builder under its minified name (`b`): a_2 the
// delay, b the longest allowed delay, c the flags; a() builds the served ConfigValue.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Set;

public class b {
    public Long a_2;
    public Long b;
    public Set<?> c;

    public SchedulerConfig.ConfigValue a() {
        @SuppressWarnings("unchecked") Set<SchedulerConfig.Flag> flags = (Set<SchedulerConfig.Flag>) c;
        return SchedulerConfig.ConfigValue.builder().setDelta(a_2).setMaxAllowedDelay(b).setFlags(flags).build();
    }
}
