/*
 * Handles Retrofit responses for checkout screen requests, and the constructor's handlerType picks
 * one of three flows. 0 turns a successful order call into the order-processing dialog or shows
 * the server's error. 1 loads membership details into the binding and preferences. Any other value
 * pre-fills a free promotion coupon. All three flows share state only through the activity's
 * binding, preferences and checkout selection fields. onFailure mirrors each flow's error branch,
 * so the screen ends in the same state whether the call fails or returns an error.
 */
package com.belnerix.customer.activity.checkout

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast

import com.belnerix.customer.R
import com.belnerix.customer.model.FreePromotionsPackageOutput
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.user.membership.MembershipOutput

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for [CheckoutActivity] requests; [handlerType] selects which response is handled.
 */
class CheckoutCallback3(private val activity: CheckoutActivity, private val handlerType: Int) :
    Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (handlerType) {
                // Sits first in the when, but it only matches handler types other than 0 and 1, so
                // the order of the branches does not change which one runs.
                !in 0..1 -> {
                     // Takes a result from c.g, given the call, the response and the
                     // "authorization" name. Only a non-null, non-empty result is passed to c.l
                     // with the preferences and the USERTOKEN key. An empty value therefore leaves
                     // the stored entry untouched.
                     val header = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                     if (header != null && header != "") {
                         ch.qos.logback.core.subst.c.l(activity.preferences, header, "USERTOKEN")
                     }
                     if (response.isSuccessful) {
                         // Expects a FreePromotionsPackageOutput body on success. Only the first
                         // package in the list is used, and any others are ignored.
                         val packageDetails = (response.body() as FreePromotionsPackageOutput).packageDetails
                         if (packageDetails != null && packageDetails.isNotEmpty()) {
                             // The !! on packageDetails[0] requires the first list entry itself to
                             // be non-null, not just the list to be non-empty.
                             val couponId = packageDetails[0]!!.coupon_id
                             val couponCode = packageDetails[0]!!.coupon_code
                             // The apply button stays visible but disabled, and the promo input is
                             // filled with the package's coupon code and marked with the green
                             // tick. The coupon then reads as already applied and cannot be
                             // submitted again.
                             activity.binding.applyButton.isEnabled = false
                             activity.binding.infoCard.visibility = GONE
                             activity.binding.actionLayout.visibility = GONE
                             activity.binding.applyButton.visibility = VISIBLE
                             activity.binding.couponPromptView.visibility = GONE
                             activity.binding.paymentCard.visibility = GONE
                             activity.binding.promoInput.setText(couponCode)
                             activity.binding.leadingIcon.setImageResource(R.drawable.tick_green)
                             // Clears any coupon chosen earlier, so the stored selection does not
                             // stack on top of the free promotion code.
                             activity.preferences!!.setInt("Coupon_Applied", 0)
                             activity.preferences!!.setInt("SELECT_COUPON_ID", 0)
                             activity.preferences!!.setStr("SELECT_COUPON", "")
                             activity.preferences!!.setStr("IS_CASHBACK", "")
                         } else {
                             activity.binding.infoCard.visibility = GONE
                             activity.binding.actionLayout.visibility = GONE
                         }
                     } else {
                         activity.binding.infoCard.visibility = GONE
                         activity.binding.actionLayout.visibility = GONE
                     }
                 }
                1 -> {
                     // Here the success check comes from c.q on the call and response, not from
                     // response.isSuccessful as in the other two branches.
                     val isSuccessful = ch.qos.logback.core.subst.c.q(call, "call", response, "response")
                     if (isSuccessful) {
                         val membershipDetails =
                             (response.body() as MembershipOutput).userDetails
                         if (membershipDetails != null) {
                             if (membershipDetails.membership_id != null && membershipDetails.membership_id != 0) {
                                 activity.preferences!!.setInt("USERMEMBERSHIP", membershipDetails.membership_id!!)
                                 // When membership_id is set, cashback_amount must be non-null
                                 // too, or the !! throws before the notes layout is shown.
                                 activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", membershipDetails.cashback_amount!!)
                                 activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", membershipDetails.is_cashback)
                                 activity.binding.notesLayout.visibility = VISIBLE
                                 if (membershipDetails.title != null && membershipDetails.title != "") {
                                     activity.preferences!!.setStr("USERMEMBERSHIPNAME", membershipDetails.title)
                                     activity.binding.addressDetailText.text =
                                         membershipDetails.title!!.toString()
                                 } else {
                                     activity.preferences!!.setStr("USERMEMBERSHIPNAME", "")
                                 }
                                 // Empty or missing start and end dates leave whatever text those
                                 // views already hold.
                                 if (membershipDetails.start_date != null && membershipDetails.start_date != "") {
                                     activity.binding.startDateText.text =
                                         membershipDetails.start_date!!
                                 }
                                 if (membershipDetails.end_date != null && membershipDetails.end_date != "") {
                                     activity.binding.addressTitleText.text =
                                         membershipDetails.end_date!!
                                     try {
                                         val currentDate = Date()
                                         val sdf = SimpleDateFormat("dd-MM-yyyy")
                                         val endDate = sdf.parse(membershipDetails.end_date!!.toString())!!
                                         // Formatting today's date and parsing it back drops the
                                         // time of day, so both timestamps fall at midnight.
                                         val difference = endDate.time - sdf.parse(sdf.format(currentDate))!!.time
                                         // Both dates are taken at midnight local time and the
                                         // gap is rounded to whole days. With the end date 3 days
                                         // ahead this gives 3 and "expires in 3 days". The day
                                         // before the end date gives 1, and the end date itself
                                         // gives 0, which shows "expires today". A past end date
                                         // gives a negative count and hides the labels.
                                         val days = Math.round(
                                             difference.toDouble() / TimeUnit.DAYS.toMillis(1)
                                         )
                                         days.toString()
                                         // The labels only appear in the last ten days, from 0 to
                                         // 9. For example, 12 days out gives 12, so both labels
                                         // are hidden.
                                         if (days in 0..9) {
                                             activity.binding.totalLabelText.visibility = VISIBLE
                                             // totalValueText is made visible here, but its text
                                             // is not set in this callback.
                                             activity.binding.totalValueText.visibility = VISIBLE
                                             if (days.toInt() == 0) {
                                                 activity.binding.totalLabelText.text =
                                                     "Your " + membershipDetails.title + " expires today"
                                             } else if (days.toInt() == 1) {
                                                 activity.binding.totalLabelText.text =
                                                     "Your " + membershipDetails.title + " expires in " + days + " day"
                                             } else {
                                                 activity.binding.totalLabelText.text =
                                                     "Your " + membershipDetails.title + " expires in " + days + " days"
                                             }
                                         } else {
                                             activity.binding.totalLabelText.visibility = GONE
                                             activity.binding.totalValueText.visibility = GONE
                                         }
                                     } catch (e: Exception) {
                                         e.printStackTrace()
                                     }
                                 }
                             } else {
                                 // A response without a membership resets the three membership
                                 // preferences to 0 or empty, so later reads see no membership and
                                 // no cashback.
                                 activity.binding.notesLayout.visibility = GONE
                                 activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                                 activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                                 activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                             }
                         } else {
                             CheckoutActivity.hideLoginViews(activity)
                             activity.binding.notesLayout.visibility = GONE
                             activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                             activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                             activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                         }
                     } else {
                         CheckoutActivity.hideLoginViews(activity)
                         activity.binding.notesLayout.visibility = GONE
                         activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                         activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                         activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                     }
                 }
                0 -> {
                     val header = ch.qos.logback.core.subst.c.g(
                         call,
                         "call",
                         response,
                         "response",
                         "authorization"
                     )
                     if (header != null && header != "") {
                         ch.qos.logback.core.subst.c.l(activity.preferences, header, "USERTOKEN")
                     }
                     if (response.isSuccessful) {
                         // Reads the patient from the first cart entry and the checkout selections
                         // with !!. cartList must hold a PatientList first, and the date, slot,
                         // payment method, payment key and address must all be set before this
                         // response arrives, or this throws.
                         val patientId = (activity.cartList[0] as PatientList).id
                         val selectedDate = activity.selectedDate!!
                         val slotTime = activity.selectedTimeSlot!!
                         val paymentMethod = activity.paymentMethodId!!
                         val paymentMethodKey = activity.paymentMethodKey!!
                         val addressId = activity.selectedAddressId!!
                         CheckoutActivity.showOrderProcessingDialog(
                             activity,
                             patientId,
                             selectedDate,
                             slotTime,
                             paymentMethod,
                             paymentMethodKey,
                             addressId
                         )
                     } else {
                         // The summary title is shown for every error response. The action text
                         // only appears for server errors, so 503 shows it and 404 hides it.
                         activity.binding.summaryTitleText.visibility = VISIBLE
                         if (response.code() in 500..599) {
                             activity.binding.actionText.visibility = VISIBLE
                         } else {
                             activity.binding.actionText.visibility = GONE
                         }
                         try {
                             val statusErrorDTO = JSONObject(response.errorBody()!!.string())
                             if (statusErrorDTO.getString("message") != null && statusErrorDTO.getString(
                                     "message"
                                 ) != ""
                             ) {
                                 // A message containing "Token" is replaced by the localized
                                 // please-login text. Any other non-empty message is shown to the
                                 // user as the server sent it.
                                 if (statusErrorDTO.getString("message").contains("Token")) {
                                     CheckoutActivity.showCustomToast(
                                         Toast(activity),
                                         activity.resources.getString(R.string.please_login_the_account),
                                         activity
                                     )
                                 } else  {
                                     CheckoutActivity.showCustomToast(
                                         Toast(activity),
                                         statusErrorDTO.getString("message").toString(), activity
                                     )
                                 }
                             }
                         } catch (e: Exception) {
                             ch.qos.logback.core.subst.c.j(
                                 activity,
                                 R.string.no_service_available_for_selected_location,
                                 "getString(...)",
                                 Toast(activity),
                                 activity
                             )
                         }
                     }
                 }

            }
    }

    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        when (handlerType) {
                1 -> {
                     // A failed membership call leaves the same state as an unsuccessful response,
                     // with the login views hidden and the membership preferences cleared.
                     CheckoutActivity.hideLoginViews(activity)
                     activity.binding.notesLayout.visibility = GONE
                     activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                     activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                     activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                 }
                0 -> {
                     ch.qos.logback.core.subst.c.j(
                         activity,
                         R.string.no_service_available_for_selected_location,
                         "getString(...)",
                         Toast(activity),
                         activity
                     )
                 }

            else -> {
                activity.binding.infoCard.visibility = GONE
                activity.binding.actionLayout.visibility = GONE
            }
        }
    }
}
