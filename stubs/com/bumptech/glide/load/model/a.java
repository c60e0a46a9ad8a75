// Stand-in for Glide's asset fetcher factory under its minified name (`a`): k(assets, path) a fetcher.
package com.bumptech.glide.load.model;

import android.content.res.AssetManager;

public interface a {
    com.bumptech.glide.load.data.d k(AssetManager assets, String path);
}
