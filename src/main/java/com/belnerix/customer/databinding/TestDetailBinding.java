/*
 * Binds a cart product row with name, price, free-product, copy, share, remove and
 * clinical-history views. viewsWithIds assigns sixteen view ids the indices 1 to 16. The
 * constructor casts fourteen entries into base-class parameters and two layouts into locals,
 * clears entry 0's tag, and sets dirtyFlags to 1 before requesting a rebind. executeBindings
 * clears the flag and hasPendingBindings reports it, both under the instance lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class TestDetailBinding extends TestDetailBindingBase {

  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.nameLayout, 1);
    viewsWithIds.put(R.id.name, 2);
    viewsWithIds.put(R.id.viewTestsList, 3);
    viewsWithIds.put(R.id.amountLayout, 4);
    viewsWithIds.put(R.id.amount, 5);
    viewsWithIds.put(R.id.demo_price, 6);
    // The capitalized id name carries over to the FreeAmountCharge field in the base class.
    viewsWithIds.put(R.id.FreeAmountCharge, 7);
    viewsWithIds.put(R.id.remove, 8);
    viewsWithIds.put(R.id.titleLayout, 9);
    viewsWithIds.put(R.id.freeProductsLayout, 10);
    viewsWithIds.put(R.id.freeProducts, 11);
    viewsWithIds.put(R.id.freeProductsCode, 12);
    viewsWithIds.put(R.id.copyClipboard, 13);
    viewsWithIds.put(R.id.shareCode, 14);
    viewsWithIds.put(R.id.clinicalHistory, 15);
    viewsWithIds.put(R.id.line, 16);
  }

  public TestDetailBinding(View root) {
    // 17 is one past index 16, the highest in viewsWithIds, so bindings[0] to bindings[16] all
    // exist.
    this(root, e(root, 17, viewsWithIds));
  }

  // The views are looked up first so that the base class can receive them.
  private TestDetailBinding(View root, Object[] bindings) {
    // Arguments follow the base constructor's order: R.id.demo_price is put at 6, so bindings[6]
    // becomes demoPrice, and bindings[16], under R.id.line, is kept as a plain View.
    super(root, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5],
        (MaterialCheckBox) bindings[15], (AppCompatImageView) bindings[13], (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (LinearLayout) bindings[10],
        (View) bindings[16], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[8],
        (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[3]);
    // Type checks for views that have no field.
    LinearLayout amountLayout = (LinearLayout) bindings[4];
    LinearLayout nameLayout = (LinearLayout) bindings[1];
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
