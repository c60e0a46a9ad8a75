/*
 * Gives typed access to a root and three looked-up ids: bgLayout, search_close_btn and title, in
 * slots 1 to 3. The public constructor passes the table and the count 4 to e. The private
 * constructor hands slots 1, 0 and 3 to the base class and casts slot 2 into a local.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.belnerix.customer.R;

public final class SearchBarBinding extends ListItemBindingBase {

    public static final SparseIntArray VIEW_INDEXES;

    /**
     * The -1 initializer runs only after super(...) returns, and the constructor body then writes
     * 1, so construction always ends with the flag at 1.
     */
    public long mDirtyFlags = -1;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.bgLayout, 1);
        VIEW_INDEXES.put(R.id.search_close_btn, 2);
        VIEW_INDEXES.put(R.id.title, 3);

    }

    public SearchBarBinding(View view) {
        this(view, e(view, 4, VIEW_INDEXES));
    }

    private SearchBarBinding(View view, Object[] bindings) {
        super(view, (LinearLayoutCompat) bindings[1],
                (RelativeLayout) bindings[0],
                (AppCompatTextView) bindings[3]);
        // checked cast for a view the base binding does not hold
        AppCompatImageView closeButton = (AppCompatImageView) bindings[2];
        this.rootLayout.setTag(null);
        h(view);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        f();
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
            // Stays true from construction until a() writes 0.
            return this.mDirtyFlags != 0;
        }
    }

}
