/*
 * Stores a tip-amount card view and its amount text in two final fields set once from the
 * constructor, which passes 0 and null to its superclass.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class TipAmountBindingBase extends androidx.databinding.h {

  @NonNull
  public final MaterialCardView cardLayout;

  @NonNull
  public final MaterialTextView tipAmount;

  public TipAmountBindingBase(View root, MaterialCardView cardLayout, MaterialTextView tipAmount) {
    super(root, 0, null);
    this.cardLayout = cardLayout;
    this.tipAmount = tipAmount;
  }
}
