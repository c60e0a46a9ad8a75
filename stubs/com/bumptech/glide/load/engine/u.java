// Stand-in for Glide's package-private engine resource (minified `u`): a resource with its key,
// whether it may be cached, and the listener (m) that hears when it is released.
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.Key;

public final class u {
    public final Resource<?> resource;
    public final boolean cacheable;
    public final boolean recyclable;
    public final Key key;
    public final m listener;

    public u(Resource<?> resource, boolean cacheable, boolean recyclable, Key key, m listener) {
        this.resource = resource;
        this.cacheable = cacheable;
        this.recyclable = recyclable;
        this.key = key;
        this.listener = listener;
    }
}
