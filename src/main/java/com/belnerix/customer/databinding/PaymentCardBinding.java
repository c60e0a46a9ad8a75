/*
 * Builds the card-row binding from a root view, handing the views found for the ids in
 * viewIdsByIndex, by index, to PaymentCardBindingBase. A long dirtyFlags, guarded by synchronizing
 * on this, tracks whether anything is pending. The constructor sets the flag to 1, a() clears it
 * to 0 and c() reports whether it is nonzero.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class PaymentCardBinding extends PaymentCardBindingBase {

  /**
   * Maps each layout id to its slot in the bindings array; no id maps to slot 0, which the private
   * constructor reads as the root RelativeLayout.
   */
  public static final SparseIntArray viewIdsByIndex;
  static {
    viewIdsByIndex = new SparseIntArray();
    viewIdsByIndex.put(R.id.layout1, 1); // index = 1
    viewIdsByIndex.put(R.id.selection, 2); // index = 2
    viewIdsByIndex.put(R.id.layout, 3); // index = 3
    viewIdsByIndex.put(R.id.house_icon, 4); // index = 4
    viewIdsByIndex.put(R.id.cardHolderName, 5); // index = 5
    viewIdsByIndex.put(R.id.delete, 6); // index = 6
    viewIdsByIndex.put(R.id.cardHolderNumber, 7); // index = 7
    viewIdsByIndex.put(R.id.cardHolderExpDate, 8); // index = 8
    viewIdsByIndex.put(R.id.enterCVVLayout, 9); // index = 9
    viewIdsByIndex.put(R.id.enterCVV, 10); // index = 10
    viewIdsByIndex.put(R.id.payNow, 11); // index = 11
  }

  public long dirtyFlags = -1L;

  public PaymentCardBinding(View root) {
    this(root, androidx.databinding.h.e(root, 12, viewIdsByIndex));
  }
  private PaymentCardBinding(View root, Object[] bindings) {
    // Slots are passed out of index order to match the base signature: bindings[8], the
    // cardHolderExpDate view, becomes expDateText, and bindings[1], the layout1 view, becomes
    // cardView.
    super(
        root
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatImageView) bindings[6]
        , (TextInputEditText) bindings[10]
        , (LinearLayout) bindings[9]
        , (MaterialCardView) bindings[1]
        , (RelativeLayout) bindings[11]
        , (AppCompatImageView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
    h(root);
    // Set under the same lock on this that a() and c() take, so c() called on another thread sees
    // the 1L.
    synchronized(this) {
      dirtyFlags = 1L;
    }
    f();
  }

  @Override
  public final void a() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean c() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
}
