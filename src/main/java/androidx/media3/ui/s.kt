/*
 * Runs one of several click actions chosen by kind, with slots a to d holding different objects
 * for each kind as the class comment lists, so a listener built with objects in the wrong slots
 * fails its cast on the first click. Cart removals from checkout (kind 3) and card saves (kind 7)
 * are sent through Retrofit, and their replies land in Refresh, which keeps the returned token
 * and, on checkout only, reads the cart again. Kind 10 hands its reply to the b callback of kind
 * 30 instead. The view-more kinds get the item's text through nameAndDescription, which accepts
 * five model types.
 */
package androidx.media3.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.PaymentMoreOptions
import com.belnerix.customer.activity.checkout.TimeSlotAdapter
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.timeslot.TimeSlot
import com.belnerix.customer.model.user.cardDetails.AddCardInput
import com.belnerix.customer.service.AppPreferences
import com.braintreepayments.cardform.view.CardForm
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.belnerix.customer.model.favourite.LabTest as FavouriteLabTest

/**
 * Click listener built as s(a, b, c, d, kind).
 *
 * Kinds: 1 add a patient on checkout, 2 close the address dialog, 3 remove a cart item,
 * 6 pick a time slot, 7 pay with a new card, 10 take a home row out of the cart. Every other kind
 * (8, 9, 12, 13, 16-19, 23-29) is a row's view-more toggle: a = the row's BooleanRef, b = the
 * holder, c = the screen, d = the item.
 */
@Suppress("UNCHECKED_CAST")
class s(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val activity = a as CheckoutActivity
                activity.showAddPatientDialog(b as AppCompatTextView, c as RecyclerView, d as android.widget.LinearLayout)
            }

            2 -> {
                val dialog = a as Dialog
                if (dialog.isShowing) dialog.dismiss()
            }

            3 -> {
                val cartItem = b as LiveCartItemList
                val dialog = c as Dialog
                val activity = d as CheckoutActivity
                // The dialog is closed before the request is built, so it is already gone even
                // when building or sending the call throws.
                if (dialog.isShowing) dialog.dismiss()
                val input = AddtoCartItemInput()
                // The input names the row by both cart ids plus product id and type; preferences!!
                // throws if the checkout has no preferences yet.
                input.city_id = activity.preferences!!.getInt("CITYID")
                input.cart_id = cartItem.cart_id
                input.cart_items_id = cartItem.cart_item_id
                input.product_id = cartItem.product_id
                input.type = cartItem.type
                // The try only covers building and enqueuing the call; a request that fails on the
                // network reaches Refresh.onFailure, which shows the retry toast.
                try {
                    (ApiUtils.getApiService()
                        .removeItemFromCart(activity.preferences!!.getStr("USERTOKEN").toString(), input) as Call<Any?>)
                        .enqueue(Refresh(activity))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> {
                val slot = a as TimeSlot
                val activity = b as CheckoutActivity
                val adapter = c as TimeSlotAdapter
                val preferences = d as AppPreferences
                // For a slot with startTime 10:00 and endTime 11:00 the label is "10:00 - 11:00";
                // it is stored as timeSlotName, which b's kind 5 later sends to PaymentMoreOptions
                // as selectedTime.
                val name = "${slot.startTime} - ${slot.endTime}"
                // The slot id goes to both timeSlotId and selectedTime, and is also saved to
                // preferences, so the in-memory choice and the stored one match.
                activity.timeSlotId = slot.id.toString()
                activity.selectedTime = slot.id.toString()
                preferences.setStr("timeSlotId", slot.id.toString())
                preferences.setStr("timeSlotName", name)
                adapter.timeSlotInput.setText(name)
                if (activity.timeSlotDialog != null && activity.timeSlotDialog!!.isShowing) {
                    activity.timeSlotDialog!!.dismiss()
                }
                CheckoutActivity.fetchDeliveryCharge(activity) // a peak-time slot changes the charges
            }

            7 -> {
                val form = a as CardForm
                val saveForFuture = b as AppCompatCheckBox
                val activity = c as PaymentMoreOptions
                val dialog = d as Dialog
                // An invalid form only gets validate(), which marks its fields, and the early
                // return means no card is saved and no payment starts.
                if (!form.isValid) {
                    form.validate()
                    return
                }
                // Saving the card does not hold up the payment: the save is enqueued and the
                // payment starts at once. Refresh gets the preferences rather than the activity,
                // so a failed save stays silent and no cart is read again.
                if (saveForFuture.isChecked) {
                    val card = AddCardInput()
                    card.card_holder_name = form.cardholderName
                    card.card_number = form.cardNumber
                    card.month = form.expirationMonth
                    card.year = form.expirationYear
                    try {
                        (ApiUtils.getApiService()
                            .addCardDetails(activity.preferences.getStr("USERTOKEN").toString(), card) as Call<Any?>)
                            .enqueue(Refresh(activity.preferences))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The card order's callback closes the dialog.
                activity.initiateCardPayment(
                    Integer.parseInt(activity.appointmentId),
                    form.cardholderName,
                    form.cardNumber,
                    form.expirationMonth,
                    form.expirationYear,
                    form.cvv,
                    dialog
                )
            }

            10 -> {
                val item = b as LabTestDetails
                val holder = c as RecyclerView.ViewHolder
                val adapter = a as com.belnerix.customer.activity.home.LabTestAdapter2
                // Only an is_removable value of exactly "1" sends a removal; null or any other
                // value shows the "Added" toast and changes nothing.
                if (item.is_removable != null && item.is_removable == "1") {
                    val input = AddtoCartItemInput()
                    input.city_id = adapter.appPreferences.getInt("CITYID")
                    input.product_id = item.id!!
                    // The removal reply goes to b kind 30, which shows the book button again on
                    // success and lets the row's screen update its cart count.
                    input.type = item.type.toString()
                    (ch.qos.logback.core.subst.c.s(adapter.appPreferences, "USERTOKEN", ApiUtils.getApiService(), input) as Call<Any?>)
                        .enqueue(ch.qos.logback.core.subst.b(30, adapter.appPreferences, holder))
                } else {
                    val screen = d as com.belnerix.customer.activity.home.HomeMainScreen
                    CheckoutActivity.showCustomToast(Toast(screen), "Added", screen)
                }
            }

            else -> {
                // View more: expanded rows fold back to one line; folded rows open the full text.
                val expanded = a as Ref.BooleanRef
                val holder = b as RecyclerView.ViewHolder
                val screen = c as android.app.Activity
                // An expanded row folds back to one line, and the clicked view is relabelled only
                // when it is a TextView.
                if (expanded.element) {
                    val text = holder.itemView.findViewById<TextView>(R.id.instruction)
                    text?.maxLines = 1
                    if (v is TextView) v.text = screen.resources.getString(R.string.view_more)
                } else {
                    // Unknown item types give two nulls, which become empty strings, so the
                    // full-text view still opens, with blank text.
                    val (name, description) = nameAndDescription(d)
                    ApiUtils.loadFullDescription(screen, name ?: "", description ?: "")
                }
                // After either branch the ref is false, so the next click on this row takes the
                // open-full-text path.
                expanded.element = false
            }
        }
    }

    /**
     * The five model types are checked in order; null or any other type yields (null, null).
     */
    private fun nameAndDescription(item: Any?): Pair<String?, String?> = when (item) {
        is HealthPackage -> item.name to item.description
        is PackageDetails -> item.name to item.description
        is FrequentListDetails -> item.name to item.description
        is LabTestDetails -> item.name to item.description
        is FavouriteLabTest -> item.name to item.description
        else -> null to null
    }

    /**
     * Keeps the refreshed token; on checkout the cart is read again after the change.
     */
    private class Refresh(val owner: Any) : Callback<Any?> {
        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
            // A CheckoutActivity owner uses its own preferences; any other owner must be an
            // AppPreferences, as kind 7 passes, or the cast fails.
            val preferences = if (owner is CheckoutActivity) owner.preferences else owner as AppPreferences
            val token = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
            if (token != null && token != "") ch.qos.logback.core.subst.c.l(preferences, token, "USERTOKEN")
            // Only a checkout owner reads the cart again, so the removed row disappears from the
            // listed items.
            if (owner is CheckoutActivity) owner.refreshCartData()
        }

        override fun onFailure(call: Call<Any?>, t: Throwable) {
            // The retry toast shows only on checkout; a failed card save is not shown to the user.
            if (owner is CheckoutActivity) {
                CheckoutActivity.showCustomToast(
                    Toast(owner), owner.resources.getString(R.string.please_try_again_later), owner
                )
            }
        }
    }
}
