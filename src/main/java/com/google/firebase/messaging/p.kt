package com.google.firebase.messaging

import android.app.Activity
import android.app.Dialog
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.b as Replies
import com.belnerix.customer.R
import com.belnerix.customer.activity.prescription.PrescriptionActivity
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback p(b_2, c_2, d, e_2, kind); its callers also read the four parts back.
 *
 * Kinds:
 * 5, 6, 7, 8, 9, 11 the reply of a row's add to cart (preferences or adapter, row and screen in
 * their callers' order, then the item);
 * 10 a prescription deleted (preferences, confirmation dialog, prescriptions screen, context): the
 * dialog closes and the list is read again.
 */
class p(
    @JvmField val b_2: Any?,
    @JvmField val c_2: Any?,
    @JvmField val d: Any?,
    @JvmField val e_2: Any?,
    @JvmField val kind: Int,
) : Callback<Any?> {

    private val holder: RecyclerView.ViewHolder get() = Replies.pick<RecyclerView.ViewHolder>(b_2, c_2, d)!!
    private val screen: Any? get() = Replies.pick<Activity>(b_2, c_2, d) ?: Replies.pick<Fragment>(b_2, c_2, d)

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            5, 6, 7, 8, 9, 11 -> {
                Replies.keepToken(Replies.preferencesOf(b_2) ?: Replies.preferencesOf(screen), call, response)
                Replies.onAdded(screen, holder, response)
            }

            10 -> {
                val activity = d as PrescriptionActivity
                Replies.keepToken(b_2 as AppPreferences?, call, response)
                closeDialog()
                val message = if (response.isSuccessful) {
                    activity.loadPrescriptions()
                    (response.body() as StatusResponse?)?.message ?: ""
                } else {
                    Replies.errorMessage(activity, response)
                }
                PrescriptionActivity.showCustomToast(Toast(activity), message, activity)
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            5, 6, 7, 8, 9, 11 -> {
                val screen = screen
                if (screen !is Fragment || screen.isAdded) Replies.showInCart(holder, false)
            }

            10 -> {
                val activity = d as PrescriptionActivity
                closeDialog()
                PrescriptionActivity.showCustomToast(
                    Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity
                )
            }
        }
    }

    private fun closeDialog() {
        val dialog = c_2 as Dialog?
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }
}
