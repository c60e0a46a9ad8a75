/*
 * Binds a 6-slot layout to ServiceItemBaseBinding. VIEW_INDEXES gives layout, house_icon,
 * serviceName, price and demoPrice the slots 1 to 5, and the public constructor passes the view,
 * the count 6 and the table to e. The private constructor passes slots 5, 1 and 3 to the base and
 * casts slots 2 and 4 into locals. Slot 0 is cast to CardView and its tag cleared, then h and f
 * run and mDirtyFlags is set to 1.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.belnerix.customer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ServiceItemBinding2 extends ServiceItemBaseBinding {

    public static final SparseIntArray VIEW_INDEXES;

    public long mDirtyFlags = -1;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.layout, 1);
        VIEW_INDEXES.put(R.id.house_icon, 2);
        VIEW_INDEXES.put(R.id.serviceName, 3);
        VIEW_INDEXES.put(R.id.price, 4);
        VIEW_INDEXES.put(R.id.demoPrice, 5);
    }

    public ServiceItemBinding2(View view) {
        this(view, e(view, 6, VIEW_INDEXES));
    }

    private ServiceItemBinding2(View view, Object[] bindings) {
        super(view, (AppCompatTextView) bindings[5],
                (LinearLayout) bindings[1],
                (AppCompatTextView) bindings[3]);
        // checked casts for views the base binding does not hold
        RoundedImageView houseIcon = (RoundedImageView) bindings[2];
        AppCompatTextView priceText = (AppCompatTextView) bindings[4];
        ((CardView) bindings[0]).setTag(null);
        h(view);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        f();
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
            return this.mDirtyFlags != 0;
        }
    }

}
