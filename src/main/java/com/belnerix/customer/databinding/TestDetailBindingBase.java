/*
 * Holds the fourteen typed views of a cart product row as final fields set once from the
 * constructor. It also inflates the item_cart_product layout into a binding and adds a getter for
 * the FreeAmountCharge field.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class TestDetailBindingBase extends androidx.databinding.h {

  @NonNull
  public final AppCompatTextView FreeAmountCharge;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final MaterialCheckBox clinicalHistory;

  @NonNull
  public final AppCompatImageView copyClipboard;

  @NonNull
  public final AppCompatTextView demoPrice;

  @NonNull
  public final AppCompatTextView freeProducts;

  @NonNull
  public final AppCompatTextView freeProductsCode;

  @NonNull
  public final LinearLayout freeProductsLayout;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView remove;

  @NonNull
  public final AppCompatImageView shareCode;

  /**
   * This field is a text view; TestDetailBinding casts bindings[9] to AppCompatTextView for it.
   */
  @NonNull
  public final AppCompatTextView titleLayout;

  @NonNull
  public final AppCompatTextView viewTestsList;

  /**
   * Each parameter is stored in the field of the same name; TestDetailBinding supplies them from
   * its lookup array in this order, starting with bindings[7] for FreeAmountCharge.
   */
  public TestDetailBindingBase(View root, AppCompatTextView FreeAmountCharge, AppCompatTextView amount,
      MaterialCheckBox clinicalHistory, AppCompatImageView copyClipboard, AppCompatTextView demoPrice,
      AppCompatTextView freeProducts, AppCompatTextView freeProductsCode, LinearLayout freeProductsLayout,
      View line, AppCompatTextView name, AppCompatImageView remove, AppCompatImageView shareCode,
      AppCompatTextView titleLayout, AppCompatTextView viewTestsList) {
    super(root, 0, null);
    this.FreeAmountCharge = FreeAmountCharge;
    this.amount = amount;
    this.clinicalHistory = clinicalHistory;
    this.copyClipboard = copyClipboard;
    this.demoPrice = demoPrice;
    this.freeProducts = freeProducts;
    this.freeProductsCode = freeProductsCode;
    this.freeProductsLayout = freeProductsLayout;
    this.line = line;
    this.name = name;
    this.remove = remove;
    this.shareCode = shareCode;
    this.titleLayout = titleLayout;
    this.viewTestsList = viewTestsList;
  }

  /** Inflates item_cart_product through the data-binding mapper, as generated bindings do. */
  public static TestDetailBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated row is added to parent; with false, parent only
    // supplies layout parameters and the caller adds the view itself.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.belnerix.customer.R.layout.item_cart_product, parent, attachToParent);
  }

  /** FreeAmountCharge under the name its Kotlin callers read. */
  public AppCompatTextView getFreeAmountCharge() {
    // Returns the field itself, not a copy, so changes show on the row's view.
    return FreeAmountCharge;
  }
}
