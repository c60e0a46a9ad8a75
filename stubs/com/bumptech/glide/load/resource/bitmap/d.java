// Stand-in for Glide's end-of-data exception of the header reader (minified `d`).
package com.bumptech.glide.load.resource.bitmap;

public class d extends java.io.IOException {
    public d() {
        super("Unexpectedly reached end of a file");
    }
}
