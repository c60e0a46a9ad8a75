/*
 * Inflates activity_upload_prescription with no parent and keeps its views in final fields, two of
 * which are copies of other fields.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belnerix.customer.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The upload-prescription screen. placeHolder is selectAddressText and uploadButton is submitButton: callers use both names.
 * Holds the views of R.layout.activity_upload_prescription, looked up by id.
 */
public final class ActivityUploadPrescriptionBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final AppCompatTextView patientButton;
    public final RecyclerView patientList;
    public final AppCompatTextView selectAddressText;
    public final AppCompatTextView placeHolder;
    public final TextInputEditText addressInput;
    public final AppCompatTextView chooseFilesButton;
    public final RecyclerView imageList;
    public final RecyclerView fileList;
    public final AppCompatTextView submitButton;
    public final AppCompatTextView uploadButton;

    /**
     * Apart from the two copies, each field is a findViewById result: null when the id is absent,
     * and a ClassCastException when the view's class differs from the field's.
     */
    private ActivityUploadPrescriptionBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.patientButton = root.findViewById(R.id.patientButton);
        this.patientList = root.findViewById(R.id.patientList);
        this.selectAddressText = root.findViewById(R.id.selectAddressText);
        // The copy is made after selectAddressText is found, so it holds the found view; if the
        // layout lacks that id, both fields are null.
        this.placeHolder = this.selectAddressText;
        this.addressInput = root.findViewById(R.id.addressInput);
        this.chooseFilesButton = root.findViewById(R.id.chooseFilesButton);
        this.imageList = root.findViewById(R.id.imageList);
        this.fileList = root.findViewById(R.id.fileList);
        this.submitButton = root.findViewById(R.id.submitButton);
        // The submit button follows the same pattern: uploadButton and submitButton share one
        // view, so a click listener set through one name replaces any listener set through the
        // other.
        this.uploadButton = this.submitButton;
    }

    public static ActivityUploadPrescriptionBinding inflate(LayoutInflater inflater) {
        return new ActivityUploadPrescriptionBinding(inflater.inflate(R.layout.activity_upload_prescription, null, false));
    }
}
