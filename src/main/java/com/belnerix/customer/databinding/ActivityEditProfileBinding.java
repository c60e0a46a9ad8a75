/*
 * Inflates activity_edit_profile and holds its form views, each looked up once by id in the
 * private constructor; four alias fields copy an earlier field instead of searching again, so
 * mobileNumberInput, sameNumberCheckBox, secondaryNumberInput and secondaryNumberLayout are the
 * very mobileNumber, whatsAppCheckBox, whatsAppNumber and whatsAppLayout views.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.belnerix.customer.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The edit-profile form. Callers read the mobile, WhatsApp and same-number views under two names each.
 * Holds the views of R.layout.activity_edit_profile, looked up by id.
 */
public final class ActivityEditProfileBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final AppCompatImageView profileImage;
    public final TextInputEditText nameField;
    public final TextInputEditText mobileNumber;
    public final TextInputEditText mobileNumberInput;
    public final CheckBox whatsAppCheckBox;
    public final CheckBox sameNumberCheckBox;
    public final LinearLayout whatsAppLayout;
    public final TextInputEditText whatsAppNumber;
    public final TextInputEditText secondaryNumberInput;
    public final LinearLayout secondaryNumberLayout;
    public final LinearLayout emailLayout;
    public final TextInputEditText emailField;
    public final TextInputEditText dobField;
    public final AppCompatTextView saveButton;

    /**
     * findViewById returns null for any id the layout lacks and the results are not checked, so a
     * missing view appears only when its field is first used.
     */
    private ActivityEditProfileBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.profileImage = root.findViewById(R.id.profileImage);
        this.nameField = root.findViewById(R.id.nameField);
        this.mobileNumber = root.findViewById(R.id.mobileNumber);
        this.mobileNumberInput = this.mobileNumber;
        this.whatsAppCheckBox = root.findViewById(R.id.whatsAppCheckBox);
        this.sameNumberCheckBox = this.whatsAppCheckBox;
        this.whatsAppLayout = root.findViewById(R.id.whatsAppLayout);
        this.whatsAppNumber = root.findViewById(R.id.whatsAppNumber);
        this.secondaryNumberInput = this.whatsAppNumber;
        // secondaryNumberLayout is the whatsAppLayout view, so hiding it under either name hides
        // the same layout.
        this.secondaryNumberLayout = this.whatsAppLayout;
        this.emailLayout = root.findViewById(R.id.emailLayout);
        this.emailField = root.findViewById(R.id.emailField);
        this.dobField = root.findViewById(R.id.dobField);
        this.saveButton = root.findViewById(R.id.saveButton);
    }

    /**
     * Inflated with no parent, so the caller must attach root itself; each call yields a new view
     * tree.
     */
    public static ActivityEditProfileBinding inflate(LayoutInflater inflater) {
        return new ActivityEditProfileBinding(inflater.inflate(R.layout.activity_edit_profile, null, false));
    }
}
