package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.h;

import com.belnerix.customer.R;

/**
 * Holds the views of the patient form by slot; the dirty flags are read and written only under
 * this object's lock.
 */
public final class PatientFormBindingImpl extends ListItemBindingBase2 {
    /**
     * Maps each view id to its slot in the array the constructor reads. Slot 0 is the root, so
     * these ids take slots 1 to 13.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.nameLayout, 1);
        viewIds.put(R.id.patientName, 2);
        viewIds.put(R.id.defaultPatient, 3);
        viewIds.put(R.id.genderLayout, 4);
        viewIds.put(R.id.gender, 5);
        viewIds.put(R.id.ageLayout, 6);
        viewIds.put(R.id.age, 7);
        viewIds.put(R.id.numberLayout, 8);
        viewIds.put(R.id.mobileNo, 9);
        viewIds.put(R.id.mailIdLayout, 10);
        viewIds.put(R.id.email, 11);
        viewIds.put(R.id.deletePatientButton, 12);
        viewIds.put(R.id.editPatientButton, 13);
    }

    public PatientFormBindingImpl(View view2) {
        // 14 is the slot count: 13 ids plus the root in slot 0. A view added to viewIds needs this
        // count raised to match.
        this(view2, h.e(view2, 14, viewIds));
    }

    private PatientFormBindingImpl(View view2, Object[] objArr) {
        // Each slot goes to the field that PatientListAdapter writes for it: the name (slot 2) to
        // footerText in nameLayout (actionContainer), the number (9) to actionText in numberLayout
        // (footerContainer), the age (7) to titleText in ageLayout (titleContainer), Delete (12) to
        // valueText and Edit (13) to valueContainer. A wrong slot puts a view in the wrong field
        // or throws ClassCastException on the cast.
        super(view2, (AppCompatTextView) objArr[9], (LinearLayout) objArr[1], (AppCompatImageView) objArr[3], (AppCompatTextView) objArr[2], (LinearLayout) objArr[8], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[5], (LinearLayout) objArr[4], (LinearLayout) objArr[10], (AppCompatTextView) objArr[7], (LinearLayout) objArr[6], (LinearLayout) objArr[13], (AppCompatTextView) objArr[12]);
        // -1 has every bit set, so the flags are nonzero from the first line after the fields are
        // stored.
        this.mDirtyFlags = -1;
        ((RelativeLayout) objArr[0]).setTag((Object) null);
        h(view2);
        synchronized (this) {
            // This is still nonzero, and it is written under the lock that a() and c() take, so
            // c() reports true until a() runs.
            this.mDirtyFlags = 1;
        }
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            // This is the only place that clears the flags. After it, c() returns false, because
            // nothing shown sets them again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        // True for any nonzero value, whether it is -1, 1 or any other set bit.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
