/*
 * Binds an 18-slot layout to ServiceListBaseBinding. VIEW_INDEXES gives 17 ids the slots 1 to 17,
 * and the public constructor passes the view, the count 18 and the table to e. The private
 * constructor casts 16 slots into the base fields in parameter order. Slot 1 (layout1) is only
 * cast to a MaterialCardView local, and slot 0 is cast to RelativeLayout and its tag cleared. Then
 * h and f run and mDirtyFlags is set to 1.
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

public final class ServiceListItemBinding extends ServiceListBaseBinding {

    public static final SparseIntArray VIEW_INDEXES;

    public long mDirtyFlags = -1;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.layout1, 1);
        VIEW_INDEXES.put(R.id.layout, 2);
        // layout123 in slot 3 becomes containerExtra; because of it bogo_content is slot 4 here,
        // while it is slot 3 in ServiceCompactItemBinding.
        VIEW_INDEXES.put(R.id.layout123, 3);
        VIEW_INDEXES.put(R.id.bogo_content, 4);
        VIEW_INDEXES.put(R.id.serviceName, 5);
        VIEW_INDEXES.put(R.id.fav_icon, 6);
        VIEW_INDEXES.put(R.id.instruction, 7);
        VIEW_INDEXES.put(R.id.viewMoreButton, 8);
        VIEW_INDEXES.put(R.id.tests, 9);
        VIEW_INDEXES.put(R.id.tat, 10);
        VIEW_INDEXES.put(R.id.price, 11);
        VIEW_INDEXES.put(R.id.demo_price, 12);
        VIEW_INDEXES.put(R.id.offer, 13);
        VIEW_INDEXES.put(R.id.addToCart, 14);
        VIEW_INDEXES.put(R.id.addedButton, 15);
        VIEW_INDEXES.put(R.id.showAllButton, 16);
        VIEW_INDEXES.put(R.id.unAvailableLayout, 17);
    }

    public ServiceListItemBinding(View view) {
        this(view, e(view, 18, VIEW_INDEXES));
    }

    private ServiceListItemBinding(View view, Object[] bindings) {

        // Slot 2 (layout) goes in as the RelativeLayout container and slot 3 (layout123) as the
        // LinearLayout containerExtra; any slot whose view has a different type throws
        // ClassCastException during construction.
        super(view,
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[15],
                (LinearLayout) bindings[4],
                (AppCompatTextView) bindings[12],
                (RoundedImageView) bindings[6],
                (AppCompatTextView) bindings[7],
                (RelativeLayout) bindings[2],
                (LinearLayout) bindings[3],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[9],
                (RelativeLayout) bindings[17],
                (AppCompatTextView) bindings[8]
        );
        // checked cast for a view the base binding does not hold
        MaterialCardView outerCard = (MaterialCardView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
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
            return this.mDirtyFlags != 0;
        }
    }

}
