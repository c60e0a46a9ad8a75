/*
 * Binds a tip-amount item. viewsWithIds maps the card and amount text to indices 1 and 2, and the
 * constructor passes them to TipAmountBindingBase. It then clears entry 0's tag and sets
 * dirtyFlags to 1 before requesting a rebind, which executeBindings answers by clearing the flag
 * under the instance lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class TipAmountBinding extends TipAmountBindingBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cardLayout, 1);
    viewsWithIds.put(R.id.tipAmount, 2);
  }

  public TipAmountBinding(View root) {
    // 3 is one past index 2, the highest in viewsWithIds, so bindings[0] to bindings[2] all exist.
    this(root, e(root, 3, viewsWithIds));
  }

  // The views are looked up first so that the base class can receive them.
  private TipAmountBinding(View root, Object[] bindings) {
    super(root, (MaterialCardView) bindings[1], (MaterialTextView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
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
