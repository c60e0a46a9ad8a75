package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.belnerix.customer.R;

/**
 * Holds ten views of an order details block, which subclasses pass in.
 */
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
     * Arguments run status, statusContainer, title, subtitle, itemsContainer, footerContainer,
     * total, actionContainer, buttonContainer, note. Neighbours of the same type can be swapped
     * without a compile error.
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

    /** Inflates item_cart_patient through DataBindingUtil, as a generated binding's inflate does. */
    public static OrderDetailsBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_cart_patient, root, attachToRoot);
    }
}
