/*
 * Makes the views under one inflated root reachable as typed references. VIEW_INDEXES gives each
 * resource id a slot. The public constructor passes the view, the count 8 and that table to e, and
 * takes the result as the slot array. The private constructor casts the slots into the base class
 * and into locals, calls h and f, and leaves mDirtyFlags at 1; a() resets it to 0, and c() reports
 * whether it is non-zero.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ReviewCardBinding extends RatingCardBindingBase {

    public static final SparseIntArray VIEW_INDEXES;

    public long mDirtyFlags = -1;

    public ReviewCardBinding(View view) {
        // The count 8 is one past the highest slot, 7, in VIEW_INDEXES, because the private
        // constructor reads indexes 0 to 7; adding an id needs a new slot and a larger count here.
        this(view, e(view, 8, VIEW_INDEXES));
    }

    private ReviewCardBinding(View view, Object[] bindings) {
        super(view, (AppCompatTextView) bindings[4],
                (MaterialCardView) bindings[0],
                (AppCompatTextView) bindings[5],
                (AppCompatRatingBar) bindings[3],
                (AppCompatTextView) bindings[7]);
        // checked casts for views the base binding does not hold
        AppCompatTextView viewDetailsButton = (AppCompatTextView) bindings[6];
        LinearLayout contentRoot = (LinearLayout) bindings[1];
        RoundedImageView profile = (RoundedImageView) bindings[2];
        this.card.setTag(null);
        h(view);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        f();
    }

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.card_content_root, 1);
        VIEW_INDEXES.put(R.id.profile, 2);
        VIEW_INDEXES.put(R.id.rating, 3);
        VIEW_INDEXES.put(R.id.amount, 4);
        VIEW_INDEXES.put(R.id.date, 5);
        VIEW_INDEXES.put(R.id.btnViewDetails, 6);
        VIEW_INDEXES.put(R.id.userReview, 7);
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
