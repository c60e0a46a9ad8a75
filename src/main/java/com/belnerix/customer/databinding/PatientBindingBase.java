/*
 * Holds the typed views of a patient row as final fields set once by the constructor. It can
 * inflate the item_cart_select_patient layout into such a binding, and it offers two getters that
 * return the same check-mark view.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public abstract class PatientBindingBase extends androidx.databinding.h {

  @NonNull
  public final AppCompatTextView age;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView dateOfBirth;

  @NonNull
  public final LinearLayout dobLayout;

  @NonNull
  public final AppCompatTextView gender;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final AppCompatTextView mobileNumber;

  @NonNull
  public final AppCompatTextView patientName;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final AppCompatImageView selection;

  /**
   * Each argument is stored unchanged in the field of the same name, in the parameters' order,
   * which PatientBinding follows when casting its entries.
   */
  public PatientBindingBase(View root, AppCompatTextView age, LinearLayout ageLayout, MaterialCardView cardView,
      AppCompatTextView dateOfBirth, LinearLayout dobLayout, AppCompatTextView gender, LinearLayout genderLayout,
      AppCompatTextView mobileNumber, AppCompatTextView patientName, LinearLayout phoneLayout,
      AppCompatImageView selection) {
    super(root, 0, null);
    this.age = age;
    this.ageLayout = ageLayout;
    this.cardView = cardView;
    this.dateOfBirth = dateOfBirth;
    this.dobLayout = dobLayout;
    this.gender = gender;
    this.genderLayout = genderLayout;
    this.mobileNumber = mobileNumber;
    this.patientName = patientName;
    this.phoneLayout = phoneLayout;
    this.selection = selection;
  }

  /** Inflates item_cart_select_patient through DataBindingUtil, as a generated binding's inflate does. */
  public static PatientBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters and the caller adds the view itself.
    return DataBindingUtil.inflate(inflater, R.layout.item_cart_select_patient, root, attachToRoot);
  }

  /** The row's check mark, which the upload-prescription patient picker sets. */
  public AppCompatImageView getCheckIcon() {
    // Returns the selection field itself, so a change made through either getter shows on the same
    // view.
    return selection;
  }

  /** The same check mark, under the name the edit-appointment patient picker reads. */
  public AppCompatImageView getSelectedIcon() {
    // Identical to getCheckIcon; both read the one selection field.
    return selection;
  }
}
