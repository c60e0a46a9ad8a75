/*
 * Forwards its three constructor arguments unchanged to its superclass and declares no view fields
 * of its own.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends androidx.databinding.h {

  public ViewBindingBase(View root, int localFieldCount, Object bindingComponent) {
    super(root, localFieldCount, bindingComponent);
  }
}
