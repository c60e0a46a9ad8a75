/*
 * Drives the checkout steps from one button. Each tap finds which step layout is visible, checks
 * that step's input on the CheckoutActivity, and then either reveals the next step or passes an
 * error string to c.j. The steps run patient list, address list, then date and time slot. The
 * first matching branch of an if/else chain decides the step, so one tap advances at most one
 * step. On the last step a zero grand total picks wallet or free payment, checks login and the HIV
 * and cytology consent boxes, and calls validateAndPlaceOrder; a non-zero total only reveals the
 * consent layout.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.login.LoginActivity
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip

class PaymentMethodClickListener(
    private val amountText: AppCompatTextView,
    private val activity: CheckoutActivity,
    private val patientLayout: LinearLayout,
    private val patientChip: Chip,
    private val dateLabel: AppCompatTextView,
    private val timeLabel: AppCompatTextView,
    private val addressSection: LinearLayout,
    private val walletCard: MaterialCardView,
    private val addressLayout: LinearLayout,
    private val selectedAddressLayout: LinearLayout,
    private val consentLayout: LinearLayout,
    private val addressChip: Chip,
    private val walletChip: Chip,
    private val consentErrorText: AppCompatTextView,
    private val progressDialog: Dialog,
    private val freeChip: Chip
) : View.OnClickListener {
    /**
     * Reads and writes activity fields such as grandTotal, subTotal, cartList, selectedAddressId,
     * selectedDate, selectedTimeSlot and paymentMethodId, so the screen must set these before the
     * tap.
     */
    override fun onClick(view: View?) {
        with(activity) {
            // The amount label refreshes on every tap before any check; a grandTotal of 450 shows
            // ₹ 450.
            amountText.text = "₹ " + grandTotal.toString()
            // The patient step is tested first, so if several step layouts were visible at once
            // this branch would win.
            if (patientLayout.visibility == View.VISIBLE) {
                // A null or empty cartList counts as no patient chosen and keeps the user on this
                // step.
                if ((cartList == null || cartList!!.isEmpty()).not()) {
                    // Passing moves to the address list: the patient chip is checked, the patient
                    // layout hidden, and the chosen-address and consent layouts kept hidden.
                    patientChip.isChecked = true
                    dateLabel.visibility = View.VISIBLE
                    timeLabel.visibility = View.VISIBLE
                    addressSection.visibility = View.VISIBLE
                    walletCard.visibility = View.GONE
                    patientLayout.visibility = View.GONE
                    addressLayout.visibility = View.VISIBLE
                    selectedAddressLayout.visibility = View.GONE
                    consentLayout.visibility = View.GONE
                } else {
                    c.j(
                        this@with,
                        R.string.please_select_patient,
                        "getString(...)",
                        Toast(this@with),
                        this@with
                    )
                }
                // Integer.parseInt throws NumberFormatException if paymentMethodId is set but not
                // numeric. With id 3 and a zero grand total the consent layout is hidden even when
                // the patient check failed.
                if (paymentMethodId.isNullOrEmpty().not() && Integer.parseInt(
                        paymentMethodId!!
                    ) == 3 && grandTotal == 0
                ) {
                    consentLayout.visibility = View.GONE
                }
            } else if (addressLayout.visibility == View.VISIBLE) {
                // A null or empty selectedAddressId keeps the address list open; any other value
                // advances to the chosen-address view with the date and time labels.
                if (selectedAddressId.isNullOrEmpty().not()) {
                    patientChip.isChecked = true
                    addressChip.isChecked = true
                    dateLabel.visibility = View.VISIBLE
                    timeLabel.visibility = View.VISIBLE
                    addressSection.visibility = View.VISIBLE
                    walletCard.visibility = View.GONE
                    patientLayout.visibility = View.GONE
                    addressLayout.visibility = View.GONE
                    // Showing selectedAddressLayout is what routes the next tap into the date and
                    // time branch.
                    selectedAddressLayout.visibility = View.VISIBLE
                    consentLayout.visibility = View.GONE
                } else {
                    c.j(
                        this@with,
                        R.string.please_select_address,
                        "getString(...)",
                        Toast(this@with),
                        this@with
                    )
                }
                if (paymentMethodId.isNullOrEmpty().not() && Integer.parseInt(
                        paymentMethodId!!
                    ) == 3 && grandTotal == 0
                ) {
                    consentLayout.visibility = View.GONE
                }
            } else if (selectedAddressLayout.visibility == View.VISIBLE) {
                // The date is checked before the slot, so with both missing the select-date string
                // is the one passed to c.j.
                if (selectedDate.isNullOrEmpty().not()) {
                    if (selectedTimeSlot.isNullOrEmpty().not()) {
                        patientChip.isChecked = true
                        addressChip.isChecked = true
                        // All three chips are checked, the address section hidden and the wallet
                        // card shown, whatever the total.
                        walletChip.isChecked = true
                        dateLabel.visibility = View.VISIBLE
                        timeLabel.visibility = View.VISIBLE
                        addressSection.visibility = View.GONE
                        walletCard.visibility = View.VISIBLE
                        patientLayout.visibility = View.GONE
                        addressLayout.visibility = View.GONE
                        selectedAddressLayout.visibility = View.GONE
                        // Only a zero grand total places the order from here; otherwise the else
                        // below reveals the consent layout and the tap ends.
                        if (grandTotal == 0) {
                            // A zero grand total with a non-zero subtotal, e.g. subtotal 600 and
                            // grand total 0, selects method id 3 with key wallet_payment; a zero
                            // subtotal falls to the free branch with id 4.
                            if (subTotal != 0) {
                                paymentMethodId = "3"
                                paymentMethodKey = "wallet_payment"
                                consentLayout.visibility = View.GONE
                                consentErrorText.visibility = View.GONE
                                // Login is checked after the payment method is stored, so a
                                // signed-out user still has paymentMethodId and paymentMethodKey
                                // set on the activity before the login redirect.
                                val appLogin = preferences!!.getBool("New_AppLogin")
                                if (appLogin) {
                                    // Consent order: with neither consent required the order goes
                                    // straight through; if HIV consent is required
                                    // saveCardCheckBox must be checked, plus termsCheckBox when
                                    // cytology consent is also required; cytology alone needs
                                    // termsCheckBox.
                                    if (!isCytologyConsentRequired && !isHivConsentRequired) {
                                        // The progress dialog is dismissed only when showing, and
                                        // always before validateAndPlaceOrder runs.
                                        if (progressDialog.isShowing) progressDialog.dismiss()
                                        validateAndPlaceOrder()
                                    } else if (isHivConsentRequired) {
                                        // saveCardCheckBox is the box read for HIV consent here,
                                        // and termsCheckBox the one read for cytology consent.
                                        if (activityCheckoutScreenBinding.saveCardCheckBox.isChecked) {
                                            if (isCytologyConsentRequired) {
                                                if (activityCheckoutScreenBinding.termsCheckBox.isChecked) {
                                                    if (progressDialog.isShowing) progressDialog.dismiss()
                                                    validateAndPlaceOrder()
                                                } else {
                                                    // c.j receives the cytology consent string, the
                                                    // result of c.d given consentErrorText and
                                                    // View.VISIBLE, and the activity.
                                                    c.j(
                                                        this@with,
                                                        R.string.please_accept_the_cytology_consent_form,
                                                        "getString(...)",
                                                        c.d(
                                                            consentErrorText,
                                                            View.VISIBLE,
                                                            this@with
                                                        ), this@with
                                                    )
                                                }
                                            } else {
                                                if (progressDialog.isShowing) progressDialog.dismiss()
                                                validateAndPlaceOrder()
                                            }
                                        } else {
                                            // An unchecked HIV box is reported before the cytology
                                            // box is looked at, so each tap sends at most one
                                            // consent string to c.j.
                                            c.j(
                                                this@with,
                                                R.string.please_accept_the_hiv_consent_form,
                                                "getString(...)",
                                                c.d(
                                                    consentErrorText,
                                                    View.VISIBLE,
                                                    this@with
                                                ), this@with
                                            )
                                        }
                                    } else if (isCytologyConsentRequired) {
                                        if (activityCheckoutScreenBinding.termsCheckBox.isChecked) {
                                            if (progressDialog.isShowing) progressDialog.dismiss()
                                            validateAndPlaceOrder()
                                        } else {
                                            c.j(
                                                this@with,
                                                R.string.please_accept_the_cytology_consent_form,
                                                "getString(...)",
                                                c.d(
                                                    consentErrorText,
                                                    View.VISIBLE,
                                                    this@with
                                                ), this@with
                                            )
                                        }
                                    } else {
                                        consentErrorText.visibility = View.VISIBLE
                                    }
                                } else {
                                    // On the signed-out path the consent error text is made
                                    // visible, then LoginActivity starts with screen set to
                                    // checkout, checkout finishes, and the transition animation is
                                    // suppressed.
                                    consentErrorText.visibility = View.VISIBLE
                                    val intent = Intent(this@with, LoginActivity::class.java)
                                    intent.putExtra("screen", "checkout")
                                    startActivity(intent)
                                    finish()
                                    overridePendingTransition(0, 0)
                                    c.j(
                                        this@with,
                                        R.string.please_login_the_account,
                                        "getString(...)",
                                        Toast(this@with),
                                        this@with
                                    )
                                }
                            } else {
                                // In the free branch the free chip is marked and method id 4 is
                                // stored with key Free; the login and consent checks that follow
                                // match the wallet branch step for step.
                                freeChip.isChecked = true
                                paymentMethodId = "4"
                                paymentMethodKey = "Free"
                                consentLayout.visibility = View.GONE
                                consentErrorText.visibility = View.GONE
                                val appLogin = preferences!!.getBool("New_AppLogin")
                                if (appLogin) {
                                    // The consent order is the same as in the wallet branch: none
                                    // required places the order, HIV needs saveCardCheckBox (and
                                    // termsCheckBox too if cytology applies), and cytology alone
                                    // needs termsCheckBox.
                                    if (!isCytologyConsentRequired && !isHivConsentRequired) {
                                        if (progressDialog.isShowing) progressDialog.dismiss()
                                        validateAndPlaceOrder()
                                    } else if (isHivConsentRequired) {
                                        if (activityCheckoutScreenBinding.saveCardCheckBox.isChecked) {
                                            if (isCytologyConsentRequired) {
                                                if (activityCheckoutScreenBinding.termsCheckBox.isChecked) {
                                                    if (progressDialog.isShowing) progressDialog.dismiss()
                                                    validateAndPlaceOrder()
                                                } else {
                                                    c.j(
                                                        this@with,
                                                        R.string.please_accept_the_cytology_consent_form,
                                                        "getString(...)",
                                                        c.d(
                                                            consentErrorText,
                                                            View.VISIBLE,
                                                            this@with
                                                        ), this@with
                                                    )
                                                }
                                            } else {
                                                if (progressDialog.isShowing) progressDialog.dismiss()
                                                validateAndPlaceOrder()
                                            }
                                        } else {
                                            c.j(
                                                this@with,
                                                R.string.please_accept_the_hiv_consent_form,
                                                "getString(...)",
                                                c.d(
                                                    consentErrorText,
                                                    View.VISIBLE,
                                                    this@with
                                                ), this@with
                                            )
                                        }
                                    } else if (isCytologyConsentRequired) {
                                        if (activityCheckoutScreenBinding.termsCheckBox.isChecked) {
                                            if (progressDialog.isShowing) progressDialog.dismiss()
                                            validateAndPlaceOrder()
                                        } else {
                                            c.j(
                                                this@with,
                                                R.string.please_accept_the_cytology_consent_form,
                                                "getString(...)",
                                                c.d(
                                                    consentErrorText,
                                                    View.VISIBLE,
                                                    this@with
                                                ), this@with
                                            )
                                        }
                                    } else {
                                        consentErrorText.visibility = View.VISIBLE
                                    }
                                } else {
                                    // As in the wallet branch, a signed-out user is sent to
                                    // LoginActivity and checkout closes.
                                    consentErrorText.visibility = View.VISIBLE
                                    val intent = Intent(this@with, LoginActivity::class.java)
                                    intent.putExtra("screen", "checkout")
                                    startActivity(intent)
                                    finish()
                                    overridePendingTransition(0, 0)
                                    c.j(
                                        this@with,
                                        R.string.please_login_the_account,
                                        "getString(...)",
                                        Toast(this@with),
                                        this@with
                                    )
                                }
                            }
                        } else {
                            // For a non-zero grand total this listener only shows the consent
                            // layout; paymentMethodId and paymentMethodKey keep their earlier
                            // values.
                            consentLayout.visibility = View.VISIBLE
                        }
                    } else {
                        // If the slot is missing while a date is set, c.j gets
                        // please_select_time_slot and the step stays open.
                        c.j(
                            this@with,
                            R.string.please_select_time_slot,
                            "getString(...)",
                            Toast(this@with),
                            this@with
                        )
                    }
                } else {
                    // If the date is missing, c.j gets please_select_date and the slot is never
                    // checked.
                    c.j(
                        this@with,
                        R.string.please_select_date,
                        "getString(...)",
                        Toast(this@with),
                        this@with
                    )
                }
            }
        }
    }
}
