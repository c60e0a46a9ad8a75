/*
 * Exposes an image card's close control, layout and image as typed fields. The constructor casts
 * the entries at the indices given in viewsWithIds, clears entry 0's tag, then sets dirtyFlags to
 * 1 and requests a rebind; executeBindings clears the flag under the instance lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.belnerix.customer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ImageCardBinding extends ImageCardBindingBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.imageLayout, 1);
    viewsWithIds.put(R.id.imageView, 2);
    viewsWithIds.put(R.id.close, 3);
  }

  public ImageCardBinding(View root) {
    this(root, e(root, 4, viewsWithIds));
  }

  // The views are looked up first so that the base class can receive them.
  private ImageCardBinding(View root, Object[] bindings) {
    // The close view is cast to RelativeLayout rather than an image type, which matches the
    // base-class field it fills.
    super(root, (RelativeLayout) bindings[3], (RelativeLayout) bindings[1], (CircleImageView) bindings[2]);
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
