/*
 * Gives a list item five final view references, marked @NonNull, set once by a constructor that a
 * subclass calls. The root view is passed only to the superclass constructor and is not stored
 * here.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TestListItemBindingBase extends androidx.databinding.h {
  @NonNull
  public final AppCompatImageView dropDownIcon;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final RecyclerView testList;

  /**
   * Parameters follow field declaration order, not alphabetical order as in
   * ProductCardBindingBase, so nameText comes before nameLayout.
   */
  public TestListItemBindingBase(@NonNull View rootView,
      @NonNull AppCompatImageView dropDownIcon, @NonNull LinearLayout listLayout,
      @NonNull AppCompatTextView nameText, @NonNull RelativeLayout nameLayout,
      @NonNull RecyclerView testList) {
    super(rootView, 0, null);
    this.dropDownIcon = dropDownIcon;
    this.listLayout = listLayout;
    this.nameText = nameText;
    this.nameLayout = nameLayout;
    this.testList = testList;
  }
}
