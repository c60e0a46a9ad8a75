/*
 * Concrete binding for an address row: ten view slots are filled from the layout, the typed views
 * from those slots go to the CardItemBaseBinding constructor, and a single long flag word is set
 * to 1 at construction, cleared by a() and tested by c(). Slot 0 has no entry in the id table and
 * is cast to RelativeLayout.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class AddressItemBinding extends
        CardItemBaseBinding {
    // View ids mapped to their index in the bound views array
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectAddress, 1);
        sViewsWithIds.put(R.id.addressTitleLayout, 2);
        sViewsWithIds.put(R.id.addressName, 3);
        sViewsWithIds.put(R.id.defaultAddress, 4);
        sViewsWithIds.put(R.id.defaultAddressText, 5);
        sViewsWithIds.put(R.id.addressOptions, 6);
        sViewsWithIds.put(R.id.editAddress, 7);
        sViewsWithIds.put(R.id.deleteAddress, 8);
        sViewsWithIds.put(R.id.address, 9);
    }

    /**
     * Starts at -1 (every bit set) and is overwritten with 1 before the constructor returns; a()
     * and c() touch it only while holding this instance's monitor.
     */
    public long dirtyFlags = -1L;

    public AddressItemBinding(final View view) {
        // The count 10 is one more than the highest index in the table, 9, so every slot the
        // private constructor reads, 0 through 9, exists.
        this(view, androidx.databinding.h.e(view, 10, sViewsWithIds));
    }

    private AddressItemBinding(final View view, final Object[] bindings) {
        // Slots 9, 3, 6, 4, 5, 8, 7 and 1 are passed in that order; each cast throws
        // ClassCastException if the inflated view has another type.
        super(view, (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[3], (LinearLayout) bindings[6],
                (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (MaterialCardView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        h(view);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            // Right after construction the flag word is 1, so this returns true until a() sets it
            // to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
