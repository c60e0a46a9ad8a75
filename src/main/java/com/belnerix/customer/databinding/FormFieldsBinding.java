/*
 * Holds references to the views of a form screen in eleven final fields. Each field is set once by
 * whichever of three constructors the caller picks. The three constructors take the same root and
 * eleven views, but in different parameter orders and with different concrete types in several
 * slots, so the fields that vary are declared as View or ViewGroup. The root view is accepted but
 * kept in no field, and the class has no methods besides its constructors.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class FormFieldsBinding {
  public final AppCompatImageView backIcon;

  public final LinearLayout headerLayout;

  public final LinearLayout footerLayout;

  public final AppCompatTextView titleText;

  /**
   * Declared as ViewGroup because it receives a LinearLayout from the first two constructors and a
   * MaterialCardView from the third.
   */
  public final ViewGroup cardContainer;

  /**
   * This and the other View-typed fields below take a different widget type depending on the
   * constructor. Here it is a LinearLayout from the first two and an AppCompatTextView from the
   * third, so callers must cast before using anything beyond View.
   */
  public final View subtitleText;

  public final View inputField;

  public final View helperText;

  public final View hintText;

  public final View closeIcon;

  public final View actionText;

  public FormFieldsBinding(RelativeLayout rootView, AppCompatImageView backIcon,
      LinearLayout headerLayout, LinearLayout footerLayout, AppCompatTextView titleText,
      LinearLayout cardContainer, LinearLayout subtitleText, RecyclerView inputField,
      RelativeLayout helperText, LinearLayout hintText, LinearLayout closeIcon,
      RelativeLayout actionText) {
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.cardContainer = cardContainer;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.helperText = helperText;
    this.hintText = hintText;
    this.closeIcon = closeIcon;
    this.actionText = actionText;
  }

  /**
   * Java tells this constructor apart from the first one by the types of its fourth and fifth
   * parameters, which put title text before footer layout. Swapping two arguments of the same
   * type, such as the LinearLayouts, still compiles but stores the views in the wrong fields.
   */
  public FormFieldsBinding(RelativeLayout rootView, AppCompatImageView backIcon,
      LinearLayout headerLayout, AppCompatTextView titleText, LinearLayout footerLayout,
      AppCompatImageView closeIcon, LinearLayout cardContainer, RecyclerView inputField,
      RelativeLayout helperText, LinearLayout subtitleText, AppCompatTextView actionText,
      LinearLayout hintText) {
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.closeIcon = closeIcon;
    this.cardContainer = cardContainer;
    this.inputField = inputField;
    this.helperText = helperText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.hintText = hintText;
  }

  public FormFieldsBinding(RelativeLayout rootView, LinearLayout headerLayout,
      AppCompatImageView backIcon, MaterialCardView cardContainer,
      AppCompatImageView closeIcon, AppCompatTextView titleText, AppCompatTextView actionText,
      AppCompatTextView subtitleText, AppCompatTextView hintText,
      TextInputEditText inputField, LinearLayout footerLayout, AppCompatTextView helperText) {
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.cardContainer = cardContainer;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.inputField = inputField;
    this.footerLayout = footerLayout;
    this.helperText = helperText;
  }

}
