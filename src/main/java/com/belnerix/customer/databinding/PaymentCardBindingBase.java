/*
 * Abstract holder for the nine views of a card row: holder name, number, expiry, CVV input and its
 * container, delete and selection icons, the card itself and a pay-now layout. Each is a final
 * field set once by the constructor, which PaymentCardBinding calls with views taken from its
 * bindings array.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PaymentCardBindingBase extends androidx.databinding.h {
  public final AppCompatTextView expDateText;

  public final AppCompatTextView holderNameText;

  public final AppCompatTextView holderNumberText;

  public final AppCompatImageView deleteIcon;

  public final TextInputEditText cvvInput;

  public final LinearLayout cvvcontainer;

  public final MaterialCardView cardView;

  public final RelativeLayout payNowLayout;

  public final AppCompatImageView selectionIcon;

  /**
   * Parameter order is fixed by PaymentCardBinding's call, which passes bindings[8], [5], [7],
   * [6], [10], [9], [1], [11] and [2] in this order, so reordering here means reordering that
   * call.
   */
  public PaymentCardBindingBase(View root, AppCompatTextView expDateText,
      AppCompatTextView holderNameText, AppCompatTextView holderNumberText,
      AppCompatImageView deleteIcon, TextInputEditText cvvInput, LinearLayout cvvcontainer,
      MaterialCardView cardView, RelativeLayout payNowLayout, AppCompatImageView selectionIcon) {
    super(root, 0, null);
    this.expDateText = expDateText;
    this.holderNameText = holderNameText;
    this.holderNumberText = holderNumberText;
    this.deleteIcon = deleteIcon;
    this.cvvInput = cvvInput;
    this.cvvcontainer = cvvcontainer;
    this.cardView = cardView;
    this.payNowLayout = payNowLayout;
    this.selectionIcon = selectionIcon;
  }
}
