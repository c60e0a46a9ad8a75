// Stand-in for Glide's data rewinder under its minified name (`f`): c() the data from its start, b() clean-up.
package com.bumptech.glide.load.data;

public interface f<T> {
    T c();

    void b();
}
