/*
 * Builds PaymentMethodItemBinding from an inflated row. viewIds gives slots 1 to 4 to four layout
 * ids, and the private constructor casts the entries of the array that h.e returns for 5 slots,
 * with entry 0 as the root RelativeLayout. mDirtyFlags is set to 1 under the lock before f() is
 * called, a() sets it to 0, and c() reports true while it is nonzero.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.h;

import com.belnerix.customer.R;

public final class PaymentMethodItemBindingImpl extends PaymentMethodItemBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.selectPaymentMethod, 1);
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.paymentMethodName, 3);
        viewIds.put(R.id.selection, 4);
    }

    public PaymentMethodItemBindingImpl(View view2) {
        this(view2, h.e(view2, 5, viewIds));
    }

    private PaymentMethodItemBindingImpl(View view2, Object[] objArr) {
        // Slot 2 feeds image, 3 the name, 1 the row layout and 4 selection, so a change to viewIds
        // needs the same change here.
        super(view2, (AppCompatImageView) objArr[2], (AppCompatTextView) objArr[3], (RelativeLayout) objArr[1], (AppCompatImageView) objArr[4]);
        this.mDirtyFlags = -1;
        ((RelativeLayout) objArr[0]).setTag((Object) null);
        h(view2);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
