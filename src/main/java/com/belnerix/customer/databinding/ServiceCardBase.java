/*
 * Abstract binding base for a service card that stores thirteen views, the card itself among them,
 * in public final fields, each set once by a subclass through the constructor and never
 * reassigned.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ServiceCardBase extends
        androidx.databinding.h {

    public final RoundedImageView addToCart;
    public final AppCompatTextView addedButton;
    public final LinearLayout container;
    public final AppCompatTextView demoPrice;
    public final RoundedImageView favIcon;
    public final AppCompatTextView instruction;
    public final MaterialCardView card;
    public final AppCompatTextView offer;
    public final AppCompatTextView price;
    public final AppCompatTextView serviceName;
    public final AppCompatTextView unAvailableCart;
    public final RelativeLayout unAvailableLayout;
    public final AppCompatTextView viewMore;

    /**
     * Arguments follow the field declaration order exactly; eight are AppCompatTextView and two
     * RoundedImageView, so a swapped pair among them compiles and silently binds the wrong view.
     */
    public ServiceCardBase(final View decorView, final RoundedImageView addToCart, final AppCompatTextView addedButton, final LinearLayout container, final AppCompatTextView demoPrice, final RoundedImageView favIcon, final AppCompatTextView instruction, final MaterialCardView card, final AppCompatTextView offer, final AppCompatTextView price, final AppCompatTextView serviceName, final AppCompatTextView unAvailableCart, final RelativeLayout unAvailableLayout, final AppCompatTextView viewMore) {
        super(decorView, 0, null);
        this.addToCart = addToCart;
        this.addedButton = addedButton;
        this.container = container;
        this.demoPrice = demoPrice;
        this.favIcon = favIcon;
        this.instruction = instruction;
        this.card = card;
        this.offer = offer;
        this.price = price;
        this.serviceName = serviceName;
        this.unAvailableCart = unAvailableCart;
        this.unAvailableLayout = unAvailableLayout;
        this.viewMore = viewMore;
    }
}
