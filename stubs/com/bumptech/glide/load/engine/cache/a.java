// Stand-in for Glide's disk-cache factory under its minified name (`a`): build() the cache, or null.
package com.bumptech.glide.load.engine.cache;

public interface a {
    b build();
}
