/*
 * Holds a list item's container, label and root layout as final fields assigned once in the
 * constructor, passing 0 and null to its superclass.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBindingBase extends androidx.databinding.h {

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Parameters come in the order container, rootLayout, label, not the field order.
   */
  public ListItemBindingBase(View root, LinearLayoutCompat container, RelativeLayout rootLayout,
      AppCompatTextView label) {
    super(root, 0, null);
    this.container = container;
    this.rootLayout = rootLayout;
    this.label = label;
  }
}
