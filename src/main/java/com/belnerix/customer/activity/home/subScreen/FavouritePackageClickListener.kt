/*
 * Handles taps on a favourite health package, with the action code choosing one of three
 * behaviours. Code 0 opens the free-products dialog for the package's bogo_details. Code 1 sends
 * an add-or-remove favourite request when the user is signed in, and otherwise asks them to log
 * in. Any other code opens PackageDetailsActivity. Codes other than 0 act only when the package
 * status is the string "1".
 */
package com.belnerix.customer.activity.home.subScreen

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.DialogDismissListener
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.favourite.HealthPackage

import java.util.Locale

import ch.qos.logback.core.subst.c

/**
 * The constructor is private, and the two public ones fix the argument order: (activity, package)
 * always means code 0, while (package, activity, code) allows any code.
 */
class FavouritePackageClickListener private constructor(
    val action: Int,
    val activity: FavouritePackagesScreenActivity,
    val healthPackage: HealthPackage
) : View.OnClickListener {

    constructor(
        activity: FavouritePackagesScreenActivity,
        healthPackage: HealthPackage
    ) : this(0, activity, healthPackage)

    constructor(hp: HealthPackage, activity: FavouritePackagesScreenActivity, i: Int)
            : this(i, activity, hp)

    override fun onClick(v: View) {
        when (action) {
            // bogo_details and name are force-unwrapped, so a package without either value throws
            // on tap.
            0 -> ApiUtils.loadFreeProductsDialog(
                activity,
                healthPackage.bogo_details!!,
                healthPackage.name!!,
                "package"
            )

            1 -> {
                // Any status other than "1", including null, makes the tap do nothing.
                if (healthPackage.status != null && healthPackage.status == "1") {
                    val testId = healthPackage.id!!.toString()
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        try {
                            // No add or remove flag is sent. FavInput carries only the id, type
                            // "package" and the saved CITYID, and USERTOKEN goes as the first
                            // argument.
                            val favInput = FavInput()
                            favInput.id = testId
                            favInput.type = "package"
                            favInput.city_id = activity.preferences!!.getInt("CITYID")

                            val apiService = ApiUtils.apiService
                            apiService.addOrRemoveFavourite(
                                activity.preferences!!.getStr("USERTOKEN")
                                    .toString(), favInput
                            ).enqueue(androidx.work.impl.utils.e(activity, 19))
                        } catch (e1: Exception) {
                            // A failure while building or enqueuing the request is only printed,
                            // so the tap then has no visible effect.
                            e1.printStackTrace()
                        }
                    } else {
                        // Signed out: a yes/no dialog offers login. Yes goes to
                        // FavouritePackagesScreenClickListener with code 0, and no dismisses
                        // through DialogDismissListener with code 13.
                        val dialog = Dialog(activity)
                        c.c(
                            -1,
                            -2,
                            dialog,
                            c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        dialog.setCancelable(true)

                        val yes =
                            dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                        val no =
                            dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
                        val question =
                            dialog.findViewById<AppCompatTextView>(R.id.question1)!!
                        // capitalize upper-cases only the first character, using the device's
                        // default locale.
                        question.text = activity.resources.getString(R.string.login_to_add_your_favourite_test)
                            .capitalize(Locale.getDefault())
                        no.setOnClickListener(DialogDismissListener(dialog, 13))
                        yes.text = activity.resources.getString(R.string.login)
                        no.text = activity.resources.getString(R.string.later)
                        yes.setOnClickListener(FavouritePackagesScreenClickListener(dialog, activity, 0))

                        try {
                            // A failed show(), for example BadTokenException after the window
                            // token is gone, is only printed.
                            dialog.show()
                        } catch (e1: WindowManager.BadTokenException) {
                            e1.printStackTrace()
                        } catch (e1: IllegalStateException) {
                            e1.printStackTrace()
                        } catch (e1: RuntimeException) {
                            e1.printStackTrace()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
            }

            else -> if (healthPackage.status != null && healthPackage.status == "1") {
                // The id extra keeps the type of healthPackage.id, so the receiving screen must
                // read it with the matching getter.
                activity.startActivity(
                    Intent(
                        activity,
                        PackageDetailsActivity::class.java
                    ).putExtra("id", healthPackage.id)
                )
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}
