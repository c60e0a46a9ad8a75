/*
 * Handles clicks on the edit appointment screen, with action choosing the behaviour: 0 opens an
 * address picker dialog, 1 a patient picker, 2 a date picker, 3 the time slot dialog, 4 a search
 * dialog, and any other value sends the edited appointment to the server for checking. Picker
 * dialogs are shown in a loading state, and the callback passed to enqueue later reveals the list
 * or a placeholder. Choices travel through fields on details: DatePickerListener writes the picked
 * date to walletAmount, action 3 reads it, and the final branch reads it again when building the
 * request.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.app.DatePickerDialog
import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.model.order.editappointment.CheckEditAppointmentCartItems
import com.belnerix.customer.model.order.editappointment.CheckEditAppointmentInput
import java.util.Calendar
import java.util.Date

class EditAppointmentClickListener : View.OnClickListener{
    val details: EditAppointmentDetails
    /**
     * Selects the branch in onClick; any value other than 0 to 4, negatives included, falls
     * through to the submit branch.
     */
    val action : Int
    constructor(details: EditAppointmentDetails, action: Int) : super() {
        this.details=details
        this.action=action
    }
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                // The picker opens only when the New_AppLogin preference is true; otherwise the
                // click does nothing.
                if(details.preferences!!.getBool("New_AppLogin")){
                    val selectAddressDialog = Dialog(details)
                    details.timeSlotDialog=selectAddressDialog
                    val params =
                        ch.qos.logback.core.subst.c.c(
                            -1,
                            -2,
                            selectAddressDialog,
                            ch.qos.logback.core.subst.c.b(
                                0,
                                R.layout.dialog_select_patient_address,
                                selectAddressDialog,
                                selectAddressDialog.window
                            )
                        )
                    params.windowAnimations= R.style.BottomSheetDialogAnimation
                    selectAddressDialog.setCancelable(true)
                    val addressList=selectAddressDialog.findViewById<RecyclerView>(R.id.addressList)
                    val placeHolderLayout=selectAddressDialog.findViewById<RelativeLayout>(R.id.placeHolder)
                    val addNewAddressLayout=selectAddressDialog.findViewById<LinearLayout>(R.id.addNewAddress)
                    val loadingLayout=selectAddressDialog.findViewById<LinearLayout>(R.id.loadingLayout)
                    // Start in the loading state with the list, placeholder and add-new row
                    // hidden; AddressListCallback receives these views and decides which one to
                    // reveal once getAddress answers.
                    loadingLayout.visibility= View.VISIBLE
                    addNewAddressLayout.visibility= View.GONE
                    addressList.visibility= View.GONE
                    placeHolderLayout.visibility= View.GONE
                    val cancelButton=selectAddressDialog.findViewById<AppCompatTextView>(R.id.cancelButton)
                    // Cancel dismisses the dialog and, through type 1, clears the chosen address
                    // id held in patientName along with the address text.
                    cancelButton.setOnClickListener(
                        DialogResetClickListener(
                            selectAddressDialog,
                            details,1)
                    )
                    // The request carries the stored USERTOKEN; an exception while building or
                    // enqueuing it is only logged, so the dialog still appears in its loading
                    // state.
                    try {
                        val service = ApiUtils.getApiService()
                        service.getAddress(details.preferences!!.getStr("USERTOKEN").toString()).enqueue(
                            AddressListCallback(loadingLayout,placeHolderLayout,addressList,details)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // show() can throw, for example BadTokenException when the activity window is
                    // no longer valid; each case is only logged, so the click then has no visible
                    // effect.
                    try {
                        selectAddressDialog.show()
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
            1 -> {
                // Same flow as action 0 but for patients: the New_AppLogin gate, a loading state,
                // and PatientListCallback filling patientList from getPatientList.
                if(details.preferences!!.getBool("New_AppLogin")){
                    val addPatientDialog = Dialog(details)
                    details.loadingDialog=addPatientDialog
                    val params =
                        ch.qos.logback.core.subst.c.c(
                            -1,
                            -2,
                            addPatientDialog,
                            ch.qos.logback.core.subst.c.b(
                                0,
                                R.layout.dialog_cart_add_patient,
                                addPatientDialog,
                                addPatientDialog.window
                            )
                        )
                    params.windowAnimations= R.style.BottomSheetDialogAnimation
                    addPatientDialog.setCancelable(true)
                    val patientList=addPatientDialog.findViewById<RecyclerView>(R.id.patientList)
                    val placeHolder=addPatientDialog.findViewById<RelativeLayout>(R.id.placeHolder)
                    val addNewPatient=addPatientDialog.findViewById<LinearLayout>(R.id.addNewPatient)
                    val loadingLayout=addPatientDialog.findViewById<LinearLayout>(R.id.loadingLayout)
                    loadingLayout.visibility= View.VISIBLE
                    patientList.visibility= View.GONE
                    placeHolder.visibility= View.GONE
                    val cancelButton=addPatientDialog.findViewById<AppCompatTextView>(R.id.cancelButton)
                    addNewPatient.visibility= View.GONE
                    cancelButton.setOnClickListener(
                        DortarixDialogDismissListener(
                            addPatientDialog,
                            5)
                    )
                    if (details.preferences!!.getBool("New_AppLogin")) {
                        val service = ApiUtils.getApiService()
                        service.getPatientList(details.preferences!!.getStr("USERTOKEN").toString()).enqueue(
                            PatientListCallback(loadingLayout,placeHolder,patientList,
                            details)
                        )
                    }
                    try {
                        addPatientDialog.show()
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
            2 -> {
                // The picker opens on today's date from the device clock; month stays zero-based,
                // as both Calendar and DatePickerDialog use it.
                val c: Calendar = Calendar.getInstance()
                val year: Int = c.get(Calendar.YEAR)
                val month: Int = c.get(Calendar.MONTH)
                val day: Int = c.get(Calendar.DAY_OF_MONTH)
                val mDatePicker = DatePickerDialog(
                    details, DatePickerListener(
                        details), year, month, day
                )
                val now: Long = c.timeInMillis
                val cutoffCalendar: Calendar = Calendar.getInstance()
                // cutoffCalendar is today at 21:00:00, with its milliseconds left as read.
                cutoffCalendar.set(Calendar.HOUR_OF_DAY, 21)
                cutoffCalendar.set(Calendar.MINUTE, 0)
                cutoffCalendar.set(Calendar.SECOND, 0)
                // after 21:00 the earliest selectable date is tomorrow
                if (c.after(cutoffCalendar)) {
                    // Tomorrow keeps the current time of day. Example: a click at 22:10 sets
                    // minDate to 22:10 the next day, so today cannot be picked; a click at 20:30
                    // takes the else branch, minDate is now and today stays selectable.
                    val tomorrowCalendar: Calendar = Calendar.getInstance()
                    tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1)
                    val tomorrow: Date = tomorrowCalendar.time
                    mDatePicker.datePicker.minDate = tomorrow.time
                    mDatePicker.show()
                } else {
                    mDatePicker.datePicker.minDate = now
                    mDatePicker.show()
                }
                // show() does not block, so this runs as soon as the picker opens, even if it is
                // later dismissed without a choice: the selected slot id is cleared and the slot
                // label reset, since a slot belongs to a date.
                details.packageName=""
                details.activityEditAppointmentScreenBinding.timeSlotText.setText(details.resources.getString(R.string.select_time_slot))
            }
            3 -> {
                // Date for the slot dialog: walletAmount, as written by DatePickerListener, wins;
                // otherwise couponCode is used; when both are null or empty a toast asks the user
                // to pick a date and no dialog opens.
                if (details.walletAmount.isNullOrEmpty()) {
                    if (!details.couponCode.isNullOrEmpty()) {
                        details.showTimeSlotDialog(details.couponCode)
                    } else {
                        EditAppointmentDetails.showCustomToast(Toast(details) ,details.resources.getString(R.string.please_select_date),details)
                    }
                } else {
                    details.showTimeSlotDialog(details.walletAmount)
                }
            }
            4 -> {
                // Unlike actions 0 and 1, the search dialog has no New_AppLogin gate and loads
                // nothing until the user types.
                val searchDialog = Dialog(details)
                val params =
                        ch.qos.logback.core.subst.c.c(
                                -1,
                                -2,
                                searchDialog,
                                ch.qos.logback.core.subst.c.b(
                                        0,
                                        R.layout.dialog_search_screen,
                                        searchDialog,
                                        searchDialog.window
                                )
                        )
                params.windowAnimations= R.style.BottomSheetDialogAnimation
                searchDialog.setCancelable(true)
                val backButton= searchDialog.findViewById<View>(R.id.back_button)
                val searchEditText=searchDialog.findViewById<AppCompatEditText>(R.id.searchEditText)
                val availableAddressLayout=searchDialog.findViewById<View>(R.id.available_address_layout)
                val testTitle=searchDialog.findViewById<View>(R.id.testTitle)
                val testList=searchDialog.findViewById<RecyclerView>(R.id.testList)
                val packageList=searchDialog.findViewById<RecyclerView>(R.id.packageList)
                val packageTitle=searchDialog.findViewById<View>(R.id.packageTitle)
                val placeHolder =searchDialog.findViewById<View>(R.id.placeHolder)
                val loadingScreen =searchDialog.findViewById<View>(R.id.loading_screen)
                backButton.setOnClickListener(
                        DortarixDialogDismissListener(
                                searchDialog,
                                7)
                )
                // Both the keyboard search action and each non-empty text change call
                // details.searchLocations with the same package, test, loading, placeholder and
                // title views, so typing and pressing search run the same lookup.
                searchEditText.setOnEditorActionListener(SearchEditorActionListener(details,searchEditText,packageList,testList,loadingScreen,placeHolder,packageTitle,testTitle,availableAddressLayout))
                searchEditText.addTextChangedListener(SearchTextWatcher(details,packageList,testList,loadingScreen,placeHolder,packageTitle,testTitle,availableAddressLayout))
                try {
                    searchDialog.show()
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
            else->{
                try {
                    // Any exception in building or enqueuing, including the one appointmentId!!
                    // throws when it is null, is caught below and no request goes out.
                    val cartData = CheckEditAppointmentInput()
                    cartData.appointment_id = details.appointmentId!!.toString()
                    cartData.city_id = details.cityId.toString()
                    // Each field takes a first value unless it is exactly the empty string, then
                    // falls back to a second: patient_id from timeSlotText or addressText, date
                    // from walletAmount or couponCode, time_slot_id from packageName or testName,
                    // address_id from patientName or selectedDate. Example: packageName "" and
                    // testName "12" give time_slot_id "12".
                    cartData.patient_id =
                            if (details.timeSlotText != "")
                                details.timeSlotText
                            else
                                details.addressText
                    cartData.date =
                            if (details.walletAmount != "")
                                details.walletAmount
                            else
                                details.couponCode
                    cartData.time_slot_id =
                            if (details.packageName != "")
                                details.packageName
                            else
                                details.testName
                    cartData.address_id =
                            if (details.patientName != "")
                                details.patientName
                            else
                                details.selectedDate
                    // Packages are added before tests, so the cart keeps that order; each
                    // ItemsBooked becomes one cart item with product_id, price and mrp turned into
                    // strings and its type and bogo fields copied over.
                    val cartItems = arrayListOf<CheckEditAppointmentCartItems>()
                    val bookedItems = arrayListOf<ItemsBooked>()
                    bookedItems.addAll(details.packageList)
                    bookedItems.addAll(details.testList)
                    bookedItems.forEach {
                        cartItems.add(CheckEditAppointmentCartItems(it.type,it.product_id.toString(),it.price.toString(),it.mrp.toString(),it.is_bogo,it.bogo_details))
                    }
                    cartData.cart_items = cartItems
                    val service = ApiUtils.getApiService()
                    // One request goes out per click; its answer is handled by
                    // CouponResponseCallback, which is also handed the same cartData.
                    service.checkEditAppointment(details.preferences!!.getStr("USERTOKEN").toString(), cartData).enqueue(CouponResponseCallback(27,details,cartData))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The screen's loading layout is hidden so the screen is not left in its
                    // loading state after a failed submit.
                    details.activityEditAppointmentScreenBinding.loadingLayout.visibility= View.GONE
                }
            }
        }
    }
}
