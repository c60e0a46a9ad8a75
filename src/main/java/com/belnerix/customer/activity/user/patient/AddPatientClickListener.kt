package com.belnerix.customer.activity.user.patient

import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.dortarix.DortarixCompatHelper
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.patient.AddUpdatePatientInput
import com.google.android.gms.auth.api.signin.internal.i
import java.util.regex.Pattern

/**
 * Dispatches a click to one action chosen by actionId, which is fixed when the listener is built,
 * so each view that uses it needs its own instance. Every value it reads or writes lives on the
 * given AddPatientActivity: the isBusy flag, mode, gender, dob, sharedPref, addressDialog and the
 * layout binding.
 */
class AddPatientClickListener(
    val activity: AddPatientActivity,
    val actionId: Int) : View.OnClickListener {

    /**
     * Action 0 goes back without checking isBusy. Action 1 validates the form and submits it,
     * action 2 goes back and finishes, and action 3 opens the address dialog. Actions 4, 5 and any
     * other value clear the date of birth. Apart from 0, each action does nothing while
     * activity.isBusy is true; action 3 makes that check inside showAddressDialog.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> activity.onBackPressed()
            1 -> if (!activity.isBusy) {
                // The submit button is hidden and disabled before any check runs, so a second tap
                // cannot start a second submission. Each failing branch below makes it visible,
                // clickable and enabled again so the user can retry. On the success branch it
                // stays hidden after the request is queued.
                activity.activityAddPatientBinding.submitButton.visibility = View.GONE
                DortarixCompatHelper.setTextViewNotFocusable(activity.activityAddPatientBinding.submitButton)
                activity.activityAddPatientBinding.submitButton.isClickable = false
                activity.activityAddPatientBinding.submitButton.isEnabled = false
                // Validation and submission run only when mode is exactly "create". Any other mode
                // calls showNoConnection, and the button hidden above is not restored on that
                // path.
                if (activity.mode == "create") {
                    try {
                        // Any exception thrown in this block lands in the outer catch, which only
                        // prints the stack trace.
                        val title = activity.activityAddPatientBinding.titleSpinner.selectedItem.toString()
                        val name = activity.activityAddPatientBinding.nameInput.text.toString()
                        val relationship = activity.activityAddPatientBinding.relationshipInput.text.toString()
                        val age = activity.activityAddPatientBinding.ageInput.text.toString()
                        val mobile = activity.activityAddPatientBinding.mobileInput.text.toString()
                        val whatsapp: String

                        // When the checkbox is ticked, the WhatsApp number is copied from the
                        // mobile field, so the WhatsApp checks below then test the same text as
                        // the mobile checks.
                        if (activity.activityAddPatientBinding.sameAsMobileCheckBox.isChecked) {
                            whatsapp = activity.activityAddPatientBinding.mobileInput.text.toString()
                        } else {
                            whatsapp = activity.activityAddPatientBinding.whatsappInput.text.toString()
                        }

                        val email = activity.activityAddPatientBinding.emailInput.text.toString()
                        val alternateMobile = activity.activityAddPatientBinding.alternateMobileInput.text.toString()

                        if (email.isNotBlank() && email.isNotEmpty() && email != "null" &&
                            !Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+" +
                                    "(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(email).matches()) {

                            val string = activity.resources.getString(R.string.please_check_your_email_address)
                            val toast = Toast(activity)
                            AddPatientActivity.showErrorToast(toast, string, activity)
                            activity.activityAddPatientBinding.submitButton.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DortarixCompatHelper.setTextViewFocusable(activity.activityAddPatientBinding.submitButton)
                            }
                            activity.activityAddPatientBinding.submitButton.isClickable = true
                            activity.activityAddPatientBinding.submitButton.isEnabled = true
                        } else if (name.isBlank() || name.isEmpty() || name == "null") {
                            activity.activityAddPatientBinding.submitButton.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DortarixCompatHelper.setTextViewFocusable(activity.activityAddPatientBinding.submitButton)
                            }
                            activity.activityAddPatientBinding.submitButton.isClickable = true
                            activity.activityAddPatientBinding.submitButton.isEnabled = true
                            activity.activityAddPatientBinding.nameInput.error = activity.resources.getString(R.string.please_enter_patient_name)

                            try {
                                activity.activityAddPatientBinding.scrollView.post(PatientScrollRunnable(activity,2))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (relationship.isBlank() || relationship.isEmpty() || relationship == "null") {
                            activity.activityAddPatientBinding.submitButton.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DortarixCompatHelper.setTextViewFocusable(activity.activityAddPatientBinding.submitButton)
                            }
                            activity.activityAddPatientBinding.submitButton.isClickable = true
                            activity.activityAddPatientBinding.submitButton.isEnabled = true
                            activity.activityAddPatientBinding.relationshipInput.error = activity.resources.getString(R.string.please_enter_relationship)

                            try {
                                activity.activityAddPatientBinding.scrollView.post(PatientScrollRunnable(activity,3))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (activity.gender == null || activity.gender!!.isBlank() || activity.gender!!.isEmpty() || activity.gender == "null") {
                            activity.activityAddPatientBinding.submitButton.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DortarixCompatHelper.setTextViewFocusable(activity.activityAddPatientBinding.submitButton)
                            }
                            activity.activityAddPatientBinding.submitButton.isClickable = true
                            activity.activityAddPatientBinding.submitButton.isEnabled = true
                            val toast = Toast(activity)
                            val string = activity.resources.getString(R.string.please_select_gender)
                            AddPatientActivity.showErrorToast(toast, string, activity)
                        } else if (mobile.isBlank() || mobile.isEmpty() || mobile == "null") {
                            activity.activityAddPatientBinding.submitButton.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DortarixCompatHelper.setTextViewFocusable(activity.activityAddPatientBinding.submitButton)
                            }
                            activity.activityAddPatientBinding.submitButton.isClickable = true
                            activity.activityAddPatientBinding.submitButton.isEnabled = true
                            activity.activityAddPatientBinding.mobileInput.error = activity.resources.getString(R.string.please_enter_patient_mobile_number)
                        } else if (mobile.length != 10 || !AddPatientActivity.isValidPhone(mobile)) {
                            activity.activityAddPatientBinding.submitButton.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DortarixCompatHelper.setTextViewFocusable(activity.activityAddPatientBinding.submitButton)
                            }
                            activity.activityAddPatientBinding.submitButton.isClickable = true
                            activity.activityAddPatientBinding.submitButton.isEnabled = true
                            activity.activityAddPatientBinding.mobileInput.error = activity.resources.getString(R.string.please_enter_valid_mobile_number)
                        } else if (whatsapp.isBlank() || whatsapp.isEmpty() || whatsapp == "null") {
                            activity.activityAddPatientBinding.submitButton.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DortarixCompatHelper.setTextViewFocusable(activity.activityAddPatientBinding.submitButton)
                            }
                            activity.activityAddPatientBinding.submitButton.isClickable = true
                            activity.activityAddPatientBinding.submitButton.isEnabled = true
                            val toast = Toast(activity)
                            val string = activity.resources.getString(R.string.please_enter_whatsapp_number)
                            AddPatientActivity.showErrorToast(toast, string, activity)
                        } else if (whatsapp.length != 10 || !AddPatientActivity.isValidPhone(whatsapp)) {
                            activity.activityAddPatientBinding.submitButton.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DortarixCompatHelper.setTextViewFocusable(activity.activityAddPatientBinding.submitButton)
                            }
                            activity.activityAddPatientBinding.submitButton.isClickable = true
                            activity.activityAddPatientBinding.submitButton.isEnabled = true
                            val toast = Toast(activity)
                            val string = activity.resources.getString(R.string.please_enter_valid_whatsapp_number)
                            AddPatientActivity.showErrorToast(toast, string, activity)
                        } else {
                            try {
                                // The id is the empty string in create mode. Age, date of birth
                                // and alternate mobile are sent without any checks. The city id is
                                // the integer stored under CITYID turned into text; for example,
                                // 12 becomes "12".
                                val addUpdatePatientInput = AddUpdatePatientInput()
                                addUpdatePatientInput.id = ""
                                addUpdatePatientInput.title = title
                                addUpdatePatientInput.patientName = name
                                addUpdatePatientInput.relationship = relationship
                                addUpdatePatientInput.gender = activity.gender
                                addUpdatePatientInput.age = age
                                addUpdatePatientInput.mobileNumber = mobile
                                addUpdatePatientInput.whatsappNumber = whatsapp
                                addUpdatePatientInput.mobileNumberAlternate = alternateMobile
                                addUpdatePatientInput.dob = activity.dob
                                addUpdatePatientInput.email = email
                                addUpdatePatientInput.city_id = "" + activity.sharedPref!!.getInt("CITYID")

                                // The token is concatenated onto "", so a null from getStr is sent
                                // as the text "null". enqueue queues the request asynchronously,
                                // so onClick returns before any response, and the submit button is
                                // left hidden meanwhile.
                                ApiUtils.getApiService().addAndEditPatient("" + activity.sharedPref!!.getStr("USERTOKEN"), addUpdatePatientInput).enqueue(i(activity, 29))
                            } catch (e: Exception) {
                                // If building the input or queuing the call throws, the button is
                                // restored so the user can try again.
                                e.printStackTrace()
                                activity.activityAddPatientBinding.submitButton.visibility = View.VISIBLE
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    DortarixCompatHelper.setTextViewFocusable(activity.activityAddPatientBinding.submitButton)
                                }
                                activity.activityAddPatientBinding.submitButton.isClickable = true
                                activity.activityAddPatientBinding.submitButton.isEnabled = true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    activity.showNoConnection()
                }
            }

            2 -> if (!activity.isBusy) {
                // finish is called explicitly after onBackPressed.
                activity.onBackPressed()
                activity.finish()
            }

            3 -> showAddressDialog(v)

            4 -> if (!activity.isBusy) {
                // Both the visible date text and activity.dob are cleared before updateDateField
                // runs, so anything it reads from either is already empty.
                activity.activityAddPatientBinding.dobInput.setText("")
                activity.dob = ""
                activity.updateDateField()
            }

            5 -> if (!activity.isBusy) {
                // Same clearing steps as action 4.
                activity.activityAddPatientBinding.dobInput.setText("")
                activity.dob = ""
                activity.updateDateField()
            }

            else -> if (!activity.isBusy) {
                // Any actionId not matched above also clears the date of birth.
                activity.activityAddPatientBinding.dobInput.setText("")
                activity.dob = ""
                activity.updateDateField()
            }
        }
    }

    /**
     * Builds a new Dialog on every call and stores it in activity.addressDialog, replacing any
     * earlier one. It shows a loading state, wires the add and cancel buttons, queues the address
     * fetch and then shows the dialog. The fetch result is handed to AddressFetchCallback together
     * with the three views whose visibility it controls.
     */
    private fun showAddressDialog(view: View) {
        if (activity.isBusy)
            return

        activity.addressDialog = Dialog(activity)
        // Full width, wrap height, with the address layout as content
        val lp = c.c(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            activity.addressDialog!!, c.b(0, R.layout.dialog_select_patient_address,
                activity.addressDialog!!, activity.addressDialog!!.window))
        // The bottom-sheet animation is set on the layout params object that the call above
        // returns for this dialog window.
        lp.windowAnimations = R.style.BottomSheetDialogAnimation
        activity.addressDialog!!.setCancelable(true)

        val addressList: RecyclerView = activity.addressDialog!!.findViewById(R.id.addressList)
        val placeHolder: RelativeLayout = activity.addressDialog!!.findViewById(R.id.placeHolder)
        val addNewAddress: LinearLayout = activity.addressDialog!!.findViewById(R.id.addNewAddress)
        val loadingLayout: LinearLayout = activity.addressDialog!!.findViewById(R.id.loadingLayout)

        // The dialog opens with only the loading layout visible. The list and the placeholder stay
        // hidden until the fetch callback changes them.
        loadingLayout.visibility = View.VISIBLE
        addressList.visibility = View.GONE
        placeHolder.visibility = View.GONE

        val cancel: AppCompatTextView = activity.addressDialog!!.findViewById(R.id.cancelButton)

        // Both listeners hold this dialog instance. Action 0 handles adding a new address and
        // action 1 handles cancel.
        addNewAddress.setOnClickListener(PatientDialogClickListener(activity.addressDialog!!, activity, 0))
        cancel.setOnClickListener(PatientDialogClickListener(activity.addressDialog!!, activity, 1))

        try {
            // The fetch is queued before the dialog is shown. If queuing throws, the error is only
            // printed and the loading layout stays visible.
            ApiUtils.getApiService().getAddress("" + activity.sharedPref!!.getStr("USERTOKEN")).enqueue(
                AddressFetchCallback(activity,loadingLayout,placeHolder,addressList))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // show() can throw WindowManager.BadTokenException when the activity's window token is
            // no longer valid. The catches run from specific to general, and each one only prints
            // the stack trace, so a failed show leaves the dialog object stored but not displayed.
            activity.addressDialog!!.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
