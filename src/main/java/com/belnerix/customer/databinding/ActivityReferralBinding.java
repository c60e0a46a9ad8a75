/*
 * Inflates activity_referral and keeps its views in final fields; the code entry box is exposed
 * under two names, inputField and referralCodeInput.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The referral screen.
 * Holds the views of R.layout.activity_referral, looked up by id.
 */
public final class ActivityReferralBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final MaterialCardView referralCodeCard;
    public final AppCompatTextView referralCodeText;
    public final AppCompatTextView referralCodeButton;
    public final AppCompatTextView applyCodeLabel;
    public final TextInputEditText inputField;
    /**
     * Not looked up separately: the constructor sets it to the same object as inputField, so text
     * or listeners set through either name act on the same view.
     */
    public final TextInputEditText referralCodeInput;
    public final AppCompatTextView applyCodeButton;
    public final LinearLayout appliedCodeLayout;
    public final TextInputEditText appliedCodeInput;
    public final LinearLayout doLaterLayout;
    public final AppCompatImageView doLaterImage;

    /**
     * appliedCodeInput is a separate TextInputEditText from inputField, so the code the user types
     * and the code shown in appliedCodeLayout live in different views. Each other field is its own
     * findViewById result and stays null if the layout lacks its id.
     */
    private ActivityReferralBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.referralCodeCard = root.findViewById(R.id.referralCodeCard);
        this.referralCodeText = root.findViewById(R.id.referralCodeText);
        this.referralCodeButton = root.findViewById(R.id.referralCodeButton);
        this.applyCodeLabel = root.findViewById(R.id.applyCodeLabel);
        this.inputField = root.findViewById(R.id.inputField);
        this.referralCodeInput = this.inputField;
        this.applyCodeButton = root.findViewById(R.id.applyCodeButton);
        this.appliedCodeLayout = root.findViewById(R.id.appliedCodeLayout);
        this.appliedCodeInput = root.findViewById(R.id.appliedCodeInput);
        this.doLaterLayout = root.findViewById(R.id.doLaterLayout);
        this.doLaterImage = root.findViewById(R.id.doLaterImage);
    }

    /**
     * Passes no parent, so the caller must attach root. Each call returns a new tree with its own
     * binding.
     */
    public static ActivityReferralBinding inflate(LayoutInflater inflater) {
        return new ActivityReferralBinding(inflater.inflate(R.layout.activity_referral, null, false));
    }
}
