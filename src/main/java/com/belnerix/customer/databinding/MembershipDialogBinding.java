/*
 * Builds a membership dialog binding from an existing view tree, using a static table that maps
 * nine layout ids to slots 1 to 9 of a ten-entry view array. The public constructor passes the
 * root, the size 10 and that table to androidx.databinding.h.e, then the private constructor casts
 * the slots into the ServiceCardBaseBinding constructor. dirtyFlags is read and written only under
 * the instance lock: it is set to 1 during construction, cleared by a() and tested by c().
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;

public final class MembershipDialogBinding extends ServiceCardBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();


    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.recommendedContent, 1);
        viewIds.put(R.id.selection, 2);
        viewIds.put(R.id.closeDialog, 3);
        viewIds.put(R.id.membershipName, 4);
        // Duration and amount take slots 5 and 6 here, the reverse of MembershipSummaryBinding's
        // table.
        viewIds.put(R.id.membershipDuration, 5);
        viewIds.put(R.id.membershipAmount, 6);
        viewIds.put(R.id.cashbackAmount, 7);
        viewIds.put(R.id.sampleCollectionChargeFree, 8);
        viewIds.put(R.id.diagnosticTestKitChargeFree, 9);
    }

    public MembershipDialogBinding(View root) {
        this(root, androidx.databinding.h.e(root, 10, viewIds));
    }

    private MembershipDialogBinding(View root, Object[] views) {
        super(root, (AppCompatTextView) views[7], (AppCompatImageView) views[3], (AppCompatTextView) views[9],
                (LinearLayout) views[0], (AppCompatTextView) views[6], (AppCompatTextView) views[5], (AppCompatTextView) views[4],
                (LinearLayout) views[1], (AppCompatTextView) views[8], (AppCompatImageView) views[2]);
        detailLayout.setTag(null);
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
