/*
 * Uses the same construction scheme as MembershipDialogBinding, but feeds
 * MembershipSummaryBaseBinding. A ten-slot array built from viewIdMap is cast into the base
 * constructor. dirtyFlags, guarded by the instance lock, is set to 1 at construction, cleared by
 * a() and tested by c().
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;

public final class MembershipSummaryBinding extends MembershipSummaryBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();


    /**
     * Starts at -1, with all bits set, until the constructor replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.recommendedContent, 1);
        viewIdMap.put(R.id.selection, 2);
        viewIdMap.put(R.id.closeDialog, 3);
        viewIdMap.put(R.id.membershipName, 4);
        viewIdMap.put(R.id.membershipAmount, 5);
        viewIdMap.put(R.id.membershipDuration, 6);
        viewIdMap.put(R.id.cashbackAmount, 7);
        viewIdMap.put(R.id.sampleCollectionChargeFree, 8);
        viewIdMap.put(R.id.diagnosticTestKitChargeFree, 9);
    }

    public MembershipSummaryBinding(View root) {
        this(root, androidx.databinding.h.e(root, 10, viewIdMap));
    }

    private MembershipSummaryBinding(View root, Object[] views) {
        // views[5], the R.id.membershipAmount slot, goes to membershipAmountText, while the
        // membershipAmount field gets views[0], which has no id in the table.
        super(root, (AppCompatTextView) views[7], (AppCompatImageView) views[3], (AppCompatTextView) views[9],
                (LinearLayout) views[0], (AppCompatTextView) views[5], (AppCompatTextView) views[6], (AppCompatTextView) views[4],
                (LinearLayout) views[1], (AppCompatTextView) views[8], (AppCompatImageView) views[2]);
        // Clears the tag on views[0], the view stored in membershipAmount.
        membershipAmount.setTag(null);
        h(root);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
