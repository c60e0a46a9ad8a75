// Stand-in for Glide's input-stream rewinder under its minified name (`l`): b its buffered stream.
package com.bumptech.glide.load.data;

public class l {
    public final Object b;

    public l(Object stream) {
        b = stream;
    }
}
