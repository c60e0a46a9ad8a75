/*
 * Binds a 9-slot layout to TransactionItemBaseBinding. The View constructor passes the root, the
 * count 9 and VIEW_INDEXES to e. The private constructor then casts the slots, forwards them
 * through the public seven-view constructor to the base, clears the tag on slot 0, calls h and f
 * and sets mDirtyFlags to 1. a() and c() clear and test that flag under the same lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class SpentTransactionItemBinding extends TransactionItemBaseBinding {

    public static final SparseIntArray VIEW_INDEXES;

    /** Set to 1 by the (View) constructor, so c() reports true until a() runs. */
    public long mDirtyFlags;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.card_content_root, 1);
        VIEW_INDEXES.put(R.id.spentTxt, 2);
        VIEW_INDEXES.put(R.id.amount, 3);
        VIEW_INDEXES.put(R.id.debitArrow, 4);
        VIEW_INDEXES.put(R.id.creditArrow, 5);
        VIEW_INDEXES.put(R.id.reason, 6);
        VIEW_INDEXES.put(R.id.dateTxt, 7);
        VIEW_INDEXES.put(R.id.paymentId, 8);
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

    public SpentTransactionItemBinding(View root) {
        // 9 covers the root at slot 0 and the ids at slots 1 to 8.
        this(root, androidx.databinding.h.e(root, 9, VIEW_INDEXES));
    }

    private SpentTransactionItemBinding(View root, Object[] views) {
        // The argument order follows the base parameters, not the slots: spentTxt (2) comes before
        // card_content_root (1), and debitArrow (4) before amount (3).
        this(root, (AppCompatTextView) views[2], (MaterialCardView) views[1], (AppCompatImageView) views[4],
                (AppCompatTextView) views[3], (AppCompatImageView) views[5], (AppCompatTextView) views[6],
                (AppCompatTextView) views[7]);
        ((RelativeLayout) views[0]).setTag(null);
        h(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        f();
    }

    /**
     * Called directly, this constructor skips h, f and the flag write, so mDirtyFlags stays at its
     * default 0 and c() returns false from the start.
     */
    public SpentTransactionItemBinding(View view, AppCompatTextView appCompatTextView,
                                       MaterialCardView materialCardView,
                                       AppCompatImageView appCompatImageViewDebit,
                                       AppCompatTextView appCompatTextViewAmount,
                                       AppCompatImageView appCompatImageViewCredit,
                                       AppCompatTextView appCompatTextViewReason,
                                       AppCompatTextView appCompatTextViewDate) {
        super(view, appCompatTextView, materialCardView, appCompatImageViewDebit, appCompatTextViewAmount, appCompatImageViewCredit,
                appCompatTextViewReason, appCompatTextViewDate);
    }

}
