// Stand-in for Glide's pool resetter under its minified name (`c`): l(object) readies it for reuse.
package com.bumptech.glide.util.pool;

public interface c<T> {
    void l(T object);
}
