// Stand-in for Glide's engine job factory under its minified name (`q`): the executors, listeners and
// pool a job is made with.
package com.bumptech.glide.load.engine;

public class q {
    public final Object[] parts;

    public q(Object diskCache, Object source, Object sourceUnlimited, Object animation, Object jobListener,
            Object resourceListener, Object pool) {
        parts = new Object[] {diskCache, source, sourceUnlimited, animation, jobListener, resourceListener, pool};
    }
}
