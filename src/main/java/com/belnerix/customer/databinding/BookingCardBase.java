/*
 * Abstract binding base that keeps the views of a booking card in thirteen public final fields,
 * each set once from the constructor and never reassigned afterwards.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public abstract class BookingCardBase extends
        androidx.databinding.h {

    public final LinearLayout executiveReviewButton;
    public final LinearLayout serviceReviewButton;
    public final AppCompatTextView amount;
    public final AppCompatTextView bookingId;
    public final AppCompatTextView bookingStatus;
    public final AppCompatTextView btnTrack;
    public final AppCompatTextView btnViewDetails;
    public final MaterialCardView card;
    public final AppCompatTextView date;
    public final LinearLayout deliveredLayoutReport;
    public final LinearLayout downloadInvoice;
    /**
     * line is typed as a plain View, so any kind of view can fill it.
     */
    public final View line;
    public final LinearLayout repeatAppointment;

    /**
     * Arguments must arrive in exactly this order, the two review containers first and
     * repeatAppointment last; since many share a type, a swapped pair still compiles and binds the
     * wrong view.
     */
    public BookingCardBase(final View decorView, final LinearLayout executiveReviewButton, final LinearLayout serviceReviewButton, final AppCompatTextView amount, final AppCompatTextView bookingId, final AppCompatTextView bookingStatus, final AppCompatTextView btnTrack, final AppCompatTextView btnViewDetails, final MaterialCardView card, final AppCompatTextView date, final LinearLayout deliveredLayoutReport, final LinearLayout downloadInvoice, final View line, final LinearLayout repeatAppointment) {
        super(decorView, 0, null);
        this.executiveReviewButton = executiveReviewButton;
        this.serviceReviewButton = serviceReviewButton;
        this.amount = amount;
        this.bookingId = bookingId;
        this.bookingStatus = bookingStatus;
        this.btnTrack = btnTrack;
        this.btnViewDetails = btnViewDetails;
        this.card = card;
        this.date = date;
        this.deliveredLayoutReport = deliveredLayoutReport;
        this.downloadInvoice = downloadInvoice;
        this.line = line;
        this.repeatAppointment = repeatAppointment;
    }
}
