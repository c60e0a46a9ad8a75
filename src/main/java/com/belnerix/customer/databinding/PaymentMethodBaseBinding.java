/*
 * Holds the three views of a payment method row, the name text, the select layout and the
 * selection icon, as final fields that the constructor assigns in the order name, layout, icon and
 * that never change afterward.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class PaymentMethodBaseBinding extends androidx.databinding.h {

    public PaymentMethodBaseBinding(View view, AppCompatTextView paymentMethodName, RelativeLayout selectReportLayout, AppCompatImageView selectionIcon) {
        super(view, 0, null);
        this.paymentMethodName = paymentMethodName;
        this.selectReportLayout = selectReportLayout;
        this.selectionIcon = selectionIcon;
    }

    public final AppCompatTextView paymentMethodName;
    public final RelativeLayout selectReportLayout;
    public final AppCompatImageView selectionIcon;
}
