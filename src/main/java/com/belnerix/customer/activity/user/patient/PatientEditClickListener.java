/*
 * Opens the patient edit screen from the patient list. Each instance is built for one list row and
 * holds that patient's stored fields. A click copies those fields as extras into an intent for
 * AddPatientActivity, marked as an update. The list activity refreshes its adapter first, then
 * starts the edit screen and finishes itself.
 */
package com.belnerix.customer.activity.user.patient;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

public final class PatientEditClickListener implements View.OnClickListener {

    public final String addressId;
    public final String address;
    public final String cityId;
    public final String patientId;
    public final String title;
    public final String relationship;
    public final String gender;
    public final String mobileNumber;
    public final String whatsappNumber;
    public final PatientListActivity activity;
    public final String mobileNumberAlternate;
    public final String dateOfBirth;
    public final String email;
    public final String age;
    public final String patientName;

    // Constructor
    public PatientEditClickListener(
            PatientListActivity activity,
            String patientId,
            String title,
            String patientName,
            String relationship,
            String gender,
            String mobileNumber,
            String whatsappNumber,
            String mobileNumberAlternate,
            String dateOfBirth,
            String email,
            String age,
            String addressId,
            String address,
            String cityId) {
        this.activity = activity;
        this.patientId = patientId;
        this.title = title;
        this.patientName = patientName;
        this.relationship = relationship;
        this.gender = gender;
        this.mobileNumber = mobileNumber;
        this.whatsappNumber = whatsappNumber;
        this.mobileNumberAlternate = mobileNumberAlternate;
        this.dateOfBirth = dateOfBirth;
        this.email = email;
        this.age = age;
        this.addressId = addressId;
        this.address = address;
        this.cityId = cityId;
    }

    // Click method
    @Override
    public void onClick(View view) {
        // The adapter may still be null if the list has not been set up; in that case the refresh
        // is skipped and the click still goes on to open the edit screen.
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Intent intent = new Intent(activity, AddPatientActivity.class);
        // The type extra is always "update" on this path, and patientId identifies the record
        // whose fields follow.
        intent.putExtra("type", "update");
        intent.putExtra("patientId", patientId);
        intent.putExtra("title", title);
        intent.putExtra("patientName", patientName);
        intent.putExtra("relationship", relationship);
        intent.putExtra("gender", gender);
        // Only the three phone numbers have "null" replaced with ""; every other
        // field is sent exactly as stored.
        intent.putExtra("mobileNumber", mobileNumber.replace("null", ""));
        // A null number field throws NullPointerException because replace is called on it
        // directly; the substring is removed anywhere in the value, so "98null7" becomes "987" and
        // "null" becomes "".
        intent.putExtra("whatsappNumber", whatsappNumber.replace("null", ""));
        intent.putExtra("mobileNumberAlternate", mobileNumberAlternate.replace("null", ""));
        intent.putExtra("dateOfBirth", dateOfBirth);
        intent.putExtra("email", email);
        intent.putExtra("age", age);
        intent.putExtra("addressId", addressId);
        intent.putExtra("address", address);
        // The city id is the only extra converted to an int: "12" is sent as 12, while a null,
        // empty or non-numeric value such as "12a" makes Integer.parseInt throw
        // NumberFormatException before any activity starts.
        intent.putExtra("city_id", Integer.parseInt(cityId));
        intent.putExtra("screen", "patientList");
        activity.startActivity(intent);
        // finish runs after startActivity, so the list activity is closed once the edit screen has
        // been launched rather than staying behind it.
        activity.finish();
    }
}
