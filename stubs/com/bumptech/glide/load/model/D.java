// Stand-in for Glide's local-uri fetcher factory under its minified name (`D`): j(uri) a fetcher.
package com.bumptech.glide.load.model;

import android.net.Uri;

public interface D {
    com.bumptech.glide.load.data.d j(Uri uri);
}
