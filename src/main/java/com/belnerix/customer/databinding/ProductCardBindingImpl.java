/*
 * Builds a ProductCardBindingBase from a root view and an array of views. A static table gives
 * each view id a slot number, and the private constructor casts each slot to its widget type and
 * passes sixteen of them up in the base's parameter order. It also keeps a pending flag that c()
 * reports and a() clears, both under the instance's own lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import me.relex.circleindicator.CircleIndicator2;

public final class ProductCardBindingImpl extends ProductCardBindingBase {
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  /**
   * Starts at -1, is set to 1 at the end of construction and to 0 by a(). c() treats any nonzero
   * value, including -1, as pending.
   */
  public long mDirtyFlags = -1L;

  static {
    // Slot numbers here must agree with the casts in the private constructor. For example,
    // R.id.addToCart is 13, and bindings[13] is cast to AppCompatTextView and passed as
    // addToCartButton.
    VIEW_INDEXES.put(R.id.layout1, 1);
    VIEW_INDEXES.put(R.id.layout, 2);
    VIEW_INDEXES.put(R.id.bogo_content, 3);
    VIEW_INDEXES.put(R.id.serviceName, 4);
    VIEW_INDEXES.put(R.id.fav_icon, 5);
    VIEW_INDEXES.put(R.id.instruction, 6);
    VIEW_INDEXES.put(R.id.viewMoreButton, 7);
    VIEW_INDEXES.put(R.id.demo_price, 8);
    VIEW_INDEXES.put(R.id.price, 9);
    VIEW_INDEXES.put(R.id.tests, 10);
    VIEW_INDEXES.put(R.id.tat, 11);
    VIEW_INDEXES.put(R.id.offer, 12);
    VIEW_INDEXES.put(R.id.addToCart, 13);
    VIEW_INDEXES.put(R.id.addedButton, 14);
    VIEW_INDEXES.put(R.id.showAllButton, 15);
    VIEW_INDEXES.put(R.id.unAvailableLayout, 16);
    VIEW_INDEXES.put(R.id.suggested_layout, 17);
    VIEW_INDEXES.put(R.id.close_icon, 18);
    VIEW_INDEXES.put(R.id.suggestedList, 19);
    VIEW_INDEXES.put(R.id.indicator, 20);
  }

  public ProductCardBindingImpl(@NonNull View root) {
    // The count 21 matches the slots the private constructor reads, bindings[0] through
    // bindings[20].
    this(root, androidx.databinding.h.e(root, 21, VIEW_INDEXES));
  }

  private ProductCardBindingImpl(View root, Object[] bindings) {
    super(root, (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14],
        (LinearLayout) bindings[3], (AppCompatTextView) bindings[8],
        (RoundedImageView) bindings[5], (AppCompatTextView) bindings[6],
        (LinearLayout) bindings[2], (AppCompatTextView) bindings[12],
        (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[15], (LinearLayout) bindings[17],
        (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[10],
        (RelativeLayout) bindings[16], (AppCompatTextView) bindings[7]);
    // mapped views that have no field of their own
    RoundedImageView closeIcon = (RoundedImageView) bindings[18];
    // These locals, like closeIcon above, are only cast. The casts still run, so a view of another
    // type in slot 1, 18, 19 or 20 throws ClassCastException during construction.
    CircleIndicator2 indicator = (CircleIndicator2) bindings[20];
    MaterialCardView layout1 = (MaterialCardView) bindings[1];
    RecyclerView suggestedList = (RecyclerView) bindings[19];
    ((RelativeLayout) bindings[0]).setTag(null);
    h(root);
    synchronized (this) {
      // Set under the same lock that c() and a() take, so c() returns true right after
      // construction.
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
