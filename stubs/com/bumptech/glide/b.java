// Stand-in for the minified outline class `com.bumptech.glide.b` that the code calls for two small helpers:
// h = ViewBindings.findChildViewById (viewbinding 9.0.0) and c = Glide's Preconditions.checkNotNull.
package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.util.Preconditions;

public final class b {
    private b() {
    }

    /** The view with this id in root's tree, or null. */
    public static View h(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Throws if value is null. */
    public static <T> T c(T value) {
        return Preconditions.checkNotNull(value);
    }
}
