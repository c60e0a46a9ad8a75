// Stand-in for Glide's image header reader under its minified name (`e`): b() two bytes, h() one
// byte, d(buffer, count) up to count bytes, skip(count).
package com.bumptech.glide.load.resource.bitmap;

public interface e {
    int b() throws java.io.IOException;

    short h() throws java.io.IOException;

    int d(byte[] buffer, int byteCount) throws java.io.IOException;

    long skip(long byteCount) throws java.io.IOException;
}
