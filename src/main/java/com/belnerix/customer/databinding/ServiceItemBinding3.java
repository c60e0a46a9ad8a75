/*
 * Builds the service item binding from a root view. viewIndexMap gives 21 ids the slots 1 to 21,
 * bindings gets a 22-slot array, and the private constructor casts 19 slots into the fields of
 * ServiceItemBaseBinding2. Slots 1 and 4 are only cast locally, and slot 0 is the root
 * RelativeLayout, whose tag is cleared. Construction then calls h, sets the dirty flag to 1 and
 * calls f; a() resets the flag and c() reports it.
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

public final class ServiceItemBinding3 extends ServiceItemBaseBinding2 {

    public static final SparseIntArray viewIndexMap;

    public long mDirtyFlags = -1L;

    public ServiceItemBinding3(View view) {
        this(view, bindings(view));
    }

    private ServiceItemBinding3(View view, Object[] views) {
        // Slot order follows the base constructor, not the id table: slot 15 (addToCart) comes
        // first, slot 3 (bogo_content) is the fourth argument, and slot 8 (viewMoreButton) is
        // last. A layout change that alters any view's class makes its cast throw
        // ClassCastException during construction.
        super(view, (AppCompatTextView) views[15],
                (AppCompatTextView) views[16],
                (AppCompatTextView) views[11],
                (LinearLayout) views[3], (RoundedImageView) views[19],

                (AppCompatTextView) views[12], (RoundedImageView) views[6],

                (CircleIndicator2) views[21],
                (AppCompatTextView) views[7], (LinearLayout) views[2],

                (AppCompatTextView) views[14], (AppCompatTextView) views[13],
                (AppCompatTextView) views[5], (AppCompatTextView) views[10],
                (LinearLayout) views[18],
                (RecyclerView) views[20],
                (AppCompatTextView) views[9],
                (RelativeLayout) views[17], (AppCompatTextView) views[8]);

        // Views without a field in the base binding are still type-checked
        RoundedImageView houseIcon = (RoundedImageView) views[4];
        MaterialCardView cardLayout = (MaterialCardView) views[1];
        ((RelativeLayout) views[0]).setTag(null);
        h(view);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        f();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.layout1, 1);
        viewIndexMap.put(R.id.layout, 2);

        viewIndexMap.put(R.id.bogo_content, 3);
        viewIndexMap.put(R.id.house_icon, 4);
        viewIndexMap.put(R.id.serviceName, 5);
        viewIndexMap.put(R.id.fav_icon, 6);
        viewIndexMap.put(R.id.instruction, 7);
        viewIndexMap.put(R.id.viewMoreButton, 8);
        viewIndexMap.put(R.id.tat, 9);

        viewIndexMap.put(R.id.sex, 10);
        viewIndexMap.put(R.id.ageGroup, 11);

        viewIndexMap.put(R.id.demoPrice, 12);
        viewIndexMap.put(R.id.price, 13);
        viewIndexMap.put(R.id.offer, 14);
        viewIndexMap.put(R.id.addToCart, 15);
        viewIndexMap.put(R.id.addedButton, 16);

        viewIndexMap.put(R.id.unAvailableLayout, 17);

        viewIndexMap.put(R.id.suggested_layout, 18);

        viewIndexMap.put(R.id.close_icon, 19);
        viewIndexMap.put(R.id.suggestedList, 20);
        // R.id.indicator also appears in PrescriptionOrderBinding's table, but each class keeps
        // its own map, so slot 21 here and slot 7 there do not clash.
        viewIndexMap.put(R.id.indicator, 21);

    }

    private static Object[] bindings(View view) {
        // 22 slots: the root at 0 plus the 21 mapped indexes.
        return androidx.databinding.h.e(view, 22, viewIndexMap);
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
