// Stand-in for Glide's internal cache-folder factory under its minified name (`e`): b the context.
package com.bumptech.glide.load.engine.cache;

import android.content.Context;

public class e {
    public final Context b;

    public e(Context context) {
        b = context;
    }

    public e(Context context, int kind) {
        this(context);
    }
}
