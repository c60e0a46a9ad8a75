/*
 * Handles a tap on a checkout control. A repeated tap is ignored. Otherwise the New_AppLogin
 * preference decides the path: a signed-in user gets the activity's address dialog bound to the
 * given input field and label, and anyone else is sent to LoginActivity while the checkout screen
 * closes. The listener keeps no state of its own; it only reads preferences and calls methods on
 * the CheckoutActivity it was built with. Mode 0 and every other mode value run identical steps.
 */
package com.belnerix.customer.activity.checkout

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.login.LoginActivity
import com.google.android.material.textfield.TextInputEditText

class CheckoutActionClickListener2(
    private val activity: CheckoutActivity,
    private val inputField: TextInputEditText,
    private val label: AppCompatTextView,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                with(activity) {
                    // A tap that isDoubleClick reports as a repeat falls through with no effect.
                    if (isDoubleClick().not()) {
                        // preferences is force-unwrapped, so a null preferences object throws here
                        // before either path runs.
                        val appLogin = preferences!!.getBool("New_AppLogin")
                        if (appLogin) {
                            showAddressDialog(inputField, label)
                        } else {
                            // The screen extra set to checkout travels with the intent; finish
                            // then closes checkout, and overridePendingTransition(0, 0) drops the
                            // switch animation.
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
                }
            }

            else -> {
                with(activity) {
                    if (isDoubleClick().not()) {
                        val appLogin = preferences!!.getBool("New_AppLogin")
                        if (appLogin) {
                            showAddressDialog(inputField, label)
                        } else {
                            // Same login hand-off as the mode 0 branch: start LoginActivity,
                            // finish, no animation, then c.j with the please-login string.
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
                }
            }
        }
    }
}
