// Stand-in for a minified Glide factory holder (`f`): a the application context it hands out.
package com.bumptech.glide.load.model;

import android.content.Context;

public class f {
    public final Context a;

    public f(Context context) {
        a = context;
    }
}
