/*
 * Abstract base that stores ten view references for a service card layout and passes the root view
 * on to its superclass h.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.h;

/**
 * Being abstract, it can only be created through a subclass, and its final fields are set once, by
 * this constructor.
 */
public abstract class ServiceCardBaseBinding extends h {
   public final AppCompatTextView titleText;
   public final AppCompatImageView iconImage;
   public final AppCompatTextView subtitleText;
   public final LinearLayout detailLayout;
   public final AppCompatTextView priceText;
   public final AppCompatTextView originalPriceText;
   public final AppCompatTextView discountText;
   public final LinearLayout actionLayout;
   public final AppCompatTextView actionText;
   public final AppCompatImageView actionIcon;

   /**
    * Passes root, 0 and null to the h constructor before storing the views. Java requires that
    * super call to come first, so the ten fields are assigned only after it returns. The views
    * arrive by position, so a subclass must pass them in exactly this order.
    */
   public ServiceCardBaseBinding(View root, AppCompatTextView titleText,
       AppCompatImageView iconImage, AppCompatTextView subtitleText, LinearLayout detailLayout,
       AppCompatTextView priceText, AppCompatTextView originalPriceText,
       AppCompatTextView discountText, LinearLayout actionLayout, AppCompatTextView actionText,
       AppCompatImageView actionIcon) {
      super(root, 0, null);
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.subtitleText = subtitleText;
      this.detailLayout = detailLayout;
      this.priceText = priceText;
      this.originalPriceText = originalPriceText;
      this.discountText = discountText;
      this.actionLayout = actionLayout;
      this.actionText = actionText;
      this.actionIcon = actionIcon;
   }
}
