/*
 * Keeps a text label and an icon image as final fields of an abstract subclass of h, set once by
 * the constructor, which passes 0 and null to super.
 */
package com.belnerix.customer.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.h;

public abstract class LabelIconBinding extends h {
    public final AppCompatTextView label;
    public final AppCompatImageView icon;

    public LabelIconBinding(View view, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView) {
        super(view, 0, (Object) null);
        this.label=appCompatTextView;
        this.icon=appCompatImageView;
    }
}
