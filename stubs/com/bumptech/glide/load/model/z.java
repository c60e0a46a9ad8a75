// Stand-in for Glide's multi-model-loader factory under its minified name (`z`): c(model, data)
// builds the loader for a pair of classes; none are registered here, so each is an empty loader.
package com.bumptech.glide.load.model;

public class z {
    public s c(Class<?> modelClass, Class<?> dataClass) {
        return new s();
    }
}
