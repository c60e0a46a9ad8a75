/*
 * Handles the Retrofit result of a booking-details request and updates BookingDetailsActivity
 * according to the integer mode given at construction. On every outcome the dialog handed in is
 * dismissed if it is still showing, and on success every mode calls reloadDetails and then
 * refreshViews on the activity. Mode 0 adds a thank-you or try-again toast, and mode 2 follows
 * success with a bottom-sheet issue dialog. A failing response in any mode other than 0, 1 and 2
 * shows or hides the error banner and toasts the error body's message. In onFailure the dialog is
 * dismissed, and only mode 0 adds a retry toast.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity receives the reload and refresh calls and hosts every toast and the issue dialog,
 * and mode is matched against 0, 1 and 2, with any other value taking the generic branch.
 */
class BookingResponseCallback(
    private val activity: BookingDetailsActivity,
    private val dialog: Dialog,
    private val mode: Int
) : Callback<Any?> {

    // mode selects which request this callback was created for
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // This step runs for every response, successful or not, and before the mode branch. Only a
        // non-null, non-empty value returned by c.g is passed to c.l, together with appPreferences
        // and the USERTOKEN key.
        ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization").also {
            if (it != null && it != "") {
                ch.qos.logback.core.subst.c.l(activity.appPreferences, it, "USERTOKEN")
            }
        }
        when (mode) {
            0 -> {
                if (response.isSuccessful) {
                    // The isShowing check skips dismiss when the dialog has already been closed by
                    // the time the response arrives.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // In every success branch reloadDetails is called before refreshViews, so keep
                    // that order when adding modes.
                    activity.reloadDetails()
                    activity.refreshViews()
                    CheckoutUtils.showStringToast(
                        activity, R.string.thank_you_rating_submitted_successfully, "getString(...)",
                        Toast(activity), activity
                    )
                } else {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    CheckoutUtils.showStringToast(
                        activity, R.string.please_try_again_later, "getString(...)",
                        Toast(activity), activity
                    )
                }
            }

            1 -> {
                if (response.isSuccessful) {
                    activity.reloadDetails()
                    activity.refreshViews()
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                } else {
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            2 -> {
                if (response.isSuccessful) {
                    activity.reloadDetails()
                    activity.refreshViews()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // The issue dialog is created only after the first dialog has been dismissed,
                    // so the two are never on screen together. Both of its buttons simply close
                    // it, which makes it an acknowledgement rather than a choice.
                    val reportFraud = Dialog(activity)
                    // c.b is given the dialog_issue layout and the dialog's window. Its result
                    // goes to c.c with MATCH_PARENT width and WRAP_CONTENT height, and the
                    // windowAnimations field of the object c.c returns is set to the bottom-sheet
                    // style.
                    ch.qos.logback.core.subst.c.c(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        reportFraud,
                        ch.qos.logback.core.subst.c.b(0, R.layout.dialog_issue, reportFraud, reportFraud.window)
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    reportFraud.setCancelable(true)
                    val cancelBtn: AppCompatTextView = reportFraud.findViewById(R.id.no_btn)
                    val submitBtn: AppCompatTextView = reportFraud.findViewById(R.id.yes_btn)
                    val question: AppCompatTextView = reportFraud.findViewById(R.id.question1)
                    question.text = activity.resources.getString(R.string.oh_this_should_have_not_happened_we_are_sorry_rest_assured_we_will_go_through_and_get_back_to_you)
                    cancelBtn.setOnClickListener {
                        reportFraud.dismiss()
                    }
                    submitBtn.setOnClickListener {
                        reportFraud.dismiss()
                    }
                    // show() can throw BadTokenException when the activity's window is gone by the
                    // time a late response arrives. Every Exception subtype is caught and printed,
                    // so nothing propagates out of onResponse.
                    try {
                        reportFraud.show()
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: java.lang.IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: java.lang.RuntimeException) {
                        e.printStackTrace()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            else -> {
                if (response.isSuccessful) {
                    activity.reloadDetails()
                    activity.refreshViews()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } else {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // Codes 500 through 599 make the something-went-wrong banner visible, and any
                    // other failing code hides it. For example, 503 shows the banner and 404 hides
                    // it.
                    val code: Int = response.code()
                    val b = activity.activityBookingDetailsBinding
                    if (code >= 500 && code < 600) {
                        b.somethingWentWrong.visibility = View.VISIBLE
                    } else {
                        b.somethingWentWrong.visibility = View.GONE
                    }
                    // A missing body makes !! throw, and a non-JSON body or a missing message key
                    // makes JSONObject or getString throw. Each of these lands in the catch, which
                    // shows the generic server-issue toast. An empty message shows no toast at
                    // all.
                    try {
                        val jObjError: JSONObject? =
                            JSONObject(response.errorBody()!!.string())
                        if (jObjError?.getString("message") != null && jObjError.getString("message") != "") {
                            BookingDetailsActivity.showToastMessage(
                                Toast(activity),
                                jObjError.getString("message").toString(),
                                activity
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        CheckoutUtils.showStringToast(
                            activity, R.string.server_issue_content, "getString(...)",
                            Toast(activity), activity
                        )
                    }
                }
            }
        }
    }

    /**
     * onFailure runs when there is no HTTP response at all, so the c.g step and the error banner
     * from onResponse are skipped.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (mode) {
            0 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                CheckoutUtils.showStringToast(
                    activity,
                    R.string.please_try_again_later,
                    "getString(...)",
                    Toast(activity),
                    activity
                )
            }

            1, 2 -> {
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            else -> if (dialog != null && dialog.isShowing()) {
                dialog.dismiss()
            }
        }
    }
}
