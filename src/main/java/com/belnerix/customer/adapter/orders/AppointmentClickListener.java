/*
 * Turns a tap on an appointment row into navigation: the integer type given at construction
 * chooses which screen opens, and every branch passes the appointment's id as a string extra named
 * appointmentId. The three fields are final, so one listener always opens the same screen for the
 * same appointment. Each branch starts the activity and then turns off its transition animation,
 * which requires the context to be an Activity.
 */
package com.belnerix.customer.adapter.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity;
import com.belnerix.customer.activity.orders.orderDetails.TrackSampleActivity;
import com.belnerix.customer.activity.orders.rating.RatingReviewActivity;
import com.belnerix.customer.model.order.appointment.list.AppointmentList;

public final class AppointmentClickListener implements View.OnClickListener {

    public final int type;
    public final Context context;
    public final AppointmentList appointment;

    public AppointmentClickListener(Context context, AppointmentList appointment, int type) {
        this.type = type;
        this.context = context;
        this.appointment = appointment;
    }

    @Override
    public void onClick(View view) {
        // Type 0 opens sample tracking, 1 booking details, 2 the rating screen tagged executive;
        // any other value, negative ones included, falls to default and opens rating tagged
        // service.
        switch (type) {
            case 0:
                // String.valueOf makes the id a String, so the receiving screen must read it as a
                // String extra. The following cast throws ClassCastException if context is not an
                // Activity, and overridePendingTransition(0, 0) must come after startActivity to
                // cancel that launch's animation.
                context.startActivity(new Intent(context, TrackSampleActivity.class)
                        .putExtra("appointmentId",
                                String.valueOf(appointment.getAppointmentId())));
                ((Activity) context).overridePendingTransition(0, 0);
                break;
            case 1:
                context.startActivity(new Intent(context, BookingDetailsActivity.class)
                        .putExtra("appointmentId",
                                String.valueOf(appointment.getAppointmentId())));
                ((Activity) context).overridePendingTransition(0, 0);
                break;
            case 2:
                context.startActivity(new Intent(context, RatingReviewActivity.class)
                        .putExtra("appointmentId",
                                String.valueOf(appointment.getAppointmentId()))
                        .putExtra("type", "executive"));
                ((Activity) context).overridePendingTransition(0, 0);
                break;
            default:
                context.startActivity(new Intent(context, RatingReviewActivity.class)
                        .putExtra("appointmentId",
                                String.valueOf(appointment.getAppointmentId()))
                        .putExtra("type", "service"));
                ((Activity) context).overridePendingTransition(0, 0);
                break;
        }
    }
}
