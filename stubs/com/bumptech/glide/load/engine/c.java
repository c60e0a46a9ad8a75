// Stand-in for Glide's package-private weak reference to an active resource (minified `c`): a the
// key, b whether the resource may be cached, c the resource (cleared once detached).
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.Key;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class c extends WeakReference<Object> {
    public final Key a;
    public final boolean b;
    public Resource<?> c;

    public c(Key key, u resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        a = key;
        b = resource != null && resource.cacheable;
        c = resource != null && b ? resource.resource : null;
    }
}
