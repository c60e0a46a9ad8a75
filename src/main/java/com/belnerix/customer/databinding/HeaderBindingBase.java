/*
 * Keeps a header's background layout, root layout and title as final fields annotated non-null,
 * assigned from its constructor, and passes 0 and null to its superclass.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class HeaderBindingBase extends androidx.databinding.h {

  public static final int DEFAULT_STATE = 0;

  @NonNull
  public final LinearLayoutCompat bgLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MaterialTextView title;

  /**
   * HeaderBinding supplies bindings[1], [0] and [2] in this parameter order.
   */
  public HeaderBindingBase(View root, LinearLayoutCompat bgLayout, RelativeLayout rootLayout,
      MaterialTextView title) {
    super(root, 0, null);
    this.bgLayout = bgLayout;
    this.rootLayout = rootLayout;
    this.title = title;
  }
}
