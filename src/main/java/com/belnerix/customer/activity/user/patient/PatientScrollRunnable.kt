/*
 * Scrolls the add-patient ScrollView so that a field's bottom edge lines up with the top of the
 * view, run as a Runnable. Modes 0 and 2 target the bottom of the email field; mode 1 and every
 * other mode target the bottom of the name field.
 */
package com.belnerix.customer.activity.user.patient

class PatientScrollRunnable(val activity: AddPatientActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val sv = activity.activityAddPatientBinding.scrollView
                // smoothScrollBy takes distances, so the current scroll is subtracted from the
                // target position: with scrollX 40, scrollY 100 and an email bottom of 500, the
                // call is smoothScrollBy(-40, 400), ending at x 0, y 500.
                val left = 0 - sv.scrollX
                val top = activity.activityAddPatientBinding.etPatientEmail.bottom - sv.scrollY
                sv.smoothScrollBy(left, top)
            }
            1 -> {
                val sv = activity.activityAddPatientBinding.scrollView
                val left = 0 - sv.scrollX
                val top = activity.activityAddPatientBinding.etPatientName.bottom - sv.scrollY
                sv.smoothScrollBy(left, top)
            }
            2 -> {
                val sv = activity.activityAddPatientBinding.scrollView
                val left = 0 - sv.scrollX
                val top = activity.activityAddPatientBinding.etPatientEmail.bottom - sv.scrollY
                sv.smoothScrollBy(left, top)
            }
            else -> {
                val sv = activity.activityAddPatientBinding.scrollView
                val left = 0 - sv.scrollX
                val top = activity.activityAddPatientBinding.etPatientName.bottom - sv.scrollY
                sv.smoothScrollBy(left, top)
            }
        }
    }
}
