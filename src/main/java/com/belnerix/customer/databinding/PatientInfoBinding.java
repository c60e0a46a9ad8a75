/*
 * Binds a patient-details card. The static table maps eleven view ids to indices 1 to 11. The
 * constructor casts entries into the ten parameters of OrderDetailsBase, keeps the card view only
 * in a local, clears entry 0's tag, and sets dirtyFlags to 1 before requesting a rebind.
 * executeBindings resets the flag and hasPendingBindings reports it, both under the instance lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class PatientInfoBinding extends OrderDetailsBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cardView, 1);
    viewsWithIds.put(R.id.nameLayout, 2);
    viewsWithIds.put(R.id.patientName, 3);
    viewsWithIds.put(R.id.genderLayout, 4);
    viewsWithIds.put(R.id.gender, 5);
    viewsWithIds.put(R.id.ageLayout, 6);
    viewsWithIds.put(R.id.age, 7);
    viewsWithIds.put(R.id.numberLayout, 8);
    viewsWithIds.put(R.id.mobileNo, 9);
    viewsWithIds.put(R.id.mailIdLayout, 10);
    viewsWithIds.put(R.id.email, 11);
  }

  public PatientInfoBinding(View root) {
    // 12 is one past index 11, the highest in viewsWithIds.
    this(root, e(root, 12, viewsWithIds));
  }

  // The views are looked up first so that the base class can receive them.
  private PatientInfoBinding(View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not index order: the first is bindings[7],
    // put under R.id.age, and the last is bindings[3], put under R.id.patientName.
    super(root, (AppCompatTextView) bindings[7], (LinearLayout) bindings[6], (AppCompatTextView) bindings[11],
        (AppCompatTextView) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[10],
        (AppCompatTextView) bindings[9], (LinearLayout) bindings[2], (LinearLayout) bindings[8],
        (AppCompatTextView) bindings[3]);
    // Type check for a view that has no field.
    MaterialCardView cardView = (MaterialCardView) bindings[1];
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
