/*
 * Builds a concrete service card binding from a root view. viewIds gives each layout id a slot
 * number, and the private constructor reads an array from h.e by those slots. It casts each view
 * and passes it to its superclass in that superclass's parameter order. It then clears the root's
 * tag, calls h and f, and tracks pending work in mDirtyFlags, which a() clears and c() reports
 * under a lock on this.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import me.relex.circleindicator.CircleIndicator2;

public final class ServiceCardBinding extends ServiceDetailSecondaryBaseBinding {
   /**
    * Maps each layout id to a slot number from 1 to 21; slot 0 is not in the map, and the
    * constructor reads it as the root RelativeLayout.
    */
   public static final SparseIntArray viewIds;

   static {
      viewIds = new SparseIntArray();
      viewIds.put(com.belnerix.customer.R.id.layout1, 1);
      viewIds.put(com.belnerix.customer.R.id.layout, 2);
      viewIds.put(com.belnerix.customer.R.id.bogo_content, 3);
      viewIds.put(com.belnerix.customer.R.id.house_icon, 4);
      viewIds.put(com.belnerix.customer.R.id.serviceName, 5);
      viewIds.put(com.belnerix.customer.R.id.fav_icon, 6);
      viewIds.put(com.belnerix.customer.R.id.instruction, 7);
      viewIds.put(com.belnerix.customer.R.id.viewMoreButton, 8);
      viewIds.put(com.belnerix.customer.R.id.tat, 9);
      viewIds.put(com.belnerix.customer.R.id.sex, 10);
      viewIds.put(com.belnerix.customer.R.id.ageGroup, 11);
      viewIds.put(com.belnerix.customer.R.id.demoPrice, 12);
      viewIds.put(com.belnerix.customer.R.id.price, 13);
      viewIds.put(com.belnerix.customer.R.id.offer, 14);
      viewIds.put(com.belnerix.customer.R.id.addToCart, 15);
      viewIds.put(com.belnerix.customer.R.id.addedButton, 16);
      viewIds.put(com.belnerix.customer.R.id.unAvailableLayout, 17);
      viewIds.put(com.belnerix.customer.R.id.suggested_layout, 18);
      viewIds.put(com.belnerix.customer.R.id.close_icon, 19);
      viewIds.put(com.belnerix.customer.R.id.suggestedList, 20);
      viewIds.put(com.belnerix.customer.R.id.indicator, 21);
   }

   /**
    * Starts at -1, with all 64 bits set. Field initializers run after the super constructor
    * returns, so the field holds -1 from that point until the constructor sets it to 1.
    */
   public long mDirtyFlags = -1L;

   public ServiceCardBinding(View root) {
      // 22 covers slots 0 through 21, since the largest number in viewIds is 21.
      this(root, androidx.databinding.h.e(root, 22, viewIds));
   }
   private ServiceCardBinding(View root, Object[] bindings) {
      // Each cast reads the slot that viewIds gave its id: for example, addToCart maps to 15, and
      // bindings[15] is the first argument, cast to AppCompatTextView. A wrong index here gives a
      // ClassCastException or binds the wrong view.
      super(root
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[11]
            , (LinearLayout) bindings[3]
            , (RoundedImageView) bindings[19]
            , (AppCompatTextView) bindings[12]
            , (RoundedImageView) bindings[6]
            , (CircleIndicator2) bindings[21]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[10]
            , (LinearLayout) bindings[18]
            , (RecyclerView) bindings[20]
            , (AppCompatTextView) bindings[9]
            , (RelativeLayout) bindings[17]
            , (AppCompatTextView) bindings[8]
            );
      ((RelativeLayout) bindings[0]).setTag(null);
      h(root);
      // Written under the lock on this, the same lock a() and c() use, so c() sees either the old
      // or the new 64-bit value as a whole.
      synchronized(this) {
         mDirtyFlags = 0x1L;
      }
      // Called last, once the superclass fields are set, the root's tag is cleared and mDirtyFlags
      // is 1.
      f();
   }

   // No bound variables; executing only clears the dirty flags.
   @Override
   public final void a() {
      // All pending bits are dropped together by writing 0 under the same lock that c() reads
      // with.
      synchronized(this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean c() {
      // Returns true while any bit is set: right after construction the value is 1, so the result
      // is true; after a() it is 0, so the result is false.
      synchronized(this) {
         if (mDirtyFlags != 0) {
            return true;
         }
      }
      // Reached only when the locked check found 0; it needs no lock because it reads no field.
      return false;
   }
}
