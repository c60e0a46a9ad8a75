/*
 * Binds a PDF card. viewsWithIds maps four view ids to indices 1 to 4, and the constructor passes
 * the name text, details text and card entry to the base class. It then casts the inner layout and
 * image into locals, clears the card's tag, sets dirtyFlags to 1 and requests a rebind, which
 * executeBindings answers by clearing the flag.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class PdfItemBinding extends PdfItemBindingBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.card_content_root, 1);
    viewsWithIds.put(R.id.pdfImage, 2);
    viewsWithIds.put(R.id.pdfImageName, 3);
    viewsWithIds.put(R.id.pdfImageViewDetails, 4);
  }

  public PdfItemBinding(View root) {
    this(root, e(root, 5, viewsWithIds));
  }

  // The views are looked up first so that the base class can receive them.
  private PdfItemBinding(View root, Object[] bindings) {
    super(root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (MaterialCardView) bindings[0]);
    // Type checks for views that have no field.
    LinearLayout cardContentRoot = (LinearLayout) bindings[1];
    AppCompatImageView pdfImage = (AppCompatImageView) bindings[2];
    // cardContent is bindings[0], cast to MaterialCardView rather than the RelativeLayout the
    // other row bindings use for entry 0.
    cardContent.setTag(null);
    setRootTag(root);
    synchronized(this) {
          dirtyFlags = 0x1L;
        }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }
}
