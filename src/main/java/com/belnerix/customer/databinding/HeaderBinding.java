/*
 * Gives typed access to a header's views. The static table maps three view ids to indices 1 to 3,
 * and the constructor casts entries 0 to 2 into the base-class fields. It then clears the tag on
 * rootLayout and sets dirtyFlags to 1 before requesting a rebind, and executeBindings later resets
 * that flag to 0 under the instance lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.belnerix.customer.R;
import com.google.android.material.textview.MaterialTextView;

public final class HeaderBinding extends HeaderBindingBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bgLayout, 1);
    viewsWithIds.put(R.id.title, 2);
    viewsWithIds.put(R.id.serviceDesignation, 3);
  }

  public HeaderBinding(View root) {
    this(root, e(root, 4, viewsWithIds));
  }

  // The views are looked up first so that the base class can receive them.
  private HeaderBinding(View root, Object[] bindings) {
    super(root, (LinearLayoutCompat) bindings[1], (RelativeLayout) bindings[0], (MaterialTextView) bindings[2]);
    // Type check for a view that has no field.
    MaterialTextView serviceDesignation = (MaterialTextView) bindings[3];
    // rootLayout is the bindings[0] entry handed to the base constructor, so this clears the tag
    // on that same view.
    rootLayout.setTag(null);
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
