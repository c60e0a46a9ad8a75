/*
 * Handles the results of several Retrofit requests made by CheckoutActivity, with the
 * constructor's kind choosing the branch in both onFailure and onResponse. Kind 1 handles
 * membership results: it writes them into three preference keys, and every result other than a
 * real membership resets those keys. The remaining kinds first store any refreshed authorization
 * token. On success, kind 0 opens the order processing dialog and the other kinds open a payment
 * web page; on error, both show the server's message. All branches work on the activity's
 * preferences, binding and selection fields, so those must be set before the request's callback
 * runs.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.belnerix.customer.R
import com.belnerix.customer.activity.webview.PaymentWebview
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput
import com.belnerix.customer.model.user.membership.MembershipOutput

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// kind selects which of the checkout requests this callback handles
class CheckoutCallback2(val activity: CheckoutActivity, val kind: Int) : Callback<Any> {
    /**
     * The branch is chosen by kind, as in onResponse. Kind 0 calls c.j with the
     * no_service_available_for_selected_location string. Kind 1 clears the stored membership, so a
     * failed lookup leaves no membership behind. Any other kind shows please_try_again_later
     * through showCustomToast and then calls refreshCartData.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {

        when (kind) {

            0 -> {
                ch.qos.logback.core.subst.c.j(
                    activity,
                    R.string.no_service_available_for_selected_location,
                    "getString(...)",
                    Toast(activity),
                    activity
                )
            }

            1 -> {
                // These three values, 0, 0 and an empty string, are the reset state. Every
                // non-membership outcome of kind 1 in onResponse writes the same values.
                activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
            }
            else -> {
                // The result of c.d, called with summaryTitleText, is passed to showCustomToast in
                // the place of its toast.
                val toast = ch.qos.logback.core.subst.c.d(
                    activity.activityCheckoutScreenBinding.summaryTitleText,
                    0,
                    activity
                )
                val string = activity.resources.getString(R.string.please_try_again_later)
                CheckoutActivity.showCustomToast(toast, string, activity)
                activity.refreshCartData()
            }
        }
    }

    /**
     * Kind 0 and any kind other than 1 share the token update and the error-message handling. They
     * differ in what a successful body leads to.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        when (kind) {
            0 -> {

                // c.g is called with the header name "authorization". Only a non-null, non-empty
                // result is passed to c.l under the key USERTOKEN, so an empty result leaves the
                // existing stored token untouched.
                val tokenChange: String? =
                    ch.qos.logback.core.subst.c.g(
                        call,
                        "call",
                        response,
                        "response",
                        "authorization"
                    )
                if (tokenChange != null && tokenChange != "") {
                    ch.qos.logback.core.subst.c.l(
                        activity.preferences,
                        tokenChange,
                        "USERTOKEN"
                    )
                }

                // The success path reads cartList[0], so the cart must be non-empty or an
                // IndexOutOfBoundsException is thrown. The !! reads need selectedDate,
                // selectedTime, paymentMethodId, paymentMethodKey and selectedAddressId to be
                // non-null, or a NullPointerException is thrown.
                if (response.isSuccessful) {

                    // The first cart item's id is what showOrderProcessingDialog receives as
                    // patientId.
                    val patientId = (activity.cartList[0]).id
                    CheckoutActivity.showOrderProcessingDialog(
                        activity,
                        patientId,
                        activity.selectedDate!!,
                        activity.selectedTime!!,
                        activity.paymentMethodId!!,
                        activity.paymentMethodKey!!,
                        activity.selectedAddressId!!
                    )

                } else {
                    // sectionListLayout depends on the status code. For example, a 503 keeps it
                    // visible, while a 422 hides it.
                    activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                    if (response.code() in 500..599) {
                        activity.activityCheckoutScreenBinding.sectionListLayout.visibility = View.VISIBLE
                    } else {
                        activity.activityCheckoutScreenBinding.sectionListLayout.visibility = View.GONE
                    }
                    // The error body is parsed as JSON and its "message" is shown as is, unless it
                    // contains "Token" (case-sensitive), in which case please_login_the_account is
                    // shown instead. An empty message shows nothing. A missing errorBody, a
                    // non-JSON body or a missing "message" key throws, and the catch falls back to
                    // c.j with no_service_available_for_selected_location.
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                            if (!jObjError.getString("message").contains("Token")) {
                                CheckoutActivity.showCustomToast(
                                    Toast(activity), jObjError.getString("message").toString(),
                                    activity
                                )
                            } else {
                                CheckoutActivity.showCustomToast(
                                    Toast(activity),
                                    activity.resources.getString(R.string.please_login_the_account),
                                    activity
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

            1 -> {
                // The membership body is read only when c.q returns true. A non-null userDetails
                // with a missing or zero membership_id still resets the three keys.
                if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
                    if ((response.body() as MembershipOutput).userDetails != null) {
                        (response.body() as MembershipOutput).userDetails?.let {
                            // A membership counts only when membership_id is non-null and not 0;
                            // membership_id is stored under USERMEMBERSHIP, and a missing
                            // cashback_amount as 0.
                            if ((response.body() as MembershipOutput).userDetails?.membership_id != null && (response.body() as MembershipOutput).userDetails?.membership_id != 0) {
                                // The !! here cannot fail, because the condition above has already
                                // excluded a null membership_id.
                                activity.preferences!!.setInt("USERMEMBERSHIP", (response.body() as MembershipOutput).userDetails?.membership_id!!)
                                activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", (response.body() as MembershipOutput).userDetails?.cashback_amount ?: 0)
                                activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", (response.body() as MembershipOutput).userDetails?.is_cashback)
                            } else {
                                activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                                activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                                activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                            }
                        } ?: run {
                            activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                            activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                            activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                        }
                    } else {
                        activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                        activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                        activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                    }
                } else if (response.code() == 401) {
                    // Status 401 and status 901 get identical handling. Both clear the membership
                    // and then call ApiUtils.sessionDialog with the activity and its preferences.
                    activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                    activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                    activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                    ApiUtils.sessionDialog(activity,activity.preferences!!)
                } else if (response.code() == 901) {
                    activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                    activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                    activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                    ApiUtils.sessionDialog(activity,activity.preferences!!)
            }else {
                    // Any other status code, for example 500, only clears the membership and shows
                    // no dialog.
                    activity.preferences!!.setInt("USERMEMBERSHIP", 0)
                    activity.preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
                    activity.preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
                }
            }

            else -> {
                // This is the same token refresh as kind 0. It runs before the success check, so a
                // token sent with an error response is still stored.
                val tokenChange: String? =
                    ch.qos.logback.core.subst.c.g(
                        call,
                        "call",
                        response,
                        "response",
                        "authorization"
                    )
                if (tokenChange != null && tokenChange != "") {
                    ch.qos.logback.core.subst.c.l(
                        activity.preferences,
                        tokenChange,
                        "USERTOKEN"
                    )
                }

                // Navigation needs every step to hold: data present, success true, inner data
                // present, instrumentResponse present, type equal to "PAY_PAGE", and a non-null
                // redirectInfo.url. Most failed steps only make summaryTitleText visible. A
                // "PAY_PAGE" response without a redirect URL changes nothing on screen.
                if (response.isSuccessful) {
                    (response.body() as CreateOrderPhonePeOutput).data?.let {
                        (response.body() as CreateOrderPhonePeOutput).data?.success?.let {
                            if ((response.body() as CreateOrderPhonePeOutput).data?.success == true) {
                                (response.body() as CreateOrderPhonePeOutput).data?.data?.let {

                                   if ((response.body() as CreateOrderPhonePeOutput).data?.data?.instrumentResponse != null) {

                                        if ((response.body() as CreateOrderPhonePeOutput).data?.data?.instrumentResponse?.type == "PAY_PAGE") {
                                            if ((response.body() as CreateOrderPhonePeOutput).data?.data?.instrumentResponse?.redirectInfo != null
                                                && (response.body() as CreateOrderPhonePeOutput).data?.data?.instrumentResponse?.redirectInfo!!.url != null
                                            ) {

                                                // The processing dialog is dismissed only if it
                                                // exists and is showing, so it does not remain over
                                                // the checkout screen when the payment page opens.
                                                if (activity.orderProcessingDialog != null && activity.orderProcessingDialog!!.isShowing) {
                                                    activity.orderProcessingDialog!!.dismiss()
                                                }
                                                activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                                                // PaymentWebview receives the redirect URL as
                                                // openURL, the app name as its title, FromActivity =
                                                // 1 and paymentMethodId converted with toInt. A null
                                                // paymentMethodId makes the !! throw before
                                                // startActivity.
                                                val intent = Intent(activity, PaymentWebview::class.java)
                                                intent.putExtra(
                                                    "openURL",
                                                    (response.body() as CreateOrderPhonePeOutput).data?.data?.instrumentResponse?.redirectInfo?.url
                                                )
                                                intent.putExtra("title", activity.getString(R.string.app_name))
                                                intent.putExtra("FromActivity", 1)
                                                intent.putExtra("paymentMethodId", activity.paymentMethodId!!.toInt())
                                                activity.startActivity(intent)
                                                // Passing 0 for both the enter and exit animations
                                                // makes the switch to the payment page happen with
                                                // no transition.
                                                activity.overridePendingTransition(0, 0)
                                            }
                                        } else {
                                            activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                                        }
                                    } else {
                                        activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                                    }
                                } ?: run {
                                    activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                                }

                            } else {
                                activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                            }
                        } ?: run {
                            activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                        }
                    } ?: run {
                        activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                    }
                } else {
                    // The message handling here follows kind 0, with two differences: it leaves
                    // sectionListLayout alone, and its catch uses please_try_again_later together
                    // with the result of c.d.
                    activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                            if (!jObjError.getString("message").contains("Token")) {
                                CheckoutActivity.showCustomToast(
                                    Toast(activity), jObjError.getString("message").toString(),
                                    activity
                                )
                            } else {
                                CheckoutActivity.showCustomToast(
                                    Toast(activity),
                                    activity.resources.getString(R.string.please_login_the_account),
                                    activity
                                )
                            }
                        }
                    } catch (e: Exception) {
                        ch.qos.logback.core.subst.c.j(
                            activity,
                            R.string.please_try_again_later,
                            "getString(...)",
                            ch.qos.logback.core.subst.c.d(
                                activity.activityCheckoutScreenBinding.summaryTitleText,
                                0,
                                activity
                            ),
                            activity
                        )
                    }
                    // The failure dialog is built after the message handling whatever its outcome,
                    // so a rejected payment request shows both the message and this dialog. The
                    // layout is dialog_sucess_prescription, passed through c.b, and c.c receives
                    // MATCH_PARENT width and WRAP_CONTENT height. The object c.c returns gets
                    // BottomSheetDialogAnimation as its window animation.
                    val dialog = Dialog(activity)
                    ch.qos.logback.core.subst.c.c(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        dialog,
                        ch.qos.logback.core.subst.c.b(
                            0,
                            R.layout.dialog_sucess_prescription,
                            dialog,
                            dialog.window
                        )
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    dialog.setCancelable(true)
                    // The layout holds both a success section and a failure section. Only the
                    // failure one is shown, with fixed English texts that bypass string resources.
                    val successLayout = dialog.findViewById<RelativeLayout>(R.id.successLayout)
                    val failureLayout = dialog.findViewById<LinearLayout>(R.id.failureLayout)
                    val successContent1 = dialog.findViewById<AppCompatTextView>(R.id.successContent1)
                    val successContent = dialog.findViewById<AppCompatTextView>(R.id.successContent)
                    val failureContent1 = dialog.findViewById<AppCompatTextView>(R.id.failureContent1)
                    val failureContent = dialog.findViewById<AppCompatTextView>(R.id.failureContent)
                    failureContent1.text = "Transaction Failed"
                    failureContent.text = "Please try again later"
                    successLayout.visibility = View.GONE
                    failureLayout.visibility = View.VISIBLE
                    // With a String argument, Lottie's setAnimation loads appointment_failure.json
                    // from the app's assets. playAnimation starts it before the dialog is shown.
                    val animation_view1 = dialog.findViewById<LottieAnimationView>(R.id.animation_view1)
                    animation_view1.setAnimation("appointment_failure.json")
                    animation_view1.playAnimation()

                    // show() can throw WindowManager.BadTokenException when the activity's window
                    // is no longer valid. Each catch only prints the stack trace, so a failed show
                    // never stops the callback.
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
                    // The dismissal is posted to the main looper whether or not show() succeeded.
                    // The dialog is closed 3500 milliseconds later.
                    Handler(Looper.getMainLooper()).postDelayed({
                        dialog.dismiss()
                    }, 3500)
                }
            }
        }
    }
}
