/*
 * Gives a product card sixteen final references, marked @NonNull, to its buttons, texts, image and
 * layouts. All of them are assigned in one constructor that a subclass calls with the views it has
 * cast. The root view goes only to the superclass constructor and is not stored here.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Declared abstract, so it is built only through a subclass such as ProductCardBindingImpl.
 */
public abstract class ProductCardBindingBase extends androidx.databinding.h {
  @NonNull
  public final AppCompatTextView addToCartButton;

  @NonNull
  public final AppCompatTextView addedButton;

  @NonNull
  public final LinearLayout bogoContentLayout;

  @NonNull
  public final AppCompatTextView demoPriceText;

  /**
   * Typed as RoundedImageView from the makeramen library, the one image view among these fields;
   * the rest are text views and layouts.
   */
  @NonNull
  public final RoundedImageView favIconImage;

  @NonNull
  public final AppCompatTextView instructionText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView offerText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView serviceNameText;

  @NonNull
  public final AppCompatTextView showAllButton;

  @NonNull
  public final LinearLayout suggestedLayout;

  @NonNull
  public final AppCompatTextView tatText;

  @NonNull
  public final AppCompatTextView testsText;

  @NonNull
  public final RelativeLayout unAvailableLayout;

  @NonNull
  public final AppCompatTextView viewMoreButton;

  /**
   * Parameters follow the field names in case-sensitive alphabetical order, which is why
   * addToCartButton comes before addedButton. Because most of them are AppCompatTextView, passing
   * two of those in swapped positions compiles and silently assigns each view to the other's
   * field.
   */
  public ProductCardBindingBase(@NonNull View rootView,
      @NonNull AppCompatTextView addToCartButton, @NonNull AppCompatTextView addedButton,
      @NonNull LinearLayout bogoContentLayout, @NonNull AppCompatTextView demoPriceText,
      @NonNull RoundedImageView favIconImage, @NonNull AppCompatTextView instructionText,
      @NonNull LinearLayout mainLayout, @NonNull AppCompatTextView offerText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView serviceNameText,
      @NonNull AppCompatTextView showAllButton, @NonNull LinearLayout suggestedLayout,
      @NonNull AppCompatTextView tatText, @NonNull AppCompatTextView testsText,
      @NonNull RelativeLayout unAvailableLayout, @NonNull AppCompatTextView viewMoreButton) {
    super(rootView, 0, null);
    // No argument is checked for null, so @NonNull works only as an annotation, and a null passed
    // in is stored as given.
    this.addToCartButton = addToCartButton;
    this.addedButton = addedButton;
    this.bogoContentLayout = bogoContentLayout;
    this.demoPriceText = demoPriceText;
    this.favIconImage = favIconImage;
    this.instructionText = instructionText;
    this.mainLayout = mainLayout;
    this.offerText = offerText;
    this.priceText = priceText;
    this.serviceNameText = serviceNameText;
    this.showAllButton = showAllButton;
    this.suggestedLayout = suggestedLayout;
    this.tatText = tatText;
    this.testsText = testsText;
    this.unAvailableLayout = unAvailableLayout;
    this.viewMoreButton = viewMoreButton;
  }
}
