/*
 * Abstract holder for the ten views of a membership summary. Subclasses pass the root and the
 * views; the constructor forwards the root with 0 and null to its superclass and stores each view
 * in a final public field.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class MembershipSummaryBaseBinding extends androidx.databinding.h {
    public final AppCompatTextView cashbackAmount;

    public final AppCompatImageView closeDialog;

    public final AppCompatTextView diagnosticTestKitChargeFree;

    /**
     * The LinearLayout container, distinct from the text view in membershipAmountText.
     * MembershipSummaryBinding fills it from slot 0 of its view array.
     */
    public final LinearLayout membershipAmount;

    public final AppCompatTextView membershipAmountText;

    public final AppCompatTextView membershipDuration;

    public final AppCompatTextView membershipName;

    public final LinearLayout recommendedContent;

    public final AppCompatTextView sampleCollectionChargeFree;

    public final AppCompatImageView selection;

    /**
     * Parameters are in alphabetical order by field name, and several neighbouring ones are
     * AppCompatTextViews, so a subclass must match positions exactly or views land in the wrong
     * fields without any compile error.
     */
    public MembershipSummaryBaseBinding(View root, AppCompatTextView cashbackAmount, AppCompatImageView closeDialog, AppCompatTextView diagnosticTestKitChargeFree, LinearLayout membershipAmount, AppCompatTextView membershipAmountText, AppCompatTextView membershipDuration, AppCompatTextView membershipName, LinearLayout recommendedContent, AppCompatTextView sampleCollectionChargeFree, AppCompatImageView selection) {
        super(root, 0, null);
        this.cashbackAmount = cashbackAmount;
        this.closeDialog = closeDialog;
        this.diagnosticTestKitChargeFree = diagnosticTestKitChargeFree;
        this.membershipAmount = membershipAmount;
        this.membershipAmountText = membershipAmountText;
        this.membershipDuration = membershipDuration;
        this.membershipName = membershipName;
        this.recommendedContent = recommendedContent;
        this.sampleCollectionChargeFree = sampleCollectionChargeFree;
        this.selection = selection;
    }

}
