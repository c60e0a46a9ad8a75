/*
 * Concrete service-card binding: the table assigns fourteen view ids to slots 1 through 14, the
 * constructor passes thirteen of them to ServiceCardBase in its parameter order, and a long flag
 * word set to 1 at construction is cleared by a() and tested by c(). Slot 0 has no table entry and
 * is cast to RelativeLayout.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ServiceItemBinding extends
        ServiceCardBase {
    // View ids mapped to their index in the bound views array
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.bogo_content, 3);
        sViewsWithIds.put(R.id.serviceName, 4);
        sViewsWithIds.put(R.id.fav_icon, 5);
        sViewsWithIds.put(R.id.instruction, 6);
        sViewsWithIds.put(R.id.viewMoreButton, 7);
        sViewsWithIds.put(R.id.demoPrice, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.offer, 10);
        sViewsWithIds.put(R.id.addToCart, 11);
        sViewsWithIds.put(R.id.unAvailableCart, 12);
        sViewsWithIds.put(R.id.addedButton, 13);
        sViewsWithIds.put(R.id.unAvailableLayout, 14);
    }

    /**
     * Starts at -1, becomes 1 in the constructor and 0 after a(); c() treats any nonzero value as
     * true.
     */
    public long mDirtyFlags = -1L;

    public ServiceItemBinding(final View view) {
        // 15 is one past the highest index, 14, so slots 0 through 14 all exist for the casts
        // below.
        this(view, androidx.databinding.h.e(view, 15, sViewsWithIds));
    }

    private ServiceItemBinding(final View view, final Object[] bindings) {
        // Each cast must match the inflated view's type or ClassCastException follows; for example
        // slot 3, bogo_content, must be a LinearLayout and becomes the container field, and slot
        // 7, viewMoreButton, becomes viewMore.
        super(view, (RoundedImageView) bindings[11], (AppCompatTextView) bindings[13], (LinearLayout) bindings[3],
                (AppCompatTextView) bindings[8], (RoundedImageView) bindings[5], (AppCompatTextView) bindings[6],
                (MaterialCardView) bindings[1], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[12], (RelativeLayout) bindings[14],
                (AppCompatTextView) bindings[7]);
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
