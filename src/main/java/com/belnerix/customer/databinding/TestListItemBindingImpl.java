/*
 * Builds a TestListItemBindingBase from a root view and an array of views. It casts slots 1 to 5
 * to their widget types and passes them up in the base's order. It also keeps a pending flag that
 * c() reads and a() clears under the instance lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;

public final class TestListItemBindingImpl extends TestListItemBindingBase {
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Slot numbers must match the casts below. For example, R.id.dropDownIcon is 3, and
    // bindings[3] is cast to AppCompatImageView and passed first as dropDownIcon.
    VIEW_INDEXES.put(R.id.nameLayout, 1);
    VIEW_INDEXES.put(R.id.name, 2);
    VIEW_INDEXES.put(R.id.dropDownIcon, 3);
    VIEW_INDEXES.put(R.id.listLayout, 4);
    VIEW_INDEXES.put(R.id.testList, 5);
  }

  public TestListItemBindingImpl(@NonNull View root) {
    // The count 6 matches the slots the private constructor reads, 0 through 5.
    this(root, androidx.databinding.h.e(root, 6, VIEW_INDEXES));
  }

  private TestListItemBindingImpl(View root, Object[] bindings) {
    super(root, (AppCompatImageView) bindings[3], (LinearLayout) bindings[4],
        (AppCompatTextView) bindings[2], (RelativeLayout) bindings[1],
        (RecyclerView) bindings[5]);
    ((RelativeLayout) bindings[0]).setTag(null);
    h(root);
    synchronized (this) {
      // Set to 1 under the lock after setup, replacing the initial -1, so c() reports pending
      // until a() sets the flag to zero.
      mDirtyFlags = 1L;
    }
    f();
  }

  // whether bindings are still pending
  @Override
  public final boolean c() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // clears the pending-bindings flag
  @Override
  public final void a() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
}
