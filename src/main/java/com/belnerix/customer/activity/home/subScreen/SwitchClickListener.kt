/*
 * Handles taps for several unrelated screens through one View.OnClickListener whose onClick picks
 * a branch by the integer type given at construction. Each branch casts the four untyped
 * constructor arguments to the classes it expects, so a caller must pass them in that branch's
 * order or the first failing cast throws ClassCastException. Most branches expand a row's
 * description, driven by a Ref.BooleanRef the caller keeps and that the branch writes back to. The
 * others check whether an address can be served, remove a booked item, pick a patient, open the
 * map or address editor, confirm a prescription deletion, or list a package's tests in a dialog.
 * State is shared by writing fields and adapters on the host activity or fragment passed in.
 */
package com.belnerix.customer.activity.home.subScreen

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.constraints.trackers.h

import ch.qos.logback.core.subst.c

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActionClickListener
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.activity.orders.editappointment.AddressViewHolder
import com.belnerix.customer.activity.orders.editappointment.AppointmentPackageViewHolder
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.activity.orders.editappointment.LabTestViewHolder
import com.belnerix.customer.activity.orders.editappointment.SelectPatientAdapter
import com.belnerix.customer.activity.orders.editappointment.SelectPatientViewHolder
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.orders.orderDetails.ExecutiveLocationDetails
import com.belnerix.customer.activity.prescription.PrescriptionAdapter
import com.belnerix.customer.activity.prescription.PrescriptionAddressViewHolder
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.activity.user.address.AddAddressActivity
import com.belnerix.customer.activity.user.address.AddressListActivity
import com.belnerix.customer.fragment.packageTest.DialogCloseListener
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.fragment.packageTest.PackageFragment
import com.belnerix.customer.fragment.packageTest.PackageTestAdapter
import com.belnerix.customer.fragment.packageTest.SuggestedTestViewHolder
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.order.CheckServiceInput
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetails
import com.belnerix.customer.model.order.appointment.singleappointment.ExecutiveDetails
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.model.order.appointment.singleappointment.PatientDetails
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.prescription.UploadedPrescription
import com.belnerix.customer.model.search.LabTestList
import com.belnerix.customer.model.search.PackageList
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.testpackage.PackageLabTest
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

import kotlin.jvm.internal.Ref

// Shared click handler; type selects which screen's action runs on the four arguments.
class SwitchClickListener(val arg1: Any?, val arg2: Any?, val arg3: Any?, val arg4: Any?, val type: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored, because every input comes from the constructor. Any type
     * outside 0 to 14 falls to the else branch, which expects the package view-all arguments.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The BooleanRef is always false after a click, so every click opens the full
                // description.
                val mIsShow = arg1 as Ref.BooleanRef
                // arg1 is the shared flag, arg2 the row holder, arg3 the host activity and arg4
                // the row data. Cases 1, 2, 6, 7, 12, 13 and 14 follow the same order.
                val holder = arg2 as SuggestedTestViewHolder2
                val activity = arg3 as SearchScreenActivity
                val frequentListDetails = arg4 as FrequentListDetails
                // When the flag is true, the row goes back to one line and its button reads
                // view_more. When it is false, the full text opens through ApiUtils instead.
                if (mIsShow.element) {
                    holder.binding.instruction.maxLines = 1
                    holder.binding.viewMore.text =
                        activity.resources.getString(R.string.view_more)
                } else {
                    // The name and the description are both forced with !!, so a null in either
                    // throws NullPointerException before anything is shown.
                    ApiUtils.loadFullDescription(
                        activity,
                        frequentListDetails.name!!,
                        frequentListDetails.description!!
                    )
                }
                // The flag ends false after either branch, so every click on a collapsed row opens
                // the full description again.
                mIsShow.element = false
            }
            // Same flow as case 0, for lab test rows on the search screen; this holder's button is
            // viewMoreButton rather than viewMore.
            1 -> {
                val mIsShow = arg1 as Ref.BooleanRef
                val holder = arg2 as LabTestListViewHolder2
                val activity = arg3 as SearchScreenActivity
                val labTestLists = arg4 as LabTestList
                if (mIsShow.element) {
                    holder.binding.instruction.maxLines = 1
                    holder.binding.viewMoreButton.text =
                        activity.resources.getString(R.string.view_more)
                } else {
                    ApiUtils.loadFullDescription(
                        activity,
                        labTestLists.name!!,
                        labTestLists.description!!
                    )
                }
                // Writing false here also changes the caller's copy, because the BooleanRef object
                // is shared with the row that built this listener.
                mIsShow.element = false
            }
            // Same flow for package rows on the search screen; this holder's text view is
            // instructionText.
            2 -> {
                val mIsShow = arg1 as Ref.BooleanRef
                val holder = arg2 as PackageListViewHolder
                val activity = arg3 as SearchScreenActivity
                val packageList = arg4 as PackageList
                if (mIsShow.element) {
                    holder.binding.instructionText.maxLines = 1
                    holder.binding.viewMoreButton.text =
                        activity.resources.getString(R.string.view_more)
                } else {
                    ApiUtils.loadFullDescription(
                        activity,
                        packageList.name!!,
                        packageList.description!!
                    )
                }
                mIsShow.element = false
            }
            // Handles an address tap on the appointment edit screen. The address is only sent to
            // the server when it has a real id.
            3 -> {
                val addressDetails = arg1 as AddressDetails
                val preferences = arg2 as AppPreferences
                val activity = arg3 as EditAppointmentDetails
                val holder = arg4 as AddressViewHolder
                // A null id or an id of 0 both count as unusable. For example, id 42 is sent as
                // addressId "42", while id 0 goes to the else branch.
                if (addressDetails.id != null && addressDetails.id != 0) {
                    try {
                        val checkServiceInput = CheckServiceInput()
                        checkServiceInput.addressId = addressDetails.id.toString()
                        // The request carries the token stored under "USERTOKEN". The response
                        // goes to the callback built by h from the same preferences, holder,
                        // activity and address plus the code 10. Nothing on screen changes in this
                        // branch before that response arrives.
                        ApiUtils.getApiService()
                            .checkAvailableService(
                                preferences.getStr("USERTOKEN").toString(),
                                checkServiceInput
                            )
                            .enqueue(
                                h(
                                    preferences,
                                    holder,
                                    activity,
                                    addressDetails,
                                    10
                                )
                            )
                    } catch (e: Exception) {
                        // If building or queuing the request throws, the payment adapter is only
                        // redrawn and the exception is printed, so the address is left unselected.
                        activity.paymentAdapter?.notifyDataSetChanged()
                        e.printStackTrace()
                    }
                } else {
                    // Resets the screen to no address: patientName is emptied, the address field
                    // is cleared, the action text goes back to change_address, and a toast
                    // explains the failure.
                    activity.patientName = ""
                    activity.binding.addressText.setText("")
                    activity.binding.addressActionText.text =
                        activity.resources.getString(R.string.change_address)
                    EditAppointmentDetails.showCustomToast(Toast(activity), "Unable To select address", activity)
                    activity.paymentAdapter?.notifyDataSetChanged()
                    // The time slot dialog is dismissed only when it exists and is showing, so a
                    // null or closed dialog is left alone.
                    if (activity.timeSlotDialog != null && activity.timeSlotDialog!!.isShowing) {
                        activity.timeSlotDialog!!.dismiss()
                    }
                }
            }
            // Removes one booked item from the appointment being edited, then redraws both lists.
            4 -> {
                val title = arg1 as String
                val activity = arg2 as EditAppointmentDetails
                val itemsBooked = arg3 as ItemsBooked
                val confirmationDialog: Dialog? = arg4 as Dialog?

                if (title == "package") {
                    // remove matches by equals. If the item is not in the list, nothing is
                    // removed, but the lists are still rebound below.
                    activity.packageList.remove(itemsBooked)
                } else {
                    activity.testList.remove(itemsBooked)
                }
                // Rebinding after the removal makes the screen show the shortened list.
                EditAppointmentDetails.bindPackageAndTestLists(activity)

                // The confirmation dialog may be null; it is only dismissed when it is present and
                // showing.
                if (confirmationDialog != null && confirmationDialog.isShowing) {
                    confirmationDialog.dismiss()
                }
            }
            // Selects a patient on the appointment edit screen.
            5 -> {
                val holder = arg1 as SelectPatientViewHolder
                val adapter = arg2 as SelectPatientAdapter

                val patientData = arg3 as PatientList
                val activity = arg4 as EditAppointmentDetails

                // Only the tapped row's icon is set to selected here; other rows are not touched
                // by this branch.
                holder.binding.selectedIcon.setImageResource(R.drawable.payment_selected)
                // The patient id is saved as text under "PatientIDCart" in the adapter's
                // preferences, so it outlives this screen.
                adapter.appPreferences.setStr("PatientIDCart", patientData.id.toString())
                // timeSlots is cleared before the add, so after this click it holds exactly the
                // one chosen patient, and timeSlotText holds that patient's id.
                activity.timeSlots.clear()
                activity.timeSlots.add(patientData)
                activity.addressAdapter?.notifyDataSetChanged()
                activity.timeSlotText = patientData.id.toString()
                // The one-item list is bound on the screen, and then the loading dialog is closed
                // if it is up.
                EditAppointmentDetails.bindPatientList(activity, activity.timeSlots)
                if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing) {
                    activity.loadingDialog!!.dismiss()
                }

            }
            // Same expand flow as case 0, for lab test rows on the appointment edit screen.
            6 -> {
                val mIsShow = arg1 as Ref.BooleanRef
                val holder = arg2 as LabTestViewHolder
                val activity = arg3 as EditAppointmentDetails
                val labTestLists = arg4 as LabTestList
                if (mIsShow.element) {
                    holder.binding.instruction.maxLines = 1
                    holder.binding.viewMoreButton.text =
                        activity.resources.getString(R.string.view_more)
                } else {
                    ApiUtils.loadFullDescription(
                        activity,
                        labTestLists.name!!,
                        labTestLists.description!!
                    )
                }
                mIsShow.element = false
            }
            // Same expand flow, for package rows on the appointment edit screen, using
            // instructionText.
            7 -> {
                val mIsShow = arg1 as Ref.BooleanRef
                val holder = arg2 as AppointmentPackageViewHolder
                val activity = arg3 as EditAppointmentDetails
                val packageList = arg4 as PackageList
                if (mIsShow.element) {
                    holder.binding.instructionText.maxLines = 1
                    holder.binding.viewMoreButton.text =
                        activity.resources.getString(R.string.view_more)
                } else {
                    ApiUtils.loadFullDescription(
                        activity,
                        packageList.name!!,
                        packageList.description!!
                    )
                }
                mIsShow.element = false
            }
            8 -> {
                // arg1 is the executive, arg2 the booking screen, arg3 the patient and arg4 the
                // appointment.
                val executiveDetails = arg1 as ExecutiveDetails
                val activity = arg2 as BookingDetailsActivity
                val patientDetails = arg3 as PatientDetails
                val appointmentDetails = arg4 as AppointmentDetails

                // The executive's coordinates must both be non-null and non-empty, and the
                // patient's must be non-null; otherwise a toast replaces the map screen.
                if (executiveDetails.latitude == null || executiveDetails.latitude == "" || executiveDetails.longitude == null || executiveDetails.longitude == "" || patientDetails.latitude == null || patientDetails.longitude == null) {
                    // The location toast uses the no_location_found string resource and is shown
                    // through CheckoutUtils on this activity.
                    val toast = Toast(activity)
                    CheckoutUtils.showLocationToast(activity, R.string.no_location_found, "getString(...)", toast, activity)
                } else {
                    // The executive and patient coordinates were checked. The executive name uses
                    // !! and throws if null.
                    activity.startActivity(
                        Intent(
                            activity,
                            ExecutiveLocationDetails::class.java
                        ).putExtra("latitude", executiveDetails.latitude!!.toString())
                            .putExtra("longitude", executiveDetails.longitude!!.toString())
                            .putExtra("patient_latitude", patientDetails.latitude!!.toString())
                            .putExtra("patient_longitude", patientDetails.longitude!!.toString())
                            .putExtra("name", executiveDetails.name!!.toString())
                            .putExtra("bookingId", appointmentDetails.bookingId.toString())
                            .putExtra("bookedOn", appointmentDetails.bookedOn.toString())
                            .putExtra("billValue", appointmentDetails.billValue.toString())
                            .putExtra("bookingStatus", appointmentDetails.bookingStatus.toString())
                    )
                }
            }
            // Asks for confirmation before a prescription is deleted. arg1 is the prescription
            // adapter and arg2 the context that owns the dialog.
            9 -> {
                val holder = arg1 as PrescriptionAdapter
                val activity = arg2 as Context
                val prescriptionData = arg3 as UploadedPrescription

                val appPreferences = arg4 as AppPreferences
                // This string holds the prescription's own id; it is what the yes button receives.
                val patientId = prescriptionData.id.toString()


                val dialog = Dialog(activity)
                // The dialog takes the dialog_ques_screen layout through c.b and c.c, and the
                // window attributes they return get the bottom sheet animation.
                c.c(-1, -2, dialog, c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation
                // Not cancelable, so back and outside taps do not close it; only the two buttons
                // can.
                dialog.setCancelable(false)
                // Each of the three views is forced with !!, so a layout without these ids throws
                // here.
                val queAppCompatTextView = dialog.findViewById<AppCompatTextView>(R.id.question1)!!
                val noAppCompatTextView = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
                val yesSCompatTextView = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                queAppCompatTextView.text = holder.owner.hostActivity.resources.getString(R.string.are_sure_want_to_delete_this_prescription)
                // The no button closes the dialog through DortarixDialogDismissListener with code
                // 18. The yes button hands the adapter, context, prescription id, preferences and
                // dialog to CheckoutActionClickListener.
                noAppCompatTextView.setOnClickListener(DortarixDialogDismissListener(dialog, 18))
                yesSCompatTextView.setOnClickListener(CheckoutActionClickListener(holder, activity, patientId, appPreferences, dialog))
                // Narrower exception types are caught before broader ones so each clause is
                // reachable. Every failure is only printed, so a failed show leaves no dialog and
                // no error on screen.
                try {
                    dialog.show()
                } catch (badTokenException: WindowManager.BadTokenException) {
                    badTokenException.printStackTrace()
                } catch (illegalStateException: IllegalStateException) {
                    illegalStateException.printStackTrace()
                } catch (runtimeException: RuntimeException) {
                    runtimeException.printStackTrace()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            // Same address check as case 3, for the prescription upload screen, with the callback
            // code 11.
            10 -> {
                val addressDetails = arg1 as AddressDetails
                val preferences = arg2 as AppPreferences
                val activity = arg3 as UploadPrescriptionActivity
                val holder = arg4 as PrescriptionAddressViewHolder
                if (addressDetails.id != null && addressDetails.id != 0) {
                    try {
                        val checkServiceInput = CheckServiceInput()
                        checkServiceInput.addressId = addressDetails.id.toString()
                        ApiUtils.getApiService().checkAvailableService(
                            preferences.getStr("USERTOKEN").toString(), checkServiceInput)
                            .enqueue(h(preferences, holder, activity, addressDetails, 11))
                    } catch (e: Exception) {
                        // Unlike case 3, a failure here only prints the exception and refreshes
                        // nothing.
                        e.printStackTrace()
                    }
                } else {
                    // Resets the upload screen to no address: the id and the input are emptied,
                    // and the placeholder goes back to select_address.
                    activity.selectedAddressId = ""
                    (activity.binding.addressInput as TextInputEditText).setText("")
                    (activity.binding.placeHolder as AppCompatTextView).setText(activity.getResources().getString(R.string.select_address))
                    UploadPrescriptionActivity.showCustomToast(Toast(activity), "Unable To select address", activity)
                    // The address picker dialog is closed only if it exists and is showing.
                    if (activity.addressDialog != null && activity.addressDialog!!.isShowing()) {
                        activity.addressDialog!!.dismiss()
                    }
                }
            }
            // Opens the address editor for an existing address and closes the address list.
            11 -> {
                val dialog: Dialog? = arg1 as Dialog?
                val context = arg2 as Context
                val addressDetailsData = arg3 as AddressDetails
                val activity = arg4 as AddressListActivity

                // The dialog is closed before the new screen starts, and only if it is present and
                // showing.
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }

                // Every text extra uses toString, so a null field arrives as "null". city_id is
                // passed as an Int and falls back to 0 when null.
                context.startActivity(
                    Intent(context, AddAddressActivity::class.java)
                        .putExtra("type", "update")
                        .putExtra("addressId", addressDetailsData.id.toString())
                        .putExtra("latitude", addressDetailsData.latitude.toString())
                        .putExtra("longitude", addressDetailsData.longitude.toString())
                        .putExtra("title", addressDetailsData.title.toString())
                        .putExtra("address", addressDetailsData.address.toString())
                        .putExtra("landmark", addressDetailsData.landmark.toString())
                        .putExtra("city_id", if (addressDetailsData.city_id != null) addressDetailsData.city_id!! else 0)
                        .putExtra("screen", "AddressList")
                )
                // The list activity finishes right after the launch, so returning from the editor
                // does not come back to this instance.
                activity.finish()
            }
            // Same expand flow, for lab test rows in LabTestFragment. requireActivity throws
            // IllegalStateException if the fragment is no longer attached.
            12 -> {
                val mIsShow = arg1 as Ref.BooleanRef
                val holder = arg2 as com.belnerix.customer.fragment.packageTest.LabTestViewHolder
                val fragment = arg3 as LabTestFragment
                val labTestLists = arg4 as LabTestDetails
                if (mIsShow.element) {
                    holder.binding.instruction.maxLines = 1
                    holder.binding.viewMoreButton.text =
                        fragment.resources.getString(R.string.view_more)
                } else {
                    ApiUtils.loadFullDescription(
                        fragment.requireActivity(),
                        labTestLists.name!!,
                        labTestLists.description!!
                    )
                }
                mIsShow.element = false
            }
            // Same expand flow, for suggested test rows in LabTestFragment, using viewMore.
            13 -> {
                val mIsShow = arg1 as Ref.BooleanRef
                val holder = arg2 as SuggestedTestViewHolder
                val fragment = arg3 as LabTestFragment
                val frequentListDetails = arg4 as FrequentListDetails
                if (mIsShow.element) {
                    holder.binding.instruction.maxLines = 1
                    holder.binding.viewMore.text =
                        fragment.resources.getString(R.string.view_more)
                } else {
                    ApiUtils.loadFullDescription(
                        fragment.requireActivity(),
                        frequentListDetails.name!!,
                        frequentListDetails.description!!
                    )
                }
                mIsShow.element = false
            }
            // Same expand flow, for package rows in PackageFragment, using instructionText.
            14 -> {
                val mIsShow = arg1 as Ref.BooleanRef
                val holder = arg2 as com.belnerix.customer.fragment.packageTest.PackageListViewHolder
                val fragment = arg3 as PackageFragment
                val labTestLists = arg4 as PackageDetails
                if (mIsShow.element) {
                    holder.binding.instructionText.maxLines = 1
                    holder.binding.viewMoreButton.text =
                        fragment.resources.getString(R.string.view_more)
                } else {
                    ApiUtils.loadFullDescription(
                        fragment.requireActivity(),
                        labTestLists.name!!,
                        labTestLists.description!!
                    )
                }
                mIsShow.element = false
            }
            else -> {
                // Shows every test inside a package. arg1 is the package, arg2 the fragment, arg3
                // the row holder and arg4 a context that must be an Activity for the toast path.
                val mVewAll = arg1 as PackageDetails
                val pack = arg2 as PackageFragment
                val holder = arg3 as com.belnerix.customer.fragment.packageTest.PackageListViewHolder
                val context = arg4 as Context
                // Both a null list and an empty list lead to the toast branch.
                if (mVewAll.packageLabTest != null && mVewAll.packageLabTest!!.isNotEmpty()) {
                    // Only the first letter changes, using the default locale. For example, "blood
                    // panel" becomes "Blood panel".
                    val name = mVewAll.name.toString().capitalize(Locale.getDefault())
                    // The cast needs the list to be an ArrayList; any other List implementation
                    // throws ClassCastException.
                    val list = mVewAll.packageLabTest as ArrayList<PackageLabTest>
                    // The dialog takes the dialog_package_viewall layout through c.b and c.c, and
                    // uses the bottom sheet window animation.
                    val dialog = Dialog(pack.requireActivity())
                    c.c(
                        -1,
                        -2,
                        dialog,
                        c.b(0, R.layout.dialog_package_viewall, dialog, dialog.window)
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    dialog.setCancelable(true)
                    // The dialog is shown before its views are looked up, and show is called again
                    // after the list is set up.
                    dialog.show()
                    val mRecycleView =
                        dialog.findViewById<View>(R.id.testList) as RecyclerView?
                    val mCloseDialog = dialog.findViewById<View>(R.id.closeDialog) as AppCompatImageView?
                    val packageName = dialog.findViewById<View>(R.id.packageName) as AppCompatTextView?
                    packageName!!.text = name
                    // The close icon uses DialogCloseListener with the dialog, the fragment and
                    // code 1.
                    mCloseDialog!!.setOnClickListener(DialogCloseListener(dialog, pack, 1))
                    if (list.isEmpty()) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    } else {
                        mRecycleView!!.layoutManager = LinearLayoutManager(pack.requireActivity())
                        val packageTestAdapter = PackageTestAdapter(
                            pack,
                            pack.requireActivity(),
                            list
                        )
                        // The adapter is stored on the fragment as packageLoader, so the fragment
                        // can reach the adapter that fills this dialog.
                        pack.packageLoader = packageTestAdapter
                        mRecycleView.adapter = packageTestAdapter
                        // Nested scrolling is turned off, and the size is fixed because the list
                        // does not change while the dialog is open.
                        mRecycleView.isNestedScrollingEnabled = false
                        mRecycleView.setHasFixedSize(true)
                        mRecycleView.itemAnimator = DefaultItemAnimator()
                        packageTestAdapter.notifyDataSetChanged()
                    }
                    // Failures of this second show are caught and printed, with narrower types
                    // first, just like in case 9.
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
                } else {
                    // Shows a custom toast instead of a dialog. The context cast to Activity
                    // throws if a plain Context was passed.
                    val toast = Toast(context)
                    val text = pack.resources.getString(R.string.no_test_inside_this_package)
                    val activity = context as Activity
                    // custom_toast is inflated with the activity's custom_toast_layout_id view as
                    // its parent when that view exists, and with no parent otherwise.
                    val toastLayout = activity.layoutInflater.inflate(
                        R.layout.custom_toast,
                        activity.findViewById<View>(R.id.custom_toast_layout_id) as ViewGroup?
                    )
                    toastLayout.findViewById<AppCompatTextView>(R.id.text)!!.text = text
                    // The toast sits at the bottom, raised 250 pixels, and is then shown through
                    // c.i.
                    toast.setGravity(Gravity.BOTTOM, 0, 250)
                    c.i(toast, 0, toastLayout)
                }
            }
        }
    }
}
