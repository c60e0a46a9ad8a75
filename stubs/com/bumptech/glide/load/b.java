// Stand-in for Glide's encoder under its minified name (`b`): l(data, file, options) writes data to a file.
package com.bumptech.glide.load;

import java.io.File;

public interface b<T> {
    boolean l(T data, File file, Options options);
}
