/*
 * Holds the three typed views of a file row as final fields, set once by the constructor from
 * arguments the subclass casts, and passes 0 and null to its superclass.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class FileItemBindingBase extends androidx.databinding.h {

  @NonNull
  public final MaterialTextView file;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final ShapeableImageView fileRightIcon;

  /**
   * Arguments are assigned in parameter order, so FileItemBinding passes bindings[3], [1] and [4]
   * in that sequence.
   */
  public FileItemBindingBase(View root, MaterialTextView file, RelativeLayout fileLayout,
      ShapeableImageView fileRightIcon) {
    super(root, 0, null);
    this.file = file;
    this.fileLayout = fileLayout;
    this.fileRightIcon = fileRightIcon;
  }
}
