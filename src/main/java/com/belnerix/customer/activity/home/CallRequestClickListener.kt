/*
 * Turns a tap in the support-call dialog into a request for a callback from customer support.
 * onClick picks one of two request methods by type, and both do the same work. Each switches the
 * dialog's views to a waiting state, builds a clickToSupport call from the stored user token and
 * hands it to a CallSupportCallback along with the same dialog, the views and a 0 or 1 tag. An
 * exception thrown while the request is being built closes the dialog and shows a toast instead.
 */
package com.belnerix.customer.activity.home

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ToastHelper
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import pl.droidsonroids.gif.GifImageView

/**
 * The dialog and views are kept only to be passed on. type 0 selects requestSupportCall, and every
 * other value, such as 1 or -3, selects requestSupportCallAlt.
 */
class CallRequestClickListener(
    val type: Int,
    val dialog: Dialog,
    val optionsLayout: LinearLayout,
    val actionsLayout: LinearLayout,
    val titleText: AppCompatTextView,
    val messageText: AppCompatTextView,
    val screen: HomeMainScreen,
    val idleImage: GifImageView,
    val loadingImage: GifImageView,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                requestSupportCall(
                    dialog,
                    optionsLayout,
                    actionsLayout,
                    titleText,
                    messageText,
                    screen,
                    idleImage,
                    loadingImage,
                )
            }

            else -> {
                requestSupportCallAlt(
                    dialog,
                    optionsLayout,
                    actionsLayout,
                    titleText,
                    messageText,
                    screen,
                    idleImage,
                    loadingImage,
                )
            }
        }
    }

    private fun requestSupportCall(
        dialog: Dialog,
        options: LinearLayout,
        actions: LinearLayout,
        title: AppCompatTextView,
        message: AppCompatTextView,
        screen: HomeMainScreen,
        img: GifImageView,
        loading: GifImageView,
    ) {
        // The title and message change at once, before the request exists, so the user sees the
        // waiting text even if building the call fails a moment later.
        title.setText("Please wait ...")
        message.setText("Please wait, Requesting call from customer support")
        // Hiding the option and action rows and the idle animation leaves only the loading
        // animation, so no option can be tapped again while the request is pending; the callback
        // receives these views to change them afterwards.
        options.setVisibility(View.GONE)
        actions.setVisibility(View.GONE)
        img.setVisibility(View.GONE)
        loading.setVisibility(View.VISIBLE)

        try {
            val apiService = ApiUtils.getApiService()
            // A null appPreferences makes the !! throw a NullPointerException here, and the catch
            // below handles it like any other failure before anything is enqueued.
            val call = apiService.clickToSupport(
                screen.appPreferences!!.getStr("USERTOKEN").toString(),
            )
            call.enqueue(
                CallSupportCallback(
                    0,
                    dialog,
                    options,
                    actions,
                    title,
                    message,
                    screen,
                    img,
                    loading,
                ),
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            // Checks isShowing first so the failure path works whether or not the dialog is still
            // on screen.
            if (dialog.isShowing()) {
                dialog.dismiss()
            }

            ToastHelper.showToast(screen, R.string.unable_to_make_call, "getString(...)", Toast(screen), screen)
        }
    }

    /**
     * Runs the same steps as requestSupportCall; the only difference is the 1 passed to
     * CallSupportCallback in place of 0.
     */
    private fun requestSupportCallAlt(
        dialog: Dialog,
        options: LinearLayout,
        actions: LinearLayout,
        title: AppCompatTextView,
        message: AppCompatTextView,
        screen: HomeMainScreen,
        img: GifImageView,
        loading: GifImageView,
    ) {
        title.setText("Please wait ...")
        message.setText("Please wait, Requesting call from customer support")
        options.setVisibility(View.GONE)
        actions.setVisibility(View.GONE)
        img.setVisibility(View.GONE)
        loading.setVisibility(View.VISIBLE)

        try {
            val apiService = ApiUtils.getApiService()
            val call = apiService.clickToSupport(
                screen.appPreferences!!.getStr("USERTOKEN").toString(),
            )
            call.enqueue(
                CallSupportCallback(
                    1,
                    dialog,
                    options,
                    actions,
                    title,
                    message,
                    screen,
                    img,
                    loading,
                ),
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            if (dialog.isShowing()) {
                dialog.dismiss()
            }

            ToastHelper.showToast(screen, R.string.unable_to_make_call, "getString(...)", Toast(screen), screen)
        }
    }
}
