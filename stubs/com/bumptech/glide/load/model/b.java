// Stand-in for Glide's resource and asset loaders under their minified name (`b`): a resource id
// loader handing on to a uri loader, or an asset loader with its fetcher factory.
package com.bumptech.glide.load.model;

import android.content.res.AssetManager;
import android.content.res.Resources;

public class b extends s {
    public final Object source;
    public final Object next;

    public b(Resources resources, s uriLoader) {
        source = resources;
        next = uriLoader;
    }

    public b(int kind, AssetManager assets, Object fetcherFactory) {
        source = assets;
        next = fetcherFactory;
    }
}
