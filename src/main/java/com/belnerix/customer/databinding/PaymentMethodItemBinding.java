/*
 * Keeps four final views for one payment-method row: its image, its name text, the RelativeLayout
 * that holds the row and a selection image. The abstract class extends h, and a subclass passes
 * the views in once.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.h;

public abstract class PaymentMethodItemBinding extends h {
    public final AppCompatImageView image;
    public final AppCompatTextView paymentMethodName;
    public final RelativeLayout selectPaymentMethod;
    public final AppCompatImageView selection;

    /**
     * Both image parameters share a type, so passing selection where image belongs compiles
     * silently and binds the wrong view.
     */
    public PaymentMethodItemBinding(View view, AppCompatImageView appCompatImageView,
                                    AppCompatTextView appCompatTextView, RelativeLayout relativeLayout,
                                    AppCompatImageView appCompatImageView2) {
        super(view, 0, (Object) null);
        this.image = appCompatImageView;
        this.paymentMethodName = appCompatTextView;
        this.selectPaymentMethod = relativeLayout;
        this.selection = appCompatImageView2;
    }

    /** The method's image, under the name the image loader's retry reads. */
    public AppCompatImageView getPaymentImage() { return image; }
}
