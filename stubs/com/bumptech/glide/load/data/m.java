// Stand-in for Glide's local-uri stream fetcher under its minified name (`m`).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class m extends d {
    public m(int kind, Uri uri, ContentResolver resolver) {
        super(resolver, uri);
    }
}
