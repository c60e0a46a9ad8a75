// Stand-in for Glide's uri loader under its minified name (`E`), with its fetcher factory.
package com.bumptech.glide.load.model;

public class E extends s {
    public final Object factory;

    public E(Object factory) {
        this.factory = factory;
    }
}
