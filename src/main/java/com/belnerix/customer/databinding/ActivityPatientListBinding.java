/*
 * Inflates activity_patient_list and keeps each view it looks up in a final field; the caller
 * attaches root, because inflate passes no parent.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belnerix.customer.R;

/**
 * The patient list screen.
 * Holds the views of R.layout.activity_patient_list, looked up by id.
 */
public final class ActivityPatientListBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final AppCompatTextView addPatientButton;
    public final LinearLayout loadingView;
    public final LinearLayout noPatientLayout;
    public final AppCompatTextView serverErrorLayout;
    public final RecyclerView patientRecyclerView;
    public final View homeButton;
    public final View bookingButton;
    public final View searchButton;
    public final View callButton;
    public final View profileButton;

    /**
     * findViewById leaves a field null when its id is missing from the layout. The five bottom bar
     * fields are typed View, so any view class fits them, but serverErrorLayout must be an
     * AppCompatTextView or the assignment throws ClassCastException.
     */
    private ActivityPatientListBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.addPatientButton = root.findViewById(R.id.addPatientButton);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.noPatientLayout = root.findViewById(R.id.noPatientLayout);
        this.serverErrorLayout = root.findViewById(R.id.serverErrorLayout);
        this.patientRecyclerView = root.findViewById(R.id.patientRecyclerView);
        // The bottom bar ids here are snake case (home_button and so on), unlike the camel-case
        // homeButton ids the package details binding reads.
        this.homeButton = root.findViewById(R.id.home_button);
        this.bookingButton = root.findViewById(R.id.booking_button);
        this.searchButton = root.findViewById(R.id.search_button);
        this.callButton = root.findViewById(R.id.call_button);
        this.profileButton = root.findViewById(R.id.profile_button);
    }

    public static ActivityPatientListBinding inflate(LayoutInflater inflater) {
        return new ActivityPatientListBinding(inflater.inflate(R.layout.activity_patient_list, null, false));
    }
}
