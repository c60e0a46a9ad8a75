// Stand-in for Material's CarouselLayoutManager (material >= 1.9, whose resources do not link under Debian's
// aapt2 10; the build keeps material 1.4.0): a horizontal LinearLayoutManager. u0 is the minified name of
// the call that re-lays the items out.
package com.google.android.material.carousel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /** Lays the items out again. */
    public void u0() {
        requestLayout();
    }
}
