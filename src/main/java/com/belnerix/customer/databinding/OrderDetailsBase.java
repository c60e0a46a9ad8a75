/*
 * Abstract binding base holding the views of an order-details layout in ten public final fields
 * set once from the constructor, plus a static helper that inflates a layout through
 * DataBindingUtil and returns its binding typed as this class.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class OrderDetailsBase extends
        androidx.databinding.h {

    public final LinearLayout actionContainer;
    public final LinearLayout buttonContainer;
    public final LinearLayout footerContainer;
    public final AppCompatTextView note;
    public final LinearLayout statusContainer;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView total;
    public final LinearLayout itemsContainer;
    public final AppCompatTextView status;
    public final AppCompatTextView title;

    /**
     * Parameter order (status, statusContainer, title, subtitle, itemsContainer, footerContainer,
     * total, actionContainer, buttonContainer, note) differs from the field order, so subclasses
     * must follow this signature; same-typed neighbours can be swapped without a compile error.
     */
    public OrderDetailsBase(final View decorView, final AppCompatTextView status, final LinearLayout statusContainer, final AppCompatTextView title, final AppCompatTextView subtitle, final LinearLayout itemsContainer, final LinearLayout footerContainer, final AppCompatTextView total, final LinearLayout actionContainer, final LinearLayout buttonContainer, final AppCompatTextView note) {
        super(decorView, 0, null);
        this.actionContainer = actionContainer;
        this.buttonContainer = buttonContainer;
        this.footerContainer = footerContainer;
        this.note = note;
        this.statusContainer = statusContainer;
        this.subtitle = subtitle;
        this.total = total;
        this.itemsContainer = itemsContainer;
        this.status = status;
        this.title = title;
    }

  /** Inflates item_cart_patient through the data-binding mapper, as generated bindings do. */
  public static OrderDetailsBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // T is inferred as OrderDetailsBase, so a layout whose generated binding is not a subclass
    // fails with ClassCastException here; with attachToParent true the inflated root is added to
    // parent.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.belnerix.customer.R.layout.item_cart_patient, parent, attachToParent);
  }
}
