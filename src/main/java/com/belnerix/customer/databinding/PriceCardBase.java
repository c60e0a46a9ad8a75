/*
 * Abstract binding base holding a card, a title and a value view as public final fields; the
 * constructor takes them as title, value, card, not in field order.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public abstract class PriceCardBase extends
        androidx.databinding.h {

    public final MaterialCardView card;
    public final AppCompatTextView title;
    public final AppCompatTextView value;

    public PriceCardBase(final View decorView, final AppCompatTextView title, final AppCompatTextView value, final MaterialCardView card) {
        super(decorView, 0, null);
        this.title = title;
        this.card = card;
        this.value = value;
    }
}
