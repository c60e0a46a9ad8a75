/*
 * Holds three public final view references, set once after the view goes to the superclass
 * constructor with 0 and null. The parameter order demoPrice, container, price differs from the
 * field order, and two of them are AppCompatTextView, so a swap still compiles.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class ServiceItemBaseBinding extends androidx.databinding.h {
    public final LinearLayout container;
    public final AppCompatTextView demoPrice;
    public final AppCompatTextView price;

    public ServiceItemBaseBinding(View view, AppCompatTextView appCompatTextViewDemoPrice,
                                  LinearLayout container, AppCompatTextView price) {
        super(view, 0, null);
        this.demoPrice = appCompatTextViewDemoPrice;
        this.container = container;
        this.price = price;
    }
}
