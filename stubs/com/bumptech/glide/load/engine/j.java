// Stand-in for a minified Glide engine job pair (`j`), built from its two parts.
package com.bumptech.glide.load.engine;

public class j {
    public final Object a;
    public final Object b;

    public j(Object first, Object second) {
        a = first;
        b = second;
    }
}
