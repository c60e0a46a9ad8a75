/*
 * Holds seven public final view references, assigned once in the constructor after the view goes
 * to the superclass constructor with 0 and null.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public abstract class TransactionItemBaseBinding extends androidx.databinding.h {

    public final MaterialCardView card;
    public final AppCompatTextView spentText;
    public final AppCompatTextView amount;
    public final AppCompatTextView reason;
    public final AppCompatTextView dateText;
    public final AppCompatImageView creditArrow;
    public final AppCompatImageView debitArrow;

    /**
     * The parameters run spentText, card, debitArrow, amount, creditArrow, reason, dateText, which
     * is not the field order. The two AppCompatImageView arrows, or any two of the four text
     * views, can be swapped without a compile error.
     */
    public TransactionItemBaseBinding(View view, AppCompatTextView spentText, MaterialCardView card,
                                      AppCompatImageView debitArrow, AppCompatTextView amount, AppCompatImageView creditArrow, AppCompatTextView reason,
                                      AppCompatTextView dateText) {
        super(view, 0, null);
        this.spentText = spentText;
        this.card = card;
        this.debitArrow = debitArrow;
        this.amount = amount;
        this.creditArrow = creditArrow;
        this.reason = reason;
        this.dateText = dateText;
    }
}
