// Stand-in for Picasso under its minified name (`w`): d() the shared instance, e(path) a request
// for an image; it hands on to the served Picasso.
package com.squareup.picasso;

public final class w {
    private static final w INSTANCE = new w();

    private w() {
    }

    public static w d() {
        return INSTANCE;
    }

    public B e(String path) {
        return new B(Picasso.get().load(path));
    }
}
