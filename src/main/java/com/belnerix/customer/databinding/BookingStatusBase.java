/*
 * Abstract binding base for a booking-status row that holds an icon, date text, status layout and
 * status name in public final fields, filled once by a subclass through the constructor.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BookingStatusBase extends
        androidx.databinding.h {

    public final AppCompatImageView bookingIcon;
    public final AppCompatTextView date;
    public final LinearLayoutCompat statusLayout;
    public final AppCompatTextView statusName;

    /**
     * date and statusName share a type, so swapping those two arguments compiles but binds the
     * wrong views.
     */
    public BookingStatusBase(final View decorView, final AppCompatImageView bookingIcon
            , final AppCompatTextView date, final LinearLayoutCompat statusLayout
            , final AppCompatTextView statusName) {
        super(decorView, 0, null);
        this.bookingIcon = bookingIcon;
        this.date = date;
        this.statusLayout = statusLayout;
        this.statusName = statusName;
    }
}
