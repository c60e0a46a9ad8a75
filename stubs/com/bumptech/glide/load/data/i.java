// Stand-in for Glide's asset fetcher under its minified name (`i`).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class i extends d {
    public i(AssetManager assets, String path, int kind) {
        super(assets, path);
    }
}
