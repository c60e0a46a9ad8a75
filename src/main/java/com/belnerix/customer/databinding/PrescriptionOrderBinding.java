/*
 * Binds a prescription order item to the fields of CarouselBinding, using a twelve-slot array and
 * its own id table. Eleven ids map to slots 1 to 11, and slot 0 is cast to the root
 * RelativeLayout. Nine slots go to the superclass, while slots 1 and 9 are only cast locally. Like
 * the other bindings here, the constructor ends with h, a dirty flag of 1 and f; a() clears the
 * flag and c() tests it.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

import me.relex.circleindicator.CircleIndicator2;

public final class PrescriptionOrderBinding extends CarouselBinding {

    public static final SparseIntArray viewIndexMap;

    public long mDirtyFlags = -1L;

    public PrescriptionOrderBinding(View view) {
        this(view, bindings(view));
    }

    private PrescriptionOrderBinding(View view, Object[] views) {
        // Superclass arguments are positional: slot 10 (bookingId) goes first and slot 11
        // (view_order) last, so the order must follow CarouselBinding's constructor exactly.
        super(view, (AppCompatTextView) views[10], (AppCompatImageView) views[2],
                (CircleIndicator2) views[7], (RelativeLayout) views[5],
                (RecyclerView) views[6], (LinearLayout) views[8], (AppCompatTextView) views[3],
                (AppCompatTextView) views[4], (AppCompatTextView) views[11]);
        // Views without a field in the base binding are still type-checked
        RelativeLayout bookingLayout = (RelativeLayout) views[9];
        MaterialCardView viewDocument = (MaterialCardView) views[1];
        ((RelativeLayout) views[0]).setTag(null);
        h(view);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        f();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.viewDocument, 1);
        viewIndexMap.put(R.id.deletePrescription, 2);
        viewIndexMap.put(R.id.prescriptionName, 3);
        viewIndexMap.put(R.id.status, 4);
        viewIndexMap.put(R.id.middleBannerLayout, 5);
        viewIndexMap.put(R.id.middleBannerRecyclerView, 6);
        viewIndexMap.put(R.id.indicator, 7);
        viewIndexMap.put(R.id.orderDetails, 8);
        viewIndexMap.put(R.id.booking_layout, 9);
        viewIndexMap.put(R.id.bookingId, 10);
        viewIndexMap.put(R.id.view_order, 11);
    }

    private static Object[] bindings(View view) {
        // Twelve is the largest index, 11, plus one.
        return androidx.databinding.h.e(view, 12, viewIndexMap);
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
