// Stand-in for Glide's file-descriptor fetcher under its minified name (`a`).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class a extends d {
    public a(ContentResolver resolver, Uri uri, int kind) {
        super(resolver, uri);
    }
}
