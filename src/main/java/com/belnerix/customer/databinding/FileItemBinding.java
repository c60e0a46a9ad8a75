/*
 * Gives typed access to the views of a file row. A static table assigns each view id an index. The
 * constructor casts the entries found at those indices into the base-class fields, clears the tag
 * on entry 0, and sets dirtyFlags to 1 before requesting a rebind. executeBindings and
 * hasPendingBindings read and write dirtyFlags only under the instance lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.belnerix.customer.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FileItemBinding extends FileItemBindingBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.fileLayout, 1);
    viewsWithIds.put(R.id.file_icon, 2);
    viewsWithIds.put(R.id.file, 3);
    viewsWithIds.put(R.id.file_right_icon, 4);
  }

  public FileItemBinding(View root) {
    // 5 is one past the highest index in viewsWithIds, so bindings[0] through bindings[4] all
    // exist.
    this(root, e(root, 5, viewsWithIds));
  }

  // The views are looked up first so that the base class can receive them.
  private FileItemBinding(View root, Object[] bindings) {
    super(root, (MaterialTextView) bindings[3], (RelativeLayout) bindings[1], (ShapeableImageView) bindings[4]);
    // Type check for a view that has no field.
    ShapeableImageView fileIcon = (ShapeableImageView) bindings[2];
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
