/*
 * Abstract binding base with a name, two price texts, a card and an icon as public final fields,
 * filled once by a subclass through the constructor.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public abstract class ServiceSummaryBase extends
        androidx.databinding.h {

    public final AppCompatTextView demoPrice;
    public final AppCompatTextView price;
    public final MaterialCardView card;
    public final AppCompatTextView name;
    public final AppCompatImageView icon;

    /**
     * Order is name, demoPrice, price, card, icon; the three text views share a type, so a swap
     * compiles but binds the wrong view.
     */
    public ServiceSummaryBase(final View decorView, final AppCompatTextView name, final AppCompatTextView demoPrice, final AppCompatTextView price, final MaterialCardView card, final AppCompatImageView icon) {
        super(decorView, 0, null);
        this.name = name;
        this.demoPrice = demoPrice;
        this.card = card;
        this.price = price;
        this.icon = icon;
    }
}
