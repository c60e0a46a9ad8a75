/*
 * An abstract base that hands root, 0 and null to androidx.databinding.h and keeps the name text
 * view for subclasses.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TextItemBinding extends androidx.databinding.h {
  public TextItemBinding(View root, AppCompatTextView nameView) {
    super(root, 0, null);
    this.nameView = nameView;
  }

  public final AppCompatTextView nameView;

}
