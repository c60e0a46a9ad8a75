/*
 * Concrete booking-card binding: the table gives eighteen view ids slots 1 through 18, the
 * constructor passes thirteen slots to BookingCardBase (twelve from the table plus slot 0), and a
 * long flag word is set to 1 on construction, cleared by a() and tested by c(). Slot 0 has no id
 * entry; it is cast to MaterialCardView and becomes the card field.
 */
package com.belnerix.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class BookingCardBinding extends BookingCardBase {
    // View ids mapped to their index in the bound views array
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_content_root, 1);
        sViewsWithIds.put(R.id.bookingId, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.amount, 5);
        sViewsWithIds.put(R.id.creditArrow, 6);
        sViewsWithIds.put(R.id.bookingStatus, 7);
        sViewsWithIds.put(R.id.debitArrow, 8);
        sViewsWithIds.put(R.id.currentOrderBtn, 9);
        sViewsWithIds.put(R.id.btnViewDetails, 10);
        sViewsWithIds.put(R.id.btnTrack, 11);
        sViewsWithIds.put(R.id.addExecutiveReviews, 12);
        sViewsWithIds.put(R.id.addServiceReviews, 13);
        sViewsWithIds.put(R.id.deliveredLayoutReport, 14);
        sViewsWithIds.put(R.id.downloadInvoice, 15);
        sViewsWithIds.put(R.id.downloadIcon, 16);
        sViewsWithIds.put(R.id.repeatAppointment, 17);
        sViewsWithIds.put(R.id.appointmentIcon, 18);
    }

    /**
     * Set to 1 by the constructor and reset to 0 by a(); any nonzero value makes c() return true.
     */
    public long dirtyFlags = -1L;

    public BookingCardBinding(final View view) {
        // 19 is one past the highest index, 18, so slots 0 through 18 are all readable below.
        this(view, androidx.databinding.h.e(view, 19, sViewsWithIds));
    }

    private BookingCardBinding(final View view, final Object[] bindings) {
        super(view, (LinearLayout) bindings[12], (LinearLayout) bindings[13], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[10], (MaterialCardView) bindings[0], (AppCompatTextView) bindings[3],
                (LinearLayout) bindings[14], (LinearLayout) bindings[15], (View) bindings[4],
                (LinearLayout) bindings[17]);
        // Clears the tag on the slot-0 view, reached here through the card field because that is
        // where slot 0 was stored.
        this.card.setTag(null);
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
                return true;
            }
        }
        return false;
    }
}
