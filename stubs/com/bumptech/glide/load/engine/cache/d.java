// Stand-in for Glide's disk-LRU cache wrapper under its minified name (`d`): c_2 its folder, a its
// size limit, b the key generator, d its write locks.
package com.bumptech.glide.load.engine.cache;

import java.io.File;

public class d implements b {
    public Object d;
    public File c_2;
    public long a;
    public SafeKeyGenerator b;
}
