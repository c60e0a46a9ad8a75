/*
 * Binds a selection row while keeping no view fields. The constructor passes 0 and null to
 * ViewBindingBase, casts four looked-up views into locals, clears the tag on entry 0, then sets
 * dirtyFlags to 1 and requests a rebind. Both overrides touch dirtyFlags only under the instance
 * lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSelectionBinding extends ViewBindingBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cardView, 1);
    viewsWithIds.put(R.id.name, 2);
    viewsWithIds.put(R.id.selection, 3);
    viewsWithIds.put(R.id.mobileNumber, 4);
  }

  public ItemSelectionBinding(View root) {
    // 5 covers bindings[0] plus the four indices put into viewsWithIds; a cast below throws
    // ClassCastException if a view of another class sits at its index.
    this(root, e(root, 5, viewsWithIds));
  }

  // The views are looked up before the base class is set up.
  private ItemSelectionBinding(View root, Object[] bindings) {
    super(root, 0, null);
    // Type checks for views that have no field.
    MaterialCardView cardView = (MaterialCardView) bindings[1];
    AppCompatTextView mobileNumber = (AppCompatTextView) bindings[4];
    AppCompatTextView name = (AppCompatTextView) bindings[2];
    AppCompatImageView selection = (AppCompatImageView) bindings[3];
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
          dirtyFlags = 0x1L;
        }
    // From here hasPendingBindings returns true until executeBindings sets dirtyFlags back to 0.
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
