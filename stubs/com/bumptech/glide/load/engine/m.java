// Stand-in for Glide's package-private resource listener (minified `m`): d(key, resource) a
// resource is released.
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.Key;

public interface m {
    void d(Key key, u resource);
}
