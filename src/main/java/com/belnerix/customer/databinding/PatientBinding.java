/*
 * Gives typed access to a patient row's card, check mark, and its age, birth date, gender and
 * phone views. The static table maps eleven view ids to indices 1 to 11. The constructor casts
 * each entry into the matching base-class parameter, clears entry 0's tag, and sets dirtyFlags to
 * 1 before requesting a rebind; executeBindings later clears that flag under the instance lock.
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

public final class PatientBinding extends PatientBindingBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cardView, 1);
    viewsWithIds.put(R.id.patientName, 2);
    viewsWithIds.put(R.id.selection, 3);
    viewsWithIds.put(R.id.ageLayout, 4);
    viewsWithIds.put(R.id.age, 5);
    viewsWithIds.put(R.id.dobLayout, 6);
    viewsWithIds.put(R.id.dateOfBirth, 7);
    viewsWithIds.put(R.id.genderLayout, 8);
    viewsWithIds.put(R.id.gender, 9);
    viewsWithIds.put(R.id.phoneLayout, 10);
    viewsWithIds.put(R.id.mobileNumber, 11);
  }

  public PatientBinding(View root) {
    // 12 is one past index 11, the highest in viewsWithIds.
    this(root, e(root, 12, viewsWithIds));
  }

  // The views are looked up first so that the base class can receive them.
  private PatientBinding(View root, Object[] bindings) {
    // Arguments follow the base-class parameter order, not index order: R.id.age is put at 5, so
    // bindings[5] goes first into age, and bindings[3], put under R.id.selection, comes last.
    super(root, (AppCompatTextView) bindings[5], (LinearLayout) bindings[4], (MaterialCardView) bindings[1],
        (AppCompatTextView) bindings[7], (LinearLayout) bindings[6], (AppCompatTextView) bindings[9],
        (LinearLayout) bindings[8], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[2],
        (LinearLayout) bindings[10], (AppCompatImageView) bindings[3]);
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
