/*
 * Creates the payment method row binding from a root view using a three-entry id table: slot 2
 * becomes the name, slot 1 the select layout and slot 3 the icon. The constructor then clears the
 * root's tag, calls h, sets the dirty flag to 1 and calls f. a() clears that flag and c() reads
 * it, both under the instance lock.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;

public final class PaymentMethodBinding extends PaymentMethodBaseBinding {

    public static final SparseIntArray viewIndexMap;

    public long mDirtyFlags = -1L;

    public PaymentMethodBinding(View view) {
        this(view, bindings(view));
    }

    private PaymentMethodBinding(View view, Object[] views) {
        super(view, (AppCompatTextView) views[2],
                (RelativeLayout) views[1],
                (AppCompatImageView) views[3]);
        ((RelativeLayout) views[0]).setTag(null);
        h(view);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        f();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.selectReport, 1);
        viewIndexMap.put(R.id.paymentMethodName, 2);
        viewIndexMap.put(R.id.selection, 3);
    }

    private static Object[] bindings(View view) {
        // Four slots: index 0 for the root and 1 to 3 from viewIndexMap.
        return androidx.databinding.h.e(view, 4, viewIndexMap);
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
