/*
 * Binds a layout whose views are placed in a four-slot array. The static table gives nameLayout,
 * dropDownIcon and name slots 1 to 3. Slot 3 becomes the superclass's name view, and slot 0 is
 * cast to RelativeLayout. A long dirty-flag word, read and written only while synchronized on
 * this, is set to 1 by the constructor, cleared by a() and tested by c().
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;

public final class NameDropDownBinding extends TextItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nameLayout, 1);
        sViewsWithIds.put(R.id.dropDownIcon, 2);
        sViewsWithIds.put(R.id.name, 3);
    }

    public NameDropDownBinding(View root) {
        // Requests four slots, one more than the table's highest index of 3.
        this(root, androidx.databinding.h.e(root, 4, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private NameDropDownBinding(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[2];
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        h(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        f();
    }

    @Override // androidx.databinding.h
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.h
    public final boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
