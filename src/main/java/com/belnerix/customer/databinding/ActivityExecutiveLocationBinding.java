package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The executive's location screen (activity_executive_location): the views ExecutiveLocationDetails
 * finds itself and hands in, stored as given.
 */
public final class ActivityExecutiveLocationBinding {
    public final RelativeLayout root;
    public final View amount;
    public final View backButton;
    public final View bookedOn;
    public final View bookingId;
    public final View bookingStatus;
    public final View viewDetails;
    public final View loading;
    public final View line;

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
