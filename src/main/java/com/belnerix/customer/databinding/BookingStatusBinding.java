/*
 * Concrete booking-status binding: the table gives five view ids slots 1 to 5, the constructor
 * hands slots 1, 4, 3 and 2 to BookingStatusBase in its parameter order, and a long flag word set
 * to 1 at construction is cleared by a() and checked by c().
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.belnerix.customer.R;

public final class BookingStatusBinding extends
        BookingStatusBase {
    // View ids mapped to their index in the bound views array
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bookingIcon, 1);
        sViewsWithIds.put(R.id.statusName, 2);
        sViewsWithIds.put(R.id.statusLayout, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.time, 5);
    }

    public long dirtyFlags = -1L;

    public BookingStatusBinding(final View view) {
        // 6 is one more than the top index, 5, so slot 0, cast to RelativeLayout below, fits as
        // well.
        this(view, androidx.databinding.h.e(view, 6, sViewsWithIds));
    }

    private BookingStatusBinding(final View view, final Object[] bindings) {
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4],
                (LinearLayoutCompat) bindings[3], (AppCompatTextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        h(view);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Returns true from construction until a() next runs, because the constructor
                // leaves the flags at 1.
                return true;
            }
        }
        return false;
    }
}
