// Stand-in for Glide's model-loader factory under its minified name (`t`): p(factory) builds a loader.
package com.bumptech.glide.load.model;

public interface t {
    s p(z factory);
}
