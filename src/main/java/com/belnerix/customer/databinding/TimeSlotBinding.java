/*
 * Binds a time-slot row. viewsWithIds maps three view ids to indices 1 to 3, and the constructor
 * passes the end time, start time and card entries to PriceCardBase. It then clears entry 0's tag,
 * sets dirtyFlags to 1 and requests a rebind; executeBindings clears the flag under the instance
 * lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class TimeSlotBinding extends PriceCardBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.selectTimeSlot, 1);
    viewsWithIds.put(R.id.startTime, 2);
    viewsWithIds.put(R.id.endTime, 3);
  }

  public TimeSlotBinding(View root) {
    this(root, e(root, 4, viewsWithIds));
  }

  // The views are looked up first so that the base class can receive them.
  private TimeSlotBinding(View root, Object[] bindings) {
    // Order follows the base constructor's parameters: bindings[3], under R.id.endTime, comes
    // before bindings[2], under R.id.startTime.
    super(root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (MaterialCardView) bindings[1]);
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
