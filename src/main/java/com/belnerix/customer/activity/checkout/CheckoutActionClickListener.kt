/*
 * One listener type serves four unrelated actions: choosing a checkout address, submitting a
 * booking rating, deleting a prescription and deleting a saved address. The action code selects
 * the branch. Five untyped slots carry that branch's arguments, and the branch casts them back to
 * concrete types, so each constructor must place values where its branch reads them. Every branch
 * that calls the server sends the stored user token and passes the response to a callback.
 * Exceptions raised while building or queueing a request are caught and logged.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.R
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.orders.orderDetails.BookingResponseCallback
import com.belnerix.customer.activity.prescription.PrescriptionAdapter
import com.belnerix.customer.activity.user.address.AddressListActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.address.DeleteAddressInput
import com.belnerix.customer.model.order.CheckServiceInput
import com.belnerix.customer.model.order.RatingInput
import com.belnerix.customer.model.prescription.DeletePrescriptionInput
import com.belnerix.customer.service.AppPreferences
import com.facebook.marketing.internal.b
import com.facebook.x
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.p

class CheckoutActionClickListener : View.OnClickListener {

    /**
     * 0 selects an address, 1 submits a rating, 2 deletes a prescription, and any other value
     * deletes an address.
     */
    val action: Int

    // Arguments whose meaning depends on [action]
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(dialog: Dialog, details: AddressDetails, preferences: AppPreferences, activity: AddressListActivity, context: Context) {
        // Slots are filled out of argument order: the dialog goes to third because the
        // address-delete branch reads it from there.
        action = 3
        third = dialog
        first = details
        second = preferences
        fourth = activity
        fifth = context
    }

    /**
     * The preferences go to second and the context to third, matching the casts in branch 2.
     */
    constructor(adapter: PrescriptionAdapter, context: Context, id: String, appPreferences: AppPreferences, dialog: Dialog) {
        action = 2
        first = adapter
        third = context
        fourth = id
        second = appPreferences
        fifth = dialog
    }

    /**
     * Slots keep argument order, with the activity in third. Branch 0 casts it to CheckoutActivity
     * and branch 1 to BookingDetailsActivity, so passing another activity type throws
     * ClassCastException on click.
     */
    constructor(first: Any?, second: Any?, activity: AppCompatActivity?, fourth: Any?, fifth: Any?, action: Int) {
        this.action = action
        this.first = first
        this.second = second
        third = activity
        this.fourth = fourth
        this.fifth = fifth
    }

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The casts allow null, but the branch dereferences the address with !!, so a null
                // address throws before anything else runs.
                val itemDetails = first as AddressDetails?
                val appPreferences = second as AppPreferences?
                val checkoutActivity = third as CheckoutActivity?
                val adapter = fourth as CheckoutAddressAdapter?
                val viewHolder = fifth as CartAddressViewHolder?
                if (itemDetails!!.id == null || itemDetails.id == 0) {
                    // An id of null or 0 is not sent to the server. Instead the selection and
                    // address text are cleared, the button returns to its add/select label, a
                    // toast is shown, the items are redrawn and any open address dialog is closed.
                    checkoutActivity!!.selectedAddressId = ""
                    adapter!!.address.setText("")
                    adapter.changeAddress.text = checkoutActivity.resources.getString(R.string.add_select)
                    CheckoutActivity.showCustomToast(Toast(checkoutActivity), "Unable To select address", checkoutActivity)

                    checkoutActivity.itemsAdapter?.notifyDataSetChanged()
                    if (checkoutActivity.addressDialog != null) {
                        if (checkoutActivity.addressDialog!!.isShowing) {
                            checkoutActivity.addressDialog!!.dismiss()
                        }
                    }
                } else {
                    try {
                        val selectedAddress = CheckServiceInput()
                        // The id is sent as text. The availability callback receives the
                        // preferences, row holder, activity, address and adapter.
                        selectedAddress.addressId = itemDetails.id.toString()
                        ApiUtils.getApiService()
                            .checkAvailableService(appPreferences!!.getStr("USERTOKEN").toString(), selectedAddress).enqueue(b(appPreferences, viewHolder, checkoutActivity, itemDetails, adapter, 3))
                    } catch (e: Exception) {
                        // If the request cannot be built or queued, the items list is only redrawn
                        // and the error logged.
                        checkoutActivity!!.itemsAdapter?.notifyDataSetChanged()
                        e.printStackTrace()
                    }
                }
            }

            1 -> {
                // Slots here are the review text field, the rating bar, the booking screen, the
                // rating kind and the dialog.
                val rating = first as TextInputEditText?
                val ratingCount = second as RatingBar?
                val mContext = third as BookingDetailsActivity?
                val type = fourth as String?
                val dialog = fifth as Dialog?
                val title = rating!!.text.toString()
                val ratingVal = ratingCount!!.rating

                // A rating of exactly 0 means none was chosen; a toast names the missing executive
                // or service rating, and no request is sent.
                if (ratingVal == 0f) {
                    if (type == "executive") CheckoutUtils.showResourceToast(
                        mContext!!, R.string.please_select_executive_rating, "getString(...)",Toast(mContext),mContext
                    ) else CheckoutUtils.showResourceToast(
                        mContext!!, R.string.please_select_service_rating, "getString(...)",
                        Toast(mContext),mContext
                    )
                    return
                }

                try {
                    val createReviewInput = RatingInput()
                    // appointmentId must be a numeric string. A null or non-numeric id throws
                    // here, and the catch below closes the dialog.
                    createReviewInput.appointmentId = mContext!!.appointmentId!!.toInt()
                    // Only "executive" fills the executive fields; any other kind, including null,
                    // is sent as a service rating. For example, a 4.5 star rating is sent as the
                    // text "4.5".
                    if (type == "executive") {
                        createReviewInput.executiveRating = ratingVal.toString()
                        createReviewInput.executiveReview = title

                    } else {
                        createReviewInput.serviceRating = ratingVal.toString()
                        createReviewInput.serviceReview = title

                    }
                    // The callback is given the booking screen and the dialog.
                    ApiUtils.getApiService().createReviewAndRating(mContext.preferences!!.getStr("USERTOKEN").toString(),
                        createReviewInput
                    ).enqueue(BookingResponseCallback(mContext, dialog!!, 0))

                } catch (e: Exception) {
                    e.printStackTrace()
                    if (dialog!!.isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            2 -> {
                // The adapter's owner supplies the appointment id handed to the deletion callback.
                val adapter = first as PrescriptionAdapter
                val context = third as Context?
                val prescriptionId = fourth as String?
                val preferences = second as AppPreferences?
                val dialog = fifth as Dialog?
                try {
                    val deletePrescriptionInput = DeletePrescriptionInput()
                    deletePrescriptionInput.prescriptionId = prescriptionId
                    // The stored city is sent with the prescription id. A null preferences object
                    // throws here and the error is only logged.
                    deletePrescriptionInput.city_id = preferences!!.getInt("CITYID")
                    ApiUtils.getApiService()
                        .deletePrescription(preferences.getStr("USERTOKEN").toString(), deletePrescriptionInput)
                        .enqueue(p(preferences, dialog, adapter.owner.appointmentId, context, 10))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // The confirmation dialog is closed before the request is built, so it disappears
                // even when building the request fails.
                val alertDialogShipping = third as Dialog
                val itemDetails = first as AddressDetails?
                val appPreferences = second as AppPreferences?
                val mContext = fourth as AddressListActivity?
                val context = fifth as Context?

                if (alertDialogShipping.isShowing) {
                    alertDialogShipping.dismiss()
                }
                try {
                    val deleteAddressInput = DeleteAddressInput()
                    deleteAddressInput.address_id = itemDetails!!.id.toString()
                    // This request always sets delete_status to "1".
                    deleteAddressInput.delete_status = "1"
                    ApiUtils.getApiService().deleteAddress(appPreferences!!.getStr("USERTOKEN").toString(), deleteAddressInput).enqueue(
                            x(appPreferences,mContext!!, context!!,26))

                } catch (e: Exception) {
                    // On failure the address list is redrawn and the error logged.
                    mContext!!.adapter?.notifyDataSetChanged()
                    e.printStackTrace()
                }
            }
        }

    }
}
