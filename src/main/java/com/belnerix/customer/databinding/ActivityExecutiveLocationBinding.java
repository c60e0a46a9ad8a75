/*
 * Holds the views of the executive location screen as public final fields; unlike the other
 * bindings it has no inflate or lookup, so whoever builds it must find the views and pass them in.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The executive location screen (activity_executive_location): the booking's id, date, amount and
 * status, the back and view-details buttons and the loading overlay, found by ExecutiveLocationDetails.
 */
public final class ActivityExecutiveLocationBinding {
    public final RelativeLayout root;
    public final AppCompatTextView amount;
    public final AppCompatImageView backButton;
    public final AppCompatTextView bookedOn;
    public final AppCompatTextView bookingId;
    public final AppCompatTextView bookingStatus;
    public final AppCompatTextView viewDetails;
    public final LinearLayoutCompat loading;
    public final View line;

    /**
     * Stores each argument as given without null checks, so argument order must match the
     * parameter list; amount, bookedOn, bookingId and bookingStatus share one type, and a swap
     * among them would still compile.
     */
    public ActivityExecutiveLocationBinding(RelativeLayout root, AppCompatTextView amount, AppCompatImageView backButton,
            AppCompatTextView bookedOn, AppCompatTextView bookingId, AppCompatTextView bookingStatus,
            AppCompatTextView viewDetails, LinearLayoutCompat loading, View line) {
        this.root = root;
        this.amount = amount;
        this.backButton = backButton;
        this.bookedOn = bookedOn;
        this.bookingId = bookingId;
        this.bookingStatus = bookingStatus;
        this.viewDetails = viewDetails;
        this.loading = loading;
        this.line = line;
    }
}
