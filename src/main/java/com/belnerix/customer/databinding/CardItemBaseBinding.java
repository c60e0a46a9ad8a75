/*
 * Holds eight final view references for a card item layout, set once by the constructor so that a
 * subclass can hand over the views it locates and callers can read them directly as fields. The
 * superclass is androidx.databinding.h, and its constructor receives the root view with zero and
 * null for its other two arguments.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBaseBinding extends androidx.databinding.h {
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final LinearLayout containerLayout;
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelText;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final MaterialCardView cardView;

    /**
     * Arguments are stored by position, not by name: the first text argument, here called
     * labelText, becomes titleText, while the later label argument becomes the labelText field.
     * Subclasses must therefore pass views in exactly this order.
     */
    public CardItemBaseBinding(View view, AppCompatTextView labelText,
                                  AppCompatTextView subText, LinearLayout layout, AppCompatImageView icon,
                                  AppCompatTextView label, AppCompatImageView startIcon,
                                  AppCompatImageView endIcon, MaterialCardView cardView) {
        super(view, 0, null);
        this.titleText = labelText;
        this.subtitleText = subText;
        this.containerLayout = layout;
        this.iconView = icon;
        this.labelText = label;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.cardView = cardView;
    }

}
