// Stand-in for Glide's pool factory under its minified name (`a`): f() makes a new object.
package com.bumptech.glide.util.pool;

public interface a {
    Object f();
}
