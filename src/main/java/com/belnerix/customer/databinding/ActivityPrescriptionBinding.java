/*
 * Inflates activity_prescription with no parent and stores its six views in final fields for the
 * screen's code to read.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belnerix.customer.R;

/**
 * The uploaded-prescriptions screen.
 * Holds the views of R.layout.activity_prescription, looked up by id.
 */
public final class ActivityPrescriptionBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final RelativeLayout placeHolder;
    public final RecyclerView recyclerView;
    public final AppCompatTextView callButton;
    public final RelativeLayout serverErrorLayout;
    public final AppCompatTextView uploadButton;

    /**
     * Each field is a plain findViewById result. An id absent from the layout leaves the field
     * null, and a view of a different class than the field throws ClassCastException here, during
     * inflate.
     */
    private ActivityPrescriptionBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.placeHolder = root.findViewById(R.id.placeHolder);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.callButton = root.findViewById(R.id.callButton);
        this.serverErrorLayout = root.findViewById(R.id.serverErrorLayout);
        this.uploadButton = root.findViewById(R.id.uploadButton);
    }

    /**
     * The root is kept as a plain View, so no cast of the layout root can fail in this method.
     */
    public static ActivityPrescriptionBinding inflate(LayoutInflater inflater) {
        return new ActivityPrescriptionBinding(inflater.inflate(R.layout.activity_prescription, null, false));
    }
}
