/*
 * Binds a 17-slot layout to the fields of ServiceCompactBaseBinding. VIEW_INDEXES gives 16 ids the
 * slots 1 to 16, and the public constructor passes the view, the count 17 and this table to e. The
 * private constructor casts each slot to the type the base constructor expects, in that
 * constructor's parameter order. Slot 0 is cast to RelativeLayout and its tag cleared, and slot 1
 * goes only to a local cast. mDirtyFlags ends construction at 1 until a() clears it.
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

public final class ServiceCompactItemBinding extends ServiceCompactBaseBinding {

    /**
     * Each binding class keeps its own table, so one id can sit in different slots, for example
     * bogo_content is 3 here and 4 in ServiceListItemBinding.
     */
    public static final SparseIntArray VIEW_INDEXES;

    public long mDirtyFlags = -1;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.layout1, 1);
        VIEW_INDEXES.put(R.id.layout, 2);
        VIEW_INDEXES.put(R.id.bogo_content, 3);
        VIEW_INDEXES.put(R.id.serviceName, 4);
        VIEW_INDEXES.put(R.id.fav_icon, 5);
        VIEW_INDEXES.put(R.id.instruction, 6);
        VIEW_INDEXES.put(R.id.viewMoreButton, 7);
        VIEW_INDEXES.put(R.id.demo_price, 8);
        VIEW_INDEXES.put(R.id.price, 9);
        VIEW_INDEXES.put(R.id.tests, 10);
        VIEW_INDEXES.put(R.id.tat, 11);
        VIEW_INDEXES.put(R.id.offer, 12);
        VIEW_INDEXES.put(R.id.addToCart, 13);
        VIEW_INDEXES.put(R.id.addedButton, 14);
        VIEW_INDEXES.put(R.id.showAllButton, 15);
        VIEW_INDEXES.put(R.id.unAvailableLayout, 16);
    }

    public ServiceCompactItemBinding(View view) {
        this(view, e(view, 17, VIEW_INDEXES));
    }

    private ServiceCompactItemBinding(View view, Object[] bindings) {

        // Arguments follow the base parameters, not slot order: slot 13 (addToCart) goes first as
        // addToCartButton, and slot 2 (layout) becomes container.
        super(view,
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14],
                (LinearLayout) bindings[3],
                (AppCompatTextView) bindings[8],
                (RoundedImageView) bindings[5],
                (AppCompatTextView) bindings[6],
                (LinearLayout) bindings[2],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[10],
                (RelativeLayout) bindings[16],
                (AppCompatTextView) bindings[7]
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
