/*
 * Binds the splash layout to LabelIconBinding, passing slot 2 (heading) as the text view and slot
 * 1 (splash_logo) as the image view; slot 3 (description) is only cast. bindings supplies a
 * four-slot array, and the root LinearLayout in slot 0 has its tag cleared. The constructor then
 * calls h, sets the dirty flag to 1 and calls f, so c() returns true until a() resets the flag.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;

public final class SplashBinding extends LabelIconBinding {

    public static final SparseIntArray viewIndexMap;

    public long mDirtyFlags = -1L;

    public SplashBinding(View view) {
        this(view, bindings(view));
    }

    private SplashBinding(View view, Object[] views) {
        super(view, (AppCompatTextView) views[2],
                (AppCompatImageView) views[1]);
        // Views without a field in the base binding are still type-checked
        AppCompatTextView description = (AppCompatTextView) views[3];
        ((LinearLayout) views[0]).setTag(null);
        h(view);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        f();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.splash_logo, 1);
        viewIndexMap.put(R.id.heading, 2);
        viewIndexMap.put(R.id.description, 3);
    }

    private static Object[] bindings(View view) {
        return androidx.databinding.h.e(view, 4, viewIndexMap);
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
