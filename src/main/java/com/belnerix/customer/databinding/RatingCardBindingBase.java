/*
 * Holds a rating card's card view, rating bar, count, subtitle and title as final fields, assigned
 * once from the constructor, which passes 0 and null to its superclass.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class RatingCardBindingBase extends androidx.databinding.h {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView rateCount;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters run rateCount, card, subtitle, ratingBar, title; the three text views share a type,
   * so swapping them still compiles.
   */
  public RatingCardBindingBase(View root, AppCompatTextView rateCount, MaterialCardView card,
      AppCompatTextView subtitle, AppCompatRatingBar ratingBar, AppCompatTextView title) {
    super(root, 0, null);
    this.rateCount = rateCount;
    this.card = card;
    this.subtitle = subtitle;
    this.ratingBar = ratingBar;
    this.title = title;
  }
}
