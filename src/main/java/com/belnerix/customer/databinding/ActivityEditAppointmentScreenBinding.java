/*
 * Inflates activity_edit_appointment_screen, casts its root to RelativeLayout and resolves
 * twenty-one views through find, which throws if any is absent. After the lookups the constructor
 * copies twelve of those references into alias fields, so every alias points at an
 * already-checked, non-null view, and a change made through either name lands on the same view.
 * The root is private and read through getRoot.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The edit appointment screen (activity_edit_appointment_screen). EditAppointmentCallback reads the
 * same views under a second set of names (progressBar for idPBLoading, packageRecyclerView for
 * packageList, itemsRecyclerView for testList, addressView for addressText, the slot date and time
 * rows, addressActionText for changeAddressText); those fields are the same views. inflate
 * fails with the id of the first view the layout lacks.
 */
public final class ActivityEditAppointmentScreenBinding {
    private final RelativeLayout rootView;
    public final LinearLayout idPBLoading;
    public final LinearLayout testTitleLayout;
    public final RecyclerView testList;
    public final LinearLayout packageTitleLayout;
    public final RecyclerView packageList;
    public final AppCompatTextView addPackages;
    public final AppCompatTextView patientName;
    public final AppCompatTextView addPatient;
    public final LinearLayout patientPlaceHolder;
    public final RecyclerView patientList;
    public final AppCompatTextView changeAddressText;
    public final AppCompatTextView changeAddress;
    public final AppCompatTextView addressText;
    /**
     * loadingLayout has its own id and is a different view from idPBLoading and its alias
     * progressBar.
     */
    public final LinearLayout loadingLayout;
    public final LinearLayout selectDate;
    public final AppCompatTextView selectDate1;
    public final AppCompatTextView dateText;
    public final LinearLayout selectTime;
    public final AppCompatTextView timeSlotText;
    public final AppCompatTextView timeSlotView;
    public final MaterialCardView bottomAmountBar;
    public final LinearLayout progressBar;
    public final LinearLayout packageTitle;
    public final RecyclerView packageRecyclerView;
    public final LinearLayout itemsTitle;
    public final RecyclerView itemsRecyclerView;
    public final AppCompatTextView addressView;
    public final LinearLayout slotDateLayout;
    public final AppCompatTextView slotDateTitle;
    public final LinearLayout slotTimeLayout;
    public final AppCompatTextView slotTimeTitle;
    public final AppCompatTextView timeText;
    public final AppCompatTextView addressActionText;

    /**
     * Lookups run in field order, so with several ids missing the exception names the first one
     * reached, starting from idPBLoading.
     */
    private ActivityEditAppointmentScreenBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.idPBLoading = find(rootView, R.id.idPBLoading);
        this.testTitleLayout = find(rootView, R.id.testTitleLayout);
        this.testList = find(rootView, R.id.testList);
        this.packageTitleLayout = find(rootView, R.id.packageTitleLayout);
        this.packageList = find(rootView, R.id.packageList);
        this.addPackages = find(rootView, R.id.addPackages);
        this.patientName = find(rootView, R.id.patientName);
        this.addPatient = find(rootView, R.id.addPatient);
        this.patientPlaceHolder = find(rootView, R.id.patientPlaceHolder);
        this.patientList = find(rootView, R.id.patientList);
        this.changeAddressText = find(rootView, R.id.changeAddressText);
        this.changeAddress = find(rootView, R.id.changeAddress);
        this.addressText = find(rootView, R.id.addressText);
        this.loadingLayout = find(rootView, R.id.loadingLayout);
        this.selectDate = find(rootView, R.id.selectDate);
        this.selectDate1 = find(rootView, R.id.selectDate1);
        this.dateText = find(rootView, R.id.dateText);
        this.selectTime = find(rootView, R.id.selectTime);
        this.timeSlotText = find(rootView, R.id.timeSlotText);
        this.timeSlotView = find(rootView, R.id.timeSlotView);
        this.bottomAmountBar = find(rootView, R.id.bottomAmountBar);
        // The alias copies come after the lookups; Java's definite-assignment rules reject reading
        // a final field before it is set, so this block cannot be moved above them.
        this.progressBar = idPBLoading;
        this.packageTitle = packageTitleLayout;
        this.packageRecyclerView = packageList;
        this.itemsTitle = testTitleLayout;
        this.itemsRecyclerView = testList;
        this.addressView = addressText;
        this.slotDateLayout = selectDate;
        this.slotDateTitle = selectDate1;
        this.slotTimeLayout = selectTime;
        // The time names cross over: slotTimeTitle is the timeSlotView view and timeText is the
        // timeSlotText view, so text written through timeText appears in timeSlotText, not in
        // timeSlotView.
        this.slotTimeTitle = timeSlotView;
        this.timeText = timeSlotText;
        this.addressActionText = changeAddressText;
    }

    /**
     * Returns the same root object on every call.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The unchecked cast lets each assignment pick its field type; a mismatched view class fails
     * with ClassCastException at that assignment in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = com.bumptech.glide.b.h(root, id);
        // An absent id becomes a NullPointerException naming the resource instead of leaving a
        // null field.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /**
     * Inflated with no parent; the cast throws ClassCastException if the layout's top element is
     * not a RelativeLayout.
     */
    public static ActivityEditAppointmentScreenBinding inflate(LayoutInflater inflater) {
        return new ActivityEditAppointmentScreenBinding((RelativeLayout) inflater.inflate(R.layout.activity_edit_appointment_screen, null, false));
    }
}
