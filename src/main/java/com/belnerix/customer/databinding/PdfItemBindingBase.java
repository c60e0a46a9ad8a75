/*
 * Stores a PDF card's card view, name text and details text in final fields assigned once from the
 * constructor.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class PdfItemBindingBase extends androidx.databinding.h {

  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final AppCompatTextView pdfImageName;

  @NonNull
  public final AppCompatTextView pdfImageViewDetails;

  /**
   * The card comes last among the parameters though its field is declared first; PdfItemBinding
   * passes bindings[3], [4] and [0].
   */
  public PdfItemBindingBase(View root, AppCompatTextView pdfImageName, AppCompatTextView pdfImageViewDetails,
      MaterialCardView cardContent) {
    super(root, 0, null);
    this.cardContent = cardContent;
    this.pdfImageName = pdfImageName;
    this.pdfImageViewDetails = pdfImageViewDetails;
  }
}
