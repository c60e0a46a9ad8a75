/*
 * Binds a 22-slot layout to ServiceDetailBaseBinding. VIEW_INDEXES assigns 21 ids the slots 1 to
 * 21, and the public constructor passes the view, the count 22 and the table to e. The private
 * constructor casts 19 slots into the base fields in parameter order. Slots 1 (layout1) and 4
 * (house_icon) are only cast into locals, and slot 0 is cast to RelativeLayout and its tag
 * cleared. Then h and f run and mDirtyFlags is set to 1.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import me.relex.circleindicator.CircleIndicator2;

public final class ServiceDetailBinding extends ServiceDetailBaseBinding {

    public static final SparseIntArray VIEW_INDEXES;

    public long mDirtyFlags = -1;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.layout1, 1);
        VIEW_INDEXES.put(R.id.layout, 2);
        VIEW_INDEXES.put(R.id.bogo_content, 3);
        // house_icon is slot 4 here but slot 2 in ServiceItemBinding2, so slot numbers must never
        // be copied between classes.
        VIEW_INDEXES.put(R.id.house_icon, 4);
        VIEW_INDEXES.put(R.id.serviceName, 5);
        VIEW_INDEXES.put(R.id.fav_icon, 6);
        VIEW_INDEXES.put(R.id.instruction, 7);
        VIEW_INDEXES.put(R.id.viewMoreButton, 8);
        VIEW_INDEXES.put(R.id.tat, 9);
        VIEW_INDEXES.put(R.id.sex, 10);
        VIEW_INDEXES.put(R.id.ageGroup, 11);
        VIEW_INDEXES.put(R.id.demoPrice, 12);
        VIEW_INDEXES.put(R.id.price, 13);
        VIEW_INDEXES.put(R.id.offer, 14);
        VIEW_INDEXES.put(R.id.addToCart, 15);
        VIEW_INDEXES.put(R.id.addedButton, 16);
        VIEW_INDEXES.put(R.id.unAvailableLayout, 17);
        VIEW_INDEXES.put(R.id.suggested_layout, 18);
        VIEW_INDEXES.put(R.id.close_icon, 19);
        VIEW_INDEXES.put(R.id.suggestedList, 20);
        VIEW_INDEXES.put(R.id.indicator, 21);
    }

    public ServiceDetailBinding(View view) {
        this(view, e(view, 22, VIEW_INDEXES));
    }

    private ServiceDetailBinding(View view, Object[] bindings) {
        // Slots are read to match the base parameters: slot 19 (close_icon) is fifth as closeIcon,
        // slot 21 (indicator) is eighth as indicator, and slot 2 (layout) is tenth as container.
        super(view,
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[11],
                (LinearLayout) bindings[3],
                (RoundedImageView) bindings[19],
                (AppCompatTextView) bindings[12],
                (RoundedImageView) bindings[6],
                (CircleIndicator2) bindings[21],
                (AppCompatTextView) bindings[7],
                (LinearLayout) bindings[2],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[10],
                (LinearLayout) bindings[18],
                (RecyclerView) bindings[20],
                (AppCompatTextView) bindings[9],
                (RelativeLayout) bindings[17],
                (AppCompatTextView) bindings[8]
                );
        // checked casts for views the base binding does not hold
        RoundedImageView houseIcon = (RoundedImageView) bindings[4];
        MaterialCardView outerCard = (MaterialCardView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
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
        // This reads under the same monitor as the writes in a() and the constructor, so a call
        // from another thread sees the latest value.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

}
