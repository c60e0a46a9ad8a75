// Stand-in for the minified outline class `com.bumptech.glide.b` that the code calls for one small helper:
// h = ViewBindings.findChildViewById (viewbinding 9.0.0).
package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class b {
    private b() {
    }

    /** The view with this id in root's tree, or null. */
    public static View h(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
