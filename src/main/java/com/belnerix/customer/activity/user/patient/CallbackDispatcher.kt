package com.belnerix.customer.activity.user.patient

import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.g1

import com.airbnb.lottie.LottieAnimationView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionRunnable
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.profile.MembershipListActivity
import com.belnerix.customer.activity.user.profile.ProfileCallbackDispatcher
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.activity.user.referral.ReferralActivity
import com.belnerix.customer.activity.webview.MembershipPayWebview
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.fragment.packageTest.PackageFragment
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.labtest.LabTestOutput
import com.belnerix.customer.model.patient.AddPatientOutput
import com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput
import com.bumptech.glide.load.engine.q
import com.bumptech.glide.load.model.D
import com.bumptech.glide.load.model.E
import com.bumptech.glide.load.model.s
import com.bumptech.glide.load.model.t
import com.bumptech.glide.load.model.z
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.wrappers.Wrappers
import com.google.android.gms.measurement.internal.C1
import com.google.android.gms.measurement.internal.G1
import com.google.android.gms.measurement.internal.M0
import com.google.android.gms.measurement.internal.k0
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.messaging.p
import com.google.firebase.sessions.M
import com.google.gson.Gson
import com.onesignal.OneSignal

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.UUID

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared implementation of several callback and provider interfaces; [mode] selects
 * which behaviour is used and [target] holds the object it works on.
 */
class CallbackDispatcher(@JvmField val mode: Int) : Callback<Any>, com.bumptech.glide.util.pool.FactoryPools.Factory<Any>, t,
    D, com.bumptech.glide.load.resource.bitmap.e,
    com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks, G1, com.google.android.material.chip.h,
    com.google.android.play.core.appupdate.internal.c,
    Continuation<Any, Any>, javax.inject.Provider<Any> {

    /**
     * Set by the secondary constructors or assigned directly, as newLogger does; the primary
     * constructor leaves it null. Every method casts it with a plain as, so a null target or one
     * of the wrong type throws at the first use rather than being skipped.
     */
    @JvmField
    var target: Any? = null

    /**
     * Main constructor for the Retrofit modes. In this class mode 0 expects an AddPatientActivity,
     * 1 a MembershipListActivity, 2 a UserProfileActivity, 3 a ReferralActivity, 4 a
     * MembershipPayWebview, 5 a LabTestAdapter2, 6 a LabTestFragment, and any other value reaching
     * onResponse a PackageFragment.
     */
    constructor(target: Any?, mode: Int) : this(mode) {
        this.target = target
    }

    /**
     * Fixes mode at 18, a value that no when-branch names, so get() and the two Retrofit callbacks
     * would take their else branches; the methods that ignore mode use the host's E as stored
     * here.
     */
    constructor(host: C1) : this(18) {
        target = host.E
    }

    /**
     * Fixes mode at 17 and keeps the wrapper itself as target; checkNotNull throws
     * NullPointerException for a null wrapper before anything is stored, so target is never null
     * for this constructor.
     */
    constructor(wrapper: com.google.android.gms.dynamic.ObjectWrapper<*>) : this(17) {
        Preconditions.checkNotNull(wrapper)
        this.target = wrapper
    }

    /**
     * Called with both HTTP successes and HTTP errors; only transport or conversion failures go to
     * onFailure. Each branch below serves the target type listed at the two-argument constructor,
     * and mode 3 is the only one without the token step.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (mode) {
            // Add-patient save: success and 5xx errors both leave the screen, other errors keep
            // the user here with a message.
            0 -> {
                // The result of c.g over the call, the response and "authorization" is treated as
                // a fresh token; it is written under USERTOKEN only when it is neither null nor
                // empty, so a response without one leaves the stored token untouched. Modes 1, 2,
                // 4, 5, 6 and the else branch repeat this same step.
                val authToken = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authToken != null && authToken != "") {
                    ch.qos.logback.core.subst.c.l(
                        (target as AddPatientActivity).appPreferences,
                        authToken,
                        "USERTOKEN"
                    )
                }
                // Re-enables the save button before leaving, then records the new patient,
                // navigates, and finally shows the confirmation toast.
                if (response.isSuccessful) {
                    (target as AddPatientActivity).activityAddPatientBinding.saveButton.isEnabled = true
                    // SELECTED_PATIENT_ID is replaced only by a non-empty id; a body whose
                    // patientId is null or "" keeps whichever patient was selected before.
                    if ((response.body() as AddPatientOutput).patientId != null && (response.body() as AddPatientOutput).patientId != "") {
                        (target as AddPatientActivity).appPreferences!!.setStr(
                            "SELECTED_PATIENT_ID",
                            (response.body() as AddPatientOutput).patientId
                        )

                    }
                    // Return route depends on fromScreen: "checkout" reopens CheckoutActivity with
                    // from="2", "uploadPrescription" opens UploadPrescriptionActivity,
                    // "patientList" opens PatientListActivity without the zero-duration
                    // transition, and any other value, or null, goes to HomeMainScreen. Each route
                    // finishes this activity so Back does not return to the form.
                    if ((target as AddPatientActivity).fromScreen != null) {
                        when ((target as AddPatientActivity).fromScreen) {

                            "checkout" -> {
                                (target as AddPatientActivity).startActivity(
                                    Intent(
                                        (target as AddPatientActivity),
                                        CheckoutActivity::class.java
                                    ).putExtra(
                                        "from",
                                        "2"
                                    )
                                )
                                (target as AddPatientActivity).finish()
                                (target as AddPatientActivity).overridePendingTransition(0, 0)
                            }
                            "uploadPrescription" -> {
                                (target as AddPatientActivity).startActivity(
                                    Intent(
                                        (target as AddPatientActivity),
                                        UploadPrescriptionActivity::class.java
                                    )
                                )
                                (target as AddPatientActivity).finish()
                                (target as AddPatientActivity).overridePendingTransition(0, 0)
                            }
                            "patientList" -> {
                                (target as AddPatientActivity).startActivity(
                                    Intent(
                                        (target as AddPatientActivity),
                                        PatientListActivity::class.java
                                    )
                                )
                                (target as AddPatientActivity).finish()
                            }
                            else -> {
                                (target as AddPatientActivity).startActivity(
                                    Intent(
                                        (target as AddPatientActivity),
                                        HomeMainScreen::class.java
                                    )
                                )
                                (target as AddPatientActivity).finish()
                                (target as AddPatientActivity).overridePendingTransition(0, 0)
                            }
                        }
                    } else {
                        (target as AddPatientActivity).startActivity(
                            Intent(
                                (target as AddPatientActivity),
                                HomeMainScreen::class.java
                            )
                        )
                        (target as AddPatientActivity).finish()
                        (target as AddPatientActivity).overridePendingTransition(0, 0)
                    }
                    // The toast is raised after startActivity and finish, still using the
                    // finishing activity as its context.
                    val toast = Toast(target as AddPatientActivity)
                    AddPatientActivity.showToast(
                        toast,
                        "Patient Updated Successfully",
                        (target as AddPatientActivity)
                    )
                } else {
                    (target as AddPatientActivity).activityAddPatientBinding.saveButton.visibility = View.VISIBLE

                    // The helper call only runs on API 26 (Android O) and later; older devices
                    // skip it and get just the clickable and enabled resets below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val buttonAnimationcircle = (target as AddPatientActivity).activityAddPatientBinding.saveButton
                        com.belnerix.customer.activity.dortarix.DortarixCompatHelper.setTextViewFocusable(buttonAnimationcircle)
                    }

                    (target as AddPatientActivity).activityAddPatientBinding.saveButton.isClickable = true
                    (target as AddPatientActivity).activityAddPatientBinding.saveButton.isEnabled = true

                    // Server errors in 500..599 leave the screen by the same fromScreen routes as
                    // success, but without storing a patient id or showing a toast; for example a
                    // 503 with fromScreen "checkout" opens CheckoutActivity with from="2".
                    if (response.code() in 500..599) {
                        if ((target as AddPatientActivity).fromScreen != null) {
                            when ((target as AddPatientActivity).fromScreen) {
                                "checkout" -> {
                                    (target as AddPatientActivity).startActivity(
                                        Intent(
                                            (target as AddPatientActivity),
                                            CheckoutActivity::class.java
                                        ).putExtra(
                                            "from",
                                            "2"
                                        )
                                    )
                                    (target as AddPatientActivity).finish()
                                    (target as AddPatientActivity).overridePendingTransition(0, 0)
                                }
                                "uploadPrescription" -> {
                                    (target as AddPatientActivity).startActivity(
                                        Intent(
                                            (target as AddPatientActivity),
                                            UploadPrescriptionActivity::class.java
                                        )
                                    )
                                    (target as AddPatientActivity).finish()
                                    (target as AddPatientActivity).overridePendingTransition(0, 0)
                                }
                                "patientList" -> {
                                    (target as AddPatientActivity).startActivity(
                                        Intent(
                                            (target as AddPatientActivity),
                                            PatientListActivity::class.java
                                        )
                                    )
                                    (target as AddPatientActivity).finish()
                                }
                                else -> {
                                    (target as AddPatientActivity).startActivity(
                                        Intent(target as AddPatientActivity, HomeMainScreen::class.java)
                                    )
                                    (target as AddPatientActivity).finish()
                                    (target as AddPatientActivity).overridePendingTransition(0, 0)
                                }
                            }
                        } else {
                            (target as AddPatientActivity).startActivity(
                                Intent(
                                    (target as AddPatientActivity),
                                    HomeMainScreen::class.java
                                )
                            )
                            (target as AddPatientActivity).finish()
                            (target as AddPatientActivity).overridePendingTransition(0, 0)
                        }
                    } else {
                        // Remaining errors, such as 400 or 401, read the JSON error body. A null
                        // errorBody, a body that is not JSON or one without a "message" key throws
                        // inside this try and ends in the catch below.
                        try {
                            val jsonObject = JSONObject(
                                (response.errorBody()!!.string())
                            )
                            // A message containing "Token" (case-sensitive) is replaced by the
                            // please_login_the_account string, so "Token expired" shows the login
                            // prompt while "Invalid phone" is shown as it came.
                            if (jsonObject.getString("message") != null && jsonObject.getString("message") != "") {
                                if (!jsonObject.getString("message").contains("Token")) {
                                    val toast = Toast(target as AddPatientActivity)
                                    AddPatientActivity.showToast(
                                        toast,
                                        jsonObject.getString("message").toString(),
                                        (target as AddPatientActivity)
                                    )
                                } else {
                                    val toast = Toast(target as AddPatientActivity)
                                    AddPatientActivity.showToast(
                                        toast,
                                        (target as AddPatientActivity).resources.getString(R.string.please_login_the_account),
                                        (target as AddPatientActivity)
                                    )

                                }
                            }
                        } catch (e: Exception) {
                            // In this mode a body that cannot be parsed only prints the stack
                            // trace, and the user sees no message.
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Membership payment order: success may open the payment web view, any HTTP error ends
            // in a toast plus a timed failure dialog.
            1 -> {
                val authToken = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authToken != null && authToken != "") {
                    ch.qos.logback.core.subst.c.l(
                        (target as MembershipListActivity).appPreferences,
                        authToken,
                        "USERTOKEN"
                    )
                }
                // The web view opens only when data.success is true, instrumentResponse.type
                // equals "PAY_PAGE" exactly and redirectInfo.url is non-null; any other successful
                // body does nothing on screen.
                if (response.isSuccessful) {
                    if ((response.body() as CreateOrderPhonePeOutput).data != null && (response.body() as CreateOrderPhonePeOutput).data!!.success != null && (response.body() as CreateOrderPhonePeOutput).data!!.success == true) {
                        if ((response.body() as CreateOrderPhonePeOutput).data!!.data != null && (response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse != null && (response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse!!.type == "PAY_PAGE") {
                            if ((response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse!!.redirectInfo != null && (response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse!!.redirectInfo!!.url != null) {
                                val intent = Intent(
                                    (target as MembershipListActivity),
                                    MembershipPayWebview::class.java
                                )
                                // The redirect URL is handed over under openURL and the app name
                                // under title.
                                intent.putExtra(
                                    "openURL",
                                    (response.body() as CreateOrderPhonePeOutput).data!!.data!!.instrumentResponse!!.redirectInfo!!.url
                                )
                                intent.putExtra(
                                    "title",
                                    (target as MembershipListActivity).getString(R.string.app_name)
                                )
                                // The web view receives FromActivity=1, paymentMethodId=2 and
                                // the membership id stored under USERSelectedMEMBERSHIP.
                                intent.putExtra("FromActivity", 1)
                                intent.putExtra("paymentMethodId", 2)
                                // membershipId is read back from preferences, so the selection
                                // must have been stored under USERSelectedMEMBERSHIP before this
                                // order request was sent.
                                intent.putExtra(
                                    "membershipId",
                                    (target as MembershipListActivity).appPreferences!!.getInt("USERSelectedMEMBERSHIP")
                                )
                                (target as MembershipListActivity).startActivity(intent)
                            }
                        }
                    }
                } else {
                    // Same message rule as mode 0, except that a body that cannot be parsed shows
                    // please_try_again_later instead of staying silent.
                    try {
                        val jsonObject = JSONObject(
                            (response.errorBody()!!.string())
                        )
                        if (jsonObject.getString("message") != null && jsonObject.getString("message") != "") {
                            if (!jsonObject.getString("message").contains("Token")) {
                                val toast = Toast(target as MembershipListActivity)
                                MembershipListActivity.showToast(
                                    toast,
                                    jsonObject.getString("message").toString(),
                                    (target as MembershipListActivity)
                                )
                            } else {
                                val toast = Toast(target as MembershipListActivity)
                                MembershipListActivity.showToast(
                                    toast,
                                    (target as MembershipListActivity).resources.getString(R.string.please_login_the_account),
                                    (target as MembershipListActivity)
                                )

                            }
                        }
                    } catch (e: Exception) {
                        val toast = Toast(target as MembershipListActivity)
                        MembershipListActivity.showToast(
                            toast,
                            (target as MembershipListActivity).resources.getString(R.string.please_try_again_later),
                            (target as MembershipListActivity)
                        )

                    }
                    // Whatever toast was shown, the error path then builds a failure dialog from
                    // the dialog_sucess_prescription layout, through the two c helpers, and gives
                    // its window the BottomSheetDialogAnimation style.
                    val dialog = Dialog((target as MembershipListActivity))
                    ch.qos.logback.core.subst.c.c(
                        -1,
                        -2,
                        dialog,
                        ch.qos.logback.core.subst.c.b(
                            0,
                            R.layout.dialog_sucess_prescription,
                            dialog,
                            dialog.window
                        )
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    // Cancelable, so the user can close it with Back or an outside tap before the
                    // timed dismissal runs.
                    dialog.setCancelable(true)

                    // The layout holds both outcomes; here the success part is hidden and the
                    // failure part is shown with fixed texts, so the server's message never
                    // reaches the dialog.
                    val successLayout = dialog.findViewById<RelativeLayout>(R.id.successLayout)
                    val failureLayout = dialog.findViewById<LinearLayout>(R.id.failureLayout)



                    val successContent1 =
                        dialog.findViewById<AppCompatTextView>(R.id.successContent1)
                    val successContent =
                        dialog.findViewById<AppCompatTextView>(R.id.successContent)


                    val successContentfailure1 =
                        dialog.findViewById<AppCompatTextView>(R.id.failureContent1)
                    val successContentfailure = dialog.findViewById<AppCompatTextView>(R.id.failureContent)
                    successContentfailure1.text = "Transaction Failed";
                    successContentfailure.text = "Please try again later";
                    successLayout.visibility = View.GONE
                    failureLayout.visibility = View.VISIBLE


                    // Loads the appointment_failure.json animation into the dialog's Lottie view
                    // and starts it before the dialog is shown.
                    val lottieAnimationView =
                        dialog.findViewById<LottieAnimationView>(R.id.animation_view1);
                    lottieAnimationView.setAnimation("appointment_failure.json");
                    lottieAnimationView.playAnimation();
                    // show() throws WindowManager.BadTokenException when the activity's window is
                    // no longer valid, for example after the user left the screen while the
                    // request ran. The catches go from narrow to broad and each only prints the
                    // trace, so a failed show never crashes the callback.
                    try {
                        dialog.show()
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    // The no-argument Handler binds to the Looper of the thread running this
                    // callback, so that thread must have a Looper.
                    val handler = Handler()

                    // After 3000 ms (three seconds) an ActionRunnable built with the dialog and
                    // mode 26 runs on that Looper; it is posted even when show() failed.
                    handler.postDelayed(ActionRunnable(dialog, 26), 3000)
                }
            }

            // Profile update: success reloads the user, 401 signs the user out, other errors show
            // a message.
            2 -> {
                val authToken = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authToken != null && authToken != "") {
                    ch.qos.logback.core.subst.c.l(
                        (target as UserProfileActivity).appPreferences,
                        authToken,
                        "USERTOKEN"
                    )
                }
                if (response.isSuccessful) {
                    // Reads USERTOKEN back only after the token step above, so the chained getUser
                    // request carries any token this response just delivered;
                    // ProfileCallbackDispatcher mode 0 handles its result.
                    ApiUtils.apiService.getUser((target as UserProfileActivity).appPreferences!!.getStr("USERTOKEN").toString())
                        .enqueue(ProfileCallbackDispatcher(target as UserProfileActivity, 0))
                } else {
                    // A 401 resets the session: it clears the onboarding flags, user id, token,
                    // default address, saved instructions and time-slot choice, unlinks OneSignal,
                    // then replaces this screen with LoginActivity.
                    if (response.code() == 401) {
                        (target as UserProfileActivity).userProfileBinding.loadingView.visibility = View.GONE


                        (target as UserProfileActivity).appPreferences!!.setBool("New_AppLogin", false)
                        (target as UserProfileActivity).appPreferences!!.setBool("illDoLater1", false)
                        (target as UserProfileActivity).appPreferences!!.setBool("illDoLater", false)
                        (target as UserProfileActivity).appPreferences!!.setStr("USERID", "")
                        (target as UserProfileActivity).appPreferences!!.setStr("USERTOKEN", "")
                        (target as UserProfileActivity).appPreferences!!.setStr("UserDefaultAddress", "")
                        (target as UserProfileActivity).appPreferences!!.setStr("UserDefaultAddressId", "")
                        (target as UserProfileActivity).appPreferences!!.setStr("savedInstructions", "")
                        (target as UserProfileActivity).appPreferences!!.setStr("timeSlotDate", "")
                        (target as UserProfileActivity).appPreferences!!.setStr("timeSlotId", "")
                        (target as UserProfileActivity).appPreferences!!.setStr("timeSlotName", "")

                        // OneSignal.removeExternalUserId detaches the signed-out user's external
                        // id from this device's push subscription.
                        OneSignal.removeExternalUserId()


                        // LoginActivity receives screen="UserProfile" as the extra naming where
                        // the sign-in request came from.
                        val intent = Intent(target as UserProfileActivity, LoginActivity::class.java)
                        intent.putExtra("screen", "UserProfile")
                        (target as UserProfileActivity).startActivity(intent)
                        (target as UserProfileActivity).finish()
                        (target as UserProfileActivity).overridePendingTransition(0, 0)
                    } else {
                        (target as UserProfileActivity).userProfileBinding.loadingView.visibility = View.GONE

                        // Unlike modes 0 and 1 there is no "Token" check here; the server message
                        // is shown as it is, and an unreadable body shows server_issue_content.
                        try {
                            val jsonObject = JSONObject(
                                (response.errorBody()!!.string())
                            )
                            if (jsonObject.getString("message") != null && jsonObject.getString("message") != "") {
                                val toast = Toast(target as UserProfileActivity)
                                UserProfileActivity.showToast(
                                    toast,
                                    jsonObject.getString("message").toString(),
                                    (target as UserProfileActivity)
                                )
                            }
                        } catch (e: Exception) {
                            val toast = Toast(target as UserProfileActivity)
                            UserProfileActivity.showToast(
                                toast,
                                (target as UserProfileActivity).resources.getString(R.string.server_issue_content),
                                (target as UserProfileActivity)
                            )
                        }
                    }
                }
            }

            // Referral code: there is no token step, and only the outcome of c.q over the call and
            // response leads to any action; when it is false nothing happens on screen, and
            // onFailure does nothing for this mode either.
            3 -> {
                if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
                    ((target as ReferralActivity).activityReferralBinding.referralCodeInput as TextInputEditText).setText("")
                    val toast = Toast(target as ReferralActivity)
                    ReferralActivity.showToast(
                        (target as ReferralActivity),
                        toast,
                        (target as ReferralActivity).resources.getString(R.string.code_applied_successfully),
                        (target as ReferralActivity)
                    );
                    (target as ReferralActivity).onCodeApplied()
                    // The activity extra carries the translated text of R.string.login, not a
                    // resource id, so the value depends on the device language.
                    var intent = Intent(target as ReferralActivity, HomeMainScreen::class.java)
                    intent.putExtra(
                        "activity",
                        (target as ReferralActivity).resources.getString(R.string.login)
                    )
                    (target as ReferralActivity).startActivity(intent)
                    (target as ReferralActivity).finish()
                }
            }

            // Payment web view: finishPayment runs whatever the status code, and onFailure calls
            // it too, so the web view completes on every outcome of this request.
            4 -> {
                val authToken = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authToken != null && authToken != "") {
                    ch.qos.logback.core.subst.c.l(
                        (target as MembershipPayWebview).appPreferences,
                        authToken,
                        "USERTOKEN"
                    )
                }
                MembershipPayWebview.finishPayment(target as MembershipPayWebview);
            }

            // Lab test added to cart from an adapter: the adapter's context is cast to Activity
            // both for overridePendingTransition and for showToast, so the adapter must have been
            // created with an Activity context.
            5 -> {
                val authToken = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authToken != null && authToken != "") {
                    ch.qos.logback.core.subst.c.l(
                        (target as com.belnerix.customer.activity.home.LabTestAdapter2).appPreferences,
                        authToken,
                        "USERTOKEN"
                    )
                }
                if (response.isSuccessful) {
                    // Logs "lab_test_to_cart" three times: to Firebase Analytics with no
                    // parameters, through a newLogger instance with fb_mobile_date and
                    // fb_mobile_time, and to AppsFlyer with the same two keys. Everything sits in
                    // one try, so an exception in any analytics call also skips opening
                    // CheckoutActivity.
                    try {
                        val firebaseAnalytics =
                            FirebaseAnalytics.getInstance((target as com.belnerix.customer.activity.home.LabTestAdapter2).context)
                        firebaseAnalytics.logEvent("lab_test_to_cart", null)
                        // newLogger returns a mode-13 CallbackDispatcher whose logEvent forwards
                        // to the wrapped app-events object.
                        val logger = newLogger((target as com.belnerix.customer.activity.home.LabTestAdapter2).context)
                        val params: Bundle = Bundle()
                        params.putString(
                            "fb_mobile_date",
                            ApiUtils.currentDateStamp
                        )
                        params.putString(
                            "fb_mobile_time",
                            ApiUtils.currentTimeStamp
                        )
                        logger.logEvent("lab_test_to_cart", params)


                        val eventValue: MutableMap<String, Any?> =
                            HashMap()
                        eventValue["fb_mobile_date"] =
                            ApiUtils.currentDateStamp
                        eventValue["fb_mobile_time"] =
                            ApiUtils.currentTimeStamp
                        AppsFlyerLib.getInstance().logEvent(
                            (target as com.belnerix.customer.activity.home.LabTestAdapter2).context,
                            "lab_test_to_cart", eventValue
                        )

                        (target as com.belnerix.customer.activity.home.LabTestAdapter2).context.startActivity(
                            Intent(
                                (target as com.belnerix.customer.activity.home.LabTestAdapter2).context,
                                CheckoutActivity::class.java
                            )
                        )
                        ((target as com.belnerix.customer.activity.home.LabTestAdapter2).context as Activity).overridePendingTransition(
                            0,
                            0
                        )

                    } catch (e: Exception) {
                        // Only printed; the user stays on the current screen without a message.
                        e.printStackTrace()
                    }

                } else {
                    // Error path shows the server message or, if the body cannot be read,
                    // server_issue_content, through the adapter's own showToast.
                    try {
                        val jsonObject =
                            JSONObject((response.errorBody()!!.string()))
                        if (jsonObject.getString("message") != null && jsonObject.getString("message") != ""
                        ) {
                            val toast =
                                Toast((target as com.belnerix.customer.activity.home.LabTestAdapter2).context)
                            com.belnerix.customer.activity.home.LabTestAdapter2.showToast(
                                (target as com.belnerix.customer.activity.home.LabTestAdapter2),
                                toast,
                                jsonObject.getString("message").toString(),
                                (target as com.belnerix.customer.activity.home.LabTestAdapter2).context as Activity
                            )
                        }
                    } catch (e: Exception) {
                        val toast =
                            Toast((target as com.belnerix.customer.activity.home.LabTestAdapter2).context)
                        com.belnerix.customer.activity.home.LabTestAdapter2.showToast(
                            (target as com.belnerix.customer.activity.home.LabTestAdapter2),
                            toast,
                            (target as com.belnerix.customer.activity.home.LabTestAdapter2).context.resources
                                .getString(R.string.server_issue_content),
                            (target as com.belnerix.customer.activity.home.LabTestAdapter2).context as Activity
                        )

                    }
                }

            }

            // Lab tests of one category: a success caches the body to a file and shows the list,
            // an error swaps the loading view for an error or placeholder view.
            6 -> {
                val authToken = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authToken != null && authToken != "") {
                    ch.qos.logback.core.subst.c.l(
                        (target as LabTestFragment).appPreferences,
                        authToken,
                        "USERTOKEN"
                    )
                }

                if (response.isSuccessful) {
                    // The fragment must still be added and visible when the response arrives;
                    // otherwise the whole response is dropped, cache write included, which keeps
                    // the UI from being touched after the fragment was detached or hidden.
                    if ((target as LabTestFragment).isAdded
                        && (target as LabTestFragment).isVisible
                    ) {
                        try {
                            var labTestCacheFile: File? = null
                            // API 30 (Android 11) and later use the app's folder under
                            // Android/media, older versions the one under Android/data; the
                            // relative path is resolved against the external storage root. For
                            // categoryId 7 the file is get_lab_test_category_7.json in the
                            // labTests folder.
                            val zipDir = Build.VERSION.SDK_INT.let {
                                if (it >= 30) {
                                    "/Android/media/com.belnerix.customer/.belneRix/labTests/"
                                } else {
                                    "/Android/data/com.belnerix.customer/.belneRix/labTests/"
                                }
                            }

                            labTestCacheFile = File(
                                Environment.getExternalStoragePublicDirectory(zipDir),
                                "get_lab_test_category_${(target as LabTestFragment).categoryId}.json"
                            )
                            // The same folder is resolved again to an absolute path so it can be
                            // created before writing; FileOutputStream throws
                            // FileNotFoundException when the parent folder is missing, so mkdirs
                            // must come first.
                            val labTestZipDir = Build.VERSION.SDK_INT.let {
                                if (it >= 30) {
                                    Environment.getExternalStoragePublicDirectory(("/Android/media/com.belnerix.customer/.belneRix/labTests/")).absolutePath
                                } else {
                                    Environment.getExternalStoragePublicDirectory(("/Android/data/com.belnerix.customer/.belneRix/labTests/")).absolutePath
                                }
                            }

                            val labTestZipfile = File(labTestZipDir)
                            if (!labTestZipfile.exists()) {
                                labTestZipfile.mkdirs()
                            }
                            // Gson serialises the whole body, and use closes the stream even if
                            // the write throws; each response for a category overwrites that
                            // category's previous file.
                            val json = Gson().toJson(response.body())
                            val outputStream = labTestCacheFile.let {
                                FileOutputStream(it)
                            }
                            outputStream.use { it.write(json.toByteArray()) }
                        } catch (e: Exception) {
                            // Cache failures are only printed; showLabTests sits after the try, so
                            // the list is shown whether or not the file was written.
                            e.printStackTrace()
                        }
                        (target as LabTestFragment).showLabTests(
                            (response.body() as LabTestOutput).labTestDetails,
                            (response.body() as LabTestOutput).isNextPageAvailable
                        )
                    }
                } else {
                    // Status 500..599 shows serverErrorLayout, anything else shows
                    // placeholderLayout; for example 502 gives the server error view and 404 the
                    // placeholder.
                    if ((target as LabTestFragment).isAdded && (target as LabTestFragment).isVisible) {
                        (target as LabTestFragment).fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                        (target as LabTestFragment).fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE

                        if (response.code() in 500..599) {
                            (target as LabTestFragment).fragmentHomeServiceBinding.serverErrorLayout.visibility = View.VISIBLE
                            (target as LabTestFragment).fragmentHomeServiceBinding.placeHolderLayout.visibility = View.GONE

                        } else {
                            (target as LabTestFragment).fragmentHomeServiceBinding.serverErrorLayout.visibility = View.GONE
                            (target as LabTestFragment).fragmentHomeServiceBinding.placeHolderLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }

            else -> {
                // Reached by mode 7 and by any unmatched mode such as 13, 17 or 18, all of which
                // must then hold a PackageFragment.
                val authToken = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authToken != null && authToken != "") {
                    ch.qos.logback.core.subst.c.l(
                        (target as PackageFragment).preferences,
                        authToken,
                        "USERTOKEN"
                    )
                }


                // This mode only caches the body in get_bogo_package.json at the .belneRix root,
                // and it changes no UI on success or failure.
                if (response.isSuccessful) {
                    // Same added-and-visible guard as mode 6, so a response for a hidden fragment
                    // is not cached.
                    if ((target as PackageFragment).isAdded && (target as PackageFragment).isVisible) {
                        try {
                            val labTestCacheFile: File
                            val labTestZipDir: String
                            // Same API 30 split as mode 6, but at the .belneRix root rather than
                            // the labTests folder.
                            var zipDir = Build.VERSION.SDK_INT.let {
                                if (it >= 30) {
                                    "/Android/media/com.belnerix.customer/.belneRix/"
                                } else {
                                    "/Android/data/com.belnerix.customer/.belneRix/"
                                }
                            }

                            labTestCacheFile = File(
                                Environment.getExternalStoragePublicDirectory(zipDir),
                                "get_bogo_package.json"
                            )
                            labTestZipDir = Build.VERSION.SDK_INT.let {
                                if (it >= 30) {
                                    Environment.getExternalStoragePublicDirectory(("/Android/media/com.belnerix.customer/.belneRix/")).absolutePath
                                } else {
                                    Environment.getExternalStoragePublicDirectory(("/Android/data/com.belnerix.customer/.belneRix/")).absolutePath
                                }
                            }

                            val labTestZipfile = File(labTestZipDir)
                            if (!labTestZipfile.exists()) {
                                labTestZipfile.mkdirs()
                            }
                            // One fixed file name, so each cached response replaces the previous
                            // one.
                            val json = Gson().toJson(response.body())
                            val outputStream = labTestCacheFile.let {
                                FileOutputStream(it)
                            }
                            outputStream.use { it.write(json.toByteArray()) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
    }

    /**
     * Called when no HTTP response was obtained, such as a network error or a body conversion
     * failure, so no token step or status code is available here.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (mode) {
            // Restores the save button just like the error path of onResponse, but without
            // navigation or message, so the user can retry.
            0 -> {
                (target as AddPatientActivity).activityAddPatientBinding.saveButton.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val buttonAnimationcircle = (target as AddPatientActivity).activityAddPatientBinding.saveButton
                    com.belnerix.customer.activity.dortarix.DortarixCompatHelper.setTextViewFocusable(buttonAnimationcircle)
                }
                (target as AddPatientActivity).activityAddPatientBinding.saveButton.isClickable =
                    true
                (target as AddPatientActivity).activityAddPatientBinding.saveButton.isEnabled =
                    true
            }
            // Only the please_try_again_later toast; unlike an HTTP error in onResponse, no
            // failure dialog is shown.
            1 -> {
                val toast = Toast(target as MembershipListActivity)
                MembershipListActivity.showToast(
                    toast,
                    (target as MembershipListActivity).resources.getString(R.string.please_try_again_later),
                    (target as MembershipListActivity)
                )

            }
            // Hides the loading view only; the session and screen stay as they are.
            2 -> {
                (target as UserProfileActivity).userProfileBinding.loadingView.visibility = View.GONE
            }
            3 -> {

            }

            // Completes the payment in the web view, matching the onResponse branch, so the web
            // view finishes on failure too.
            4 -> {
                MembershipPayWebview.finishPayment(target as MembershipPayWebview);
            }

            5 -> {

            }

            // Shows placeholderLayout, never serverErrorLayout, because there is no status code to
            // tell a server error apart; the same added-and-visible guard applies.
            6 -> {
                if ((target as LabTestFragment).isAdded && (target as LabTestFragment).isVisible) {
                    (target as LabTestFragment).fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    (target as LabTestFragment).fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    (target as LabTestFragment).fragmentHomeServiceBinding.placeHolderLayout.visibility = View.VISIBLE
                }
            }

            else -> {

            }
        }
    }

    /**
     * Passes the suspension cause unchanged to e of target, which must be a
     * com.google.android.gms.common.api.internal.f.
     */
    override fun onConnectionSuspended(item: Int) {
        (target as com.google.android.gms.common.api.internal.f).e(item)
    }

    /**
     * Passes the connection hint, which may be null, unchanged to i of target.
     */
    override fun onConnected(connectionHint: Bundle?) {
        (target as com.google.android.gms.common.api.internal.f).i(connectionHint)
    }

    /**
     * Task continuation that rebuilds the Uri held in target. On success the fragment becomes
     * "fac=" followed by b() of the AppCheckTokenResult, replacing any existing fragment; on
     * failure the Uri comes back as it was. task.exception!! throws NullPointerException if a
     * failed task carries no exception.
     */
    override fun then(task: Task<Any>): Any {
        val uriBuilder: Uri.Builder = (target as Uri).buildUpon()
        if (task.isSuccessful()) {
            val appCheckToken: AppCheckTokenResult =
                task.result as AppCheckTokenResult
            val token = if (appCheckToken.a() != null) {
                appCheckToken.a().toString()
            } else {
                null
            }
            uriBuilder.fragment("fac=" + appCheckToken.b())
        } else {
            task.exception!!.message
        }
        return uriBuilder.build()
    }

    /**
     * Only this provider method reads mode: 28 returns d of target as a Firebase inject Provider,
     * and any other mode builds a value with M.a from target's a.
     */
    override fun get(): Any {
        when (mode) {
            28 -> {
                val provider =
                    (target as p).d as com.google.firebase.inject.Provider<*>

                // Glide's checkNotNull throws NullPointerException for a null provider, so a null
                // is never returned from this branch.
                com.bumptech.glide.util.Preconditions.checkNotNull(provider)
                return provider
            }

            else -> {
                val firebaseApp =
                    (target as com.google.firebase.sessions.dagger.internal.b).a as com.google.firebase.i
                return M.a(firebaseApp)
            }
        }
    }

    /**
     * Glide's FactoryPools calls create when its pool has no instance to reuse; each call builds a
     * new q from seven fields of the g1 target, four GlideExecutors, two engine m values and one
     * Pool, in that order.
     */
    override fun create(): Any {
        return q(
            (target as g1).a_2 as com.bumptech.glide.load.engine.executor.GlideExecutor,
            (target as g1).b as com.bumptech.glide.load.engine.executor.GlideExecutor,
            (target as g1).c as com.bumptech.glide.load.engine.executor.GlideExecutor,
            (target as g1).d_2 as com.bumptech.glide.load.engine.executor.GlideExecutor,
            (target as g1).e as com.bumptech.glide.load.engine.m,
            (target as g1).f as com.bumptech.glide.load.engine.m,
            (target as g1).i as androidx.core.util.Pools.Pool<*>
        )
    }

    /**
     * Delegates to target's own zza; a null result becomes a NullPointerException carrying the
     * same message Dagger uses for a non-nullable provider.
     */
    override fun zza(): Any {
        return (target as com.google.android.play.core.appupdate.internal.c).zza() as com.google.android.play.core.appupdate.d?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Returns target unchanged and uncast, whatever its type.
     */
    fun a(): Any? {
        return target
    }

    /**
     * Fills buffer from offset 0 until length bytes are read or the stream ends, since one read
     * may return fewer bytes. With length 10 and reads of 4 then 6 it returns 10; if 3 bytes
     * arrive before end of stream it returns 3. Only end of stream before any byte throws
     * bitmap.d, and length 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun d(buffer: ByteArray, length: Int): Int {
        var riAmountRead = 0
        var totalRead = 0
        while (totalRead < length) {
            riAmountRead = (target as InputStream).read(buffer, totalRead, length - totalRead)
            if (riAmountRead == -1) {
                break
            }
            totalRead += riAmountRead
        }

        if (totalRead == 0 && riAmountRead == -1) {
            throw com.bumptech.glide.load.resource.bitmap.d()
        } else {
            return totalRead
        }
    }

    /**
     * Reads two bytes as an unsigned big-endian value; the left h() runs first and becomes the
     * high byte, so bytes 0x12 then 0x34 give 0x1234 (4660).
     */
    @Throws(IOException::class)
    override fun b(): Int {
        return h().toInt() shl 8 and 0xFF00 or (h().toInt() and 0xFF)
    }

    /**
     * Returns one byte as 0..255 in a Short; end of stream throws bitmap.d instead of returning
     * -1, so b() and other callers never see a negative byte.
     */
    @Throws(IOException::class)
    override fun h(): Short {
        val bRead = (target as InputStream).read()
        if (bRead == -1) {
            throw com.bumptech.glide.load.resource.bitmap.d()
        }
        return bRead.toShort();
    }

    /**
     * Returns how many bytes were really skipped, 0 for a negative request. InputStream.skip may
     * skip fewer bytes or none, so the loop retries, and when skip reports nothing it reads one
     * byte to tell a pause from the end. With 100 requested and 30 bytes left: skip gives 30, then
     * 0, read gives -1, and 100 - 70 = 30 is returned.
     */
    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        val inputStream = (target as InputStream)
        if (total < 0) {
            return 0
        }
        var rem = total
        while (rem > 0) {
            val skippedAmount = inputStream.skip(rem)
            if (skippedAmount <= 0) {
                if (inputStream.read() == -1) {
                    break
                } else {
                    rem--
                }
            } else {
                rem -= skippedAmount
            }
        }
        return total - rem
    }

    /**
     * Wraps this dispatcher in a new E; the z argument is not used.
     */
    override fun p(z: z): s {
        return E(this)
    }
    /**
     * Builds a Glide data.a from the ContentResolver held in target, the given uri and the value
     * 1.
     */
    override fun j(uri: Uri?): com.bumptech.glide.load.data.d {
        return com.bumptech.glide.load.data.a(target as ContentResolver, uri, 1)
    }

    /**
     * Reads the Play Store package's versionCode and reports whether it is at least 80837300; the
     * k0 held in target supplies the context in a and the logger in f.
     */
    fun isPlayStoreVersionSupported(): Boolean {
        val service = (target as k0)
        val versionCode = try {
            val packageManagerWrapper = Wrappers.packageManager(service.a)
            // A null PackageManager wrapper is logged and returns false right away, without
            // reaching the version lookup.
            if (packageManagerWrapper == null) {
                val logger = service.f
                k0.j(logger)
                logger.H.a("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            // getPackageInfo throws when the Play Store package is not installed; the catch below
            // turns that into false.
            packageManagerWrapper.getPackageInfo("com.android.vending", 128).versionCode
        } catch (e: Exception) {
            val logger = service.f
            k0.j(logger)
            logger.H.b(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        return versionCode >= 80837300
    }

    /**
     * Accepts only a null or empty origin and throws IllegalStateException for any other; the call
     * is passed on to F of the M0 target with "auto", "_err", the crash bundle, two true flags and
     * the current time, while name is not used.
     */
    override fun a(origin: String?, name: String?, crashParams: Bundle?) {
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }

        (target as M0).F("auto", "_err", crashParams, true, true, System.currentTimeMillis())
    }

    /**
     * Hides the view only while it is attached to a parent, then calls a(0) on the snackbar target
     * in either case.
     */
    fun dismissSnackbar(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as com.google.android.material.snackbar.f).a(0);
    }

    /**
     * Target must be the com.facebook.appevents.o that newLogger sets; the event name and bundle
     * are forwarded unchanged to its d.
     */
    fun logEvent(eventName: String?, parameters: Bundle?) {
        (target as com.facebook.appevents.o).d(eventName, parameters)
    }

    /** logEvent under the name most screens call. */
    fun logEvent2(eventName: String?, parameters: Bundle?) = logEvent(eventName, parameters)

    companion object {
        // Enters and at once leaves the monitor on o.d, so it returns only after any thread inside
        // that lock, such as the GUID setup below, has left it.
        @JvmStatic
        fun awaitLoggerLock() {
            synchronized(com.facebook.appevents.o.d) {

            }
        }

        // Double-checked lazy setup: the cached o.e_2 is returned without locking once set, and
        // the first caller under the lock loads anonymousAppDeviceGUID from the private
        // com.facebook.sdk.appEventPreferences file or creates one.
        @JvmStatic
        fun getAnonymousAppDeviceGuid(context: Context): String {
            if (com.facebook.appevents.o.e_2 == null) {
                synchronized(com.facebook.appevents.o.d)
                {
                    if (com.facebook.appevents.o.e_2 == null) {
                        val preference =
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        // A value stored by an earlier run is reused, so the GUID stays stable
                        // across restarts until the preference is cleared.
                        com.facebook.appevents.o.e_2 = preference.getString("anonymousAppDeviceGUID", null);
                        if (com.facebook.appevents.o.e_2 == null) {
                            // Generate a GUID and store it.
                            com.facebook.appevents.o.e_2 = "XZ" + UUID.randomUUID().toString();
                            // Stores "XZ" followed by a random 36-character UUID, 38 characters in
                            // all; apply writes to disk in the background, while the in-memory
                            // copy is already set.
                            preference.edit().putString("anonymousAppDeviceGUID", com.facebook.appevents.o.e_2).apply();
                        }
                    }
                }
            }
            // Every path above leaves e_2 non-null, because when the preference is missing a new
            // string is assigned.
            return com.facebook.appevents.o.e_2!!
        }

        /** newLogger under the name most screens call. */
        @JvmStatic
        fun createLogger(context: Context?): CallbackDispatcher = newLogger(context)

        // Creates a mode-13 dispatcher wrapping a new com.facebook.appevents.o for the given
        // context; mode 13 matches no when-branch, so only logEvent and logEvent2 suit such an
        // instance.
        @JvmStatic
        fun newLogger(context: Context?): CallbackDispatcher {
            val logger = CallbackDispatcher(13)
            logger.target = com.facebook.appevents.o(context, null)
            return logger
        }
    }

}
