package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class SpentTransactionItemBinding extends TransactionItemBaseBinding {

    public static final SparseIntArray VIEW_INDEXES;

    /**
     * Unlike the sibling bindings this starts at 0 and no constructor here sets it, so c() returns
     * false until something else writes it.
     */
    public long mDirtyFlags;

    static {
        // Slots start at 1 and leave slot 0 for the root, as in the other bindings of this
        // package.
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

    /**
     * Takes resolved views in the base constructor's order: the card second and the debit arrow
     * ahead of the amount and credit arrow.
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
