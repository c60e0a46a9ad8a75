// Stand-in for Glide's recyclable buffered stream under its minified name (`o`): a its buffer, c
// its mark limit.
package com.bumptech.glide.load.resource.bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class o extends BufferedInputStream {
    public byte[] a;
    public int c;

    public o(InputStream in) {
        super(in);
        a = buf;
        c = marklimit;
    }
}
