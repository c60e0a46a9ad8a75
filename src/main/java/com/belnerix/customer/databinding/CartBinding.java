/*
 * Builds the cart screen binding from a root view. A static table links each view id to a slot
 * index, and a static helper gets an Object array of 33 slots from h.e. The private constructor
 * casts those slots into the fields of CartBaseBinding. After the casts it clears the root's tag,
 * calls h and f, and sets a single dirty flag guarded by the instance lock. a() clears the flag
 * and c() reports it.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belnerix.customer.R;

public final class CartBinding extends CartBaseBinding {

    /**
     * Maps each layout id to a slot from 2 to 32. Slots 0 and 1 have no entry; the constructor
     * reads them as the root RelativeLayout and an optional inner layout.
     */
    public static final SparseIntArray viewIndexMap;

    /**
     * Starts at -1, is set to 1 by the constructor and to 0 by a(). Any non-zero value makes c()
     * return true, and every access is synchronized on the binding.
     */
    public long mDirtyFlags = -1L;

    /**
     * Java requires the super call to come first, so the array is built in a static helper and
     * passed to the private constructor, which needs it for every superclass argument.
     */
    public CartBinding(View view) {
        this(view, bindings(view));
    }

    private CartBinding(View view, Object[] views) {
        // Argument order must match CartBaseBinding's constructor: slot 27 (applyCoupon id)
        // becomes applyCouponButton, and slot 19 (line id) becomes dividerLine. A non-null slot
        // holding a view of another class makes its cast throw ClassCastException here.
        super(view, (AppCompatTextView) views[27],
                (AppCompatTextView) views[32],
                (AppCompatTextView) views[9],
                (AppCompatTextView) views[22],
                (AppCompatTextView) views[26],

                (LinearLayout) views[24], (LinearLayout) views[16]
                , (LinearLayout) views[20], (AppCompatSeekBar) views[23],

                (AppCompatTextView) views[31],
                (AppCompatTextView) views[14],

                (LinearLayout) views[4],

                (View) views[19],
                (AppCompatTextView) views[29],
                (RelativeLayout) views[5],
                (AppCompatTextView) views[30],

                (RecyclerView) views[3],
                (AppCompatTextView) views[7],
                (AppCompatTextView) views[8],
                (AppCompatTextView) views[18],
                (LinearLayout) views[17],
                (RelativeLayout) views[10],
                (LinearLayout) views[28]);

        // Views without a field in the base binding are still type-checked
        LottieAnimationView animationView = (LottieAnimationView) views[11];
        LinearLayout bottomContainer = (LinearLayout) views[15];
        AppCompatTextView errorsText = (AppCompatTextView) views[12];
        AppCompatTextView errorsText1 = (AppCompatTextView) views[13];
        LinearLayout titleLayout = (LinearLayout) views[2];
        AppCompatImageView nextIcon = (AppCompatImageView) views[21];
        AppCompatImageView next12Icon = (AppCompatImageView) views[25];
        AppCompatImageView noCartIcon = (AppCompatImageView) views[6];
        // Slot 1 has no id in viewIndexMap and is tested for null before the cast; when present,
        // it must be a LinearLayoutCompat.
        Object innerLayout = views[1];
        if (innerLayout != null) {
            LinearLayoutCompat innerLayoutCompat = (LinearLayoutCompat) innerLayout;
        }
        ((RelativeLayout) views[0]).setTag(null);
        h(view);
        synchronized (this) {
            // Setting 1 after h(view) marks the binding dirty, so c() reports true until a()
            // resets it.
            mDirtyFlags = 1L;
        }
        f();
    }

    static {
        // Filled once in the static initializer, before any constructor can call bindings.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.layout_title, 2);
        viewIndexMap.put(R.id.productList, 3);
        viewIndexMap.put(R.id.idPBLoading, 4);
        viewIndexMap.put(R.id.placeHolder, 5);
        viewIndexMap.put(R.id.no_cart1, 6);
        viewIndexMap.put(R.id.s12, 7);
        viewIndexMap.put(R.id.s123, 8);
        viewIndexMap.put(R.id.contactUs, 9);
        viewIndexMap.put(R.id.serverErrorLayout, 10);
        viewIndexMap.put(R.id.animationView, 11);
        viewIndexMap.put(R.id.errors, 12);
        viewIndexMap.put(R.id.errors1, 13);
        viewIndexMap.put(R.id.errorsTryAgain, 14);
        viewIndexMap.put(R.id.bottom_container, 15);
        viewIndexMap.put(R.id.couponValidityCheckLayout, 16);
        viewIndexMap.put(R.id.savingLayout, 17);
        viewIndexMap.put(R.id.saving_instructions, 18);
        viewIndexMap.put(R.id.line, 19);
        viewIndexMap.put(R.id.couponValiditySeekbarLayout, 20);
        viewIndexMap.put(R.id.next, 21);
        viewIndexMap.put(R.id.coupon_instructions, 22);
        viewIndexMap.put(R.id.couponseekBar, 23);
        viewIndexMap.put(R.id.couponUnlockLayout, 24);
        viewIndexMap.put(R.id.next12, 25);
        viewIndexMap.put(R.id.coupon_unlock_instructions, 26);
        viewIndexMap.put(R.id.applyCoupon, 27);
        viewIndexMap.put(R.id.view_cart_dialog, 28);
        viewIndexMap.put(R.id.noOfItems, 29);
        viewIndexMap.put(R.id.price, 30);
        viewIndexMap.put(R.id.demo_price, 31);
        viewIndexMap.put(R.id.checkout, 32);
    }

    private static Object[] bindings(View view) {
        // 33 is the slot count: the highest index in viewIndexMap, 32, plus one for slot 0.
        return androidx.databinding.h.e(view, 33, viewIndexMap);
    }

    @Override
    public final void a() {
        synchronized (this) {
            // Resetting the flag to 0 is the only change a() makes; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            // Returns true for both -1 and 1, so a binding counts as dirty from construction until
            // a() runs.
            return mDirtyFlags != 0;
        }
    }

}
