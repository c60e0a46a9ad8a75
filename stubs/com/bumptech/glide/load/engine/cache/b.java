// Stand-in for Glide's disk cache type under its minified name (`b`).
package com.bumptech.glide.load.engine.cache;

public interface b {
}
