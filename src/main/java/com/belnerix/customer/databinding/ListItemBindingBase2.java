/*
 * Abstract holder for the views of one list row: six AppCompatTextViews, one AppCompatImageView
 * and six LinearLayouts, kept in final fields that a subclass fills once through the constructor,
 * which also forwards the root view to androidx.databinding.h.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ListItemBindingBase2 extends androidx.databinding.h {
  public final AppCompatTextView actionText;

  public final AppCompatImageView arrowImage;

  public final LinearLayout actionContainer;

  public final AppCompatTextView detailText;

  public final LinearLayout footerContainer;

  public final AppCompatTextView footerText;

  public final LinearLayout statusContainer;

  public final AppCompatTextView statusText;

  public final LinearLayout bottomContainer;

  public final AppCompatTextView titleText;

  public final LinearLayout titleContainer;

  public final AppCompatTextView valueText;

  public final LinearLayout valueContainer;

  /**
   * Parameters come in a different order from the field declarations, for example actionContainer
   * second and arrowImage third, so a subclass must pass its views in this signature's order, not
   * the fields' order.
   */
  public ListItemBindingBase2(View root, AppCompatTextView actionText,
      LinearLayout actionContainer, AppCompatImageView arrowImage, AppCompatTextView footerText,
      LinearLayout footerContainer, AppCompatTextView detailText, AppCompatTextView statusText,
      LinearLayout statusContainer, LinearLayout bottomContainer, AppCompatTextView titleText,
      LinearLayout titleContainer, LinearLayout valueContainer, AppCompatTextView valueText) {
    super(root, 0, null);
    this.actionText = actionText;
    this.actionContainer = actionContainer;
    this.arrowImage = arrowImage;
    this.footerText = footerText;
    this.footerContainer = footerContainer;
    this.detailText = detailText;
    this.statusText = statusText;
    this.statusContainer = statusContainer;
    this.bottomContainer = bottomContainer;
    this.titleText = titleText;
    this.titleContainer = titleContainer;
    this.valueContainer = valueContainer;
    this.valueText = valueText;
  }
}
