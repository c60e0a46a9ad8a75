/*
 * Inflates activity_add_patient and keeps its form views in public final fields, filled once in
 * the private constructor by id lookups on the inflated root. Alias fields are not looked up again
 * but copied from the field assigned just before them, so each pair refers to one view object.
 * Callers get an instance only through inflate, then attach root and read the fields.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.belnerix.customer.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The add or edit patient form. Several views have two names because callers use both: etPatientName is nameInput, spinnerInitials is titleSpinner, etAlternateMobile is whatsappInput, etAddress is addressText, saveButton is submitButton, and so on.
 * Holds the views of R.layout.activity_add_patient, looked up by id.
 */
public final class ActivityAddPatientBinding {
    /**
     * The inflated layout's top view; since inflate passes no parent, its layout_ attributes are
     * not resolved at inflation, and the caller is responsible for attaching it.
     */
    public final View root;

    public final AppCompatImageView backButton;
    public final NestedScrollView scrollView;
    public final LinearLayout noPatientLayout;
    public final CheckBox cbMyself;
    public final AppCompatSpinner titleSpinner;
    public final AppCompatSpinner spinnerInitials;
    public final RadioGroup genderGroup;
    public final TextInputEditText nameInput;
    public final TextInputEditText etPatientName;
    public final TextInputEditText relationshipInput;
    public final TextInputEditText ageInput;
    public final TextInputEditText etPatientAge;
    public final TextInputEditText dobInput;
    public final TextInputEditText mobileInput;
    public final TextInputEditText etPatientMobile;
    public final CheckBox sameAsMobileCheckBox;
    public final CheckBox cbSameAsMobile;
    public final LinearLayout layoutAlternateMobile;
    public final TextInputEditText whatsappInput;
    public final TextInputEditText etAlternateMobile;
    public final TextInputEditText alternateMobileInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText etPatientEmail;
    public final TextInputEditText addressText;
    public final TextInputEditText etAddress;
    public final AppCompatTextView submitButton;
    public final AppCompatTextView saveButton;

    /**
     * Each lookup searches root's hierarchy, and findViewById returns null for an id the layout
     * lacks; no field here is checked, so a missing view only shows up when a caller uses that
     * field.
     */
    private ActivityAddPatientBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.noPatientLayout = root.findViewById(R.id.noPatientLayout);
        this.cbMyself = root.findViewById(R.id.cbMyself);
        this.titleSpinner = root.findViewById(R.id.titleSpinner);
        // spinnerInitials is copied, not looked up, so it and titleSpinner are one spinner, and a
        // selection or adapter set through either name shows on both.
        this.spinnerInitials = this.titleSpinner;
        this.genderGroup = root.findViewById(R.id.genderGroup);
        this.nameInput = root.findViewById(R.id.nameInput);
        this.etPatientName = this.nameInput;
        this.relationshipInput = root.findViewById(R.id.relationshipInput);
        this.ageInput = root.findViewById(R.id.ageInput);
        this.etPatientAge = this.ageInput;
        this.dobInput = root.findViewById(R.id.dobInput);
        this.mobileInput = root.findViewById(R.id.mobileInput);
        this.etPatientMobile = this.mobileInput;
        this.sameAsMobileCheckBox = root.findViewById(R.id.sameAsMobileCheckBox);
        this.cbSameAsMobile = this.sameAsMobileCheckBox;
        this.layoutAlternateMobile = root.findViewById(R.id.layoutAlternateMobile);
        this.whatsappInput = root.findViewById(R.id.whatsappInput);
        this.etAlternateMobile = this.whatsappInput;
        // alternateMobileInput is looked up by its own id, unlike etAlternateMobile, which is the
        // whatsappInput view under another name.
        this.alternateMobileInput = root.findViewById(R.id.alternateMobileInput);
        this.emailInput = root.findViewById(R.id.emailInput);
        this.etPatientEmail = this.emailInput;
        this.addressText = root.findViewById(R.id.addressText);
        this.etAddress = this.addressText;
        this.submitButton = root.findViewById(R.id.submitButton);
        this.saveButton = this.submitButton;
    }

    /**
     * Inflates without attaching to any parent and wraps the result, so each call builds a fresh
     * binding and view tree.
     */
    public static ActivityAddPatientBinding inflate(LayoutInflater inflater) {
        return new ActivityAddPatientBinding(inflater.inflate(R.layout.activity_add_patient, null, false));
    }
}
