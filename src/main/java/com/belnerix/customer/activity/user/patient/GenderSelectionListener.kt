/*
 * Reacts to a gender radio-button choice in AddPatientActivity by storing the chosen button's text
 * as the activity's gender and reloading the initials spinner to match. The text is compared
 * lower-cased, so "Male" and "MALE" take the same branch.
 */
package com.belnerix.customer.activity.user.patient

import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import com.belnerix.customer.R
import java.util.Locale

class GenderSelectionListener(val activity: AddPatientActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = activity.findViewById<RadioButton>(checkedId)
        activity.gender = radioButton.text.toString()
        // Only "female" shows the spinner, loaded with the female initials; "male" and any other
        // label hide it but still load the male initials, so the spinner holds an adapter after
        // every selection.
        when (activity.gender!!.lowercase(Locale.getDefault())) {
            "male" -> {
                activity.activityAddPatientBinding.spinnerInitials.visibility = View.GONE
                val arrayAdapter = ArrayAdapter.createFromResource(activity, R.array.male_initials_array, android.R.layout.simple_spinner_item)
                // Each branch builds a new ArrayAdapter from the string-array resource and sets it
                // on the spinner, replacing the previous adapter and its items.
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                activity.activityAddPatientBinding.spinnerInitials.adapter = arrayAdapter
            }
            "female" -> {
                activity.activityAddPatientBinding.spinnerInitials.visibility = View.VISIBLE
                val arrayAdapter = ArrayAdapter.createFromResource(activity, R.array.female_initials_array, android.R.layout.simple_spinner_item)
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                activity.activityAddPatientBinding.spinnerInitials.adapter = arrayAdapter
            }
            else -> {
                activity.activityAddPatientBinding.spinnerInitials.visibility = View.GONE
                val arrayAdapter = ArrayAdapter.createFromResource(activity, R.array.male_initials_array, android.R.layout.simple_spinner_item)
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                activity.activityAddPatientBinding.spinnerInitials.adapter = arrayAdapter
            }
        }
    }
}
