/*
 * Handles a tap on one patient row's delete or edit control by opening a confirmation dialog built
 * from the dialog_ques_screen layout. The action value picks the flow. 0 builds a cancelable
 * delete prompt whose Yes button is handed to ClickHandler with the patient id. Any other value
 * builds a non-cancelable edit prompt whose Yes button gets a PatientEditClickListener carrying
 * each patient field as a string. Both flows do nothing when the patient has no usable id, and
 * both swallow exceptions thrown while showing the dialog.
 */
package com.belnerix.customer.activity.user.patient

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.model.patient.PatientList

// Delete (action 0) or edit (any other action) confirmation for one patient row.
class PatientItemActionListener(
    val patient: PatientList,
    val activity: PatientListActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // A null id, or one whose integer value is 0, makes the tap do nothing; only rows
                // with a nonzero id get a dialog, because the id is what the Yes handler receives.
                if (patient.id != null && patient.id?.toInt() != 0) {
                    val patientId = patient.id.toString()
                    val dialog = Dialog(activity)
                    ch.qos.logback.core.subst.c.c(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        dialog,
                        ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    // Cancelable, so a back press dismisses the delete prompt without the Yes
                    // handler ever running.
                    dialog.setCancelable(true)
                    val titleTextView = dialog.findViewById<AppCompatTextView>(R.id.question1)
                    val NoBtnTextView = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                    val YesBtnTextView = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                    // The shared question layout is restyled for delete: No reads not_now and gets
                    // the filled button background with white text, while Yes gets the white
                    // background and a parsed hex text color.
                    NoBtnTextView.text = activity.resources.getString(R.string.not_now)
                    YesBtnTextView.background = activity.getDrawable(R.drawable.white_background2)
                    NoBtnTextView.background = activity.getDrawable(R.drawable.button_background)
                    YesBtnTextView.setTextColor(Color.parseColor("#2856EC"))
                    NoBtnTextView.setTextColor(Color.parseColor("#FFFFFF"))
                    titleTextView.text =
                        activity.resources.getString(R.string.are_you_sure_to_delete_this_patient)
                    NoBtnTextView.setOnClickListener(
                        DortarixDialogDismissListener(
                            dialog,
                            26,
                        )
                    )
                    // Yes hands the id, as a string, and the open dialog to ClickHandler.
                    YesBtnTextView.setOnClickListener(ClickHandler(activity, patientId, dialog, 25))
                    // show() can throw, for example BadTokenException when the activity's window
                    // is no longer valid. Each catch only prints the stack trace, so on failure no
                    // dialog appears and the click has no other effect.
                    try {
                        dialog.show()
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

            else -> {
                if (patient.id != null && patient.id?.toInt() != 0) {
                    val patientId = patient.id.toString()
                    // Each field is turned into text with toString(); where a field is null,
                    // Kotlin yields the text "null", and that text is what reaches the edit
                    // listener.
                    val title = patient.title.toString()
                    val patientName = patient.patientName.toString()
                    val relationship = patient.relationship.toString()
                    val gender = patient.gender.toString()
                    val mobileNumber = patient.mobileNumber.toString()
                    val whatsappNumber = patient.whatsappNumber.toString()
                    val DOB = patient.dob.toString()
                    val email = patient.email.toString()
                    val patientAge = patient.age.toString()
                    val addressId = patient.addressId.toString()
                    val addressName = patient.address.toString()
                    val alternateMobileNumber = patient.alternateMobileNumber.toString()
                    // city_id is the one field given a fallback: null becomes "0" instead of
                    // "null".
                    val city_id = if(patient.city_id!=null){
                        patient.city_id!!
                    }else{
                        "0"
                    }
                    val dialog = Dialog(activity)
                    ch.qos.logback.core.subst.c.c(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        dialog,
                        ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    // Unlike the delete prompt, this one ignores back presses and outside touches,
                    // so it stays up until one of its two button handlers acts.
                    dialog.setCancelable(false)
                    val titleTextView = dialog.findViewById<AppCompatTextView>(R.id.question1)
                    val NoBtnTextView = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                    val YesBtnTextView = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                    titleTextView.text = "Are sure want to Edit this Patient?"
                    NoBtnTextView.setOnClickListener(
                        DortarixDialogDismissListener(
                            dialog,
                            28
                        )
                    )
                    // Fourteen string values follow the activity and are passed by position, so
                    // their order must match PatientEditClickListener's constructor. Note that
                    // alternateMobileNumber sits before DOB here, not where it was read above.
                    YesBtnTextView.setOnClickListener(
                        PatientEditClickListener(
                            activity, patientId, title, patientName, relationship, gender,
                            mobileNumber, whatsappNumber, alternateMobileNumber, DOB,
                            email, patientAge, addressId, addressName, city_id,
                        )
                    )
                    // Same guarded show as the delete flow: a failure is printed and the dialog
                    // simply does not appear.
                    try {
                        dialog.show()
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

        }
    }
}
