/*
 * Concrete binding for an address-selection row built on ServiceSummaryBase: seven view slots are
 * filled, the views at indexes 6, 3, 4, 1 and 5 fill the base class's five constructor parameters
 * in order, and a long flag word set to 1 at construction is cleared by a() and checked by c().
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class AddressSelectBinding extends
        ServiceSummaryBase {
    // View ids mapped to their index in the bound views array
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectAddress, 1);
        sViewsWithIds.put(R.id.addressTitleLayout, 2);
        sViewsWithIds.put(R.id.addressName, 3);
        sViewsWithIds.put(R.id.defaultAddressText, 4);
        sViewsWithIds.put(R.id.selection, 5);
        sViewsWithIds.put(R.id.address, 6);
    }

    public long mDirtyFlags = -1L;

    public AddressSelectBinding(final View view) {
        // 7 is one past the highest table index, 6, which also covers slot 0 that the constructor
        // casts to RelativeLayout.
        this(view, androidx.databinding.h.e(view, 7, sViewsWithIds));
    }

    private AddressSelectBinding(final View view, final Object[] bindings) {
        super(view, (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
                (MaterialCardView) bindings[1], (AppCompatImageView) bindings[5]);
        ((RelativeLayout) bindings[0]).setTag(null);
        h(view);
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        // Reads the flags under the same lock a() writes under, so it sees either 1 from
        // construction or 0 after a().
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
